/*
 * Stand-in server (stubs/): the backend's newer JSON services under services.example/evm/app2, which take
 * the payload alone: the driving score of the customer's rentals (rentalscoring/userscore, userrentals,
 * worked out from each rental's average speed), the demand heatmap of the areas (dynamicpricing, from the
 * free cars there) and the marketing initiatives running now; the last two answer guests too.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AppServices extends JsonPort {
    private final String path;

    AppServices(String path) {
        super(path, "APP");
        this.path = path;
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        if (path.endsWith("/userscore") || path.endsWith("/userrentals")) {
            Backend.Account account = call.user();
            List<JsonObject> rentals = new ArrayList<>();
            double total = 0;
            for (Backend.Reservation reservation : Backend.reservations.values()) {
                if (reservation.account == account && reservation.state == 3) {
                    double score = score(reservation);
                    total += score;
                    int lost = (int) Math.round((10 - score) * 10);
                    rentals.add(obj("rentalId", String.valueOf(reservation.id), "startRental", date(reservation.rentalStart),
                            "endRental", date(reservation.end), "score", score, "penaltiesAcc", String.valueOf(lost / 10),
                            "penaltiesBrake", String.valueOf(lost / 15), "penaltiesCor", String.valueOf(lost / 20)));
                }
            }
            if (path.endsWith("/userrentals")) {
                return obj("rentals", rentals);
            }
            return obj("userRental", obj("score", rentals.isEmpty() ? 0 : Math.round(total / rentals.size() * 10) / 10.0));
        } else if (path.endsWith("/retrieveheatmaps")) {
            List<JsonObject> temperatures = new ArrayList<>();
            for (JsonElement element : Backend.array("parkings")) {
                JsonObject parking = element.getAsJsonObject();
                int free = 0;
                for (JsonObject car : Backend.cars.values()) {
                    if (num(car, "parkingId", -1) == num(parking, "parkingID", -2) && SystemPort.free(car)) {
                        free++;
                    }
                }
                // Hot (1, a bonus area) with fewer than three free cars, else cold (0).
                temperatures.add(obj("areaId", num(parking, "parkingID", 0), "temperature", free < 3 ? 1 : 0));
            }
            StringBuilder features = new StringBuilder("{\"type\":\"FeatureCollection\",\"features\":[");
            for (int i = 0; i < temperatures.size(); i++) {
                JsonObject parking = Backend.array("parkings").get(i).getAsJsonObject();
                features.append(i == 0 ? "" : ",").append("{\"type\":\"Feature\",\"id\":")
                        .append(num(parking, "parkingID", 0)).append(",\"properties\":").append(temperatures.get(i))
                        .append(",\"geometry\":{\"type\":\"Polygon\",\"coordinates\":").append(str(parking, "coordinates")).append("}}");
            }
            return obj("heatmaps", features.append("]}").toString(), "temperature", temperatures);
        } else {
            long now = System.currentTimeMillis();
            List<JsonObject> running = new ArrayList<>();
            for (JsonElement element : Backend.array("initiatives")) {
                JsonObject initiative = element.getAsJsonObject().deepCopy();
                initiative.addProperty("validityStartDate", date(now - 86400000L));
                initiative.addProperty("validityEndDate", date(now + num(initiative, "days", 30) * 86400000L));
                initiative.remove("days");
                running.add(initiative);
            }
            return obj("availableInitiatives", running);
        }
    }

    /** 10 for a calm rental (the app's scale, 0 to 10), less a tenth for each km/h its average speed was above 30. */
    private static double score(Backend.Reservation reservation) {
        double hours = Math.max(1, reservation.end - reservation.rentalStart) / 3600000.0;
        double speed = reservation.distance / hours;
        return Math.round(Math.max(40, Math.min(100, 100 - Math.max(0, speed - 30)))) / 10.0;
    }
}
