/*
 * Describes a JSON object with five members, Bytes, Category, ColorMode, Extension and ResourceId,
 * and opens it on the caller's serializer. Three kind values appear: v3.f_2.a_2 for Bytes,
 * v3.f_2.e_2 for Category, ColorMode and Extension, and v3.f_2.k for ResourceId. Every descriptor
 * is added with b in that order before beginStruct receives objDescriptor.a(), so any new member
 * must be registered ahead of that call.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.serde.Serializer

object p_2 {
    @JvmStatic
    fun a(serializer: Serializer, input: s2.m_2) {
        val objDescriptor = v3.c_2.a_2()
        val bytesDescriptor = v3.b_2(
            v3.f_2.a_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("Bytes"),
        )

        objDescriptor.b(bytesDescriptor)
        val categoryDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("Category"),
        )

        objDescriptor.b(categoryDescriptor)
        val colorModeDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("ColorMode"),
        )

        objDescriptor.b(colorModeDescriptor)
        val extensionDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("Extension"),
        )

        objDescriptor.b(extensionDescriptor)
        val resourceIdDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("ResourceId"),
        )

        objDescriptor.b(resourceIdDescriptor)
        serializer.beginStruct(objDescriptor.a())
        // Always fails once the struct is opened.
        throw NullPointerException()
    }
}
