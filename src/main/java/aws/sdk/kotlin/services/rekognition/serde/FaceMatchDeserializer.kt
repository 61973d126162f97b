/*
 * Reads a JSON match object into a FaceMatch with a face, id, known gender, match confidence, name
 * and a list of URL strings. Nested Face and KnownGender objects are delegated to FaceDeserializer
 * and KnownGenderDeserializer over the same deserializer. Scalars come from the struct reader, and
 * the URL array is collected by an inline lambda. The key loop stops at the end of the object,
 * after which the builder is finished and built.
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
import model.FaceMatch

internal object FaceMatchDeserializer {
    fun deserialize(deserializer: Deserializer): FaceMatch {
        val face_descriptor = FieldDescriptor(MAP, JsonSerialName("Face"))
        val id_descriptor = FieldDescriptor(STRING, JsonSerialName("Id"))
        val knownGender_descriptor = FieldDescriptor(MAP, JsonSerialName("KnownGender"))
        val matchConfidence_descriptor = FieldDescriptor(F32, JsonSerialName("MatchConfidence"))
        val name_descriptor = FieldDescriptor(STRING, JsonSerialName("Name"))
        val urls_descriptor = FieldDescriptor(LIST, JsonSerialName("Urls"))

        val builder = FaceMatch.Builder()
        
        val obj_desc = StructDescriptorBuilder()
        obj_desc.addField(face_descriptor)
        obj_desc.addField(id_descriptor)
        obj_desc.addField(knownGender_descriptor)
        obj_desc.addField(matchConfidence_descriptor)
        obj_desc.addField(name_descriptor)
        obj_desc.addField(urls_descriptor)
        // The match arms below compare against descriptor indices, so each descriptor must be
        // added here before build.
        val objSer = deserializer.deserializeStruct(obj_desc.build())
        while (true) {
            when (objSer.findNextFieldIndex()) {
                face_descriptor.index -> {
                    builder.face = FaceDeserializer.deserialize(deserializer)
                }
                id_descriptor.index -> {
                    builder.id = objSer.deserializeString()
                }
                knownGender_descriptor.index -> {
                    builder.knownGender = KnownGenderDeserializer.deserialize(deserializer)
                }
                matchConfidence_descriptor.index -> {
                    builder.matchConfidence = objSer.deserializeFloat()
                }
                name_descriptor.index -> {
                    builder.name = objSer.deserializeString()
                }
                urls_descriptor.index -> {
                    // A fresh list is built each time the key appears, so a repeated Urls key
                    // replaces the earlier list rather than extending it.
                    builder.urls = {
    val list_de = deserializer.deserializeList(urls_descriptor)
    val collection = mutableListOf<String>()
    while (list_de.hasNextElement()) {
        // Null entries are consumed but not added, so an array holding only nulls gives an empty
        // list, not null.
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
