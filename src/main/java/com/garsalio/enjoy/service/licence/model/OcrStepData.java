/*
 * One OCR step entry: front and back side page values as strings, a document kind, and two
 * OcrDocumentData blocks under the JSON keys "ocrInfo" and "userInfo". OcrStepRequestBody sends an
 * array of these entries.
 */
package com.garsalio.enjoy.service.licence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OcrStepData implements Serializable {

    @SerializedName("backSidePage")
    private String backSidePage;

    @SerializedName("frontSidePage")
    private String frontSidePage;

    @SerializedName("kind")
    private String kind;

    /**
     * ocrInfo and userInfo share one type, so both carry the same document fields; either one
     * stays null if unset.
     */
    @SerializedName("ocrInfo")
    private OcrDocumentData ocrInfo;

    @SerializedName("userInfo")
    private OcrDocumentData userInfo;


    public String getBackSidePage() {
        return backSidePage;
    }

    public String getFrontSidePage() {
        return frontSidePage;
    }

    public String getKind() {
        return kind;
    }

    public OcrDocumentData getOcrInfo() {
        return ocrInfo;
    }

    public OcrDocumentData getUserInfo() {
        return userInfo;
    }

    public void setBackSidePage(String backSidePage) {
        this.backSidePage = backSidePage;
    }

    public void setFrontSidePage(String frontSidePage) {
        this.frontSidePage = frontSidePage;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setOcrInfo(OcrDocumentData ocrInfo) {
        this.ocrInfo = ocrInfo;
    }

    public void setUserInfo(OcrDocumentData userInfo) {
        this.userInfo = userInfo;
    }
}
