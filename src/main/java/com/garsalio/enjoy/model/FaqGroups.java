/*
 * Read-only holder of an id and a list of FaqGroup; getGroups returns it raw, so callers cast
 * elements.
 */
package com.garsalio.enjoy.model;

import java.util.List;

public class FaqGroups {
    private String id;
    private List<FaqGroup> groups;

    public List getGroups() {
        return groups;
    }

    public String getId() {
        return id;
    }

}
