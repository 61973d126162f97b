package com.garsalio.stubserver;

import com.google.gson.JsonObject;

/**
 * The car and the refuel as the rental before the refuel screens would have left them in the stand-in
 * backend: a free car low on fuel, and the refuel's state there.
 */
public final class RefuelFixture {
    private static final String[][] CARS = {{"FX101AA", "7001"}, {"FX105AA", "7005"}, {"FX106AA", "7006"}, {"FX107AA", "7007"},
            {"FX102AA", "7002"}, {"FX103AA", "7003"}};

    private static JsonObject lowCar;
    private static int fuelBefore;

    private RefuelFixture() {
    }

    /** The virtual rental id of a free fuel car, left at the given fuel level. */
    public static int freeCarWithFuel(int level) {
        synchronized (Backend.class) {
            for (String[] car : CARS) {
                if (RentalFixture.isFree(car[0])) {
                    for (JsonObject data : Backend.cars.values()) {
                        if (car[0].equals(JsonPort.str(data, "carPlate"))) {
                            lowCar = data;
                            fuelBefore = JsonPort.num(data, "fuelLevel", 0);
                            data.addProperty("fuelLevel", level);
                        }
                    }
                    return Integer.parseInt(car[1]);
                }
            }
            throw new IllegalStateException("no free car");
        }
    }

    /** The car left low on fuel gets its fuel level back, for the tests that come after. */
    public static void restoreFuel() {
        synchronized (Backend.class) {
            if (lowCar != null) {
                lowCar.addProperty("fuelLevel", fuelBefore);
                lowCar = null;
            }
        }
    }

    /** The refuel of the reservation as the backend keeps it, or null. */
    public static JsonObject refuel(int reservationId) {
        synchronized (Backend.class) {
            Backend.Reservation reservation = Backend.reservations.get(reservationId);
            return reservation == null ? null : reservation.refuel;
        }
    }
}
