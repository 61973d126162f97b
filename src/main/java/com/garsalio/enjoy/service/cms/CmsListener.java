/*
 * Callback for a promos fetch, which receives either an error or the parsed PromosResponse.
 */
package com.garsalio.enjoy.service.cms;

public interface CmsListener {
    void onError();
    
    void onPromosExecuted(PromosResponse response);
}
