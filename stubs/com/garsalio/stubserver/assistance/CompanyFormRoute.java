/*
 * Stand-in server (stubs/): the web site's captcha page of the company offer form (carsharing.example, the
 * CaptchaCheckAppUrl setting, under each service context), as the vehicle panel's company form loads it in its
 * web view. The app calls the page's handleIFrameCheckCA with the form's fields; the page posts them, with the
 * captcha answer, to /aziende/requests and hands the outcome to the app's bridge: OK, KOempty (a field
 * missing), KOcaptcha (captcha not answered). The requests received are kept while the server runs.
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

public final class CompanyFormRoute implements Route {
    private static final List<JsonObject> requests = new ArrayList<>();

    public static void register() {
        requests.clear();
        StubServer.route(AssistanceFormRoute.HOST, new CompanyFormRoute());
    }

    /** The company offer requests received so far (company, employees, name, surname, mail, phone, city, vehicles, message). */
    public static synchronized List<JsonObject> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public StubResponse handle(StubRequest request) {
        if (request.path.startsWith("/aziende/captcha")) {
            return page();
        } else if (request.path.equals("/aziende/requests")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("result", receive(request.json().getAsJsonObject()));
            return StubResponse.json(answer);
        }
        return null;
    }

    private static synchronized String receive(JsonObject form) {
        if (!form.has("captcha") || !form.get("captcha").getAsBoolean()) {
            return "KOcaptcha";
        }
        for (String field : new String[]{"company", "employees", "name", "surname", "mail", "phone", "city", "vehicles"}) {
            if (!form.has(field) || form.get(field).isJsonNull() || form.get(field).getAsString().trim().isEmpty()) {
                return "KOempty";
            }
        }
        form.remove("captcha");
        requests.add(form);
        return "OK";
    }

    private static StubResponse page() {
        String script = "function handleIFrameCheckCA(company, employees, name, surname, mail, phone, city, vehicles, message) {"
                + " var fields = {company: company, employees: employees, name: name, surname: surname, mail: mail,"
                + " phone: phone, city: city, vehicles: vehicles, message: message,"
                + " captcha: document.getElementById('captcha').checked};"
                + " fetch('/aziende/requests', {method: 'POST', body: JSON.stringify(fields)})"
                + " .then(function (r) { return r.json(); })"
                + " .then(function (r) { AppInterface.captchaCheckResult(r.result); });"
                + "}";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Company offer</title><script>" + script
                + "</script></head><body><label><input type=\"checkbox\" id=\"captcha\"> I am not a robot</label></body></html>";
        return new StubResponse(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
