/*
 * Stand-in server (stubs/): the refuel during a rental, on the ReservationJsonPort. The car must be at a
 * fuel station of stubs/server-data.json and low enough on fuel; the reward is worked out from the tank;
 * an enabled pump goes through its states as the app polls (1 enabled, 2 refuelling, 4 done). A post-paid
 * refuel (refuelType 1) stays at 2 until the customer asks for the pump's transaction (10, to confirm: 4,
 * or to decline for another pump; pump 0: none, 3); a claim on it ends it at 5. A refusal carries the code
 * the app reads for its reason: 405 away from a station, 406 the tank full enough, CMN-TCK-402 the vehicle
 * (no rental, a refuel running, a tank too full for a reward), COM-RAR-RES-404 a pump the station lacks (405
 * the app takes for a refuel already enabled).
 */
package com.garsalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Refuels {
    static final double STATION_RADIUS = 300;

    private Refuels() {
    }

    static JsonObject answer(JsonPort.Call call) throws JsonPort.Fault {
        switch (String.valueOf(call.operation)) {
            case "verifyRefuellingService":
                return verify(call);
            case "userRefuellingForeseenRewardService":
                return reward(call);
            case "refuellingEnableRequestService":
                return enable(call);
            case "currentRefuellingStatusService":
                return status(call);
            case "postPayRefuellingTransactionService":
                return transaction(call);
            case "postPayRefuellingConfirmTransactionService":
                return confirm(call);
            case "refuelingUserClaimService":
                return claim(call, true);
            case "refuelingEnterToClaimService":
                return claim(call, false);
            default:
                return null;
        }
    }

    private static Backend.Reservation rental(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.state != 4) {
            throw new JsonPort.Fault("CMN-TCK-402", "no rental running");
        }
        return reservation;
    }

    private static JsonObject verify(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = rental(call);
        JsonObject station = nearest(JsonPort.dbl(call.payload, "latitude", 0), JsonPort.dbl(call.payload, "longitude", 0));
        if (station == null) {
            throw new JsonPort.Fault("COM-VRS-RES-405", "no fuel station here");
        }
        if (JsonPort.num(reservation.car, "fuelLevel", 0) > minLevel()) {
            throw new JsonPort.Fault("COM-VRS-RES-406", "tank full enough");
        }
        if (reservation.refuel != null && (JsonPort.num(reservation.refuel, "status", 0) < 3 || JsonPort.num(reservation.refuel, "status", 0) == 10)) {
            throw new JsonPort.Fault("CMN-TCK-402", "a refuel is running");
        }
        return JsonPort.obj("idStation", JsonPort.num(station, "idStation", 0), "stationName", JsonPort.str(station, "stationName"),
                "stationAddress", JsonPort.str(station, "stationAddress"), "pumpIdsList", station.get("pumps"),
                "pumpIdsHVavailable", station.get("pumpsHV"), "refuelType", JsonPort.num(station, "refuelType", 1), "enabled", true);
    }

    private static JsonObject reward(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = rental(call);
        int level = JsonPort.num(reservation.car, "fuelLevel", 0);
        if (level > minLevel()) {
            throw new JsonPort.Fault("CMN-TCK-402", "no refuel for this tank");
        }
        int reward = (minLevel() - level) * 10;
        return JsonPort.obj("rewardAmount", reward, "rewardAmountHV", reward * 3 / 2, "rewardAmountGG", 0, "blacklist", false,
                "refuellingLimitReached", false, "fuelLevel", level);
    }

    private static JsonObject enable(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = rental(call);
        JsonObject station = null;
        for (JsonElement element : Backend.array("refuelStations")) {
            if (JsonPort.num(element.getAsJsonObject(), "idStation", 0) == call.num("idStation", -1)) {
                station = element.getAsJsonObject();
            }
        }
        if (station == null || !station.getAsJsonArray("pumps").contains(new com.google.gson.JsonPrimitive(call.num("pumpId", -1)))) {
            throw new JsonPort.Fault("COM-RAR-RES-404", "no such pump");
        }
        reservation.refuel = JsonPort.obj("idStation", call.num("idStation", 0), "pumpId", call.num("pumpId", 0),
                "refuelType", JsonPort.num(station, "refuelType", 1), "status", 1, "amount", 0);
        return JsonPort.obj();
    }

    /** Each poll moves the pump one step on. */
    private static JsonObject status(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        JsonObject refuel = reservation.refuel;
        if (refuel == null) {
            throw new JsonPort.Fault("COM-CRS-RES-404", "no refuel");
        }
        JsonObject answer = JsonPort.obj("status", refuel.get("status"), "pumpId", refuel.get("pumpId"), "refuelType", refuel.get("refuelType"),
                "amount", refuel.get("amount"), "HV", 0, "anomalyPresent", 0, "anomalyFuelQuantity", 0);
        int status = JsonPort.num(refuel, "status", 0);
        if (status == 1) {
            refuel.addProperty("status", 2);
        } else if (status == 2 && JsonPort.num(refuel, "refuelType", 1) != 1) {
            refuel.addProperty("status", 4);
            reservation.car.addProperty("fuelLevel", 100);
        }
        return answer;
    }

    private static JsonObject transaction(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = rental(call);
        JsonObject refuel = reservation.refuel;
        if (refuel == null || JsonPort.num(refuel, "status", 0) != 2 && JsonPort.num(refuel, "status", 0) != 10) {
            throw new JsonPort.Fault("PPC-RES-404", "no transaction");
        }
        if (call.num("pumpId", 0) == 0) {
            refuel.addProperty("status", 3);
            return JsonPort.obj();
        }
        int litres = (100 - JsonPort.num(reservation.car, "fuelLevel", 0)) * 35 / 100;
        refuel.addProperty("pumpId", call.num("pumpId", 0));
        refuel.addProperty("amount", litres * 185);
        refuel.addProperty("litres", litres * 100);
        refuel.addProperty("status", 10);
        return JsonPort.obj("pumpId", refuel.get("pumpId"), "fuelAmount", refuel.get("amount"), "fuelQuantity", refuel.get("litres"),
                "fuelType", JsonPort.str(reservation.car, "carFuelType"), "productDescription", JsonPort.str(reservation.car, "carFuelType"),
                "date", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)));
    }

    private static JsonObject confirm(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Reservation reservation = rental(call);
        JsonObject refuel = reservation.refuel;
        int status = refuel == null ? 0 : JsonPort.num(refuel, "status", 0);
        if (call.num("confirm", 0) == 0 && (status == 3 || status == 10)) {
            JsonObject station = Backend.find("refuelStations", "idStation", JsonPort.num(refuel, "idStation", 0));
            return JsonPort.obj("idStation", refuel.get("idStation"), "stationName", JsonPort.str(station, "stationName"),
                    "stationAddress", JsonPort.str(station, "stationAddress"), "pumpIdsList", station.get("pumps"),
                    "pumpIdsHVavailable", station.get("pumpsHV"), "enabled", true);
        }
        if (status != 10) {
            throw new JsonPort.Fault("PPC-RES-401", "no transaction to confirm");
        }
        refuel.addProperty("status", 4);
        reservation.car.addProperty("fuelLevel", 100);
        return JsonPort.obj("idStation", refuel.get("idStation"), "enabled", false);
    }

    /** A claim sent (not only asked for) ends the refuel at 5. */
    private static JsonObject claim(JsonPort.Call call, boolean sent) throws JsonPort.Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.refuel == null) {
            throw new JsonPort.Fault("UCL-RES-401", "no refuel to claim");
        }
        reservation.refuel.addProperty("claim", call.payload.toString());
        if (sent) {
            reservation.refuel.addProperty("status", 5);
        }
        return JsonPort.obj();
    }

    private static int minLevel() {
        for (JsonElement element : Backend.array("settings")) {
            if ("REFUEL_MIN_LEVEL".equals(JsonPort.str(element.getAsJsonObject(), "name"))) {
                return Integer.parseInt(JsonPort.str(element.getAsJsonObject(), "value"));
            }
        }
        return 25;
    }

    private static JsonObject nearest(double lat, double lon) {
        for (JsonElement element : Backend.array("refuelStations")) {
            JsonObject station = element.getAsJsonObject();
            if (Maps.distance(lat, lon, JsonPort.dbl(station, "latitude", 0), JsonPort.dbl(station, "longitude", 0)) < STATION_RADIUS) {
                return station;
            }
        }
        return null;
    }
}
