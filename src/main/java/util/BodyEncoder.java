package util;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnono.bluecarenjoy2.qualifier.JsonProperty;
import com.telnono.bluecarenjoy2.request.Body;

/**
 * JSON of the Bluecar backend: each field goes under its {@link JsonProperty} name; unset fields are
 * left out.
 */
public final class BodyEncoder {

    private static final FieldNamingStrategy JSON_PROPERTY_NAMES = field -> {
        JsonProperty property = field.getAnnotation(JsonProperty.class);
        return property != null ? property.value() : field.getName();
    };

    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(JSON_PROPERTY_NAMES).create();

    private BodyEncoder() {
    }

    public static String encode(Body body) {
        return GSON.toJson(body);
    }
}
