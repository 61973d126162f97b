/*
 * Stand-in server (stubs/): what every JSON service of the app's backend shares. A call is a POST with the
 * client's OAuth token in Authorization and a body {"<operation>": {"arg0": {..., "ticketID": ...}}}
 * (the newer services send the payload alone); the answer is {"return": {"statusCode": ..., ...}}, where a
 * code ending in 200 is a success. An unknown or expired ticket is refused with CMN-TCK-401 (but for the
 * authentication itself, which renews it).
 */
package com.garsalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

abstract class JsonPort implements Route {
    private final String path;
    private final String prefix;

    JsonPort(String path, String prefix) {
        this.path = path;
        this.prefix = prefix;
    }

    /** The answer's fields for one operation, or null when the port has no such operation. */
    abstract JsonObject answer(Call call) throws Fault;

    @Override
    public StubResponse handle(StubRequest request) {
        if (!request.path.equals(path)) {
            return null;
        }
        if (!"POST".equals(request.method)) {
            return StubResponse.status(405);
        }
        if (!Backend.validAccessToken(request.header("Authorization"))) {
            return StubResponse.json(401, obj("error", "invalid_token"));
        }
        JsonObject body = request.json().getAsJsonObject();
        String operation = null;
        JsonObject payload = body;
        if (body.size() == 1) {
            Map.Entry<String, JsonElement> entry = body.entrySet().iterator().next();
            if (entry.getValue().isJsonObject() && entry.getValue().getAsJsonObject().has("arg0")) {
                operation = entry.getKey();
                payload = entry.getValue().getAsJsonObject().getAsJsonObject("arg0");
            }
        }
        JsonObject result;
        synchronized (Backend.class) {
            try {
                Call call = new Call(operation, payload);
                result = answer(call);
                if (result == null) {
                    return StubResponse.json(404, obj("error", "unknown operation " + operation));
                }
                if (!result.has("statusCode")) {
                    result.addProperty("statusCode", prefix + "-REQ-200");
                    result.addProperty("statusMessage", "OK");
                }
            } catch (Fault fault) {
                result = obj("statusCode", fault.code, "statusMessage", fault.getMessage());
            }
        }
        return StubResponse.json(obj("return", plainDates(result)));
    }

    /** One operation called: its name, its payload and the ticket it carried. */
    static final class Call {
        final String operation;
        final JsonObject payload;
        final Backend.Ticket ticket;

        Call(String operation, JsonObject payload) throws Fault {
            this.operation = operation;
            this.payload = payload;
            String id = JsonPort.str(payload, "ticketID");
            this.ticket = id == null ? null : Backend.ticket(id);
            if (id != null && ticket == null && !"authenticationService".equals(operation)) {
                throw new Fault("CMN-TCK-401", "ticket expired");
            }
        }

        boolean is(String name) {
            return name.equals(operation);
        }

        /** Any live ticket, the system's or a user's. */
        void ticketed() throws Fault {
            if (ticket == null) {
                throw new Fault("CMN-TCK-401", "ticket required");
            }
        }

        /** The customer whose ticket the call carried. */
        Backend.Account user() throws Fault {
            if (ticket == null || ticket.account == null) {
                throw new Fault("USR-AUTH-401", "user not authenticated");
            }
            return ticket.account;
        }

        /** The customer, when the call carried a user's ticket; null for the system's ticket. */
        Backend.Account userOrNull() throws Fault {
            ticketed();
            return ticket.account;
        }

        String str(String key) {
            return JsonPort.str(payload, key);
        }

        int num(String key, int otherwise) {
            return JsonPort.num(payload, key, otherwise);
        }

        /** The reservation of this customer that the payload names, or the customer's open one. */
        Backend.Reservation reservation(String key) throws Fault {
            Backend.Account account = user();
            int id = num(key, -1);
            for (Backend.Reservation reservation : Backend.reservations.values()) {
                if (reservation.account == account && (id == reservation.id || id <= 0 && reservation.open())) {
                    return reservation;
                }
            }
            throw new Fault("RES-RET-HST-404", "no such reservation");
        }
    }

    static final class Fault extends Exception {
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static int num(JsonObject object, String key, int otherwise) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? otherwise : (int) element.getAsDouble();
    }

    static double dbl(JsonObject object, String key, double otherwise) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? otherwise : element.getAsDouble();
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        }
        return object;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(json(item));
        }
        return array;
    }

    static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Iterable) {
            return arr((Iterable<?>) value);
        }
        return new JsonPrimitive(value.toString());
    }

    /** A time as the app's Date fields (and, ignoring the zone, its Calendar fields) read it. */
    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(millis));
    }

    /** The millis of a date the app sent (its fields day, month, year, hour, minute, second, timezone), or otherwise. */
    static long millis(JsonObject object, String key, long otherwise) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonObject() ? millis(element.getAsJsonObject()) : otherwise;
    }

    private static long millis(JsonObject date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(num(date, "year", 1970), num(date, "month", 1) - 1, num(date, "day", 1),
                num(date, "hour", 0), num(date, "minute", 0), num(date, "second", 0));
        return calendar.getTimeInMillis() - num(date, "timezone", 0) * 60000L;
    }

    /** The answer with each date the app sent (an object of fields) written back as the app reads dates. */
    static JsonElement plainDates(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("XMLSchemaType") && object.has("year")) {
                return new JsonPrimitive(date(millis(object)));
            }
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                copy.add(entry.getKey(), plainDates(entry.getValue()));
            }
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(plainDates(item));
            }
            return copy;
        }
        return element;
    }
}
