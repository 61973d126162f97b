/*
 * Stand-in server (stubs/): the web site's assistance form pages (carsharing.example), as the app's assistance
 * form loads them in its web view. The app calls the page's functions with the form's fields; the page posts
 * them to /assistenza/requests (with the captcha answer on the page for users not logged in) and hands the
 * outcome to the app's bridge: OK, KOempty (a field missing), KOcaptcha (captcha not answered). The requests
 * received are kept while the server runs.
 */
package com.garsalio.stubserver.assistance;

import com.garsalio.stubserver.Route;
import com.garsalio.stubserver.StubRequest;
import com.garsalio.stubserver.StubResponse;
import com.garsalio.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class AssistanceFormRoute implements Route {
    public static final String HOST = "carsharing.example";
    private static final List<JsonObject> requests = new ArrayList<>();

    public static void register() {
        requests.clear();
        StubServer.route(HOST, new AssistanceFormRoute());
    }

    /** The assistance requests received so far (first name, last name, mail, reference, message, attachment). */
    public static synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public StubResponse handle(StubRequest request) {
        switch (request.path) {
            case "/assistenza/form":
                return page(true);
            case "/assistenza/form-logged":
                return page(false);
            case "/assistenza/requests":
                return StubResponse.json(obj("result", receive(request.json().getAsJsonObject())));
            default:
                return null;
        }
    }

    private static synchronized String receive(JsonObject form) {
        if (form.has("captcha") && !form.get("captcha").getAsBoolean()) {
            return "KOcaptcha";
        }
        for (String field : new String[]{"firstName", "lastName", "mail", "reference", "message"}) {
            if (!form.has(field) || form.get(field).isJsonNull() || form.get(field).getAsString().trim().isEmpty()) {
                return "KOempty";
            }
        }
        form.remove("captcha");
        requests.add(form);
        return "OK";
    }

    private static JsonObject obj(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static StubResponse page(boolean captcha) {
        String send = "function send(fields, captcha, answer) {"
                + " fields.captcha = captcha;"
                + " fetch('/assistenza/requests', {method: 'POST', body: JSON.stringify(fields)})"
                + " .then(function (r) { return r.json(); }).then(function (r) { answer(r.result); });"
                + "}"
                + "function fields(firstName, lastName, mail, reference, message, attachment) {"
                + " return {firstName: firstName, lastName: lastName, mail: mail, reference: reference, message: message, attachment: attachment};"
                + "}"
                + "function handleFEIFrameCheckCAFormAssistenza(a, b, c, d, e, f) {"
                + " send(fields(a, b, c, d, e, f), document.getElementById('captcha').checked,"
                + " function (r) { AppInterface.formAssistenzaCaptchaCheckResult(r); });"
                + "}"
                + "function handleIFrameCheckNOCAFormAssistenza(a, b, c, d, e, f) {"
                + " send(fields(a, b, c, d, e, f), true, function (r) { AppInterface.formAssistenzaNoCaptchaCheckResult(r); });"
                + "}";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Assistance</title><script>" + send
                + "</script></head><body>"
                + (captcha ? "<label><input type=\"checkbox\" id=\"captcha\"> I am not a robot</label>" : "")
                + "</body></html>";
        return new StubResponse(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
