/*
 * Describes a JSON object with RelyingPartyId and UserVerification members and opens it on the
 * caller's serializer. The two descriptors use different kind values, v3.f_2.k and v3.f_2.e_2, and
 * both are added with b before beginStruct receives objDescriptor.a().
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.serde.Serializer

object p9_2 {
    @JvmStatic
    fun a(serializer: Serializer, input: s2.d5_2) {
        val objDescriptor = v3.c_2.a_2()
        val relyingPartyIdDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("RelyingPartyId"),
        )

        objDescriptor.b(relyingPartyIdDescriptor)
        val userVerificationDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("UserVerification"),
        )

        objDescriptor.b(userVerificationDescriptor)
        serializer.beginStruct(objDescriptor.a())
        // Always fails once the struct is opened.
        throw NullPointerException()
    }
}
