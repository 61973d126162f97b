/*
 * One FAQ entry: answer, id and question are read-only, while visible is the only settable field
 * and starts false.
 */
package com.garsalio.enjoy.model;

public class FaqItem {
    private String answer;
    private String id;
    private String question;
    private boolean visible;
    public String getAnswer() {
        return answer;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
