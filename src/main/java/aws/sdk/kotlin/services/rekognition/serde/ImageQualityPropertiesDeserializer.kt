/*
 * Reads a JSON object into an ImageQualityProperties with two members: a DominantColors array and
 * a nested Quality object. Array elements and the quality object are parsed by
 * DominantColorDeserializer and QualityDeserializer on the shared deserializer stream. The builder
 * is built once no keys remain.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.LIST
import descriptor.SerialKind.MAP
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.DominantColor
import model.ImageQualityProperties

internal object ImageQualityPropertiesDeserializer {
    fun deserialize(deserializer: Deserializer): ImageQualityProperties {
        val dominantColors_descriptor = FieldDescriptor(LIST, JsonSerialName("DominantColors"))
        val quality_descriptor = FieldDescriptor(MAP, JsonSerialName("Quality"))

        val builder = ImageQualityProperties.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(dominantColors_descriptor)
        obj_desc.addField(quality_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                dominantColors_descriptor.index -> {
                    // The inline lambda returns a new list. Nulls in the array are read with
                    // deserializeNull and dropped, so an empty or all-null array sets an empty
                    // list.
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
