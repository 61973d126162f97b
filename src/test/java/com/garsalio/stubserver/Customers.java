package com.garsalio.stubserver;

import com.google.gson.JsonObject;

/**
 * Test fixture: a customer the backend already knows, with the password the app sends for it.
 */
public final class Customers {
    private Customers() {
    }

    public static synchronized void register(String mail, String sentPassword) {
        Backend.Account account = new Backend.Account(Backend.nextId(), mail.toLowerCase(), sentPassword, new JsonObject());
        synchronized (Backend.class) {
            Backend.accounts.put(account.mail, account);
        }
    }
}
