/*
 * Holds one language's texts and display settings: header and body text, map label styling, card
 * styling and a list of buttons. It also carries a confirmation label, checkbox text and up to two
 * PDF links with labels. Fields are package-private and filled through Gson. The setters for
 * header, imgHyperLink, languageId and text return this so they can be chained. The other setters
 * return nothing, and several fields, such as layerLink and pdfLink, have only getters.
 */
package com.garsalio.enjoy.service.system.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TranslationsData  implements Serializable {
    @Expose
    Integer languageId;
    @Expose
    String header;
    @Expose
    String text;
    @Expose
    String layerLink;
    @Expose
    String mapLabel;
    @Expose
    String imgHyperLink;
    @Expose
    List<Button> buttons;
    @Expose
    String mapLabelIconLink;
    /**
     * Opacity is an Integer here but cardOpacity is a String, so the two arrive as different JSON
     * types.
     */
    @Expose
    Integer mapLabelOpacity;
    @Expose
    String mapLabelColor;
    @Expose
    @SerializedName("cardIconLink")
    String cardIconLink;
    @Expose
    @SerializedName("cardOpacity")
    String cardOpacity;
    @Expose
    @SerializedName("cardColor")
    String cardColor;
    @Expose
    @SerializedName("confirmationButtonLabel")
    String confirmationButtonLabel;
    @Expose
    @SerializedName("pdfLink")
    String pdfLink;
    @Expose
    @SerializedName("pdfLinkLabel")
    String pdfLinkLabel;
    @Expose
    @SerializedName("checkBoxText")
    String checkBoxText;
    @Expose
    @SerializedName("secondPdfLink")
    String secondPdfLink;
    @Expose
    @SerializedName("secondPdfLinkLabel")
    String secondPdfLinkLabel;

    public TranslationsData() { }


    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<Button> getButtons() {
        return buttons;
    }

    public String getCardColor() {
        return cardColor;
    }

    public String getCardIconLink() {
        return cardIconLink;
    }

    public String getCardOpacity() {
        return cardOpacity;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public String getConfirmationButtonLabel() {
        return confirmationButtonLabel;
    }

    public String getHeader() {
        return header;
    }

    public String getImgHyperLink() {
        return imgHyperLink;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public String getLayerLink() {
        return layerLink;
    }

    public String getMapLabel() {
        return mapLabel;
    }

    public String getMapLabelColor() {
        return mapLabelColor;
    }

    public String getMapLabelIconLink() {
        return mapLabelIconLink;
    }

    public Integer getMapLabelOpacity() {
        return mapLabelOpacity;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getPdfLinkLabel() {
        return pdfLinkLabel;
    }

    public String getSecondPdfLink() {
        return secondPdfLink;
    }

    public String getSecondPdfLinkLabel() {
        return secondPdfLinkLabel;
    }

    public String getText() {
        return text;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public void setCardColor(String cardColor) {
        this.cardColor = cardColor;
    }

    public void setCardIconLink(String cardIconLink) {
        this.cardIconLink = cardIconLink;
    }

    public void setCardOpacity(String cardOpacity) {
        this.cardOpacity = cardOpacity;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    /**
     * Returns this so calls can be chained, for example new
     * TranslationsData().setLanguageId(1).setHeader(h).setText(t).
     */
    public TranslationsData setHeader(String header) {
        this.header = header;
        return this;
    }

    public TranslationsData setImgHyperLink(String imgHyperLink) {
        this.imgHyperLink = imgHyperLink;
        return this;
    }

    public TranslationsData setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }

    /**
     * Returns nothing, so it cannot sit in the middle of such a chain.
     */
    public void setMapLabel(String mapLabel) {
        this.mapLabel = mapLabel;
    }

    public void setSecondPdfLink(String secondPdfLink) {
        this.secondPdfLink = secondPdfLink;
    }

    public void setSecondPdfLinkLabel(String secondPdfLinkLabel) {
        this.secondPdfLinkLabel = secondPdfLinkLabel;
    }

    public TranslationsData setText(String text) {
        this.text = text;
        return this;
    }

}
