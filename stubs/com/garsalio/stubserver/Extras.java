/*
 * Stand-in server (stubs/): subscriptions and car valet bookings, on the ReservationJsonPort. Both are
 * paid through a pre-authorisation page; the pre-authorisation is refused (DRAFT_PREADD_KO,
 * DRAFT_PREAUTH_KO) unless a test allowed payments (Backend.setPsd2Authorised). Both lists answer the newest first.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Extras {
    static final double VALET_RADIUS = 15000;

    private Extras() {
    }

    /** The payment provider's pages (PSD2 and pre-authorisations, a new card): they tell whether the payment went through. */
    static StubResponse paymentPage(StubRequest request) {
        if (!"GET".equals(request.method) || !request.path.startsWith("/evm/app2/psd2/") && !request.path.startsWith("/evm/app2/payment/")) {
            return null;
        }
        String text;
        synchronized (Backend.class) {
            text = Backend.psd2Authorised() ? "Payment authorised" : "Payment not authorised";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body><p>" + text + "</p></body></html>";
        return new StubResponse(200, "text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static JsonObject subscription(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Account account = call.user();
        String operation = String.valueOf(call.str("operation"));
        JsonObject sent = call.payload.getAsJsonObject("subscriptionData");
        JsonObject subscription = null;
        for (JsonObject own : account.subscriptions) {
            if (JsonPort.num(own, "subscriptionId", -1) == JsonPort.num(sent, "subscriptionId", -2)) {
                subscription = own;
            }
        }
        String url = null;
        switch (operation) {
            case "READ":
                for (JsonObject own : account.subscriptions) {
                    if ("DRAFT_PREADD".equals(JsonPort.str(own, "status"))) {
                        own.addProperty("status", Backend.psd2Authorised() ? "ACTIVE" : "DRAFT_PREADD_KO");
                    }
                }
                break;
            case "INSERT":
                JsonObject tariff = tariff(JsonPort.str(sent, "campaignId"));
                for (JsonObject own : account.subscriptions) {
                    if ("ACTIVE".equals(JsonPort.str(own, "status"))) {
                        throw new JsonPort.Fault("SPS-REQ-409", "a subscription is active");
                    }
                }
                subscription = tariff.deepCopy();
                subscription.addProperty("subscriptionId", Backend.nextId());
                subscription.addProperty("status", "DRAFT");
                subscription.addProperty("minutesPurchased", JsonPort.num(tariff, "minutes", 0));
                subscription.addProperty("remainingMinutes", JsonPort.num(tariff, "minutes", 0));
                subscription.addProperty("expirationDate", JsonPort.date(System.currentTimeMillis() + JsonPort.num(tariff, "duration", 30) * 86400000L));
                account.subscriptions.removeIf(own -> JsonPort.str(own, "status").startsWith("DRAFT"));
                account.subscriptions.add(0, subscription);
                break;
            case "PURCHASE":
                if (subscription == null) {
                    throw new JsonPort.Fault("SPS-REQ-404", "no such subscription");
                }
                if (account.validCards().isEmpty()) {
                    throw new JsonPort.Fault("SPS-REQ-402", "no payment method");
                }
                subscription.addProperty("status", "DRAFT_PREADD");
                url = "https://services.example/evm/app2/payment/preauth?subscription=" + JsonPort.num(subscription, "subscriptionId", 0)
                        + "&urlBack=" + call.str("urlBackFe");
                break;
            case "DELETE":
                if (subscription == null) {
                    throw new JsonPort.Fault("SPS-REQ-404", "no such subscription");
                }
                subscription.addProperty("status", "CANCELLED");
                subscription.addProperty("autoRenewal", false);
                break;
            default:
                if (subscription == null) {
                    throw new JsonPort.Fault("SPS-REQ-404", "no such subscription");
                }
                JsonObject next = tariff(JsonPort.str(sent, "newCampaignId"));
                subscription.addProperty("newCampaignId", JsonPort.str(next, "campaignId"));
                subscription.addProperty("newDescription", JsonPort.str(next, "description"));
                subscription.addProperty("newMinutesPurchased", JsonPort.num(next, "minutes", 0));
                subscription.addProperty("newPrice", JsonPort.dbl(next, "price", 0));
                subscription.addProperty("appliedChange", operation);
        }
        return JsonPort.obj("subscriptionList", account.subscriptions, "urlResponse", url, "systemDateTime", JsonPort.date(System.currentTimeMillis()));
    }

    private static JsonObject tariff(String campaignId) throws JsonPort.Fault {
        for (JsonElement element : Backend.array("subscriptionTariffs")) {
            if (JsonPort.str(element.getAsJsonObject(), "campaignId").equals(campaignId)) {
                return element.getAsJsonObject();
            }
        }
        throw new JsonPort.Fault("SPS-REQ-404", "unknown subscription offer");
    }

    static JsonObject valet(JsonPort.Call call) throws JsonPort.Fault {
        Backend.Account account = call.user();
        String operation = String.valueOf(call.str("operation"));
        JsonObject sent = call.payload.getAsJsonObject("valetReservationData");
        JsonObject booking = null;
        for (JsonObject own : account.valetReservations) {
            if (sent != null && JsonPort.num(own, "reservationId", -1) == JsonPort.num(sent, "reservationId", -2)) {
                booking = own;
            }
        }
        String url = null;
        if (operation.equals("CREATE")) {
            if (sent == null || !inCity(JsonPort.dbl(sent, "latitude", 0), JsonPort.dbl(sent, "longitude", 0))) {
                throw new JsonPort.Fault("RMI-REQ-402", "address outside the service area");
            }
            booking = sent.deepCopy();
            booking.addProperty("reservationId", Backend.nextId());
            booking.addProperty("reservationStatus", "DRAFT");
            for (JsonElement element : Backend.array("tariffs")) {
                if (JsonPort.str(element.getAsJsonObject(), "tariffId").equals(JsonPort.str(sent, "tariffId"))) {
                    booking.addProperty("carValet", JsonPort.dbl(element.getAsJsonObject(), "carValet", 0));
                    booking.addProperty("rentalCost", JsonPort.dbl(element.getAsJsonObject(), "carValet", 0));
                }
            }
            account.valetReservations.add(0, booking);
        } else if (operation.equals("READ")) {
            for (JsonObject own : account.valetReservations) {
                if ("DRAFT_PREAUTH".equals(JsonPort.str(own, "reservationStatus"))) {
                    own.addProperty("reservationStatus", Backend.psd2Authorised() ? "CONFIRMED" : "DRAFT_PREAUTH_KO");
                }
            }
        } else if (booking == null) {
            throw new JsonPort.Fault("RMI-REQ-404", "no such valet booking");
        } else if (operation.equals("CONFIRM")) {
            if (account.validCards().isEmpty()) {
                throw new JsonPort.Fault("RMI-REQ-401", "no payment method");
            }
            booking.addProperty("reservationStatus", "DRAFT_PREAUTH");
            url = "https://services.example/evm/app2/payment/preauth?valet=" + JsonPort.num(booking, "reservationId", 0)
                    + "&urlBack=" + call.str("urlBackFe");
        } else {
            booking.addProperty("reservationStatus", "CANCELLED");
        }
        return JsonPort.obj("valetReservationHistory", account.valetReservations, "urlResponse", url,
                "systemDateTime", JsonPort.date(System.currentTimeMillis()));
    }

    static JsonObject valetPickup(JsonPort.Call call) throws JsonPort.Fault {
        call.user();
        return JsonPort.obj("authorized", inCity(JsonPort.dbl(call.payload, "latitude", 0), JsonPort.dbl(call.payload, "longitude", 0)));
    }

    private static boolean inCity(double lat, double lon) {
        for (JsonElement element : Backend.array("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (Maps.distance(lat, lon, JsonPort.dbl(city, "latitude", 0), JsonPort.dbl(city, "longitude", 0)) < VALET_RADIUS) {
                return true;
            }
        }
        return false;
    }
}
