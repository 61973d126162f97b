/*
 * Stand-in (stubs/) for the Salesforce Marketing Cloud SDK's PushMessageManager (not served):
 * only isMarketingCloudPush, which tells a Marketing Cloud message by its "_sid" data key.
 */
package com.salesforce.marketingcloud.messages.push;

import com.google.firebase.messaging.RemoteMessage;

public final class PushMessageManager {

    private PushMessageManager() {
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return message != null && "SFMC".equals(message.getData().get("_sid"));
    }
}
