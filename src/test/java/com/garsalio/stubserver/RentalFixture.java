package com.garsalio.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The customer the screens before the one under test would have left in the stand-in backend (a
 * signed-in customer with a PIN), the cars' switches, and backend operations run as their requests
 * would run them (what frees the server after a test: cancel, end).
 */
public final class RentalFixture {
    /** The password of the customers signIn makes (and of the rental customers of stubs/server-data.json). */
    public static final String PASSWORD = "secret";

    private RentalFixture() {
    }

    /** A customer with the given PIN (one the backend knows already as it is), signed in: the user ticket and the user data the login answers. */
    public static String[] signIn(String mail, String pin) {
        synchronized (Backend.class) {
            Backend.Account account = Backend.account(mail);
            if (account == null) {
                JsonObject userData = JsonPort.obj("firstName", "Test", "lastName", "Driver", "pin", pin,
                        "addressData", JsonPort.obj("mobilePhone", "+390000000"), "userPrivacyData", JsonPort.obj());
                account = new Backend.Account(Backend.nextId(), mail, PASSWORD, userData);
                Backend.accounts.put(mail, account);
            }
            Backend.Ticket ticket = Backend.issueTicket(account);
            return new String[]{ticket.id, UserPort.userData(account).toString()};
        }
    }

    /** One backend operation of the reservation port (or of the command port) with the user's ticket; its answer. */
    public static JsonObject call(String ticket, String operation, String argumentsJson) throws Exception {
        JsonObject arguments = JsonParser.parseString(argumentsJson).getAsJsonObject();
        arguments.addProperty("ticketID", ticket);
        synchronized (Backend.class) {
            JsonPort.Call call = new JsonPort.Call(operation, arguments);
            JsonPort port = "executeCommandService".equals(operation) ? new CommandPort() : new ReservationPort();
            return port.answer(call);
        }
    }

    /** The customer's data as the backend keeps it (what the app's updates changed). */
    public static String userData(String mail) {
        synchronized (Backend.class) {
            return Backend.account(mail).userData.toString();
        }
    }

    /** Whether the car with this plate is free for a new reservation. */
    public static boolean isFree(String plate) {
        synchronized (Backend.class) {
            for (JsonObject car : Backend.cars.values()) {
                if (plate.equals(JsonPort.str(car, "carPlate"))) {
                    return SystemPort.free(car);
                }
            }
            throw new IllegalArgumentException(plate);
        }
    }

    /** Whatever reservation a test left on the car (by plate) is over: cancelled, or its rental ended; the car is free again. */
    public static void release(String plate) {
        synchronized (Backend.class) {
            for (Backend.Reservation reservation : Backend.reservations.values()) {
                if (plate.equals(JsonPort.str(reservation.car, "carPlate")) && reservation.open()) {
                    if (reservation.state == 4) {
                        ReservationPort.endRental(reservation);
                    } else {
                        reservation.state = 1;
                        reservation.end = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /** The car (by virtual rental id) now stands at the point, as its box reports it; where it stood before. */
    public static double[] moveCar(int virtualRentalId, double lat, double lon) {
        synchronized (Backend.class) {
            for (JsonObject car : Backend.cars.values()) {
                if (JsonPort.num(car, "virtualRentalID", 0) == virtualRentalId) {
                    JsonObject location = car.getAsJsonObject("locationData");
                    double[] before = {JsonPort.dbl(location, "lat", 0), JsonPort.dbl(location, "lon", 0)};
                    location.addProperty("lat", lat);
                    location.addProperty("lon", lon);
                    return before;
                }
            }
            throw new IllegalArgumentException(String.valueOf(virtualRentalId));
        }
    }

    /** The licence checks found the customer's licence no longer valid: the user data the backend now answers. */
    public static String licenceInvalid(String mail) {
        synchronized (Backend.class) {
            Backend.Account account = Backend.account(mail);
            if (!account.userData.has("drivingLicenceData")) {
                account.userData.add("drivingLicenceData", new JsonObject());
            }
            account.userData.getAsJsonObject("drivingLicenceData").addProperty("verified", 3);
            return UserPort.userData(account).toString();
        }
    }
}
