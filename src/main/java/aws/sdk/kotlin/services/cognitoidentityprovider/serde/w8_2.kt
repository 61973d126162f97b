/*
 * Reads one UserType from a JSON object, assigning each recognised member to a UserType.Builder
 * and returning builder.build(). Keys are matched to descriptors and the code branches on the
 * descriptor index. The two list members hand each element to u.a or n5_2.a, the two dates are
 * epoch-second timestamps, and UserStatus goes through fromValue.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserStatusType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

public object w8_2 {
    fun a(deserializer: Deserializer) : UserType {
        val builder = UserType.Builder()
        // These descriptors exist only for this call, and their serial kinds tell the deserializer
        // what shape of value to expect under each key.
        val attributesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Attributes"))
        val enabledDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Enabled"))
        val mfaOptionsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MFAOptions"))
        val userCreateDateDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UserCreateDate"))
        val userLastModifiedDateDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("UserLastModifiedDate"))
        val userStatusDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("UserStatus"))
        val usernameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Username"))
        // Adding the seven descriptors here assigns the indexes that findNextFieldIndex returns
        // inside the loop.
        val descriptor = SdkObjectDescriptor.build {
                                 field(attributesDescriptor)
                                 field(enabledDescriptor)
                                 field(mfaOptionsDescriptor)
                                 field(userCreateDateDescriptor)
                                 field(userLastModifiedDateDescriptor)
                                 field(userStatusDescriptor)
                                 field(usernameDescriptor)
                             }
        deserializer.deserializeStruct(descriptor) { 
                         loop@while (true) {
                             when (findNextFieldIndex()) {
                                 // A null array entry is read and discarded instead of being
                                 // added, so an Attributes array of two objects and one null
                                 // produces a list of two.
                                 attributesDescriptor.index -> builder.attributes = deserializer.deserializeList(attributesDescriptor) { buildList { while (hasNextElement()) {
                                     if (nextHasValue()) {
                                         add(u.a(deserializer))
                                     } else deserializeNull()
                                 } } }
                                 enabledDescriptor.index -> builder.enabled = deserializeBoolean()
                                 // MFAOptions follows the same rule, with each non-null element
                                 // read by n5_2.a.
                                 mfaOptionsDescriptor.index -> builder.mfaOptions = deserializer.deserializeList(mfaOptionsDescriptor) { buildList { while (hasNextElement()) {
                                     if (nextHasValue()) {
                                         add(n5_2.a(deserializer))
                                     } else deserializeNull()
                                 } } }
                                 // Both UserCreateDate and UserLastModifiedDate are read as
                                 // numbers of seconds since the Unix epoch.
                                 userCreateDateDescriptor.index -> builder.userCreateDate = deserializeTimestamp(TimestampFormat.EPOCH_SECONDS)
                                 userLastModifiedDateDescriptor.index -> builder.userLastModifiedDate = deserializeTimestamp(TimestampFormat.EPOCH_SECONDS)
                                 userStatusDescriptor.index -> builder.userStatus = UserStatusType.fromValue(deserializeString())
                                 usernameDescriptor.index -> builder.username = deserializeString()
                                 // A null index means the end of the object has been reached,
                                 // which is the loop's only normal exit, while unknown keys fall
                                 // to skipValue.
                                 null -> break@loop
                                 else -> skipValue()
                             }
                         }
                         // correctErrors runs once, after every member has been read and before
                         // the builder is built.
                         builder.correctErrors()
                     }
        return builder.build()
    }
}
