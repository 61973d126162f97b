package com.garsalio.stubserver;

import com.google.gson.JsonObject;

/**
 * The car and the refuel as the rental before the refuel screens would have left them in the stand-in
 * backend: a free car low on fuel, and the refuel's state there.
 */
public final class RefuelFixture {
    private static final String[] CARS = {"FX101AA", "FX105AA", "FX106AA", "FX102AA", "FX103AA"};

    private static JsonObject lowCar;
    private static int fuelBefore;

    private RefuelFixture() {
    }

    /** The plate of a free fuel car, left at the given fuel level. */
    public static String freeCarWithFuel(int level) {
        synchronized (Backend.class) {
            for (String car : CARS) {
                if (RentalFixture.isFree(car)) {
                    for (JsonObject data : Backend.cars.values()) {
                        if (car.equals(JsonPort.str(data, "carPlate"))) {
                            lowCar = data;
                            fuelBefore = JsonPort.num(data, "fuelLevel", 0);
                            data.addProperty("fuelLevel", level);
                        }
                    }
                    return car;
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
