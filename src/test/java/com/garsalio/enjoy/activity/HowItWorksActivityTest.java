package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.SystemSettings;
import com.garsalio.enjoy.service.system.model.SystemPageCountData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J53: "how it works" shows as many web pages as the settings count for the app's language, numbered from 01.
 */
@RunWith(RobolectricTestRunner.class)
public class HowItWorksActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void theConfiguredPagesAreShownInOrder() {
        PromoTestSupport.signIn("howitworks@example.com");
        SystemSettings settings = UserSessionManager.getSessionData().getSystemSettings();
        settings.PAGE_COUNT_DATA = new Gson().fromJson("{\"muoversiConEnjoyPagecount\": [{\"language\": \""
                + CommonUtility.languageCode() + "\", \"values\": [{\"name\": \"default\", \"value\": \"3\"}]}]}",
                SystemPageCountData.class);
        HowItWorksActivity activity = Robolectric.buildActivity(HowItWorksActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.activity_how_it_works_pager);
        assertEquals(3, pager.getAdapter().getCount());
        List<String> urls = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            urls.add(page.getArguments().getString("com.garsalio.enjoy.webcontent_url"));
        }
        assertEquals(3, urls.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(true, urls.get(i).endsWith("0" + (i + 1)));
        }
    }
}
