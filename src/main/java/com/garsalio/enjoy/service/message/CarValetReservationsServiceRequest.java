/*
 * Request envelope for car valet reservations. setPayload fills the wrapper, which Gson writes
 * under the key carValetReservationsService, and getBody returns that wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.CarValetReservationsRequestBody;
import com.google.gson.annotations.SerializedName;

public class CarValetReservationsServiceRequest implements GenericServiceRequest {

    @SerializedName("carValetReservationsService")
    private RequestBodyWrapper<CarValetReservationsRequestBody> requestWrapper = new RequestBodyWrapper<CarValetReservationsRequestBody>();

    /**
     * Explicit no-argument constructor. The field initializer supplies the wrapper, so nothing
     * else is set up here.
     */
    public CarValetReservationsServiceRequest() {
    }

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(CarValetReservationsRequestBody carValetReservationsRequestBody) {
        requestWrapper.setPayload(carValetReservationsRequestBody);
    }

}
