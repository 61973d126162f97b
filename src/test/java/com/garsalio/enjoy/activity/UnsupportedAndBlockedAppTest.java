/*
 * Checks the two screens the app shows when it cannot be used: the unsupported-version screen and
 * the blocked screen. Each test builds its activity on its own with Robolectric, with no server
 * and no session.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.garsalio.enjoy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The unsupported-version screen sends the user to the store; the blocked screen only lets
 * the user leave the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsupportedAndBlockedAppTest {

    @Test
    public void theUnsupportedVersionButtonOpensTheStorePage() {
        // setupActivity runs the activity through create, start and resume, so its layout and
        // click listeners are in place.
        UnsupportedAppVersionActivity screen = Robolectric.setupActivity(UnsupportedAppVersionActivity.class);
        assertEquals(screen.getString(R.string.activity_unsupported_app_version_button), ((Button) screen.findViewById(R.id.activity_unsupported_app_version_button)).getText().toString());
        screen.findViewById(R.id.activity_unsupported_app_version_button).performClick();

        // getNextStartedActivity pops the intent the click started; the activity itself is never
        // launched under Robolectric.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is addressed by the package name in its id parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.garsalio.enjoy", store.getDataString());
    }

    @Test
    public void backOnTheBlockedScreenClosesTheApp() {
        BlockedAppActivity screen = Robolectric.setupActivity(BlockedAppActivity.class);
        // Back is called directly; the assertion needs only that the activity finishes, not where
        // the user ends up.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
