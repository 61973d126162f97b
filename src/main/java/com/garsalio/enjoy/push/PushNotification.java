/*
 * Carries a push in two shapes: a Marketing Cloud push uses title, content and appLink, while a
 * plain push uses event, deviceId and the four typeN payloads, from which getText picks the text.
 * onMessageReceived fills it and serializes it to JSON for intent extras.
 */
package com.garsalio.enjoy.push;

import java.io.Serializable;

public class PushNotification implements Serializable {

    /**
     * Names which typeN payload getText reads, from "type1" to "type4".
     */
    private String             event;
    private String             content;
    private String             title;
    private PushNotificationType type1;
    private PushNotificationType type2;
    private PushNotificationType type3;
    private PushNotificationType type4;
    private String             deviceId;
    /**
     * Set only on Marketing Cloud pushes.
     */
    private AppLink appLink;

    public AppLink getAppLink() {
        return appLink;
    }

    public String getContent() {
        return content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Switches on the event and returns the text of the typeN with that name; a null event, an
     * unknown event or a null payload all give the empty string. Example: event "type2" with type2
     * text "Hi" gives "Hi", while event "type2" with type2 null breaks out of the switch and
     * returns "".
     */
    public String getText() {
        if (getEvent() != null) {
            switch(getEvent()) {
                case "type1":
                    if (getType1() != null) {
                        return getType1().getText();
                    }
                    break;
                case "type2":
                    if (getType2() != null) {
                        return getType2().getText();
                    }
                    break;
                case "type3":
                    if (getType3() != null) {
                        return getType3().getText();
                    }
                    break;
                case "type4":
                    if (getType4() != null) {
                        return getType4().getText();
                    }
                    break;
            }
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public PushNotificationType getType1() {
        return type1;
    }

    public PushNotificationType getType2() {
        return type2;
    }

    public PushNotificationType getType3() {
        return type3;
    }

    public PushNotificationType getType4() {
        return type4;
    }

    public void setAppLink(AppLink appLink) {
        this.appLink = appLink;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType1(PushNotificationType type1) {
        this.type1 = type1;
    }

    public void setType2(PushNotificationType type2) {
        this.type2 = type2;
    }

    public void setType3(PushNotificationType type3) {
        this.type3 = type3;
    }

    public void setType4(PushNotificationType type4) {
        this.type4 = type4;
    }

}
