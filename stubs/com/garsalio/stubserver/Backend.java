/*
 * Stand-in server (stubs/): the state of the app's backend, kept in memory while the server runs. Accounts
 * (made by the registration call), the OAuth client tokens, the system and user tickets, the IDP tokens,
 * reservations, refuels, vouchers, subscriptions and valet bookings; the customers known from the start, the
 * fleet, cities, stations, parkings, tariffs, settings and contents come from stubs/server-data.json. Tests may
 * expire the tickets, allow the payment pre-authorisation (PSD2) and report a car's stopover as its box
 * would; nothing else is set from outside.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Backend {
    static final long TICKET_LIFETIME = 30 * 60 * 1000L;
    static final int TOKEN_SECONDS = 3600;

    static JsonObject data;
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static final Map<String, Ticket> tickets = new HashMap<>();
    static final Map<String, Long> accessTokens = new HashMap<>();
    static final Map<String, IdpToken> idpTokens = new HashMap<>();
    static final Map<Integer, Reservation> reservations = new LinkedHashMap<>();
    static final Map<String, JsonObject> cars = new LinkedHashMap<>();
    /** Messages the backend sent (password recovery mails, PIN texts): to, kind, text. */
    static final List<String[]> outbox = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static int nextId;
    private static boolean psd2Authorised;

    private Backend() {
    }

    /** Loads the data file and forgets every account, ticket and reservation. */
    static synchronized void load() {
        try {
            String path = System.getProperty("stub.data", "stubs/server-data.json");
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server data", e);
        }
        accounts.clear();
        tickets.clear();
        accessTokens.clear();
        idpTokens.clear();
        reservations.clear();
        outbox.clear();
        cars.clear();
        for (JsonElement car : data.getAsJsonArray("cars")) {
            cars.put(car.getAsJsonObject().get("carIdentifier").getAsString(), car.getAsJsonObject().deepCopy());
        }
        nextId = 5000;
        psd2Authorised = false;
        for (JsonElement element : data.getAsJsonArray("customers")) {
            JsonObject customer = element.getAsJsonObject();
            Account account = new Account(nextId(), customer.get("mail").getAsString(), customer.get("password").getAsString(),
                    customer.getAsJsonObject("userData").deepCopy());
            accounts.put(account.mail, account);
        }
    }

    /** The Bluecar context of a rental of a car with a Bluecar box (its Bluetooth token); null for other cars. */
    static String bluecarContext(Reservation reservation) {
        return reservation.car.has("bluecar") ? "bt-" + reservation.id : null;
    }

    /** The Bluecar backend heard the box release its car: the rental holding that context ends. */
    public static synchronized void carReleased(String context) {
        for (Reservation reservation : reservations.values()) {
            if (reservation.state == 4 && context.equals(bluecarContext(reservation))) {
                ReservationPort.endRental(reservation);
            }
        }
    }

    /** A test's own call: the payment provider authorises (or refuses) the pre-authorisations from now on. */
    public static synchronized void setPsd2Authorised(boolean authorised) {
        psd2Authorised = authorised;
    }

    /**
     * A test's own call, for the car's box: the driver has parked and locked the car (the plate's) during the
     * rental, a stopover; the drive goes on once the customer's PIN is given again (none asked without a PIN).
     */
    public static synchronized void stopover(String plate) {
        for (Reservation reservation : reservations.values()) {
            if (reservation.state == 4 && plate.equals(reservation.car.get("carPlate").getAsString()) && reservation.account.pin() != null) {
                reservation.userActionState = 6;
            }
        }
    }

    /** A test's own call: every ticket and IDP session issued so far expires now, so the next call with it is refused. */
    public static synchronized void expireTickets() {
        for (Ticket ticket : tickets.values()) {
            ticket.expires = 0;
        }
        for (IdpToken token : idpTokens.values()) {
            token.expires = 0;
        }
    }

    /** The messages sent so far to an address or number, as "kind: text". */
    public static synchronized List<String> messagesTo(String to) {
        List<String> result = new ArrayList<>();
        for (String[] message : outbox) {
            if (message[0].equalsIgnoreCase(to)) {
                result.add(message[1] + ": " + message[2]);
            }
        }
        return result;
    }

    static boolean psd2Authorised() {
        return psd2Authorised;
    }

    static int nextId() {
        return ++nextId;
    }

    static String newToken() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    static String issueAccessToken() {
        String token = newToken();
        accessTokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        return token;
    }

    static boolean validAccessToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        Long expires = accessTokens.get(authorization.substring(7));
        return expires != null && expires > System.currentTimeMillis();
    }

    static Ticket issueTicket(Account account) {
        Ticket ticket = new Ticket(newToken(), account, System.currentTimeMillis() + TICKET_LIFETIME);
        tickets.put(ticket.id, ticket);
        return ticket;
    }

    /** The live ticket with this id, or null when it is unknown or expired. */
    static Ticket ticket(String id) {
        Ticket ticket = tickets.get(id);
        return ticket != null && ticket.expires > System.currentTimeMillis() ? ticket : null;
    }

    static Account account(String mail) {
        return mail == null ? null : accounts.get(mail.toLowerCase());
    }

    static JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    static JsonObject find(String array, String key, int value) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(key) && item.get(key).getAsInt() == value) {
                return item;
            }
        }
        return null;
    }

    static final class Ticket {
        final String id;
        final Account account;
        long expires;

        Ticket(String id, Account account, long expires) {
            this.id = id;
            this.account = account;
            this.expires = expires;
        }
    }

    static final class IdpToken {
        final Account account;
        final String refreshToken;
        long expires;

        IdpToken(Account account, String refreshToken, long expires) {
            this.account = account;
            this.refreshToken = refreshToken;
            this.expires = expires;
        }
    }

    /** A customer: what registration sent, and what the customer did since. */
    static final class Account {
        final int personId;
        final String mail;
        String password;
        JsonObject userData;
        int failedLogins;
        final List<JsonObject> vouchers = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> subscriptions = new ArrayList<>();
        final List<JsonObject> valetReservations = new ArrayList<>();
        final List<String> claimedConventionCodes = new ArrayList<>();

        Account(int personId, String mail, String password, JsonObject userData) {
            this.personId = personId;
            this.mail = mail;
            this.password = password;
            this.userData = userData;
        }

        /** The cards the payment provider accepted; a card waiting for it is settled now (refused unless a test allowed payments). */
        List<JsonObject> validCards() {
            cards.removeIf(card -> "PENDING".equals(card.get("status").getAsString()) && !psd2Authorised);
            List<JsonObject> valid = new ArrayList<>();
            for (JsonObject card : cards) {
                card.addProperty("status", "1");
                valid.add(card);
            }
            return valid;
        }

        String pin() {
            return userData.has("pin") ? userData.get("pin").getAsString() : null;
        }
    }

    /**
     * A reservation from its save to its end; states as the app reads them (0 reserved, 4 rental, 3 ended, 1 cancelled,
     * 2 expired: a reservation not started within its free and paid minutes).
     */
    static final class Reservation {
        final int id;
        final Account account;
        final JsonObject car;
        final boolean stationBased;
        int state;
        int subState;
        /** During the rental, as the app reads it: 3 PIN asked, 2 fault and damage check, 4 driving, 5 end asked, 6 stopover. */
        int userActionState;
        final long start;
        long rentalStart;
        long end;
        int distance;
        boolean doorsOpened;
        /** When the car's box last moved the opening on (the open command, the doors opened). */
        long boxMoved;
        int pinAttempts;
        int lastCommand;
        String psd2Token;
        int holdMinutes;
        Integer departureParkingId;
        Integer arrivalParkingId;
        String bookingId;
        String tariff;
        JsonObject refuel;
        JsonObject faultReport;
        boolean checked;

        Reservation(int id, Account account, JsonObject car, boolean stationBased) {
            this.id = id;
            this.account = account;
            this.car = car;
            this.stationBased = stationBased;
            this.start = System.currentTimeMillis();
        }

        boolean open() {
            if (state == 0 && end == 0 && System.currentTimeMillis() > start + holdMinutes * 60000L) {
                state = 2;
                end = start + holdMinutes * 60000L;
            }
            return state == 0 || state == 4;
        }
    }
}
