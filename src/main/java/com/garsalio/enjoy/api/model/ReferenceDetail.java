package com.garsalio.enjoy.api.model;

/**
 * Answer of the place details service for a prediction's reference.
 */
public class ReferenceDetail {
    private GeocodeDetail.Result result;
    private String status;

    public GeocodeDetail.Result getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The first part of the address of that type ("street_number", "route", ...), in short or
     * long form; null when the place has none.
     */
    public String getAddressComponent(String type, boolean shortName) {
        if (result == null || result.getAddressComponents() == null) {
            return null;
        }
        for (GeocodeDetail.AddressComponent component : result.getAddressComponents()) {
            if (component.getTypes() != null && component.getTypes().contains(type)) {
                return shortName ? component.getShortName() : component.getLongName();
            }
        }
        return null;
    }
}
