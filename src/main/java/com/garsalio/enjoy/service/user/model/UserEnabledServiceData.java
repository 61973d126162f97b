/*
 * Describes one enabled-service entry as four nullable integers (category, enable, requested and
 * videoView) with plain accessors. Unlike the exposed models in this package, its fields carry no
 * @Expose annotation.
 */
package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;

public class UserEnabledServiceData implements Serializable {

    /**
     * Integer rather than int, so a value that is never set stays null instead of 0.
     */
    private Integer category;
    private Integer enable;
    private Integer requested;
    private Integer videoView;

    public Integer getCategory() {
        return category;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getRequested() {
        return requested;
    }

    public Integer getVideoView() {
        return videoView;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setRequested(Integer requested) {
        this.requested = requested;
    }

    public void setVideoView(Integer videoView) {
        this.videoView = videoView;
    }
}
