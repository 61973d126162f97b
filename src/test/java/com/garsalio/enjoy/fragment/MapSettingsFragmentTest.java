package com.garsalio.enjoy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** J15: the map's settings panel switches a kind of point on or off, keeps it in the session and tells the map. */
@RunWith(RobolectricTestRunner.class)
public class MapSettingsFragmentTest {

    /** Stands where the map screen hosts the panel, noting what the panel tells it. */
    public static class Host extends FragmentActivity implements MapSettingsFragment.Callback {
        final List<String> told = new ArrayList<>();

        @Override public void onSettingsChanged() { told.add("settings"); }
        @Override public void onCitySelected(SystemActiveCityData newCity) { told.add("city"); }
        @Override public void onParkingToggled() { told.add("parking"); }
        @Override public void onVanSharingToggled() { told.add("vansharing"); }
        @Override public void onOneWayPlusToggled() { told.add("oneWayPlus"); }
        @Override public void onAreaCarToggled() { told.add("areaCar"); }
        @Override public void onFilterChanged() { told.add("filter"); }
        @Override public void onCategoryOpened(int type) { told.add("category " + type); }
        @Override public void onBonusAreasToggled() { told.add("bonus"); }
        @Override public void onRoundTripStationsToggled() { told.add("roundTrip"); }
        @Override public void onOneWayStationsToggled() { told.add("oneWay"); }
    }

    @Test
    public void switchingParkingsOffIsKeptInTheSessionAndToldToTheMap() {
        UserSessionManager.getAppSession().initialize(RuntimeEnvironment.getApplication());
        UserSessionManager.getSessionData().getMapSettings().setShowParking(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapSettingsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ToggleButton parkings = host.findViewById(R.id.fragment_map_settings_poi_parking_switch);
        assertTrue(parkings.isChecked());
        parkings.performClick();

        assertFalse(UserSessionManager.getSessionData().getMapSettings().isShowParking());
        assertEquals(View.GONE, host.findViewById(R.id.fragment_map_settings_poi_parking_optional_layout).getVisibility());
        assertEquals(List.of("parking"), host.told);
    }
}
