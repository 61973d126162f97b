/*
 * Serializable holder that pairs a template identifier with a list of attachment entries.
 */
package com.garsalio.enjoy.service.licence.model;

import java.io.Serializable;
import java.util.List;

public class LicenceDocumentData implements Serializable {

    private String templateId;
    /**
     * The list reference is stored and returned as given by its setter and getter, with no copy
     * and no null check.
     */
    private List<LicenceAttachmentData> attaches;

    public List<LicenceAttachmentData> getAttaches() {
        return attaches;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setAttaches(List<LicenceAttachmentData> attaches) {
        this.attaches = attaches;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
