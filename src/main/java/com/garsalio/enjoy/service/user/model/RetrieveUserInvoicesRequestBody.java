/*
 * Request body filtering invoices by an optional id and an optional from/to date range, all
 * exposed to Gson.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class RetrieveUserInvoicesRequestBody extends GenericRequestBody implements Serializable{

    @Expose
    private String idInvoice;
    /**
     * Both dates use the date format of the Gson instance that serializes them, so the receiver
     * must accept that format.
     */
    @Expose
    private Date fromDate;
    @Expose
    private Date toDate;

    public RetrieveUserInvoicesRequestBody(){
    }

    public Date getFromDate() {
        return fromDate;
    }

    public String getIdInvoice() {
        return idInvoice;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setIdInvoice(String idInvoice) {
        this.idInvoice = idInvoice;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }



}
