/*
 * Stand-in (stubs/) for the Salesforce Marketing Cloud SDK's NotificationMessage (not served):
 * only its Type, the kind of target a Marketing Cloud push opens.
 */
package com.salesforce.marketingcloud.notifications;

public abstract class NotificationMessage {

    public enum Type {
        OTHER,
        CLOUD_PAGE,
        OPEN_DIRECT
    }
}
