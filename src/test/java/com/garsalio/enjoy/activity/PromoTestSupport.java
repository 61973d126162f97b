package com.garsalio.enjoy.activity;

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

    /** From the launcher: the promotions the map's drawer item opens for the signed-in customer. */
    static PromoActivity promotionsFromTheMap(String mail) throws InterruptedException {
        RentalScreens.signIn(mail);
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        RentalScreens.await(() -> MapDrawerTest.drawerPosition(map, com.garsalio.enjoy.R.string.menu_promo) >= 0);
        ((android.widget.ListView) map.findViewById(com.garsalio.enjoy.R.id.fragment_left_side_drawer_list))
                .performItemClick(null, MapDrawerTest.drawerPosition(map, com.garsalio.enjoy.R.string.menu_promo), 0);
        return RentalScreens.start(PromoActivity.class, MapDrawerTest.nextScreen(map, PromoActivity.class));
    }

    /** Taps the card at the position of the promotions' grid; the screen it opens. */
    static android.content.Intent tapCard(PromoActivity promotions, int grid, int position) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView cards = promotions.findViewById(grid);
        RentalScreens.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > position);
        androidx.recyclerview.widget.RecyclerView.ViewHolder card = cards.getAdapter().createViewHolder(cards, cards.getAdapter().getItemViewType(position));
        cards.getAdapter().bindViewHolder(card, position);
        card.itemView.findViewById(com.garsalio.enjoy.R.id.promo_card).performClick();
        return RentalScreens.nextScreen(promotions);
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        RentalScreens.await(what, condition);
    }
}
