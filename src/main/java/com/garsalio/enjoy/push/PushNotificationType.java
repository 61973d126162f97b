/*
 * One payload parsed from a typeN JSON entry of a plain push, holding a link label, URL, base
 * path, page number and display text as strings. PushNotification.getText reads text from the
 * payload its event names.
 */
package com.garsalio.enjoy.push;

import java.io.Serializable;

public class PushNotificationType implements Serializable {

    private String basePath;
    private String linklabel;
    private String pageNumber;
    /**
     * Shown as title, content and big text of a plain push notification.
     */
    private String text;
    private String url;

    public String getBasePath() {
        return basePath;
    }

    public String getLinklabel() {
        return linklabel;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setLinklabel(String linklabel) {
        this.linklabel = linklabel;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
