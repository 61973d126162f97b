/*
 * Reads one JSON object into an AggregateSort, turning its AggregateBy and SortBy strings into
 * enum values with each enum's fromValue. Descriptors are registered in a struct descriptor, keys
 * are matched against them in a loop, and the builder is built only after the loop ends.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.ENUM
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.AggregateBy
import model.AggregateSort
import model.SortBy

internal object AggregateSortDeserializer {
    fun deserialize(deserializer: Deserializer): AggregateSort {
        val aggregateBy_descriptor = FieldDescriptor(ENUM, JsonSerialName("AggregateBy"))
        val sortBy_descriptor = FieldDescriptor(ENUM, JsonSerialName("SortBy"))

        val builder = AggregateSort.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(aggregateBy_descriptor)
        obj_desc.addField(sortBy_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            // A null index means the object has no more keys; keys that match neither descriptor
            // fall to else and are skipped, so extra members don't halt parsing.
            when (objSer.findNextFieldIndex()) {
                aggregateBy_descriptor.index -> {
    val enumVal = objSer.deserializeString()
    builder.aggregateBy = AggregateBy.fromValue(enumVal)
}
                sortBy_descriptor.index -> {
    val enumVal = objSer.deserializeString()
    builder.sortBy = SortBy.fromValue(enumVal)
}
                null -> break
                else -> objSer.skipValue()
            }
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
