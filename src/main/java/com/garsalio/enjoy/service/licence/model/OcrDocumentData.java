/*
 * Gson-mapped record of a scanned document: holder name, birth date and place, document id,
 * issuer, licence category, kind, type, and issue and expiry dates. OcrStepData holds two
 * instances of this class, under ocrInfo and userInfo, so the same fields describe both blocks.
 * Every field is read and written through plain accessors, without validation.
 */
package com.garsalio.enjoy.service.licence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class OcrDocumentData implements Serializable {

    /**
     * The annotation pins the JSON key to "releasedBy" even if the Java field is renamed; the same
     * holds for every annotated field below.
     */
    @SerializedName("releasedBy")
    private String releasedBy;

    @SerializedName("licenceCategory")
    private String licenceCategory;

    /**
     * kind and type are free strings here; no set of allowed values is enforced.
     */
    @SerializedName("kind")
    private String kind;

    @SerializedName("type")
    private String type;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("firstName")
    private String firstName;

    /**
     * Gson reads and writes the three Date fields using the date format configured on the Gson
     * instance in use.
     */
    @SerializedName("dateOfBirth")
    private Date dateOfBirth;

    @SerializedName("birthProvince")
    private String birthProvince;

    @SerializedName("birthMunicipality")
    private String birthMunicipality;

    @SerializedName("expireDate")
    private Date expireDate;

    @SerializedName("issueDate")
    private Date issueDate;

    @SerializedName("idDocument")
    private String idDocument;



    public String getBirthMunicipality() {
        return birthMunicipality;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdDocument() {
        return idDocument;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getKind() {
        return kind;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLicenceCategory() {
        return licenceCategory;
    }

    public String getReleasedBy() {
        return releasedBy;
    }

    public String getType() {
        return type;
    }

    public void setBirthMunicipality(String birthMunicipality) {
        this.birthMunicipality = birthMunicipality;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdDocument(String idDocument) {
        this.idDocument = idDocument;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicenceCategory(String licenceCategory) {
        this.licenceCategory = licenceCategory;
    }

    public void setReleasedBy(String releasedBy) {
        this.releasedBy = releasedBy;
    }

    public void setType(String type) {
        this.type = type;
    }
}
