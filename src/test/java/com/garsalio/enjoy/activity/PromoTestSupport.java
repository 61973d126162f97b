package com.garsalio.enjoy.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.UserSessionManagerAccess;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.stubserver.Customers;

import java.util.function.BooleanSupplier;

/** Promotions and vouchers tests: a signed-in customer and waiting for the server's answers. */
final class PromoTestSupport {
    private PromoTestSupport() {
    }

    /** A fresh session (as at the app's start) signed in as a new customer. */
    static void signIn(String mail) {
        UserSessionManagerAccess.restart(org.robolectric.RuntimeEnvironment.getApplication());
        UserSessionManager.getSessionData().setServiceTicket(Customers.systemTicket());
        UserSessionManager.getSessionData().setUserData(new UserData());
        UserSessionManager.getSessionData().setUserTicket(Customers.signedIn(mail));
    }

    /** A screen of the app, as the host of the map's subscription tab. */
    public static class CmsHost extends BaseCommonActivity {
    }

    /** The subscription tab's host reads the subscription pages' CMS content. */
    static void loadSubscriptionCms() throws InterruptedException {
        org.robolectric.Robolectric.buildActivity(CmsHost.class).setup().get().requestSubscriptionCms(null);
        waitFor("the subscription CMS", () -> UserSessionManager.getSessionData().getSubscriptionCMSData() != null);
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
