/*
 * Read-only FAQ group model holding an id, a list of content ids and English and Italian texts;
 * nothing in the class assigns the fields.
 */
package com.garsalio.enjoy.model;

import java.util.List;

public class FaqGroup {
    private String id;
    private List<String> contentsId;
    private String text_en;
    private String text_it;

    /**
     * The field is List<String>, but the list is returned as a raw List.
     */
    public List getContentsId() {
        return contentsId;
    }

    public String getId() {
        return id;
    }

    public String getTextEn() {
        return text_en;
    }

    public String getTextIt() {
        return text_it;
    }

}
