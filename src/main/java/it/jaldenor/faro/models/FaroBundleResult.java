/*
 * Gson-mapped result holding back and front image references, a numeric id and a UUID, with each
 * JSON key matching its field name exactly.
 */
package it.jaldenor.faro.models;

import com.google.gson.annotations.SerializedName;

public class FaroBundleResult {
    @SerializedName("BackImageRef")
    public String BackImageRef;
    @SerializedName("FrontImageRef")
    public String FrontImageRef;
    @SerializedName("Id")
    public int Id;
    @SerializedName("UUID")
    public String UUID;
}
