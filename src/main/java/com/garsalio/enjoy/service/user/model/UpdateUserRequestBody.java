/*
 * Request body for a user update that carries an UpdateUserData under the key userData.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericRequestBody;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateUserRequestBody extends GenericRequestBody implements Serializable {

    @Expose
    private UpdateUserData userData;

    public UpdateUserData getUserData() {
        return userData;
    }

    /**
     * The setter is named setUpdateUserData while the getter is getUserData; both reach the same
     * field.
     */
    public void setUpdateUserData(UpdateUserData userData) {
        this.userData = userData;
    }
}
