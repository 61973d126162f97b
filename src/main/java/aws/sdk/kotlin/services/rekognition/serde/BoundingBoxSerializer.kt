/*
 * Writes a BoundingBox as a JSON object with four 32-bit float members, Width, Height, Left and
 * Top. It opens the struct, emits each property that is set, and closes the struct.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.F32
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.BoundingBox

internal object BoundingBoxSerializer {
    fun serialize(serializer: Serializer, input: BoundingBox) {
        val width_descriptor = FieldDescriptor(F32, JsonSerialName("Width"))
        val height_descriptor = FieldDescriptor(F32, JsonSerialName("Height"))
        val left_descriptor = FieldDescriptor(F32, JsonSerialName("Left"))
        val top_descriptor = FieldDescriptor(F32, JsonSerialName("Top"))
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(height_descriptor)
        obj_desc.addField(left_descriptor)
        obj_desc.addField(top_descriptor)
        obj_desc.addField(width_descriptor)
        val objSer = serializer.beginStruct(obj_desc.build())
        // Null properties are left out rather than written as null: with width 0.5, height 0.2,
        // left null and top 0.1, the object holds only Width, Height and Top.
        input.width?.let { objSer.field(width_descriptor, it) }
        input.height?.let { objSer.field(height_descriptor, it) }
        input.left?.let { objSer.field(left_descriptor, it) }
        input.top?.let { objSer.field(top_descriptor, it) }
        objSer.endStruct()
    }
}
