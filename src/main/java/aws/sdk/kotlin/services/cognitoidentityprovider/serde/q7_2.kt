/*
 * Describes a JSON object with AccessToken, IdToken and RefreshToken members, all built with the
 * same kind value v3.f_2.e_2, and opens it on the caller's serializer. The three descriptors are
 * added with b in that order before beginStruct receives objDescriptor.a(), so a new member has to
 * be registered ahead of that call.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.serde.Serializer

object q7_2 {
    @JvmStatic
    fun a(serializer: Serializer, input: s2.j4_2) {
        val objDescriptor = v3.c_2.a_2()
        val accessTokenDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("AccessToken"),
        )

        objDescriptor.b(accessTokenDescriptor)
        val idTokenDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("IdToken"),
        )

        objDescriptor.b(idTokenDescriptor)
        val refreshTokenDescriptor = v3.b_2(
            v3.f_2.e_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("RefreshToken"),
        )

        objDescriptor.b(refreshTokenDescriptor)
        serializer.beginStruct(objDescriptor.a())
        // Always fails once the struct is opened.
        throw NullPointerException()
    }
}
