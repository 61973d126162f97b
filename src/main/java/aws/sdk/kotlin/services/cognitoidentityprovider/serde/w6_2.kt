/*
 * Describes a RiskExceptionConfigurationType as a JSON object with two list members and opens that
 * object on the given serializer through serializeStruct.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.RiskExceptionConfigurationType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public object w6_2 {
    fun a(serializer: Serializer, input: RiskExceptionConfigurationType) {
        // Both keys are list kinds, and the JSON names are spelled with "IP" where the local
        // variable names use "Ip".
        val blockedIpRangeListDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BlockedIPRangeList"))
        val skippedIpRangeListDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SkippedIPRangeList"))
        val objDescriptor = SdkObjectDescriptor.build {
                                 field(blockedIpRangeListDescriptor)
                                 field(skippedIpRangeListDescriptor)
                             }
        serializer.serializeStruct(objDescriptor)
        // no field values are written; serialization always ends here with a NullPointerException
        throw NullPointerException()
    }
}
