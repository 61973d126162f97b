/*
 * Stand-in server (stubs/): the backend's LicenceJsonPort, the identity and driving licence checks of the
 * registration. Nations and their document templates come from stubs/server-data.json; a document capture
 * session (uuid) goes through its OCR steps (a document, kept as what it is: an identity card among the
 * customer's documents, a driving licence as the licence too; then the selfie, whose face-liveness session
 * must have passed) and then marks the customer's licence verified; a foreign licence sent by hand waits for
 * review.
 */
package com.garsalio.stubserver;

import com.garsalio.stubserver.liveness.LivenessRoute;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class LicencePort extends JsonPort {
    /** Step codes as the app reads them: "1" to "6" a document, "7" the selfie. */
    static final String[] STEPS = {"1", "7", "COMPLETED"};
    static final String IDENTITY_CARD = "2";
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Backend.Account> sessionOwners = new HashMap<>();

    LicencePort() {
        super("/evm/app2/foservices/LicenceJsonPort", "LIC");
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        switch (String.valueOf(call.operation)) {
            case "getAvailableNations":
                call.ticketed();
                return obj("availableNations", Backend.array("nations"));
            case "getTemplate4Nation":
                call.ticketed();
                return obj("documents", nation(call.str("nationId")).get("documents"));
            case "getsdkconfiguration":
                return sdkConfiguration(call);
            case "ocrStep":
                return ocrStep(call);
            case "retrieveDigitalIdentityStatusService":
                return obj("drivingLicenceData", licence(call.user()));
            case "manageForeignLicence":
                return foreignLicence(call);
            case "getUploadedDocuments":
                return obj("documents", uploaded(call.user()));
            case "getDocument":
                JsonArray documents = uploaded(call.user());
                if (documents.size() == 0) {
                    throw new Fault("LIC-DOC-404", "no document");
                }
                return obj("document", documents.get(0).getAsJsonObject().getAsJsonArray("attaches").get(0));
            default:
                return null;
        }
    }

    private static JsonObject nation(String isoCode) throws Fault {
        for (JsonElement element : Backend.array("nations")) {
            if (str(element.getAsJsonObject(), "isoCode").equals(isoCode)) {
                return element.getAsJsonObject();
            }
        }
        throw new Fault("LIC-NAT-404", "unknown nation");
    }

    private JsonObject sdkConfiguration(Call call) throws Fault {
        Backend.Account account = call.user();
        JsonObject nation = nation(call.str("nationId"));
        if (!nation.get("idAvailable").getAsBoolean()) {
            throw new Fault("LIC-SDK-405", "no electronic identification for this nation");
        }
        String uuid = Backend.newToken();
        sessions.put(uuid, 0);
        sessionOwners.put(uuid, account);
        return obj("nationId", str(nation, "isoCode"), "uuid", uuid, "step", STEPS[0], "lastStep", false, "bundleStatus", "OPEN",
                "identityDocumentType", nation.get("identityDocumentTypes"));
    }

    private JsonObject ocrStep(Call call) throws Fault {
        Backend.Account account = call.user();
        String uuid = call.str("uuid");
        if (!sessions.containsKey(uuid) || sessionOwners.get(uuid) != account) {
            throw new Fault("LIC-OCR-404", "unknown capture session");
        }
        JsonArray ocr = call.payload.getAsJsonArray("ocrData");
        if (ocr == null || ocr.size() == 0) {
            throw new Fault("LIC-OCR-400", "no data");
        }
        int step = sessions.get(uuid);
        if (step == 0) {
            JsonObject info = ocr.get(0).getAsJsonObject().getAsJsonObject("ocrInfo");
            if (info == null || str(info, "idDocument") == null) {
                throw new Fault("LIC-OCR-422", "document not readable");
            }
            // The document type as the app sends it: "2" an identity card, else the driving licence.
            boolean identityCard = IDENTITY_CARD.equals(str(info, "type"));
            if (!identityCard) {
                JsonObject licence = obj("drivingLicenceNumber", str(info, "idDocument"), "releasedBy", str(info, "releasedBy"),
                        "category", str(info, "licenceCategory"), "verified", 0, "operationType", 1);
                if (info.has("expireDate")) {
                    licence.add("expiringDate", info.get("expireDate"));
                }
                account.userData.add("drivingLicenceData", licence);
            }
            account.userData.add("licenceDocuments", arr(java.util.List.of(obj("templateId", str(ocr.get(0).getAsJsonObject(), "kind"),
                    "attaches", arr(java.util.List.of(obj("id", uuid, "kind", str(ocr.get(0).getAsJsonObject(), "kind"),
                            "number", str(info, "idDocument"), "status", 1)))))));
        } else if (!"SUCCEEDED".equals(LivenessRoute.status(uuid))) {
            throw new Fault("LIC-OCR-403", "selfie liveness check not passed");
        } else if (account.userData.has("drivingLicenceData")) {
            account.userData.getAsJsonObject("drivingLicenceData").addProperty("verified", 4);
        }
        sessions.put(uuid, step + 1);
        boolean last = step + 1 >= STEPS.length - 1;
        return obj("uuid", uuid, "step", STEPS[step + 1], "lastStep", last, "bundleStatus", last ? "CLOSING" : "OPEN");
    }

    private static JsonObject licence(Backend.Account account) throws Fault {
        JsonObject licence = account.userData.getAsJsonObject("drivingLicenceData");
        if (licence == null) {
            throw new Fault("LIC-DIG-404", "no identity check yet");
        }
        JsonObject result = licence.deepCopy();
        result.remove("expiringDate");
        result.remove("releasedDate");
        return result;
    }

    private JsonObject foreignLicence(Call call) throws Fault {
        Backend.Account account = call.user();
        JsonObject foreign = call.payload.getAsJsonObject("foreingLicenceData");
        JsonObject licence = foreign == null ? null : foreign.getAsJsonObject("licence");
        if (licence == null || str(licence, "MDrivingLicenceNumber") == null) {
            throw new Fault("LIC-FRG-400", "licence number required");
        }
        account.userData.add("drivingLicenceData", obj("drivingLicenceNumber", str(licence, "MDrivingLicenceNumber"),
                "releasedBy", str(licence, "MReleasedBy"), "category", str(licence, "MCategory"), "verified", 2, "operationType", 2));
        account.userData.add("licenceDocuments", foreign.has("linkedDocs") ? foreign.get("linkedDocs") : new JsonArray());
        return obj();
    }

    private static JsonArray uploaded(Backend.Account account) {
        return account.userData.has("licenceDocuments") ? account.userData.getAsJsonArray("licenceDocuments") : new JsonArray();
    }
}
