/*
 * Checks that the FAQ list depends on the vehicle type passed to the screen. The test first loads
 * the local system settings through RequestProxy and stores them in the session, because the
 * screen reads its data from there. It then opens the FAQ for a car and for a scooter. For each,
 * it waits until the list has an adapter and counts the entries: two for the car, one for the
 * scooter. The Reservation group title is checked on the car screen.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.RequestProxy;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceResponse;
import com.garsalio.enjoy.service.system.model.RetrieveSystemSettingsRequestBody;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reservation FAQ at the address the settings give, filtered by the vehicle type.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationFaqActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
    }

    @Test
    public void aCarsFaqListsTheQuestionsForEveryVehicleAndForCarsAnotherVehicleOnlyTheFirst() throws Exception {
        RentalScreens.signIn("faq@example.org");
        // A one-element array lets the anonymous listener flag completion, since a captured local
        // variable can't be reassigned.
        boolean[] loaded = new boolean[1];
        RetrieveSystemSettingsServiceRequest request = new RetrieveSystemSettingsServiceRequest();
        request.setPayload(new RetrieveSystemSettingsRequestBody());
        new RequestProxy(RuntimeEnvironment.getApplication()).executeLocalSystemSettingRequest(request,
                new NetworkRequestListener<RetrieveSystemSettingsServiceResponse>() {
                    @Override
                    public void onNetworkRequestStarted() {
                    }

                    @Override
                    public void onNetworkRequestFinished() {
                    }

                    @Override
                    public void onResponseSuccess(RetrieveSystemSettingsServiceResponse response) {
                        // Puts the loaded settings into the session so the FAQ screens started
                        // below can read them.
                        UserSessionManager.getSessionData().getSystemSettings().initWithLocalSystemSettings(response.getPayload().getSystemSettingsData());
                        loaded[0] = true;
                    }
                });
        // The request runs asynchronously, so the test blocks here until the success callback has
        // run.
        RentalScreens.await(() -> loaded[0]);

        ReservationFaqActivity car = RentalScreens.start(ReservationFaqActivity.class, faq("car"));
        // The adapter is set only after the FAQ has loaded, so its presence marks the list as
        // ready.
        RentalScreens.await(() -> car.mListview.getAdapter() != null);
        assertEquals("Reservation", car.mGroupName.getText().toString());
        assertEquals(2, car.mListview.getAdapter().getCount());

        ReservationFaqActivity scooter = RentalScreens.start(ReservationFaqActivity.class, faq("scooter"));
        RentalScreens.await(() -> scooter.mListview.getAdapter() != null);
        // The scooter list shows one entry, where the car list shows two.
        assertEquals(1, scooter.mListview.getAdapter().getCount());
    }

    /**
     * Each screen gets its vehicle type through the VEHICLE_TYPE extra.
     */
    private static Intent faq(String vehicleType) {
        return new Intent(RuntimeEnvironment.getApplication(), ReservationFaqActivity.class)
                .putExtra("com.garsalio.enjoy.VEHICLE_TYPE", vehicleType);
    }
}
