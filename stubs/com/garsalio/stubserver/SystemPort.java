/*
 * Stand-in server (stubs/): the backend's SystemJsonPort. System settings, the active cities with their
 * fleet counted from the cars, the parking areas and stations by province and city, the information
 * messages, layers and cards of the map (guests too), the privacy popup, promo codes handed out once per customer and
 * the click monitoring.
 */
package com.garsalio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SystemPort extends JsonPort {
    /** Promo codes handed out: promo id and person id to code. */
    private final Map<String, String> promoCodes = new HashMap<>();
    private final List<String> clicks = new ArrayList<>();

    SystemPort() {
        super("/evm/app2/foservices/SystemJsonPort", "SYS");
    }

    @Override
    JsonObject answer(Call call) throws Fault {
        switch (String.valueOf(call.operation)) {
            case "retrieveSystemSettingsService":
                return settingsFor(call.userOrNull());
            case "retrieveActiveCityService":
                call.ticketed();
                return obj("systemActiveCityDatas", activeCities(false));
            case "retrieveStationBasedActiveCityService":
                call.ticketed();
                return obj("systemActiveCityDatas", activeCities(true));
            case "retrieveParkingService":
                call.ticketed();
                return obj("systemProvinceData", provinces(false, call.num("parkingID", -1)));
            case "retrieveStationBasedParkingService":
                call.ticketed();
                return obj("systemProvinceData", provinces(true, call.num("parkingID", -1)));
            case "retrieveInformationMessagesService":
            case "privacyPopupService":
                return informationMessages(call);
            case "retrievePromoCodeService":
                return promoCode(call);
            case "clickMonitoringService":
                clicks.add(call.user().personId + ":" + call.str("promoId") + ":" + call.str("clickName"));
                return obj();
            default:
                return null;
        }
    }

    /** The settings named in the data file, as the app's SystemSettingsData reads them. */
    static JsonObject settings(String name) {
        JsonObject data = obj("systemExtSettingsData", Backend.array(name));
        if (Backend.data.has("reservationSettings")) {
            data.add("systemReservationSettingsData", Backend.data.get("reservationSettings"));
        }
        if (Backend.data.has("pageCounts")) {
            data.add("sytemPageCountData", Backend.data.get("pageCounts"));
        }
        return obj("systemSettingsData", data);
    }

    /** The settings, those the backend holds for the customer (e.g. its payment deadlines) ahead of the common ones. */
    private static JsonObject settingsFor(Backend.Account account) {
        JsonObject answer = settings("settings").deepCopy();
        if (account != null && account.userData.has("settings")) {
            JsonObject data = answer.getAsJsonObject("systemSettingsData");
            JsonArray all = account.userData.getAsJsonArray("settings").deepCopy();
            all.addAll(data.getAsJsonArray("systemExtSettingsData"));
            data.add("systemExtSettingsData", all);
        }
        return answer;
    }

    private static JsonArray activeCities(boolean stationBased) {
        JsonArray cities = new JsonArray();
        for (JsonElement element : Backend.array("cities")) {
            JsonObject city = element.getAsJsonObject();
            int cityId = num(city, "cityID", 0);
            Map<String, Integer> models = new LinkedHashMap<>();
            int count = 0;
            for (JsonObject car : Backend.cars.values()) {
                JsonObject parking = Backend.find("parkings", "parkingID", num(car, "parkingId", -1));
                if (parking != null && num(parking, "cityId", 0) == cityId && free(car)
                        && (num(parking, "stationBased", 0) == 1) == stationBased) {
                    models.merge(str(car, "carName"), 1, Integer::sum);
                    count++;
                }
            }
            List<JsonObject> modelData = new ArrayList<>();
            // Each model with its optional equipment (carDynData): the fleet's cars carry none.
            models.forEach((model, n) -> modelData.add(obj("modelName", model, "count", n, "carDynData", new JsonArray())));
            // The city's parking of the service asked: its stations' parking for the station-based one.
            JsonObject parking = Backend.find("parkings", "cityId", cityId);
            for (JsonElement p : Backend.array("parkings")) {
                if (num(p.getAsJsonObject(), "cityId", 0) == cityId && (num(p.getAsJsonObject(), "stationBased", 0) == 1) == stationBased) {
                    parking = p.getAsJsonObject();
                    break;
                }
            }
            cities.add(obj("cityID", cityId, "name", str(city, "name"), "sigla", str(city, "sigla"), "active", true,
                    "languageID", 1, "context", stationBased ? "SB" : "FF", "carsNumber", count, "carModelDatas", modelData,
                    "parkingID", num(parking, "parkingID", 0), "parkingGroupID", num(parking, "parkingGroupID", 0),
                    "parkingName", str(city, "name"), "parkingLatitude", dbl(city, "latitude", 0), "parkingLongitude", dbl(city, "longitude", 0),
                    "refuellingEnabled", city.has("refuellingEnabled") && city.get("refuellingEnabled").getAsBoolean(),
                    "customerHidden", false, "systemCarCategoryTypeData", Backend.array("categories"),
                    "systemParkingPoiLayerData", stationBased ? stations(cityId) : new JsonArray()));
        }
        return cities;
    }

    /** The areas (free floating) or the station parkings, grouped by province and city. */
    private static JsonArray provinces(boolean stationBased, int onlyParking) {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : Backend.array("provinces")) {
            JsonObject province = p.getAsJsonObject();
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement c : Backend.array("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (num(city, "provinceID", 0) != num(province, "provinceID", -1)) {
                    continue;
                }
                List<JsonObject> parkings = new ArrayList<>();
                for (JsonElement element : Backend.array("parkings")) {
                    JsonObject parking = element.getAsJsonObject();
                    if (num(parking, "cityId", 0) == num(city, "cityID", -1) && (num(parking, "stationBased", 0) == 1) == stationBased
                            && (onlyParking <= 0 || onlyParking == num(parking, "parkingID", 0))) {
                        parkings.add(parking(parking));
                    }
                }
                cities.add(obj("cityID", num(city, "cityID", 0), "cityName", str(city, "name"), "systemParkingData", parkings));
            }
            provinces.add(obj("provinceID", num(province, "provinceID", 0), "provinceName", str(province, "provinceName"),
                    "systemCityData", cities));
        }
        return provinces;
    }

    static JsonObject parking(JsonObject parking) {
        int cityId = num(parking, "cityId", 0);
        return obj("parkingID", num(parking, "parkingID", 0), "parkingGroupID", num(parking, "parkingGroupID", 0),
                "parkingCity", str(Backend.find("cities", "cityID", cityId), "name"), "cityId", cityId,
                "coordinates", str(parking, "coordinates"), "isArea", num(parking, "stationBased", 0) == 0,
                "isFreefloating", num(parking, "stationBased", 0) == 0, "oneWay", parking.has("oneWay") && parking.get("oneWay").getAsBoolean(),
                "corporate", 0, "systemCarCategoryTypeData", Backend.array("categories"),
                "systemRentalTypeData", Backend.array("rentalTypes"),
                "systemParkingCoordinateData", arr(List.of(obj("coordinates", str(parking, "coordinates"), "type", 1,
                        "allowedCarCategoriesData", new JsonArray()))),
                "systemParkingPoiLayerData", stationsOf(num(parking, "parkingID", 0)));
    }

    /** The stations of a city, with their free cars and bays counted now. */
    static JsonArray stations(int cityId) {
        JsonArray stations = new JsonArray();
        for (JsonElement element : Backend.array("stations")) {
            JsonObject station = element.getAsJsonObject();
            JsonObject parking = Backend.find("parkings", "parkingID", num(station, "parkingID", 0));
            if (cityId <= 0 || num(parking, "cityId", 0) == cityId) {
                stations.add(station(station));
            }
        }
        return stations;
    }

    private static JsonArray stationsOf(int parkingId) {
        JsonArray stations = new JsonArray();
        for (JsonElement element : Backend.array("stations")) {
            if (num(element.getAsJsonObject(), "parkingID", 0) == parkingId) {
                stations.add(station(element.getAsJsonObject()));
            }
        }
        return stations;
    }

    static JsonObject station(JsonObject station) {
        int freeCars = 0;
        int parked = 0;
        for (JsonObject car : Backend.cars.values()) {
            if (num(car, "parkingId", -1) == num(station, "parkingID", -2)) {
                parked++;
                if (free(car)) {
                    freeCars++;
                }
            }
        }
        JsonObject result = station.deepCopy();
        result.addProperty("freeCars", freeCars);
        result.addProperty("freeBay", Math.max(0, num(station, "totalBay", 0) - parked));
        return result;
    }

    /** A car nobody has reserved or is driving. */
    static boolean free(JsonObject car) {
        for (Backend.Reservation reservation : Backend.reservations.values()) {
            if (reservation.open() && reservation.car == car) {
                return false;
            }
        }
        return true;
    }

    /** The messages, layers and cards running now, of the category asked (all without one). */
    static JsonObject informationMessages(Call call) {
        Integer category = call.payload.has("category") ? call.num("category", 0) : null;
        String popupId = call.str("popUpId");
        long now = System.currentTimeMillis();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String kind : new String[]{"informationsData", "layersData", "cardsData"}) {
            groups.put(kind, new ArrayList<>());
        }
        JsonObject messages = Backend.data.getAsJsonObject("informationMessages");
        for (String kind : groups.keySet()) {
            for (JsonElement element : messages.getAsJsonArray(kind)) {
                JsonObject group = element.getAsJsonObject();
                if (category != null && num(group, "category", 0) != category) {
                    continue;
                }
                String listName = kind.equals("cardsData") ? "subCategoryCardData" : "subCategoryData";
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : group.getAsJsonArray(listName)) {
                    JsonObject sub = item.getAsJsonObject().deepCopy();
                    int days = num(sub, "validDays", 30);
                    sub.remove("validDays");
                    sub.addProperty("startValidity", date(now - 86400000L));
                    sub.addProperty("endValidity", date(now + days * 86400000L));
                    if (popupId == null || popupId.equals(str(sub, "idPopup"))) {
                        items.add(sub);
                    }
                }
                groups.get(kind).add(obj("category", num(group, "category", 0), listName, items));
            }
        }
        JsonObject result = obj("stillTime", num(messages, "stillTime", 5), "automaticSwipe", true);
        groups.forEach((kind, list) -> result.add(kind, arr(list)));
        return result;
    }

    private JsonObject promoCode(Call call) throws Fault {
        Backend.Account account = call.user();
        String promoId = call.str("promoId");
        JsonObject promo = null;
        for (JsonElement element : Backend.array("partnerPromos")) {
            if (str(element.getAsJsonObject(), "promoId").equals(promoId)) {
                promo = element.getAsJsonObject();
            }
        }
        if (promo == null) {
            throw new Fault("SYS-PRM-404", "unknown promotion");
        }
        String key = promoId + ":" + account.personId;
        if (!promoCodes.containsKey(key)) {
            if (!"ASSOCIATE".equals(call.str("operation"))) {
                return obj(); // no code handed out to the customer yet
            }
            promoCodes.put(key, str(promo, "prefix") + String.format("%06d", (account.personId * 104729 + promoCodes.size()) % 1000000));
        }
        return obj("voucherCode", promoCodes.get(key));
    }
}
