/*
 * Reads a JSON face object into a FaceDetail, covering a bounding box, confidence, face, id, known
 * gender, name and a list of URL strings. Scalars are read from the struct reader, while nested
 * objects go to other deserializer objects that are given the same underlying deserializer. The
 * URL list is assembled by an immediately invoked lambda that walks the array and drops nulls.
 * Keys are matched in a loop until the object ends, and then the builder is finished and built.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import descriptor.FieldDescriptor
import descriptor.SerialKind.F32
import descriptor.SerialKind.LIST
import descriptor.SerialKind.MAP
import descriptor.SerialKind.STRING
import descriptor.StructDescriptor.StructDescriptorBuilder
import model.FaceDetail

internal object FaceDetailDeserializer {
    fun deserialize(deserializer: Deserializer): FaceDetail {
        val boundingBox_descriptor = FieldDescriptor(MAP, JsonSerialName("BoundingBox"))
        val confidence_descriptor = FieldDescriptor(F32, JsonSerialName("Confidence"))
        val face_descriptor = FieldDescriptor(MAP, JsonSerialName("Face"))
        val id_descriptor = FieldDescriptor(STRING, JsonSerialName("Id"))
        val knownGender_descriptor = FieldDescriptor(MAP, JsonSerialName("KnownGender"))
        val name_descriptor = FieldDescriptor(STRING, JsonSerialName("Name"))
        val urls_descriptor = FieldDescriptor(LIST, JsonSerialName("Urls"))

        val builder = FaceDetail.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(boundingBox_descriptor)
        obj_desc.addField(confidence_descriptor)
        obj_desc.addField(face_descriptor)
        obj_desc.addField(id_descriptor)
        obj_desc.addField(knownGender_descriptor)
        obj_desc.addField(name_descriptor)
        obj_desc.addField(urls_descriptor)
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                boundingBox_descriptor.index -> {
                    // Nested objects are read from the same deserializer, so the called reader
                    // must consume the whole value before the loop asks for the next key.
                    builder.boundingBox = BoundingBoxDeserializer.deserialize(deserializer)
                }
                confidence_descriptor.index -> {
                    builder.confidence = objSer.deserializeFloat()
                }
                face_descriptor.index -> {
                    builder.face = ReservationTimerTask.deserialize(deserializer)
                }
                id_descriptor.index -> {
                    builder.id = objSer.deserializeString()
                }
                knownGender_descriptor.index -> {
                    builder.knownGender = KnownGenderDeserializer.deserialize(deserializer)
                }
                name_descriptor.index -> {
                    builder.name = objSer.deserializeString()
                }
                urls_descriptor.index -> {
                    // The trailing () runs the lambda at once, so urls receives the finished list
                    // and not the lambda itself.
                    builder.urls = {
    val list_de = deserializer.deserializeList(urls_descriptor)
    val collection = mutableListOf<String>()
    while (list_de.hasNextElement()) {
        // A null element is consumed with deserializeNull and skipped by continue, so ["a", null,
        // "b"] yields ["a", "b"].
        val el = if (list_de.nextHasValue()) { list_de.deserializeString() } else { list_de.deserializeNull(); continue }
        collection.add(el)
    }
    collection
}()
                }
                null -> break
                else -> objSer.skipValue()
            }
        }

        builder.finishDeserialization()
        return builder.build()
    }
}
