/*
 * Stand-in server (stubs/): the portal (portal.example). Its system parameters service (the app's web
 * addresses and switches), the FAQ service at the address those parameters give (IstruzioniUrl), the CMS
 * contents (GET /appmobile/cms/<name>: promos, tutorials, tariffs, landing pages), the monitor check of the
 * app's features (/appmobile/monitorCheck: which are up now), the web pages the parameters point at (also
 * under a city, /<page>/<city>/; the recaptcha page with the script that hands a new token to the app's
 * bridge) and the images the data names (/img/...: banners, promo cards, CMS pictures; a plain grey PNG
 * each), all from stubs/server-data.json.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Portal extends JsonPort {
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAICAIAAAB/FOjAAAAAEUlEQVR42mM4QyJgGNVACw0AVz4yEIlXYJcAAAAASUVORK5CYII=");

    Portal(String path) {
        super(path, "PTL");
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        switch (String.valueOf(call.operation)) {
            case "retrieveSystemSettingsService":
                call.ticketed();
                return SystemPort.settings("portalSettings");
            case "getFaq":
                JsonObject faq = Backend.data.getAsJsonObject("faq");
                return obj("version", faq.get("version"), "faq", faq.get("faq"));
            default:
                return null;
        }
    }

    /** The CMS contents and the portal's pages; the CMS answers in the language asked (?lang=it|en), Italian otherwise. */
    static StubResponse content(StubRequest request) {
        if (request.path.equals("/appmobile/monitorCheck")) {
            long now = System.currentTimeMillis();
            com.google.gson.JsonArray features = new com.google.gson.JsonArray();
            for (JsonElement element : Backend.array("monitorFeatures")) {
                JsonObject feature = element.getAsJsonObject().deepCopy();
                feature.addProperty("from", now - 3600000L);
                feature.addProperty("to", now + 24 * 3600000L);
                features.add(feature);
            }
            return StubResponse.json(obj("result", "OK", "code", "200", "message", "", "statusCode", "PTL-MON-200",
                    "data", obj("features", features)));
        }
        if (!"GET".equals(request.method)) {
            return null;
        }
        if (request.path.startsWith("/appmobile/cms/")) {
            String name = request.path.substring("/appmobile/cms/".length()).replaceFirst("\\.json$", "");
            String lang = request.query != null && request.query.contains("lang=en") ? "en" : "it";
            JsonObject cms = Backend.data.getAsJsonObject("cms");
            JsonElement content = cms.has(name + "_" + lang) ? cms.get(name + "_" + lang) : cms.get(name);
            return content == null ? StubResponse.status(404) : StubResponse.json(content);
        }
        if (request.path.startsWith("/img/") && Backend.data.toString().contains("\"https://portal.example" + request.path + "\"")) {
            return new StubResponse(200, "image/png", PLACEHOLDER_PNG);
        }
        JsonObject pages = Backend.data.getAsJsonObject("pages");
        // a city's page: the page's path, then the city (as AppUtils.buildStationBasedUrl makes it)
        String path = pages.has(request.path) ? request.path : request.path.replaceFirst("^(/[^/]+)/[^/]+/$", "$1");
        if (pages.has(path)) {
            JsonObject page = pages.getAsJsonObject(path);
            // the recaptcha page hands its token to the app's bridge once it has one, as Google's script answers it
            String script = path.equals("/captcha-v3") ? "<script>window.onload = function () { Android.onRecaptchaToken('"
                    + java.util.UUID.randomUUID() + "'); };</script>" : "";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title") + "</title>" + script + "</head><body><h1>"
                    + str(page, "title") + "</h1><p>" + str(page, "text") + "</p></body></html>";
            return new StubResponse(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }
}
