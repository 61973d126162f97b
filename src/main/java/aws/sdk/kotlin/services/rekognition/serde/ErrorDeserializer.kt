/*
 * Turns an error body into an ErrorResponse. Code is read as a string and mapped to ErrorCode,
 * while Message is kept as a raw string. The loop walks the object's keys, skipping any it doesn't
 * know, and the builder is built when the object ends.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.ENUM
import descriptor.SerialKind.STRING
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.ErrorCode
import model.ErrorResponse

internal object ErrorDeserializer {
    fun deserialize(deserializer: Deserializer): ErrorResponse {
        val code_descriptor = FieldDescriptor(ENUM, JsonSerialName("Code"))
        val message_descriptor = FieldDescriptor(STRING, JsonSerialName("Message"))

        val builder = ErrorResponse.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(code_descriptor)
        obj_desc.addField(message_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                code_descriptor.index -> {
    // The enum arrives as a JSON string, so it is read as text first and then converted with
    // ErrorCode.fromValue.
    val enumVal = objSer.deserializeString()
    builder.code = ErrorCode.fromValue(enumVal)
}
                message_descriptor.index -> {
                    builder.message = objSer.deserializeString()
                }
                null -> break
                else -> objSer.skipValue()
            }
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
