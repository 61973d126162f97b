/*
 * Reads a JSON object into an s2.x2_2 through its builder, taking DeviceGroupKey and DeviceKey as
 * strings and skipping every other member so unknown fields do not stop parsing. Both descriptors
 * are registered before deserializeStruct starts, and b() runs on the builder before a() returns
 * the value.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.deserializeStruct

object p5_2 {
    @JvmStatic
    fun a(deserializer: Deserializer): s2.x2_2 {
        val builder = s2.x2_2.a_2()

        val deviceGroupKeyDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("DeviceGroupKey"),
        )
        val deviceKeyDescriptor = v3.b_2(
            v3.f_2.k,
            aws.smithy.kotlin.runtime.serde.json.JsonSerialName("DeviceKey"),
        )
        val descriptor = v3.c_2.a_2()
        descriptor.b(deviceGroupKeyDescriptor)
        descriptor.b(deviceKeyDescriptor)
        deserializer.deserializeStruct(descriptor.a()) {
            loop@while (true) {
                when (findNextFieldIndex()) {
                    deviceGroupKeyDescriptor.a() -> 
                        builder.e(deserializeString())
                    deviceKeyDescriptor.a() -> 
                        builder.f(deserializeString())
                    // findNextFieldIndex yields null once the object has no more members, which
                    // ends the loop; a key absent from the JSON leaves its builder setter
                    // uncalled.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }

        builder.b()
        return builder.a()
    }
}
