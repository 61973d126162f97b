/*
 * Response body holding the returned invoice entries as a list of UserInvoiceData.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;
import java.util.List;

public class RetrieveUserInvoicesResponseBody extends GenericResponseBody implements Serializable {

    List<UserInvoiceData> userInvoiceDatas;

    public RetrieveUserInvoicesResponseBody(){
    }

    public List<UserInvoiceData> getUserInvoiceDatas() {
        return userInvoiceDatas;
    }

    public void setUserInvoiceDatas(List<UserInvoiceData> userInvoiceDatas) {
        this.userInvoiceDatas = userInvoiceDatas;
    }
}
