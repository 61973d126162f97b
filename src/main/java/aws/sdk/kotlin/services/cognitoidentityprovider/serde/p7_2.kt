/*
 * Describes a JSON object with MaxLength and MinLength members and opens it on the caller's
 * serializer. Each member descriptor is built and added with b before beginStruct receives
 * objDescriptor.a(), so registration has to stay ahead of that call.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.serde.Serializer

object p7_2 {
    @JvmStatic
    fun a(serializer: Serializer, input: s2.i4) {
        val objDescriptor = v3.c_2.a_2()
        val maxLengthDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("MaxLength"),
        )

        objDescriptor.b(maxLengthDescriptor)
        val minLengthDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("MinLength"),
        )

        objDescriptor.b(minLengthDescriptor)
        serializer.beginStruct(objDescriptor.a())
        // Always fails once the struct is opened.
        throw NullPointerException()
    }
}
