/*
 * Stand-in server (stubs/): the backend's ReservationJsonPort. Free cars by parking, tariffs and booking
 * tariffs, and a reservation's whole life: save (waiting for the payment pre-authorisation, PSD2), PSD2
 * check, station-based activation, cancel, PIN, end, history, tickets; the refuel during a rental, fault
 * and damage reports, proposal points, subscriptions and car valet bookings. A rental may end only with the
 * car inside the area of its arrival parking (release status 4 otherwise: the car refuses the end asked,
 * its warning tells why, and ends the rental once back in the area).
 */
package com.garsalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches each backend operation by name to a handler, falling back to Refuels.answer for any
 * name not listed, and rejects a request by throwing a Fault with a code. The handlers share and
 * change Backend's cars, reservations and account vouchers. save creates a reservation in state 0,
 * substate 14, and refuses it while another is open unless the request carries modReservationID. A
 * reservation then advances as the app reads its history, one step per read once
 * Backend.psd2Authorised holds or a second has passed since the last box step: 14 to 13, 13 to 1,
 * 12 to 1 with the doors opened, then the rental starts (state 4). A rental asked to end outside
 * the polygon of its arrival parking waits at user action 5 until a later history read finds the
 * car inside. endRental then sets state 3, moves the car to the arrival parking and draws the
 * price, in cents, from the account's vouchers in list order.
 */
final class ReservationPort extends JsonPort {
    static final int SUB_RESERVED = 1;
    static final int SUB_OPENING = 12;
    /** How long the car's box takes over a step of the opening. */
    private static final long BOX_STEP_MS = 1000;
    static final int SUB_PAYING = 13;
    static final int SUB_PSD2 = 14;

    ReservationPort() {
        super("/evm/app2/foservices/ReservationJsonPort", "RES");
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        switch (String.valueOf(call.operation)) {
            case "retrieveCarsAvailabilityService":
                return cars(call, false);
            case "retrieveStationBasedCarsAvailabilityService":
            case "retrieveStationBasedServiceLayerCars":
                return cars(call, true);
            case "checkCarAvailabiltyService":
                return checkCar(call);
            case "tariffPlanService":
            case "stationBasedTariffPlanService":
            case "valetTariffPlanService":
                return tariffs(call);
            case "bookingTariffPlanService":
            case "stationBasedBookingTariffPlanService":
                call.ticketed();
                return obj("bookingTariffList", Backend.array("bookingTariffs"));
            case "saveReservationProposalService":
                return save(call, false);
            case "saveStationBasedReservationProposalService":
                return save(call, true);
            case "checkPsd2TokenService":
                return checkPsd2(call);
            case "activateStationBasedReservationService":
                return activate(call);
            case "cancelReservationProposalService":
            case "cancelStationBasedReservationProposalService":
                return cancel(call);
            case "pinInsertionService":
                return pin(call);
            case "endReservationService":
                return end(call);
            case "retrieveReservationHistoryService":
                return history(call, false);
            case "retrieveStationBasedReservationHistoryService":
                return history(call, true);
            case "retrieveTicketsReservationService":
                return tickets(call);
            case "retrieveTicketByReservationIdService":
                return obj("reservationTicketData", ticketData(ended(call)));
            case "retrieveHistoricalUsedServices":
                return historicalUsed(call);
            case "frontEndRentalNotificationService":
                call.reservation("reservationId");
                return obj();
            case "faultAndDamageReportingService":
                return faultReport(call);
            case "retrieveProposalPoisService":
                return proposals(call);
            case "retrieveStationBasedProposalPoisService":
                call.ticketed();
                return obj("systemParkingPoiLayerData", SystemPort.stations(0));
            case "flexibleTariffService":
                return SystemPort.informationMessages(call);
            case "subscriptionTariffPlanService":
                call.user();
                return obj("subscriptionTariffList", Backend.array("subscriptionTariffs"));
            case "subscriptionService":
                return Extras.subscription(call);
            case "carValetReservationsService":
                return Extras.valet(call);
            case "checkValetPickUpPointService":
                return Extras.valetPickup(call);
            default:
                return Refuels.answer(call);
        }
    }

    private JsonObject cars(Call call, boolean stationBased) throws Fault {
        Backend.Account account = call.userOrNull();
        JsonObject filter = call.payload.getAsJsonObject("carFilterData");
        int onlyParking = call.num("parkingID", -1);
        Map<Integer, List<JsonObject>> byParking = new LinkedHashMap<>();
        for (JsonObject car : Backend.cars.values()) {
            JsonObject parking = Backend.find("parkings", "parkingID", num(car, "parkingId", -1));
            if (parking == null || (num(parking, "stationBased", 0) == 1) != stationBased || !SystemPort.free(car)
                    || onlyParking > 0 && onlyParking != num(car, "parkingId", 0)) {
                continue;
            }
            if (filter != null && (num(filter, "carCategoryTypeID", 0) > 0 && num(filter, "carCategoryTypeID", 0) != num(car, "carCategoryTypeID", 0)
                    || num(filter, "carCategoryID", 0) > 0 && num(filter, "carCategoryID", 0) != num(car, "carCategoryID", 0)
                    || str(filter, "plate") != null && !str(filter, "plate").equalsIgnoreCase(str(car, "carPlate")))) {
                continue;
            }
            byParking.computeIfAbsent(num(car, "parkingId", 0), p -> new ArrayList<>()).add(carData(car));
        }
        JsonArray availability = new JsonArray();
        byParking.forEach((parking, list) -> availability.add(obj("parkingId", parking, "carData", list)));
        return obj("carsAvailabilityData", availability, "isCanReserve", account == null || open(account) == null);
    }

    private JsonObject checkCar(Call call) throws Fault {
        call.ticketed();
        String plate = call.str("plate");
        String identifier = call.str("carIdentifier");
        for (JsonObject car : Backend.cars.values()) {
            if (str(car, "carPlate").equalsIgnoreCase(String.valueOf(plate)) || str(car, "carIdentifier").equals(identifier)) {
                if (!SystemPort.free(car)) {
                    throw new Fault("RES-CHK-CAR-409", "car not available");
                }
                return obj("carsAvailabilityData", arr(List.of(obj("parkingId", num(car, "parkingId", 0), "carData", arr(List.of(carData(car)))))),
                        "isCanReserve", true);
            }
        }
        throw new Fault("RES-CHK-CAR-404", "no such car");
    }

    /** A car as the app's CarData reads it, with its parking. */
    static JsonObject carData(JsonObject car) {
        JsonObject data = car.deepCopy();
        JsonObject parking = Backend.find("parkings", "parkingID", num(car, "parkingId", -1));
        data.add("systemParkingData", SystemPort.parking(parking));
        data.addProperty("secondaryFuelLevel", num(car, "fuelLevel", 0));
        return data;
    }

    private JsonObject tariffs(Call call) throws Fault {
        call.ticketed();
        int type = call.num("carCategoryTypeId", 0);
        String tariffId = call.str("tariffId");
        boolean valet = call.is("valetTariffPlanService");
        List<JsonObject> packages = new ArrayList<>();
        for (JsonElement element : Backend.array("tariffs")) {
            JsonObject tariff = element.getAsJsonObject();
            if ((type <= 0 || num(tariff, "carCategoryTypeId", 0) == type) && (tariffId == null || tariffId.equals(str(tariff, "tariffId")))
                    && (!valet || tariff.has("carValet"))) {
                JsonObject item = tariff.deepCopy();
                item.remove("carCategoryTypeId");
                packages.add(item);
            }
        }
        return obj("packageList", packages);
    }

    private JsonObject save(Call call, boolean stationBased) throws Fault {
        Backend.Account account = call.user();
        if (open(account) != null && call.num("modReservationID", 0) <= 0) {
            throw new Fault("RES-SAV-PRP-415", "a reservation is already open");
        }
        JsonObject licence = account.userData.getAsJsonObject("drivingLicenceData");
        if (licence != null && licence.has("expiringDate") && licence.get("expiringDate").isJsonObject()
                && millis(licence, "expiringDate", Long.MAX_VALUE) < System.currentTimeMillis()) {
            throw new Fault("RES-SAV-PRP-417", "driving licence expired");
        }
        JsonObject car = null;
        for (JsonObject candidate : Backend.cars.values()) {
            if (num(candidate, "virtualRentalID", -1) == call.num("virtualRentalID", -2)) {
                car = candidate;
            }
        }
        if (car == null) {
            throw new Fault("RES-SAV-PRP-414", "no such car");
        }
        if (!SystemPort.free(car)) {
            throw new Fault("RES-SAV-PRP-410", "car no longer available");
        }
        Backend.Reservation old = open(account);
        if (old != null) {
            old.state = 1;
            old.end = System.currentTimeMillis();
        }
        Backend.Reservation reservation = new Backend.Reservation(Backend.nextId(), account, car, stationBased);
        reservation.state = 0;
        reservation.subState = SUB_PSD2;
        reservation.psd2Token = "https://services.example/evm/app2/psd2/authorize?reservation=" + reservation.id + "&token=" + Backend.newToken();
        reservation.departureParkingId = num(car, "parkingId", 0);
        reservation.arrivalParkingId = call.num("arrivalParkingID", reservation.departureParkingId);
        reservation.bookingId = call.str("bookingId");
        reservation.tariff = call.str("tariffPlanToBeUsed");
        reservation.holdMinutes = thresholds(reservation);
        Backend.reservations.put(reservation.id, reservation);
        return obj("reservationData", obj("reservationID", reservation.id, "contractID", account.personId,
                "carCategoryID", num(car, "carCategoryID", 0), "departureParkingID", reservation.departureParkingId,
                "arrivalParkingID", reservation.arrivalParkingId, "rentalTypeID", call.num("rentalTypeID", 1),
                "virtualRentalID", num(car, "virtualRentalID", 0), "virtualRentalTypeID", num(car, "virtualRentalTypeID", 0),
                "reservationStartDate", date(reservation.start), "reservationEndDate", date(reservation.start + thresholds(reservation) * 60000L)),
                "suspendedResponses", new JsonArray());
    }

    /** The payment page was shown: authorised (when a test allowed it) the reservation goes on, else it waits. */
    private JsonObject checkPsd2(Call call) throws Fault {
        Backend.Reservation reservation = open(call.user());
        if (reservation == null || reservation.subState != SUB_PSD2 && reservation.subState != SUB_PAYING) {
            throw new Fault("RES-PSD2-500", "no payment to authorise");
        }
        if (!Backend.psd2Authorised()) {
            throw new Fault("RES-PSD2-401", "payment not authorised");
        }
        reservation.subState = SUB_PAYING;
        return obj("psd2Token", reservation.psd2Token, "typeToken", 1);
    }

    private JsonObject activate(Call call) throws Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.state != 0 || reservation.subState != SUB_RESERVED) {
            throw new Fault("RES-ACT-405", "reservation cannot start");
        }
        startRental(reservation);
        reservation.doorsOpened = call.num("unlockDoors", 0) == 1;
        return obj();
    }

    /** The rental starts with the customer's PIN asked (user action 3), or driving (4) without a PIN. */
    static void startRental(Backend.Reservation reservation) {
        reservation.state = 4;
        reservation.subState = 1;
        reservation.userActionState = reservation.account.pin() == null ? 4 : 3;
        reservation.rentalStart = System.currentTimeMillis();
    }

    private JsonObject cancel(Call call) throws Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.state != 0) {
            throw new Fault("RES-CNL-405", "reservation cannot be cancelled");
        }
        reservation.state = 1;
        reservation.end = System.currentTimeMillis();
        return obj();
    }

    private JsonObject pin(Call call) throws Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.state != 4) {
            throw new Fault("COM-PIN-INS-404", "no rental");
        }
        if (!pinMatches(reservation.account.pin(), call.str("pin"))) {
            reservation.pinAttempts++;
            throw new Fault("COM-PIN-INS-405", "wrong PIN");
        }
        reservation.pinAttempts = 0;
        // A car that asks for photos first goes through the fault and damage check (2) before the drive.
        reservation.userActionState = num(reservation.car, "photoRequested", 0) == 1 && !reservation.checked ? 2 : 4;
        return obj();
    }

    /** The app sends its PIN hashed (MD5, Base64); the comparison takes that form or the PIN itself. */
    static boolean pinMatches(String pin, String sent) {
        if (pin == null || sent == null) {
            return false;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(pin.getBytes("UTF-8"));
            String trimmed = sent.trim().replace('-', '+').replace('_', '/').replace("=", "");
            return sent.equals(pin) || Base64.getEncoder().withoutPadding().encodeToString(md5).equals(trimmed);
        } catch (Exception e) {
            return false;
        }
    }

    private JsonObject end(Call call) throws Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.state != 4) {
            throw new Fault("RES-END-405", "no rental to end");
        }
        if (releaseStatus(reservation) != 0) {
            // the car, out of the area of its arrival parking, refuses to end the rental: the end stays asked
            reservation.userActionState = 5;
            return obj();
        }
        endRental(reservation);
        return obj();
    }

    static void endRental(Backend.Reservation reservation) {
        reservation.end = System.currentTimeMillis();
        long minutes = Math.max(1, (reservation.end - reservation.rentalStart) / 60000);
        reservation.distance = (int) (minutes * 400 / 1000);
        reservation.state = 3;
        reservation.subState = 0;
        reservation.userActionState = 5;
        reservation.doorsOpened = false;
        JsonObject car = reservation.car;
        car.addProperty("fuelLevel", Math.max(5, num(car, "fuelLevel", 50) - reservation.distance / 10));
        car.addProperty("parkingId", reservation.arrivalParkingId);
        int due = price(reservation);
        for (JsonObject voucher : reservation.account.vouchers) {
            int left = (int) Math.round(dbl(voucher, "remainingCredit", 0) * 100);
            int used = Math.min(left, due);
            due -= used;
            voucher.addProperty("remainingCredit", (left - used) / 100.0);
            voucher.addProperty("usedCredit", dbl(voucher, "usedCredit", 0) + used / 100.0);
        }
    }

    private JsonObject history(Call call, boolean stationBased) throws Fault {
        Backend.Account account = call.user();
        List<JsonObject> list = new ArrayList<>();
        JsonArray warnings = new JsonArray();
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.account == account && reservation.stationBased == stationBased) {
                reservation.open();
                warnings.addAll(warnings(reservation));
                if (reservation.state == 0 && reservation.subState == SUB_PSD2 && Backend.psd2Authorised()) {
                    // the payment provider has called back: the customer authorised the payment on its page
                    reservation.subState = SUB_PAYING;
                }
                list.add(historyData(reservation));
                // what the backend passes through moves on between two looks: the payment is taken, the car
                // opens its doors to the open command, the customer gets in and the rental starts
                if (reservation.state == 0 && reservation.subState == SUB_PAYING && Backend.psd2Authorised()) {
                    reservation.subState = SUB_RESERVED;
                } else if (reservation.state == 0 && reservation.subState == SUB_OPENING && boxDone(reservation)) {
                    reservation.subState = SUB_RESERVED;
                    reservation.doorsOpened = true;
                    reservation.boxMoved = System.currentTimeMillis();
                } else if (reservation.state == 0 && reservation.subState == SUB_RESERVED && reservation.doorsOpened && boxDone(reservation)) {
                    startRental(reservation);
                } else if (reservation.state == 4 && reservation.userActionState == 5 && releaseStatus(reservation) == 0) {
                    endRental(reservation);
                }
            }
        }
        if (stationBased && list.isEmpty()) {
            throw new Fault("RES-RET-HST-404", "no station-based reservation");
        }
        return obj("reservationHistoryData", list, "userWarningResponses", warnings);
    }

    /**
     * The car's box takes a moment over each step of the opening: two looks close together (a screen's
     * timer and the look after the command) see the same step.
     */
    private static boolean boxDone(Backend.Reservation reservation) {
        return System.currentTimeMillis() - reservation.boxMoved >= BOX_STEP_MS;
    }

    /** Why the end asked waits, as the app lists it: the car out of the area of its arrival parking refuses it (a blocking warning, type 1). */
    static JsonArray warnings(Backend.Reservation reservation) {
        JsonArray warnings = new JsonArray();
        if (reservation.state == 4 && reservation.userActionState == 5 && releaseStatus(reservation) == 4) {
            warnings.add(obj("warningCode", "OUT_OF_AREA", "warningType", "1",
                    "warningMessage", "The car is out of the area of its arrival parking: drive it back into the area to end the rental."));
        }
        return warnings;
    }

    /** A reservation as the app's ReservationHistoryData reads it. */
    static JsonObject historyData(Backend.Reservation reservation) {
        JsonObject car = reservation.car;
        long now = System.currentTimeMillis();
        JsonObject tariff = tariff(reservation);
        return obj("reservationID", reservation.id, "reservationStateId", reservation.state, "reservationSubStateId", reservation.subState,
                "userActionStateId", reservation.userActionState, "contractID", reservation.account.personId,
                "carIdentifier", str(car, "carIdentifier"), "carPlate", str(car, "carPlate"), "carName", str(car, "carName"),
                "carFuelType", str(car, "carFuelType"), "carCategoryID", num(car, "carCategoryID", 0), "fuelLevel", num(car, "fuelLevel", 0),
                "secondaryFuelLevel", num(car, "fuelLevel", 0), "keyDistributorNumber", str(car, "keyDistributorNumber"),
                "locationData", car.get("locationData"), "virtualRentalID", num(car, "virtualRentalID", 0),
                "virtualRentalTypeID", num(car, "virtualRentalTypeID", 0), "rentalTypeID", 1,
                "departureParkingID", reservation.departureParkingId, "departureParkingGroupID", reservation.departureParkingId,
                "arrivalParkingID", reservation.arrivalParkingId, "arrivalParkingGroupID", reservation.arrivalParkingId,
                "stationBased", reservation.stationBased ? 1 : 0, "isFreeFloating", !reservation.stationBased,
                "poiLayerId", reservation.stationBased ? num(Backend.find("stations", "parkingID", reservation.departureParkingId), "poiId", 0) : null,
                "reservationStartDate", date(reservation.start),
                "reservationEndDate", date(reservation.end > 0 ? reservation.end : reservation.start + thresholds(reservation) * 60000L),
                "maxReservationEndDate", date(reservation.start + 24 * 3600000L), "referenceDate", date(now),
                "rentalStartDate", reservation.rentalStart > 0 ? date(reservation.rentalStart) : null,
                "freeReservationThreshold", num(tariff, "freeReservationThreshold", 15), "payReservationThreshold", num(tariff, "payReservationThreshold", 0),
                "psd2Token", reservation.subState == SUB_PSD2 || reservation.subState == SUB_PAYING ? reservation.psd2Token : null,
                "doorsOpened", reservation.doorsOpened, "lastExecutedCommand", reservation.lastCommand,
                "reservationDuration", reservation.end > 0 && reservation.rentalStart > 0 ? (int) ((reservation.end - reservation.rentalStart) / 60000) : 0,
                "reservationDistance", reservation.distance, "reservationPrice", reservation.state == 3 ? price(reservation) / 100f : 0f,
                "tariffPlanToBeUsed", reservation.tariff, "bookingId", reservation.bookingId, "remainingAttempt", 3 - reservation.pinAttempts,
                "enabledTermRental", reservation.state == 4 && releaseStatus(reservation) == 0, "releaseStatus", reservation.state == 4 ? releaseStatus(reservation) : 0, "valet", false, "reserveAndPickup", false,
                "noResumePin", reservation.account.pin() == null, "userWarningResponses", warnings(reservation),
                "photoRequested", reservation.userActionState == 2 && (reservation.faultReport == null || reservation.faultReport.getAsJsonArray("photoBundle").size() == 0) ? 1 : 0,
                "btToken", Backend.bluecarContext(reservation));
    }

    /** Whether the rental may end where the car is: 0 inside the area of its arrival parking, 4 out of it. */
    static int releaseStatus(Backend.Reservation reservation) {
        JsonObject parking = reservation.arrivalParkingId == null ? null : Backend.find("parkings", "parkingID", reservation.arrivalParkingId);
        JsonObject location = reservation.car.getAsJsonObject("locationData");
        return parking != null && inside(dbl(location, "lat", 0), dbl(location, "lon", 0), str(parking, "coordinates")) ? 0 : 4;
    }

    /** Whether the point lies in the polygon ([[[lon, lat], ...]], as the areas give it): a ray crosses its sides an odd number of times. */
    private static boolean inside(double lat, double lon, String coordinates) {
        JsonArray ring = JsonParser.parseString(coordinates).getAsJsonArray().get(0).getAsJsonArray();
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            JsonArray a = ring.get(i).getAsJsonArray();
            JsonArray b = ring.get(j).getAsJsonArray();
            if ((a.get(1).getAsDouble() > lat) != (b.get(1).getAsDouble() > lat) && lon < (b.get(0).getAsDouble() - a.get(0).getAsDouble())
                    * (lat - a.get(1).getAsDouble()) / (b.get(1).getAsDouble() - a.get(1).getAsDouble()) + a.get(0).getAsDouble()) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static int thresholds(Backend.Reservation reservation) {
        JsonObject tariff = tariff(reservation);
        return num(tariff, "freeReservationThreshold", 15) + num(tariff, "payReservationThreshold", 0);
    }

    static JsonObject tariff(Backend.Reservation reservation) {
        JsonObject first = null;
        for (JsonElement element : Backend.array("tariffs")) {
            JsonObject tariff = element.getAsJsonObject();
            if (num(tariff, "carCategoryTypeId", 0) == num(reservation.car, "carCategoryTypeID", -1)) {
                if (str(tariff, "tariffId").equals(reservation.tariff)) {
                    return tariff;
                }
                first = first == null ? tariff : first;
            }
        }
        return first;
    }

    /** The tariff's price per driving minute, in its price data (tariffSource) as the app reads it. */
    static double drivingPrice(JsonObject tariff) {
        return tariff == null ? 0.3 : dbl(JsonParser.parseString(str(tariff, "tariffSource")).getAsJsonObject(), "drivingPrice", 0.3);
    }

    /** The rental's price in cents: the unlock fee and the driving minutes at the tariff's rate. */
    static int price(Backend.Reservation reservation) {
        JsonObject tariff = tariff(reservation);
        long minutes = Math.max(1, (reservation.end - reservation.rentalStart) / 60000);
        return (int) Math.round(dbl(tariff, "unlockVehicle", 0) * 100 + minutes * drivingPrice(tariff) * 100);
    }

    private Backend.Reservation ended(Call call) throws Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.state != 3) {
            throw new Fault("RES-RES-TIK-402", "ticket not ready");
        }
        return reservation;
    }

    private JsonObject tickets(Call call) throws Fault {
        Backend.Account account = call.user();
        String wanted = call.str("reservationID");
        long from = millis(call.payload, "fromDate", 0);
        long to = millis(call.payload, "toDate", Long.MAX_VALUE);
        List<JsonObject> headers = new ArrayList<>();
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.account == account && reservation.state == 3 && reservation.end >= from && reservation.start <= to
                    && (wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(reservation.id)))) {
                headers.add(ticketHeader(reservation));
            }
        }
        if (headers.isEmpty()) {
            if (wanted != null && !wanted.isEmpty()) {
                throw new Fault("RES-RES-TIK-402", "ticket not ready");
            }
            throw new Fault("USR-MNGTIK-300", "no tickets");
        }
        return obj("ticketReservationHeaderData", headers);
    }

    private static JsonObject ticketHeader(Backend.Reservation reservation) {
        JsonObject tariff = tariff(reservation);
        int total = price(reservation);
        int unlock = (int) Math.round(dbl(tariff, "unlockVehicle", 0) * 100);
        long minutes = Math.max(1, (reservation.end - reservation.rentalStart) / 60000);
        String address = str(reservation.car.getAsJsonObject("locationData"), "address");
        return obj("reservationId", String.valueOf(reservation.id), "reservationIdLabel", "Reservation",
                "plateNumber", str(reservation.car, "carPlate"), "plateNumberLabel", "Plate",
                "vehicle", str(reservation.car, "carName"), "vehicleLabel", "Vehicle",
                "startAddress", address, "startAddressLabel", "From", "endAddress", address, "endAddressLabel", "To",
                "reservedFrom", date(reservation.start), "reservedTill", date(reservation.end),
                "distance", String.valueOf(reservation.distance), "distanceLabel", "km",
                "duration", String.valueOf(minutes), "durationLabel", "min", "totalPrice", euro(total),
                "rentalId", String.valueOf(reservation.id), "startRental", date(reservation.rentalStart), "endRental", date(reservation.end),
                "ticketReservationDatas", arr(List.of(
                        obj("id", "UNLOCK", "label", "Unlock", "position", 1, "price", euro(unlock), "quantity", "1", "total", euro(unlock)),
                        obj("id", "DRIVE", "label", "Driving", "position", 2, "price", euro((int) Math.round(drivingPrice(tariff) * 100)),
                                "quantity", String.valueOf(minutes), "total", euro(total - unlock)))));
    }

    static JsonObject ticketData(Backend.Reservation reservation) {
        JsonObject tariff = tariff(reservation);
        int total = price(reservation);
        long minutes = Math.max(1, (reservation.end - reservation.rentalStart) / 60000);
        String address = str(reservation.car.getAsJsonObject("locationData"), "address");
        return obj("reservationId", reservation.id, "carName", str(reservation.car, "carName"), "plateNumber", str(reservation.car, "carPlate"),
                "startAddress", address, "endAddress", address, "reservedFrom", date(reservation.start), "reservedTill", date(reservation.end),
                "distance", reservation.distance, "drivingTime", (int) minutes,
                "drivingUnitPrice", (int) Math.round(drivingPrice(tariff) * 100),
                "drivingPrice", total - (int) Math.round(dbl(tariff, "unlockVehicle", 0) * 100), "totalPrice", total, "totalRental", total);
    }

    private JsonObject historicalUsed(Call call) throws Fault {
        Backend.Account account = call.user();
        List<JsonObject> used = new ArrayList<>();
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.account == account && reservation.state == 3) {
                used.add(obj("typeUsedService", 1, "reservationUsedData", obj("reservationID", reservation.id,
                        "carName", str(reservation.car, "carName"), "plateNumber", str(reservation.car, "carPlate"),
                        "reservationStartDate", date(reservation.rentalStart), "reservationEndDate", date(reservation.end),
                        "distance", reservation.distance, "drivingTime", (int) ((reservation.end - reservation.rentalStart) / 60000),
                        "totalRental", price(reservation), "reservationPrice", price(reservation))));
            }
        }
        return obj("historicalUsedData", used);
    }

    /** Photos first, then the reports; a report sent without acceptRefuseReservation refuses the car and ends the reservation. */
    private JsonObject faultReport(Call call) throws Fault {
        Backend.Reservation reservation = call.reservation("reservationID");
        if (reservation.faultReport == null) {
            reservation.faultReport = obj("faultAndDamage", Backend.array("faultTypes"), "photoBundle", new JsonArray());
        }
        if (call.payload.has("photoBundle") && call.payload.getAsJsonArray("photoBundle").size() > 0) {
            reservation.faultReport.add("photoBundle", call.payload.get("photoBundle"));
        }
        if (call.payload.has("faultAndDamage") && call.payload.getAsJsonArray("faultAndDamage").size() > 0) {
            reservation.faultReport.add("faultAndDamage", call.payload.get("faultAndDamage"));
        }
        boolean posted = call.payload.has("postData") && call.payload.get("postData").getAsBoolean();
        boolean accepted = call.payload.has("acceptRefuseReservation") && call.payload.get("acceptRefuseReservation").getAsBoolean();
        if (posted && accepted && !(call.payload.get("photoBundle") instanceof JsonArray) && reservation.state == 4) {
            reservation.checked = true;
            reservation.userActionState = 4;
        }
        if (posted && !accepted) {
            if (reservation.state == 0) {
                reservation.state = 1;
                reservation.end = System.currentTimeMillis();
            } else if (reservation.state == 4) {
                endRental(reservation);
            }
        }
        String step = reservation.faultReport.getAsJsonArray("photoBundle").size() == 0 ? "foto" : "segnalazioni";
        JsonObject result = reservation.faultReport.deepCopy();
        result.addProperty("step", step);
        result.addProperty("photoDelay", 0);
        return result;
    }

    /** The points of a kind (the payload's type) near the area asked, nearest first. */
    private JsonObject proposals(Call call) throws Fault {
        call.ticketed();
        int type = call.num("type", 0);
        JsonObject area = call.payload.getAsJsonObject("areaFilterData");
        double lat = dbl(area, "latitude", dbl(area, "lat", 0));
        double lon = dbl(area, "longitude", dbl(area, "lon", 0));
        List<JsonObject> pois = new ArrayList<>();
        for (JsonElement element : Backend.array("pois")) {
            JsonObject poi = element.getAsJsonObject();
            if (type <= 0 || num(poi, "poiTypeId", 0) == type) {
                JsonObject item = poi.deepCopy();
                if (lat != 0 || lon != 0) {
                    item.addProperty("distance", String.valueOf(Math.round(Maps.distance(lat, lon, dbl(poi, "latitude", 0), dbl(poi, "longitude", 0)))));
                }
                pois.add(item);
            }
        }
        pois.sort((a, b) -> Double.compare(dbl(a, "distance", 0), dbl(b, "distance", 0)));
        if (pois.isEmpty()) {
            throw new Fault("RES-RET-POI-404", "no points");
        }
        return obj("reservationPoiData", pois);
    }

    /** The customer's reservation that is not over, or null. */
    static Backend.Reservation open(Backend.Account account) {
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.account == account && reservation.open()) {
                return reservation;
            }
        }
        return null;
    }

    static String euro(int cents) {
        return String.format(java.util.Locale.ROOT, "%.2f", cents / 100.0);
    }
}
