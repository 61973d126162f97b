/*
 * Gson wrapper whose layerMappa key holds the LayerMappa; the field is null when the key is
 * absent.
 */
package com.garsalio.enjoy.service.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LayerMappaResponse {
    @Expose
    @SerializedName("layerMappa")
    LayerMappa layerMappa;

    public LayerMappa getLayerMappa() {
        return layerMappa;
    }
}
