/*
 * Turns an s2.o1_2 input into a JSON request body with the smithy JsonSerializer; a is the static
 * entry and only forwards to b. b registers five named members on objDescriptor0, opens the
 * object, and writes each member whose getter returns a non-null value, so an input with every
 * getter null yields an empty JSON object.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

object p2_2 {
    @JvmStatic
    fun a(context: u3.a_2, input: s2.o1_2): ByteArray = b(context, input)

    private fun b(context: u3.a_2, input: s2.o1_2): ByteArray {
        val serializer = aws.smithy.kotlin.runtime.serde.json.JsonSerializer()

        val objDescriptor0 = v3.c_2.a_2()
        val clientIdDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("ClientId"),
        )

        objDescriptor0.b(clientIdDescriptor)
        val clientMetadataDescriptor = v3.b_2(
            v3.f_2.j_2,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("ClientMetadata"),
        )

        objDescriptor0.b(clientMetadataDescriptor)
        val clientSecretDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("ClientSecret"),
        )

        objDescriptor0.b(clientSecretDescriptor)
        val deviceKeyDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("DeviceKey"),
        )

        objDescriptor0.b(deviceKeyDescriptor)
        val refreshTokenDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("RefreshToken"),
        )

        objDescriptor0.b(refreshTokenDescriptor)
        // Every descriptor has to be added with b before this call, since beginStruct receives
        // whatever objDescriptor0.a() builds from the registered members.
        val objSerializer0 = serializer.beginStruct(objDescriptor0.a())
        input.a()?.let { objSerializer0.field(clientIdDescriptor, it) }
        if (input.b() != null) {
            // ClientMetadata becomes a JSON object with one entry per map pair, e.g. a map of k to
            // v is written as {"k":"v"}.
            objSerializer0.mapField(clientMetadataDescriptor) {
                for ((key0, value0) in input.b()!!) {
                    entry(key0, value0)
                }
            }
        }
        input.c()?.let { objSerializer0.field(clientSecretDescriptor, it) }
        input.d()?.let { objSerializer0.field(deviceKeyDescriptor, it) }
        input.e()?.let { objSerializer0.field(refreshTokenDescriptor, it) }
        objSerializer0.endStruct()

        return serializer.toByteArray()
    }
}
