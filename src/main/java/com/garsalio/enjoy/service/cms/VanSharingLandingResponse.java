/*
 * Gson model whose one field reads the JSON key "vansharingLanding", exposed read-only through a
 * getter.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VanSharingLandingResponse {
    @Expose
    @SerializedName("vansharingLanding")
    VanSharingLanding vanSharingLanding;

    public VanSharingLanding getVanSharingLanding () {
        return vanSharingLanding;
    }
}
