/*
 * Holds metadata for one invoice: a date, an id, a type, and a file name and source. All of them
 * are nullable and read or set through plain accessors.
 */
package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;
import java.util.Calendar;

public class UserInvoiceData implements Serializable {

    private Calendar dateInvoice;
    private String fileNameInvoice;
    private String fileSourceInvoice;
    private String idInvoice;
    private String typeInvoice;

    /**
     * The accessor pair is named getDataInvoice/setDataInvoice while the field is dateInvoice, so
     * bean-style tools see a property called dataInvoice, whereas Gson maps the field name
     * dateInvoice by default.
     */
    public Calendar getDataInvoice() {
        return dateInvoice;
    }

    public String getFileNameInvoice() {
        return fileNameInvoice;
    }

    public String getFileSourceInvoice() {
        return fileSourceInvoice;
    }

    public String getIdInvoice() {
        return idInvoice;
    }

    public String getTypeInvoice() {
        return typeInvoice;
    }

    public void setDataInvoice(Calendar dataInvoice) {
        this.dateInvoice = dataInvoice;
    }

    public void setFileNameInvoice(String fileNameInvoice) {
        this.fileNameInvoice = fileNameInvoice;
    }

    public void setFileSourceInvoice(String fileSourceInvoice) {
        this.fileSourceInvoice = fileSourceInvoice;
    }

    public void setIdInvoice(String idInvoice) {
        this.idInvoice = idInvoice;
    }

    public void setTypeInvoice(String typeInvoice) {
        this.typeInvoice = typeInvoice;
    }
}
