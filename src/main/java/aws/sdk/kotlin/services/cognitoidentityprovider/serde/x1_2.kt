/*
 * Reads an EventContextDataType from a JSON object and is called by w.a for the EventContextData
 * member. All five members are plain strings. Each is copied into an EventContextDataType.Builder
 * as the loop reaches it, and the builder is built once the object ends.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.EventContextDataType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public object x1_2 {
    fun a(deserializer: Deserializer) : EventContextDataType {
        val builder = EventContextDataType.Builder()
        // City, Country, DeviceName, IpAddress and Timezone are all string kinds, and a value is
        // assigned only when it appears under exactly one of these keys.
        val cityDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("City"))
        val countryDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Country"))
        val deviceNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DeviceName"))
        val ipAddressDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("IpAddress"))
        val timezoneDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Timezone"))
        val descriptor = SdkObjectDescriptor.build {
                                 field(cityDescriptor)
                                 field(countryDescriptor)
                                 field(deviceNameDescriptor)
                                 field(ipAddressDescriptor)
                                 field(timezoneDescriptor)
                             }
        // Members may arrive in any order because the code branches on the index
        // findNextFieldIndex reports, not on position.
        deserializer.deserializeStruct(descriptor) { 
                         loop@while (true) {
                             when (findNextFieldIndex()) {
                                 cityDescriptor.index -> builder.city = deserializeString()
                                 countryDescriptor.index -> builder.country = deserializeString()
                                 deviceNameDescriptor.index -> builder.deviceName = deserializeString()
                                 ipAddressDescriptor.index -> builder.ipAddress = deserializeString()
                                 timezoneDescriptor.index -> builder.timezone = deserializeString()
                                 // Null from findNextFieldIndex ends the object, and any key
                                 // outside the five above is skipped by the else branch.
                                 null -> break@loop
                                 else -> skipValue()
                             }
                         }
                         builder.correctErrors()
                     }
        // A member absent from the JSON leaves its builder property unassigned.
        return builder.build()
    }
}
