/*
 * Sets up the JSON layout of a SearchFacesRequest as a struct with a string CollectionId and a
 * 32-bit float FaceMatchThreshold, then opens that struct on the given serializer.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.F32
import descriptor.SerialKind.STRING
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.SearchFacesRequest

internal object SearchFacesRequestSerializer {
    fun serialize(serializer: Serializer, input: SearchFacesRequest) {
        val collectionId_descriptor = FieldDescriptor(STRING, JsonSerialName("CollectionId"))
        val faceMatchThreshold_descriptor = FieldDescriptor(F32, JsonSerialName("FaceMatchThreshold"))
        // Both descriptors must be added before build, so that the struct descriptor knows each
        // member's name and kind.
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(collectionId_descriptor)
        obj_desc.addField(faceMatchThreshold_descriptor)
        serializer.beginStruct(obj_desc.build())
        throw NullPointerException()
    }
}
