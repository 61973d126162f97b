/*
 * Reads a JSON object into an ImageQuality that holds a list of dominant colours and a nested
 * quality object. Each non-null array element goes to DominantColorDeserializer and the Quality
 * member goes to QualityDeserializer, and both read from the same deserializer as this loop.
 * Unknown keys are skipped, and the builder is built after the object ends.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.LIST
import descriptor.SerialKind.MAP
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.DominantColor
import model.ImageQuality

internal object ImageQualityDeserializer {
    fun deserialize(deserializer: Deserializer): ImageQuality {
        val dominantColors_descriptor = FieldDescriptor(LIST, JsonSerialName("DominantColors"))
        val quality_descriptor = FieldDescriptor(MAP, JsonSerialName("Quality"))

        val builder = ImageQuality.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(dominantColors_descriptor)
        obj_desc.addField(quality_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                dominantColors_descriptor.index -> {
                    // Elements are read in array order; a null element is consumed and left out,
                    // so [c1, null, c2] yields two colours.
                    builder.dominantColors = {
    val list_de = deserializer.deserializeList(dominantColors_descriptor)
    val collection = mutableListOf<DominantColor>()
    while (list_de.hasNextElement()) {
        val el = if (list_de.nextHasValue()) { DominantColorDeserializer.deserialize(deserializer) } else { list_de.deserializeNull(); continue }
        collection.add(el)
    }
    collection
}()
                }
                quality_descriptor.index -> {
                    // Quality is declared as MAP because it is a nested JSON object.
                    builder.quality = QualityDeserializer.deserialize(deserializer)
                }
                null -> break
                else -> objSer.skipValue()
            }
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
