/*
 * Holds an AGI news push as onMessageReceived builds it: the news id and parsed notification data
 * come from the message data, and title and content from the message's notification part; it is
 * serialized to JSON for intent extras.
 */
package com.garsalio.enjoy.push;

import java.io.Serializable;

public class AgiPushNotification implements Serializable {

    private String             title;
    private String             content;
    private String             news_id;
    /**
     * Parsed from the JSON data entry "notification"; its title becomes the shown notification's
     * title and big text.
     */
    private AgiNotificationData          notification;

    public String getContent() {
        return content;
    }

    public String getNews_id() {
        return news_id;
    }

    public AgiNotificationData getNotification() {
        return notification;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setNotification(AgiNotificationData notification) {
        this.notification = notification;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
