/*
 * Reads a JSON object into a ConfidenceValue, with Confidence as a 32-bit float and Value as a
 * boolean. Each key is matched against the registered descriptors, unknown keys are skipped, and
 * the builder is built once the object ends.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.BOOL
import descriptor.SerialKind.F32
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.ConfidenceValue

internal object ConfidenceValueDeserializer {
    fun deserialize(deserializer: Deserializer): ConfidenceValue {
        val confidence_descriptor = FieldDescriptor(F32, JsonSerialName("Confidence"))
        val value_descriptor = FieldDescriptor(BOOL, JsonSerialName("Value"))

        val builder = ConfidenceValue.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(confidence_descriptor)
        obj_desc.addField(value_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                confidence_descriptor.index -> {
                    builder.confidence = objSer.deserializeFloat()
                }
                value_descriptor.index -> {
                    // A member missing from the input leaves its builder property unset, because
                    // only matched keys assign anything.
                    builder.value = objSer.deserializeBoolean()
                }
                null -> break
                else -> objSer.skipValue()
            }
        }

        // This runs after every key has been consumed, just before build.
        builder.finishDeserialization()
        return builder.build()
    }
}
