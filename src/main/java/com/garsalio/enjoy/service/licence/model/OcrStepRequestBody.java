/*
 * Payload for the OCR step request: an array of OcrStepData entries plus a language id and a uuid
 * string, on top of the shared generic request body fields.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OcrStepRequestBody extends GenericRequestBody implements Serializable {

    @SerializedName("ocrData")
    private OcrStepData[] ocrData;

    /**
     * This is a primitive int, so an unset language id is serialized as 0.
     */
    @SerializedName("languageID")
    private int languageID;

    @SerializedName("uuid")
    private String uuid;


    public int getLanguageID() {
        return languageID;
    }

    public OcrStepData[] getOcrData() {
        return ocrData;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLanguageID(int languageID) {
        this.languageID = languageID;
    }

    public void setOcrData(OcrStepData[] ocrData) {
        this.ocrData = ocrData;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
