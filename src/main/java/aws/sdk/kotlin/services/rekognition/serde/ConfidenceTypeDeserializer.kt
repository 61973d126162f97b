/*
 * Reads a JSON object holding a float Confidence and an enum Type into an Emotion, mapping Type
 * through EmotionName.fromValue. Keys are matched against the two registered descriptors until the
 * object ends, and the builder is then finished and built.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.ENUM
import descriptor.SerialKind.F32
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.Emotion
import model.EmotionName

internal object ConfidenceTypeDeserializer {
    fun deserialize(deserializer: Deserializer): Emotion {
        val confidence_descriptor = FieldDescriptor(F32, JsonSerialName("Confidence"))
        val type_descriptor = FieldDescriptor(ENUM, JsonSerialName("Type"))

        val builder = Emotion.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(confidence_descriptor)
        obj_desc.addField(type_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                // deserializeFloat reads the number as a Float, matching the F32 kind that its
                // descriptor declares.
                confidence_descriptor.index -> {
                    builder.confidence = objSer.deserializeFloat()
                }
                type_descriptor.index -> {
    val enumVal = objSer.deserializeString()
    builder.type = EmotionName.fromValue(enumVal)
}
                // The end of the object exits the loop, and any other key is skipped.
                null -> break
                else -> objSer.skipValue()
            }
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
