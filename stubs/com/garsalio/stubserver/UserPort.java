/*
 * Stand-in server (stubs/): the backend's UserJsonPort. Authentication (the system login with the app's
 * service credentials, a customer's mail and password, or an IDP session) hands out tickets; registration
 * makes accounts; the CRM check tells a known mail from a new one or from one known on another platform;
 * password and PIN messages go to the outbox; profile, privacy, payment methods, driving licence, vouchers,
 * invoices (PDF) and promotions are read and changed on the account.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class UserPort extends JsonPort {
    static final int MAX_FAILED_LOGINS = 3;

    UserPort() {
        super("/evm/app2/foservices/UserJsonPort", "USR");
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        switch (String.valueOf(call.operation)) {
            case "authenticationService":
                return authenticate(call);
            case "createUserService":
                return createUser(call);
            case "checkClienteOnCRM":
                return checkCrm(call);
            case "sendUserMessageService":
                return sendMessage(call);
            case "logoutUserService":
                call.user();
                Backend.tickets.remove(call.ticket.id);
                return obj();
            case "authenticationAPPService":
                call.user().userData.addProperty("deviceId", call.str("deviceId"));
                return obj();
            case "updateUserService":
                merge(call.user().userData, call.payload.getAsJsonObject("userData"));
                return obj();
            case "privacyConsentService":
                return privacyConsent(call);
            case "updateDefaultPaymentMethodService":
                return defaultPaymentMethod(call);
            case "manageUserPaymentService":
                return managePayment(call);
            case "manageUserDrivingLicenceService":
                return drivingLicence(call);
            case "retrieveInfoDriveLicenseService":
                return drivingLicenceExpiry(call);
            case "retrieveContractualDocumentService":
                return contractualDocument(call);
            case "retrieveUserVoucherService":
                if (call.user().vouchers.isEmpty()) {
                    throw new Fault("USR-VOUCHER-300", "no vouchers");
                }
                return obj("voucherDatas", call.user().vouchers);
            case "storeVoucherService":
                return storeVoucher(call);
            case "retrieveUserInvoicesService":
                return invoices(call);
            case "retrieveRentalPromoService":
                return rentalPromo(call);
            case "retrieveConventionCode":
                return conventionCodes(call);
            case "retrieveMarketPlaceServices":
                call.user();
                return obj("b2cOffers", Backend.array("marketPlace"));
            case "shoppingCartService":
                return shoppingCart(call);
            case "retryToPayService":
                return retryToPay(call);
            case "positionInfoService":
                call.ticketed();
                return obj();
            default:
                return null;
        }
    }

    private JsonObject authenticate(Call call) throws Fault {
        String username = call.str("username");
        String password = call.str("password");
        String endUserToken = call.str("endUserToken");
        JsonObject system = Backend.data.getAsJsonObject("systemAccount");
        Backend.Account account;
        if (username != null && username.equals(str(system, "username"))) {
            if (!str(system, "password").equals(password)) {
                throw new Fault("USR-AUTH-401", "wrong credentials");
            }
            Backend.Ticket ticket = Backend.issueTicket(null);
            return obj("ticketID", ticket.id, "userData", system.getAsJsonObject("userData"));
        } else if (endUserToken != null) {
            account = call.num("origin", 0) == 0 ? OAuthServer.idpSession(endUserToken) : ciamAccount(endUserToken);
            if (account == null) {
                throw new Fault("USR-AUTH-401", "unknown token");
            }
        } else {
            account = Backend.account(username);
            if (account == null) {
                throw new Fault("USR-AUTH-401", "wrong credentials");
            }
            if (account.failedLogins >= MAX_FAILED_LOGINS) {
                throw new Fault("USR-AUTH-411", "captcha required");
            }
            if (account.password.isEmpty() || !account.password.equals(password)) {
                account.failedLogins++;
                throw new Fault(account.failedLogins >= MAX_FAILED_LOGINS ? "USR-AUTH-411" : "USR-AUTH-401", "wrong credentials");
            }
            account.failedLogins = 0;
        }
        Backend.Ticket ticket = Backend.issueTicket(account);
        return obj("ticketID", ticket.id, "userData", userData(account), "userWarningResponses", warnings(account),
                "suspendedResponses", new JsonArray());
    }

    /**
     * The customer of a CIAM token (a JWT whose claims carry the mail): an expired one throws USR-AUTH-409 so the
     * app renews it; the first login of a customer registered on the CIAM makes the backend account.
     */
    private static Backend.Account ciamAccount(String token) throws Fault {
        String[] parts = token.split("\\.");
        JsonObject claims;
        try {
            claims = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String mail = str(claims, "email");
        if (mail == null) {
            return null;
        }
        if (claims.has("exp") && claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
            throw new Fault("USR-AUTH-409", "CIAM token expired");
        }
        Backend.Account account = Backend.account(mail);
        if (account == null) {
            account = new Backend.Account(Backend.nextId(), mail.toLowerCase(), "", obj("firstName", str(claims, "given_name"),
                    "lastName", str(claims, "family_name"), "social", str(claims, "provider"), "registrationType", "CIAM",
                    "uidCe", str(claims, "sub"), "userPrivacyData", new JsonObject()));
            Backend.accounts.put(account.mail, account);
        }
        return account;
    }

    private JsonObject createUser(Call call) throws Fault {
        if (call.userOrNull() != null) {
            throw new Fault("USR-CRT-405", "already registered");
        }
        JsonObject sent = call.payload.has("userData") ? call.payload.getAsJsonObject("userData").deepCopy() : new JsonObject();
        JsonObject security = sent.has("userSecurityData") ? sent.getAsJsonObject("userSecurityData") : call.payload;
        String mail = str(security, "mail");
        String password = str(security, "password");
        if (mail == null || password == null || password.isEmpty()) {
            throw new Fault("USR-CRT-400", "mail and password required");
        }
        if (Backend.account(mail) != null) {
            throw new Fault("USR-CRT-409", "mail already registered");
        }
        Backend.Account account = new Backend.Account(Backend.nextId(), mail.toLowerCase(), password, sent);
        sent.remove("userSecurityData");
        Backend.accounts.put(account.mail, account);
        String code = String.format("%06d", account.personId * 7919 % 1000000);
        Backend.outbox.add(new String[]{account.mail, "VERIFICATION_CODE", code});
        return obj("verificationCode", code, "userWarningResponses", new JsonArray());
    }

    /**
     * A known mail (with the sign-in service's id, uidCe, when the account was made there), a mail known only on
     * another platform (platformCustomers in the data: the unification answer with that platform's entry), or a
     * new one.
     */
    private JsonObject checkCrm(Call call) throws Fault {
        call.ticketed();
        String mail = call.str("mail");
        Backend.Account account = Backend.account(mail);
        if (account != null && call.str("reCaptchaResponse") != null) {
            account.failedLogins = 0;
        }
        if (account != null) {
            return obj("checkResult", obj("statusCode", "ISCR-208", "message", "account found", "mail", account.mail,
                    "registrationType", "EMAIL", "customerStatus", "ACTIVE", "unifiable", false, "uidCe", str(account.userData, "uidCe"),
                    "uniqueID", str(account.userData, "uniqueID")));
        }
        for (JsonElement element : Backend.array("platformCustomers")) {
            JsonObject customer = element.getAsJsonObject();
            if (str(customer, "email").equalsIgnoreCase(String.valueOf(mail))) {
                return obj("checkResult", obj("statusCode", "ISCR-230", "message", "account on another platform", "mail",
                        str(customer, "email"), "unifiable", true, "data", arr(List.of(obj("email", str(customer, "email"),
                        "system", str(customer, "system"), "registrationType", customer.get("registrationType"), "unifiable", true)))));
            }
        }
        return obj("checkResult", obj("statusCode", "ISCR-209", "message", "account not found", "mail", mail, "unifiable", false));
    }

    private JsonObject sendMessage(Call call) throws Fault {
        String type = call.str("requestSendType");
        String source = call.str("requestSendSource");
        if ("SEND_USER_MESSAGE_MAIL_PWD".equals(type)) {
            call.ticketed();
            Backend.Account account = Backend.account(source);
            if (account == null) {
                throw new Fault("USR-MSG-404", "unknown mail");
            }
            Backend.outbox.add(new String[]{account.mail, type, "https://portal.example/reset-password?user=" + account.personId});
        } else if ("SEND_USER_MESSAGE_PIN".equals(type)) {
            Backend.Account account = call.user();
            Backend.outbox.add(new String[]{source == null ? account.mail : source, type, String.valueOf(account.pin())});
        } else {
            throw new Fault("USR-MSG-400", "unknown message type");
        }
        return obj();
    }

    private JsonObject privacyConsent(Call call) throws Fault {
        Backend.Account account = call.userOrNull();
        JsonObject privacy = call.payload.getAsJsonObject("userPrivacyData");
        if (account != null && privacy != null) {
            merge(account.userData.has("userPrivacyData") ? account.userData.getAsJsonObject("userPrivacyData") : privacyOf(account), privacy);
        }
        return obj("UserPrivacyData", obj("userPrivacyData", account == null ? privacy : privacyOf(account)));
    }

    private static JsonObject privacyOf(Backend.Account account) {
        if (!account.userData.has("userPrivacyData")) {
            account.userData.add("userPrivacyData", new JsonObject());
        }
        return account.userData.getAsJsonObject("userPrivacyData");
    }

    private JsonObject defaultPaymentMethod(Call call) throws Fault {
        Backend.Account account = call.user();
        String paymentId = call.str("paymentId");
        boolean found = false;
        for (JsonObject card : account.validCards()) {
            boolean chosen = card.get("paymentId").getAsString().equals(paymentId);
            card.addProperty("defaulted", chosen);
            found |= chosen;
        }
        if (!found) {
            throw new Fault("USR-PAY-404", "unknown payment method");
        }
        return obj();
    }

    /** requestType 1 starts adding a card (the answer is the payment page, the card waits for the provider); 2 lists the cards. */
    private JsonObject managePayment(Call call) throws Fault {
        Backend.Account account = call.user();
        JsonObject request = call.payload.getAsJsonObject("userPaymentData");
        int type = num(request, "requestType", 2);
        JsonObject payment = obj("cardData", account.validCards(), "statusCreditCard", account.cards.isEmpty() ? "0" : "1");
        if (type == 1) {
            JsonObject card = obj("paymentId", String.valueOf(Backend.nextId()), "brand", "VISA",
                    "pan", "************" + String.format("%04d", account.personId % 10000), "expirationDate",
                    date(System.currentTimeMillis() + 3L * 365 * 24 * 3600 * 1000), "status", "PENDING",
                    "defaulted", account.cards.isEmpty(), "prepaid", 0);
            account.cards.add(card);
            payment.addProperty("xpayUrl", "https://services.example/evm/app2/payment/card?paymentId=" + str(card, "paymentId")
                    + "&urlBack=" + str(request, "urlBack"));
            payment.addProperty("result", 1);
        }
        return obj("paymentData", payment);
    }

    private JsonObject drivingLicence(Call call) throws Fault {
        Backend.Account account = call.user();
        JsonObject licence = call.payload.getAsJsonObject("drivingLicenceData");
        if (licence == null || str(licence, "drivingLicenceNumber") == null) {
            throw new Fault("USR-DRV-400", "licence number required");
        }
        licence = licence.deepCopy();
        licence.addProperty("verified", 1);
        account.userData.add("drivingLicenceData", licence);
        return obj("drivingLicenceData", licence);
    }

    private JsonObject drivingLicenceExpiry(Call call) throws Fault {
        JsonObject licence = call.user().userData.getAsJsonObject("drivingLicenceData");
        long expiring = millis(licence, "expiringDate", -1);
        if (expiring < 0) {
            throw new Fault("USR-DRV-404", "no driving licence");
        }
        return obj("dateExpired", new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(expiring)),
                "hourExpired", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(expiring)));
    }

    private JsonObject contractualDocument(Call call) throws Fault {
        call.ticketed();
        String type = call.str("contractualDocumentType");
        for (JsonElement element : Backend.array("contractualDocuments")) {
            JsonObject document = element.getAsJsonObject();
            if (str(document, "type").equals(type)) {
                String name = str(document, "name");
                return obj("contractualDocumentName", name + ".pdf",
                        "contractualDocumentFile", Base64.getEncoder().encodeToString(Pdf.make(name, str(document, "text"))));
            }
        }
        throw new Fault("USR-DOC-404", "no such document");
    }

    private JsonObject storeVoucher(Call call) throws Fault {
        Backend.Account account = call.user();
        String code = str(call.payload.getAsJsonObject("voucherData"), "code");
        for (JsonObject voucher : account.vouchers) {
            if (str(voucher, "code").equalsIgnoreCase(String.valueOf(code))) {
                throw new Fault("USR-VOUCHER-409", "voucher already stored");
            }
        }
        for (JsonElement element : Backend.array("promoCodes")) {
            JsonObject promo = element.getAsJsonObject();
            if (str(promo, "code").equalsIgnoreCase(String.valueOf(code))) {
                long now = System.currentTimeMillis();
                double credit = dbl(promo, "credit", 0);
                account.vouchers.add(obj("id", Backend.nextId(), "code", str(promo, "code"), "description", str(promo, "description"),
                        "initialCredit", credit, "remainingCredit", credit, "usedCredit", 0, "state", 1, "type", num(promo, "type", 1),
                        "startValidity", date(now), "endValidity", date(now + num(promo, "days", 90) * 86400000L)));
                return obj("voucherDatas", account.vouchers);
            }
        }
        throw new Fault("USR-VOUCHER-404", "unknown voucher code");
    }

    private JsonObject invoices(Call call) throws Fault {
        Backend.Account account = call.user();
        String wanted = call.str("idInvoice");
        List<JsonObject> invoices = new ArrayList<>();
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.account != account || reservation.state != 3) {
                continue;
            }
            String id = "INV-" + reservation.id;
            if (wanted != null && !wanted.equals(id)) {
                continue;
            }
            JsonObject invoice = obj("idInvoice", id, "typeInvoice", "RENTAL", "dateInvoice", date(reservation.end),
                    "fileNameInvoice", id + ".pdf");
            if (wanted != null) {
                invoice.addProperty("fileSourceInvoice", Base64.getEncoder().encodeToString(Pdf.make("Invoice " + id,
                        "Rental " + reservation.id + " " + reservation.car.get("carPlate").getAsString() + " "
                                + ReservationPort.price(reservation) / 100.0 + " EUR")));
            }
            invoices.add(invoice);
        }
        if (invoices.isEmpty()) {
            throw new Fault("USR-MNGINV-300", "no invoices");
        }
        return obj("userInvoiceDatas", invoices);
    }

    private JsonObject rentalPromo(Call call) throws Fault {
        Backend.Account account = call.user();
        int rentals = 0;
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.account == account && reservation.state == 3) {
                rentals++;
            }
        }
        JsonArray status = new JsonArray();
        for (JsonElement element : Backend.array("rentalPromos")) {
            JsonObject promo = element.getAsJsonObject().deepCopy();
            int target = num(promo, "missionRentalsTarget", 0);
            promo.addProperty("currentMissionRentals", Math.min(rentals, target));
            promo.addProperty("completedMission", rentals >= target ? 1 : 0);
            status.add(promo);
        }
        return obj("rentalPromoStatus", status);
    }

    private JsonObject conventionCodes(Call call) throws Fault {
        Backend.Account account = call.user();
        String promoId = call.str("promoId");
        JsonArray codes = new JsonArray();
        for (JsonElement element : Backend.array("conventionCodes")) {
            JsonObject promo = element.getAsJsonObject();
            if (promoId != null && !promoId.equals(str(promo, "promoId"))) {
                continue;
            }
            // the customer's own codes of the promotion: its prefix, the customer, the code's number
            for (int i = 1; i <= num(promo, "codesPerCustomer", 0); i++) {
                String code = str(promo, "prefix") + account.personId + "-" + i;
                codes.add(obj("code", code, "expirationDate", str(promo, "expirationDate"),
                        "claimed", account.claimedConventionCodes.contains(code)));
            }
        }
        return obj("conventionCodeList", codes);
    }

    private JsonObject shoppingCart(Call call) throws Fault {
        Backend.Account account = call.user();
        String operation = call.str("operation");
        if ("SAVE".equalsIgnoreCase(operation) && call.payload.has("b2Coffer")) {
            account.userData.add("shoppingCart", call.payload.get("b2Coffer"));
        } else if ("DELETE".equalsIgnoreCase(operation)) {
            account.userData.remove("shoppingCart");
        }
        JsonElement cart = account.userData.get("shoppingCart");
        return obj("shoppingCartInfo", cart == null ? null : obj("b2Coffer", cart, "status", "PENDING"));
    }

    /** The payments left to make, charged again on the customer's card: refused unless a test allowed payments. */
    private JsonObject retryToPay(Call call) throws Fault {
        Backend.Account account = call.user();
        JsonArray transactions = account.userData.has("userTransactionData") ? account.userData.getAsJsonArray("userTransactionData") : new JsonArray();
        if (transactions.size() == 0) {
            throw new Fault("USR-PAY-404", "nothing to pay");
        }
        if (account.validCards().isEmpty()) {
            throw new Fault("USR-PAY-402", "no payment method");
        }
        if (!Backend.psd2Authorised()) {
            throw new Fault("USR-PAY-401", "payment not authorised");
        }
        account.userData.remove("userTransactionData");
        return obj("transactionAttempts", 0, "transactionAmount", 0);
    }

    /** What the app gets about its customer: what registration sent, with the backend's own fields. */
    static JsonObject userData(Backend.Account account) {
        JsonObject user = account.userData.deepCopy();
        user.addProperty("personId", account.personId);
        user.addProperty("customerNumber", "C" + account.personId);
        JsonObject licence = account.userData.getAsJsonObject("drivingLicenceData");
        // a customer with a payment left to make is blocked until it is paid (0); one whose licence the checks
        // found no longer valid (3) may not drive: blocked (2); one made on the sign-in service has still to
        // finish its registration (5) until a licence is on file
        boolean unpaid = account.userData.has("userTransactionData") && account.userData.getAsJsonArray("userTransactionData").size() > 0;
        user.addProperty("personStateId", unpaid ? 0 : licence != null && num(licence, "verified", 0) == 3 ? 2
                : licence == null && "CIAM".equals(str(account.userData, "registrationType")) ? 5 : 1);
        user.addProperty("operatorId", 1);
        user.add("userSecurityData", obj("mail", account.mail));
        user.add("contractData", arr(List.of(obj("contractId", account.personId, "contractNumber", "K" + account.personId,
                "contractStateId", 1, "contractTypeId", 1, "contractTypeName", "PRIVATE"))));
        user.add("userVoucherData", arr(account.vouchers));
        double credit = 0;
        for (JsonObject voucher : account.vouchers) {
            credit += dbl(voucher, "remainingCredit", 0);
        }
        user.add("creditData", obj("residual", credit));
        user.add("paymentData", obj("cardData", account.validCards(), "statusCreditCard", account.cards.isEmpty() ? "0" : "1"));
        return user;
    }

    private static JsonArray warnings(Backend.Account account) {
        JsonArray warnings = new JsonArray();
        if (account.validCards().isEmpty()) {
            warnings.add(obj("warningCode", "USR-WRN-PAY", "warningMessage", "no payment method", "warningType", "PAYMENT"));
        }
        return warnings;
    }

    static void merge(JsonObject into, JsonObject from) {
        if (from == null) {
            return;
        }
        for (String key : from.keySet()) {
            JsonElement value = from.get(key);
            if (value.isJsonObject() && into.has(key) && into.get(key).isJsonObject()) {
                merge(into.getAsJsonObject(key), value.getAsJsonObject());
            } else {
                into.add(key, value.deepCopy());
            }
        }
    }
}
