package com.garsalio.stubserver;

import com.google.gson.JsonObject;

/**
 * Test fixture: customers the backend already knows (with the password the app sends for them, or already
 * signed in), and what the server keeps of them.
 */
public final class Customers {
    private Customers() {
    }

    public static synchronized void register(String mail, String sentPassword) {
        register(mail, sentPassword, new JsonObject());
    }

    /** A customer with the profile the backend holds for it (e.g. its privacy answers). */
    public static synchronized void register(String mail, String sentPassword, JsonObject userData) {
        Backend.Account account = new Backend.Account(Backend.nextId(), mail.toLowerCase(), sentPassword, userData);
        synchronized (Backend.class) {
            Backend.accounts.put(account.mail, account);
        }
    }

    /** The app's own (system) ticket, as the launcher gets it at start. */
    public static synchronized String systemTicket() {
        synchronized (Backend.class) {
            return Backend.issueTicket(null).id;
        }
    }

    /** A new customer with a valid ticket; returns the ticket. */
    public static synchronized String signedIn(String mail) {
        synchronized (Backend.class) {
            Backend.Account account = new Backend.Account(Backend.nextId(), mail, "secret", new JsonObject());
            Backend.accounts.put(mail, account);
            return Backend.issueTicket(account).id;
        }
    }

    /** A card the payment provider accepted, the customer's default. */
    public static synchronized void withCard(String mail) {
        synchronized (Backend.class) {
            Backend.account(mail).cards.add(JsonPort.obj("paymentId", "CARD-1", "brand", "VISA", "pan", "4111111111111111",
                    "expirationDate", JsonPort.date(System.currentTimeMillis() + 365L * 86400000L), "status", "1",
                    "defaulted", true, "prepaid", 0));
        }
    }

    /** The codes of the vouchers the server keeps for the customer. */
    public static synchronized java.util.List<String> voucherCodes(String mail) {
        synchronized (Backend.class) {
            java.util.List<String> codes = new java.util.ArrayList<>();
            for (JsonObject voucher : Backend.account(mail).vouchers) {
                codes.add(voucher.get("code").getAsString());
            }
            return codes;
        }
    }

    /** A voucher the customer stored: its credit, what is left of it and its state (1 active, 0 expired). */
    public static synchronized void withVoucher(String mail, String code, double credit, double left, int state) {
        synchronized (Backend.class) {
            long now = System.currentTimeMillis();
            Backend.account(mail).vouchers.add(JsonPort.obj("id", Backend.nextId(), "code", code, "description", code + " credit",
                    "initialCredit", credit, "remainingCredit", left, "usedCredit", credit - left, "state", state, "type", 1,
                    "startValidity", JsonPort.date(now - 86400000L), "endValidity", JsonPort.date(now + 30 * 86400000L)));
        }
    }

    /** A subscription of the offer the customer bought earlier and cancelled. */
    public static synchronized void withCancelledSubscription(String mail, String campaignId) {
        synchronized (Backend.class) {
            for (com.google.gson.JsonElement offer : Backend.array("subscriptionTariffs")) {
                if (campaignId.equals(JsonPort.str(offer.getAsJsonObject(), "campaignId"))) {
                    JsonObject subscription = offer.getAsJsonObject().deepCopy();
                    subscription.addProperty("subscriptionId", Backend.nextId());
                    subscription.addProperty("status", "CANCELLED");
                    subscription.addProperty("minutesPurchased", JsonPort.num(offer.getAsJsonObject(), "minutes", 0));
                    subscription.addProperty("remainingMinutes", 0);
                    subscription.addProperty("expirationDate", JsonPort.date(System.currentTimeMillis() - 86400000L));
                    Backend.account(mail).subscriptions.add(subscription);
                }
            }
        }
    }

    /** Rentals the customer made and ended. */
    public static synchronized void withEndedRentals(String mail, int count) {
        synchronized (Backend.class) {
            for (int i = 0; i < count; i++) {
                Backend.Reservation reservation = new Backend.Reservation(Backend.nextId(), Backend.account(mail),
                        Backend.array("cars").get(0).getAsJsonObject(), false);
                reservation.state = 3;
                reservation.end = System.currentTimeMillis();
                Backend.reservations.put(reservation.id, reservation);
            }
        }
    }

    /** What the backend holds for the customer (profile, licence, documents). */
    public static synchronized JsonObject userData(String mail) {
        synchronized (Backend.class) {
            return Backend.account(mail).userData.deepCopy();
        }
    }

    /** Settings the backend sends the customer ahead of the common ones (names and values, e.g. its payment deadlines). */
    public static synchronized void withSettings(String mail, String... namesAndValues) {
        synchronized (Backend.class) {
            com.google.gson.JsonArray settings = new com.google.gson.JsonArray();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                settings.add(JsonPort.obj("name", namesAndValues[i], "value", namesAndValues[i + 1]));
            }
            Backend.account(mail).userData.add("settings", settings);
        }
    }

    /** A voucher purchase the customer left unpaid in its cart; whether the backend still holds one. */
    public static synchronized boolean savedCart(String mail, boolean save) {
        synchronized (Backend.class) {
            if (save) {
                Backend.account(mail).userData.add("shoppingCart", JsonPort.obj("offerId", "VOUCHER-25", "amount", 25));
            }
            return Backend.account(mail).userData.has("shoppingCart");
        }
    }
}
