/*
 * Maps the server's JSON configuration onto fields through Gson @SerializedName keys, then copies
 * them into a FaroConfiguration model. Each scalar field is passed over unchanged, while the
 * two-level string table is flattened to one value per outer key.
 */
package it.dg.faro2.Server.Data;

import com.google.gson.annotations.SerializedName;

import it.dg.faro2.Model.FaroConfiguration;
import it.dg.faro2.Model.FaroLayoutConfiguration;

import java.util.HashMap;
import java.util.Map;

public class ServerConfiguration {

    /**
     * Gson fills each field from the capitalised JSON key in its annotation rather than from the
     * Java field name, so a field can be renamed without changing parsing, while editing a key
     * changes which JSON property fills it.
     */
    @SerializedName("UUID") public  String UUID;
    @SerializedName("Layout")                                   public FaroLayoutConfiguration layout;
    @SerializedName("LivenessEndpointInit")                           public String initEndpoint;
    @SerializedName("LivenessEndpointEnd")                               public String endEndpoint;
    @SerializedName("AwsPoolId")                           public String awsPoolId;
    @SerializedName("AwsPoolRegion")                               public String awsPoolRegion;
    @SerializedName("AwsRekognitionRegion")                           public String awsRekognitionRegion;
    @SerializedName("OcrEndpoint")                               public String ocrEndpoint;
    @SerializedName("ForceMainberg")                               public boolean forceMainberg;
    @SerializedName("CheckDoubleFaceRotations")                    public boolean checkDoubleFaceRotations;
    @SerializedName("RotationPositions")                           public String rotationPositions;
    @SerializedName("Strings")
    public HashMap<String, HashMap<String, String>> strings;

    public FaroConfiguration toFaroConfiguration(){

        FaroConfiguration faroConfiguration = new FaroConfiguration();
        faroConfiguration.setUDID(UUID);
        faroConfiguration.setLayout(layout);
        faroConfiguration.setInitEndpoint(initEndpoint);
        faroConfiguration.setEndEndpoint(endEndpoint);
        faroConfiguration.setAwsPoolRegion(awsPoolRegion);
        faroConfiguration.setAwsPoolId(awsPoolId);
        faroConfiguration.setAwsRekognitionRegion(awsRekognitionRegion);
        faroConfiguration.setOcrEndpoint(ocrEndpoint);
        faroConfiguration.setForceMainberg(forceMainberg);
        faroConfiguration.setCheckDoubleFaceRotations(checkDoubleFaceRotations);
        faroConfiguration.setRotationPositions(rotationPositions);

        HashMap<String, String> configStrings = new HashMap<>();
        // For each outer key only the first value from the inner HashMap's iterator is kept, so
        // with several inner entries the one chosen follows HashMap ordering, not insertion order;
        // e.g. {"title": {"x": "Hello"}} becomes {"title": "Hello"}. An empty inner map makes
        // next() throw NoSuchElementException, and a null strings field throws
        // NullPointerException.
        for (Map.Entry<String,HashMap<String,String>> entry : strings.entrySet())
            configStrings.put(entry.getKey(), entry.getValue().values().iterator().next());

        faroConfiguration.setStrings(configStrings);

        return faroConfiguration;

    }

}
