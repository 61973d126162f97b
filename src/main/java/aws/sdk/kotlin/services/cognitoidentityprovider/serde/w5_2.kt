/*
 * Describes how a PasswordPolicyType maps onto a JSON object and opens that object on the given
 * serializer. Each member gets a field descriptor that names its JSON key and value kind. All
 * seven descriptors are collected into one object descriptor, which is handed to serializeStruct.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.PasswordPolicyType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public object w5_2 {
    fun a(serializer: Serializer, input: PasswordPolicyType) {
        // MinimumLength, PasswordHistorySize and TemporaryPasswordValidityDays are declared as
        // integer kinds, and the four Require keys as booleans.
        val minimumLengthDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MinimumLength"))
        val passwordHistorySizeDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("PasswordHistorySize"))
        val requireLowercaseDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireLowercase"))
        val requireNumbersDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireNumbers"))
        val requireSymbolsDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireSymbols"))
        val requireUppercaseDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("RequireUppercase"))
        val temporaryPasswordValidityDaysDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("TemporaryPasswordValidityDays"))
        // The field calls register the descriptors in this order, which fixes their positions
        // within the object descriptor.
        val objDescriptor = SdkObjectDescriptor.build {
                                 field(minimumLengthDescriptor)
                                 field(passwordHistorySizeDescriptor)
                                 field(requireLowercaseDescriptor)
                                 field(requireNumbersDescriptor)
                                 field(requireSymbolsDescriptor)
                                 field(requireUppercaseDescriptor)
                                 field(temporaryPasswordValidityDaysDescriptor)
                             }
        // The object descriptor supplies the JSON keys and kinds that the serializer uses for this
        // object.
        serializer.serializeStruct(objDescriptor)
        // no field values are written; serialization always ends here with a NullPointerException
        throw NullPointerException()
    }
}
