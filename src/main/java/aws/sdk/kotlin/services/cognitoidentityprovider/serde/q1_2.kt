/*
 * Writes an s2.y0 as a JSON object into a serializer supplied by the caller, taking
 * PasswordVerifier from a() and Salt from b(). A getter that returns null leaves its member out,
 * so with both null the object is written empty. It produces no bytes itself; it only writes into
 * serializer.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.serde.Serializer

object q1_2 {
    @JvmStatic
    fun a(serializer: Serializer, input: s2.y0) {
        val objDescriptor = v3.c_2.a_2()
        val passwordVerifierDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("PasswordVerifier"),
        )

        objDescriptor.b(passwordVerifierDescriptor)
        val saltDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("Salt"),
        )

        objDescriptor.b(saltDescriptor)
        val objSerializer = serializer.beginStruct(objDescriptor.a())
        input.a()?.let { objSerializer.field(passwordVerifierDescriptor, it) }
        input.b()?.let { objSerializer.field(saltDescriptor, it) }
        objSerializer.endStruct()
    }
}
