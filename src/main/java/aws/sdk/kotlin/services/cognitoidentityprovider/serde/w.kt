/*
 * Reads one AuthEventType from a deserializer positioned at a JSON object, fills an
 * AuthEventType.Builder member by member and returns the built value. Each JSON key is matched to
 * a field descriptor, and the code branches on that descriptor's index. Nested objects go to
 * x1_2.a, y1_2.a and z1_2.a, list elements go to y.a, and the two enums go through fromValue.
 */
package aws.sdk.kotlin.services.cognitoidentityprovider.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.model.AuthEventType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.EventResponseType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.EventTypeType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

public object w {
    fun a(deserializer: Deserializer) : AuthEventType {
        val builder = AuthEventType.Builder()
        // Each descriptor pairs a JSON key with the kind of value expected under it, and all of
        // them are rebuilt on every call.
        val challengeResponsesDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ChallengeResponses"))
        val creationDateDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationDate"))
        val eventContextDataDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EventContextData"))
        val eventFeedbackDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EventFeedback"))
        val eventIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EventId"))
        val eventResponseDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventResponse"))
        val eventRiskDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EventRisk"))
        val eventTypeDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("EventType"))
        // Registering the descriptors here gives each one the index that findNextFieldIndex
        // reports back in the loop below.
        val descriptor = SdkObjectDescriptor.build {
                                 field(challengeResponsesDescriptor)
                                 field(creationDateDescriptor)
                                 field(eventContextDataDescriptor)
                                 field(eventFeedbackDescriptor)
                                 field(eventIdDescriptor)
                                 field(eventResponseDescriptor)
                                 field(eventRiskDescriptor)
                                 field(eventTypeDescriptor)
                             }
        deserializer.deserializeStruct(descriptor) { 
                         // Each pass consumes exactly one member, either into the builder or by
                         // skipping it, until findNextFieldIndex signals the end of the object.
                         loop@while (true) {
                             when (findNextFieldIndex()) {
                                 // A null array entry is consumed by deserializeNull and dropped,
                                 // so a ChallengeResponses array holding two objects and one null
                                 // yields a two-element list.
                                 challengeResponsesDescriptor.index -> builder.challengeResponses = deserializer.deserializeList(challengeResponsesDescriptor) { buildList { while (hasNextElement()) {
                                     if (nextHasValue()) {
                                         add(y.a(deserializer))
                                     } else deserializeNull()
                                 } } }
                                 // The creation date is read as a count of seconds since the Unix
                                 // epoch rather than as a date string.
                                 creationDateDescriptor.index -> builder.creationDate = deserializeTimestamp(TimestampFormat.EPOCH_SECONDS)
                                 // Nested objects are read from the same deserializer, so after
                                 // the helper returns, the stream is positioned for the next
                                 // member.
                                 eventContextDataDescriptor.index -> builder.eventContextData = x1_2.a(deserializer)
                                 eventFeedbackDescriptor.index -> builder.eventFeedback = y1_2.a(deserializer)
                                 eventIdDescriptor.index -> builder.eventId = deserializeString()
                                 // EventResponse and EventType both arrive as strings and are
                                 // mapped to their enum types through fromValue.
                                 eventResponseDescriptor.index -> builder.eventResponse = EventResponseType.fromValue(deserializeString())
                                 eventRiskDescriptor.index -> builder.eventRisk = z1_2.a(deserializer)
                                 eventTypeDescriptor.index -> builder.eventType = EventTypeType.fromValue(deserializeString())
                                 // A null index marks the end of the object and is the loop's
                                 // normal exit, while the else branch skips unknown keys together
                                 // with any nested value.
                                 null -> break@loop
                                 else -> skipValue()
                             }
                         }
                         builder.correctErrors()
                     }
        return builder.build()
    }
}
