package com.garsalio.stubserver;

import com.google.gson.JsonObject;

/**
 * Test fixture: a customer the backend already knows, with the password the app sends for it.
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

    /** What the backend holds for the customer (profile, licence, documents). */
    public static synchronized JsonObject userData(String mail) {
        synchronized (Backend.class) {
            return Backend.account(mail).userData.deepCopy();
        }
    }
}
