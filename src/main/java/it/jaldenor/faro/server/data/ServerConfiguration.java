/*
 * Gson fills the public fields from the capitalized JSON keys named in SerializedName.
 * toFaroConfiguration then copies them one by one through setters into a fresh FaroConfiguration,
 * so only these eight values are set by this class.
 */
package it.jaldenor.faro.server.data;

import com.google.gson.annotations.SerializedName;

import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.models.FaroLayoutConfiguration;

import java.util.HashMap;

/**
 * The init endpoint's answer; toFaroConfiguration turns it into the SDK's configuration.
 */
public class ServerConfiguration {

    /**
     * The server's UUID becomes the configuration's UDID.
     */
    @SerializedName("UUID") public String UUID;
    @SerializedName("Layout") public FaroLayoutConfiguration layout;
    @SerializedName("OcrEndpoint") public String ocrEndpoint;
    @SerializedName("BoEndpoint") public String boEndpoint;
    @SerializedName("EndEndpoint") public String endEndpoint;
    /**
     * A missing numeric key leaves 0 here, the primitive default.
     */
    @SerializedName("PhotoSize") public int photoSize;
    @SerializedName("MaxAttempts") public int maxAttempts;
    /**
     * This stays null when the reply has no "Strings" key, and it is passed on as it is.
     */
    @SerializedName("Strings") public HashMap<String, String> strings;

    public FaroConfiguration toFaroConfiguration() {
        FaroConfiguration faroConfiguration = new FaroConfiguration();
        faroConfiguration.setUDID(UUID);
        faroConfiguration.setLayout(layout);
        faroConfiguration.setOcrEndpoint(ocrEndpoint);
        faroConfiguration.setBoEndpoint(boEndpoint);
        faroConfiguration.setEndEndpoint(endEndpoint);
        faroConfiguration.setPhotoSize(photoSize);
        faroConfiguration.setMaxAttempts(maxAttempts);
        faroConfiguration.setStrings(strings);
        return faroConfiguration;
    }
}
