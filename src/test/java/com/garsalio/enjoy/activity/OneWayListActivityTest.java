package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.RequestProxy;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceResponse;
import com.garsalio.enjoy.service.system.model.RetrieveParkingRequestBody;
import com.garsalio.enjoy.service.system.model.SystemParkingData;
import com.garsalio.enjoy.service.system.model.SystemProvinceData;
import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A one-way parking from the station-based parking service lists its stations; an address opens navigation to it. */
@RunWith(RobolectricTestRunner.class)
public class OneWayListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theParkingsStationsAreListedAndAnAddressOpensNavigation() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        UserSessionManager.getAppSession().initialize(app);
        RetrieveParkingRequestBody body = new RetrieveParkingRequestBody();
        body.setShowAreaPoint(Boolean.TRUE);
        RetrieveStationBasedParkingServiceRequest request = new RetrieveStationBasedParkingServiceRequest();
        request.setPayload(body);
        Object[] provinces = new Object[1];
        new RequestProxy(app).executeRetrieveStationBasedParkingDataRequest(request, new NetworkRequestListener<RetrieveStationBasedParkingServiceResponse>() {
            @Override
            public void onNetworkRequestStarted() {
            }

            @Override
            public void onNetworkRequestFinished() {
            }

            @Override
            public void onResponseSuccess(RetrieveStationBasedParkingServiceResponse response) {
                provinces[0] = response.getPayload().getSystemProvinceData();
            }
        });
        RentalScreens.await(() -> provinces[0] != null);
        @SuppressWarnings("unchecked")
        SystemParkingData oneWay = SystemProvinceData.getParkingById((List<SystemProvinceData>) provinces[0], 30);
        assertNotNull(oneWay);

        OneWayListActivity list = Robolectric.buildActivity(OneWayListActivity.class,
                new Intent(app, OneWayListActivity.class).putExtra("data", oneWay)).setup().get();
        RecyclerView rows = list.findViewById(R.id.poi_list);
        RentalScreens.await(() -> rows.getChildCount() == 1);

        assertEquals("Stazione Centrale", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        TextView address = rows.getChildAt(0).findViewById(R.id.address);
        assertEquals("Piazza Duca d'Aosta 1, Milano", address.getText().toString());

        address.performClick();
        Intent navigation = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        assertEquals("geo:45.4852,9.204?q=45.4852%2C9.204(Stazione%20Centrale)", navigation.getData().toString());
    }
}
