/*
 * Builds Gson instances that write date types as JSON objects with separate day, month, year,
 * hour, minute, second and timezone fields tagged with an XMLSchemaType. Calendar types are read
 * back from plain text in a fixed pattern. createGson wires the serializers and deserializers
 * together, and toJsonRequest uses it to serialize either a whole GenericServiceRequest or only
 * its body payload. The utcTimezone flag reaches only DateSerializer; the Calendar and
 * GregorianCalendar serializers always write their own zone offset and a fixed noon time.
 */
package com.garsalio.enjoy.utility;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.support.ErrorLogger;
import app.support.BaseLogger;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class GsonFactory {

    public static Gson defaultGson() {
        // The default instance writes the local zone offset for Date values.
        return createGson(false);
    }

    /**
     * Each call builds a new Gson. For Calendar and GregorianCalendar, a serializer and a
     * deserializer are registered separately, one for each direction.
     */
    public static Gson createGson(Boolean utcTimezone) {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'k:m:ssZ")
                .registerTypeAdapter(Date.class, new DateSerializer(utcTimezone))
                .registerTypeAdapter(GregorianCalendar.class, new GregorianCalendarSerializer())
                .registerTypeAdapter(GregorianCalendar.class, new GregorianCalendarDeserializer())
                .registerTypeAdapter(Calendar.class, new CalendarSerializer())
                .registerTypeAdapter(Calendar.class, new CalendarDeserializer()).create();
    }

    public static String toJsonRequest(GenericServiceRequest request, Boolean utcTimezone) {
        String requestJson;

        // Requests whose body is not of the new type are serialized whole, envelope included;
        // new-type requests send only their payload. getBody() must not return null.
        if (!request.getBody().isNewType()) {
            //Set gson timezone
            Gson gson = createGson(utcTimezone);
            requestJson = gson.toJson(request);

        } else {

            //Here if the request is a new type: only the payload is serialized

            Gson gson = createGson(utcTimezone);
            requestJson = gson.toJson(request.getBody().getPayload());
        }

        return requestJson;
    }

    public static class DateSerializer implements JsonSerializer<Date> {

        Boolean utcTimezone;

        public DateSerializer(Boolean utcTimezone) {
            this.utcTimezone = utcTimezone;
        }

        @Override
        public JsonElement serialize(Date date, Type typeOfT, JsonSerializationContext context) {

            // The fields are read in the device's default zone in both modes; utcTimezone changes
            // only the written timezone value, not the clock fields.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            JsonObject dateElement = new JsonObject();

            String type = "dateTime";
            dateElement.addProperty("XMLSchemaType", type);
            dateElement.addProperty("day", cal.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH counts from 0, so the +1 turns March from 2 into 3.
            dateElement.addProperty("month", cal.get(Calendar.MONTH) + 1);
            dateElement.addProperty("year", cal.get(Calendar.YEAR));
            dateElement.addProperty("hour", cal.get(Calendar.HOUR_OF_DAY));
            dateElement.addProperty("minute", cal.get(Calendar.MINUTE));
            dateElement.addProperty("second", cal.get(Calendar.SECOND));
            // utcTimezone is unboxed here, so a null flag throws NullPointerException on the first
            // Date serialized.
            if (!utcTimezone) {
                // The offset is in minutes and includes daylight saving: a 3600000 ms zone offset
                // plus a 3600000 ms DST offset gives 7200000 / 1000 / 60 = 120.
                dateElement.addProperty("timezone", (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000 / 60);
            } else {
                dateElement.addProperty("timezone", 0);
            }

            // Every serialized Date is logged.
            BaseLogger.logEnjoy("Converted date: " + dateElement.toString());

            return dateElement;
        }
    }

    public static class GregorianCalendarSerializer implements JsonSerializer<GregorianCalendar> {
        @Override
        public JsonElement serialize(GregorianCalendar date, Type typeOfT, JsonSerializationContext context) {

            JsonObject dateElement = new JsonObject();

            String type = "dateTime";
            dateElement.addProperty("XMLSchemaType", type);
            dateElement.addProperty("day", date.get(Calendar.DAY_OF_MONTH));
            dateElement.addProperty("month", date.get(Calendar.MONTH) + 1);
            dateElement.addProperty("year", date.get(Calendar.YEAR));
            // Only the calendar day is kept; whatever time the calendar holds, the output always
            // reads 12:00:00.
            dateElement.addProperty("hour", 12);  //Hardcoded hour for GregorianCalendar
            dateElement.addProperty("minute", 0);  //Hardcoded minute for GregorianCalendar
            dateElement.addProperty("second", 0);  //Hardcoded sec for GregorianCalendar

            // The offset uses the calendar's own zone, not the device default, and is in minutes
            // as in DateSerializer.
            dateElement.addProperty("timezone", (date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET)) / 1000 / 60);

            return dateElement;
        }
    }

    public static class GregorianCalendarDeserializer implements JsonDeserializer<GregorianCalendar> {
        @Override
        public GregorianCalendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            // getAsString runs outside the try, so a JSON object or array here throws instead of
            // returning null.
            String dateString = json.getAsString();
            // The pattern has no zone, so the text is parsed in the default zone; k is the hour as
            // 1 to 24, and m is the minute without padding.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'k:m:ss");

            try {
                Date date = df.parse(dateString);
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                return calendar;

            } catch (Exception e) {
                // A parse failure is logged and null is returned, so the field ends up null
                // instead of failing the whole read.
                ErrorLogger.logException(e);
                return null;
            }
        }
    }

    public static class CalendarSerializer implements JsonSerializer<Calendar> {
        @Override
        public JsonElement serialize(Calendar date, Type typeOfT, JsonSerializationContext context) {

            JsonObject dateElement = new JsonObject();

            String type = "dateTime";
            dateElement.addProperty("XMLSchemaType", type);
            dateElement.addProperty("day", date.get(Calendar.DAY_OF_MONTH));
            dateElement.addProperty("month", date.get(Calendar.MONTH) + 1);
            dateElement.addProperty("year", date.get(Calendar.YEAR));
            // Uses the same fixed noon and own-zone offset as GregorianCalendarSerializer.
            dateElement.addProperty("hour", 12);  //Hardcoded hour for Calendar
            dateElement.addProperty("minute", 0);  //Hardcoded minute for Calendar
            dateElement.addProperty("second", 0);  //Hardcoded sec for Calendar

            dateElement.addProperty("timezone", (date.get(Calendar.ZONE_OFFSET) + date.get(Calendar.DST_OFFSET)) / 1000 / 60);

            return dateElement;
        }
    }

    public static class CalendarDeserializer implements JsonDeserializer<Calendar> {
        @Override
        public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

            String dateString = json.getAsString();
            // Uses the same pattern and null-on-failure handling as GregorianCalendarDeserializer;
            // the result is a GregorianCalendar typed as Calendar.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'k:m:ss");

            try {
                Date date = df.parse(dateString);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                return calendar;

            } catch (Exception e) {
                ErrorLogger.logException(e);
                return null;
            }
        }
    }
}
