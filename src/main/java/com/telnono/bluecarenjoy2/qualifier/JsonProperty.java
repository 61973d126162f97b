package com.telnono.bluecarenjoy2.qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Name under which a field or type is written in the generated JSON string.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface JsonProperty {

    // Runtime retention lets this key be read by reflection. The value is the exact JSON name,
    // independent of the Java field name.
    String value();

}
