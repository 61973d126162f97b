/*
 * Robolectric tests that sign a customer in, run the launcher and open the home map, then work its
 * left drawer, news ticker and banner list. Each test reaches the next screen through nextScreen,
 * which reads the intent the map started, and then starts that activity with RentalScreens.start,
 * so the click or tap must come before nextScreen polls. The stub server starts once for the whole
 * class. After each test the screens are closed and the app's Room database is opened and then
 * closed.
 */
package com.garsalio.enjoy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sdk.agiprima.database.AppDatabase;
import com.android.sdk.agiprima.main.main.SDKMainActivity;
import com.android.sdk.agiprima.main.news.NewsFragment;
import com.android.sdk.agiprima.sdk.SDKConfig;
import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.LeftSideDrawerFragment;
import com.garsalio.enjoy.service.system.model.TranslationsData;
import com.garsalio.enjoy.service.user.model.LayerBannerMap;
import com.garsalio.enjoy.utility.GsonFactory;
import com.garsalio.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * From the home map: the drawer's news item opens the news SDK, the ticker shows
 * its headlines, and a banner linking the history section opens the rental history.
 */
@RunWith(RobolectricTestRunner.class)
public class MapDrawerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once in @BeforeClass, so every test in the class shares one stub server and its
        // customer data.
        StubServer.start();
    }

    @After
    public void closeScreens() {
        RentalScreens.closeAll();
        AppDatabase database = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        // opened here first: closing while a background query is opening it deadlocks in Room
        database.getOpenHelper().getWritableDatabase();
        database.close();
    }

    /** The map the launcher opens for the signed-in customer. */
    private static MapActivity openMap(String mail) throws InterruptedException {
        // signIn comes before launch so the launcher runs with the customer already signed in; the
        // intent launch returns is the one MapActivity is started with.
        RentalScreens.signIn(mail);
        return RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
    }

    /** The drawer's list position of the item with this title, -1 when it is not there. */
    static int drawerPosition(MapActivity map, int title) {
        // The drawer fragment is found by its container id, and its private menuItems list is read
        // by reflection; indexes in that list leave out the ListView's header rows.
        LeftSideDrawerFragment drawer = (LeftSideDrawerFragment) map.getSupportFragmentManager().findFragmentById(R.id.activity_map_left_drawer);
        List<LeftSideDrawerFragment.MenuItem> items = ReflectionHelpers.getField(drawer, "menuItems");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).title.equals(map.getString(title))) {
                // ListView positions count header views first: an item at index 2 under one header
                // sits at position 3, which is the value performItemClick expects.
                return i + ((ListView) map.findViewById(R.id.fragment_left_side_drawer_list)).getHeaderViewsCount();
            }
        }
        // -1 marks an absent item; callers poll for a value of 0 or more until the menu is filled,
        // and the refused-key test asserts -1.
        return -1;
    }

    /**
     * Polls the map's started intents until one targets the given class and returns it;
     * getNextStartedActivity removes each intent it returns, so intents for other classes are
     * dropped along the way.
     */
    static Intent nextScreen(MapActivity map, Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda store its result, since a lambda may only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        RentalScreens.await(() -> {
            Intent started = org.robolectric.Shadows.shadowOf(map).getNextStartedActivity();
            if (started != null && screen.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void theDrawersNewsItemOpensTheNewsListOfTheServer() throws Exception {
        MapActivity map = openMap("drawer.news@example.org");
        // The news entry can be missing (the refused-key test shows this), so the test waits for
        // it, then looks its position up again for the click.
        RentalScreens.await(() -> drawerPosition(map, R.string.menu_agi_news) >= 0);
        ListView menu = map.findViewById(R.id.fragment_left_side_drawer_list);
        // A null view and id 0 are passed, so only the position decides which entry fires.
        menu.performItemClick(null, drawerPosition(map, R.string.menu_agi_news), 0);

        // The SDK's main activity is started from the intent the drawer click produced; its news
        // list lives in the fragment tagged news.
        SDKMainActivity main = RentalScreens.start(SDKMainActivity.class, nextScreen(map, SDKMainActivity.class));
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("news");
        // The stub server is expected to send six hits; the wait ends only when the adapter holds
        // all six, and the first is checked by title.
        RentalScreens.await(() -> news.newsAdapter.getHits().size() == 6);
        assertEquals("Nuova linea di tram in centro", news.newsAdapter.getHits().get(0).getTitle());
    }

    @Test
    public void theTickerShowsTheHeadlinesOfTheSdksTickerCollection() throws Exception {
        MapActivity map = openMap("ticker.reader@example.org");
        TextView ticker = map.findViewById(R.id.activity_map_news_ticker);
        // The ticker fills asynchronously. Once it is non-empty, its text is the three headlines
        // joined by a bullet with two spaces on each side.
        RentalScreens.await(() -> ticker.getText().length() > 0);
        assertEquals("Nuova linea di tram in centro  •  Borse europee in rialzo  •  Allerta meteo al nord", ticker.getText().toString());
        assertEquals(View.VISIBLE, map.findViewById(R.id.activity_map_news_ticker_container).getVisibility());
    }

    @Test
    public void aNewsKeyTheServerRefusesLeavesNeitherTickerNorNewsItem() throws Exception {
        RentalScreens.signIn("nonews@example.org");
        Intent next = SplashscreenActivityTest.launch();
        // The key is swapped after launch but before the map starts, so the map's news requests go
        // out with a key the server refuses.
        SDKConfig.configureWith("unknown-key");
        MapActivity map = RentalScreens.start(MapActivity.class, next);
        // Once the container is GONE the refusal has been handled: the session flag is off, the
        // news entry is absent, and promo is still listed past position 0.
        RentalScreens.await(() -> map.findViewById(R.id.activity_map_news_ticker_container).getVisibility() == View.GONE);
        assertFalse(UserSessionManager.getSessionData().isAgiNewsEnabled());
        assertEquals(-1, drawerPosition(map, R.string.menu_agi_news));
        assertTrue(drawerPosition(map, R.string.menu_promo) > 0);
    }

    /** A banner over the map linking the app's section, tapped. */
    static void tapBannerLinking(MapActivity map, String section) throws InterruptedException {
        RecyclerView banners = map.findViewById(R.id.activity_map_banner_list);
        // the server's own banners first, so that they do not replace the one set here
        RentalScreens.await(() -> banners.getAdapter().getItemCount() > 0);
        // The banner's translation data holds the section as its label and an openSection link
        // with that section as the query value, so HISTORY yields section=HISTORY.
        LayerBannerMap banner = new LayerBannerMap();
        banner.setId(section + "-banner");
        banner.setBannerData(GsonFactory.defaultGson().fromJson(
                "{\"mapLabel\": \"" + section + "\", \"layerLink\": \"enjoy://openSection?section=" + section + "\"}", TranslationsData.class));
        // A mutable list holding only this banner replaces the field, and refreshBannerList
        // redraws from it, so adapter position 0 is this banner.
        map.layerBanners = new ArrayList<>(List.of(banner));
        map.refreshBannerList();
        // The row must be laid out and bound before the card inside it can be clicked.
        RentalScreens.await(() -> banners.findViewHolderForAdapterPosition(0) != null);
        banners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity_map_layer_mappa_banner_card).performClick();
    }

    @Test
    public void aBannerLinkingTheHistorySectionOpensTheRentalHistory() throws Exception {
        // endedRental returns the id of a finished rental on the given plate; the id is later
        // looked for in the history row's reservation number.
        int id = HistoryActivityTest.endedRental("banner.history@example.org", "FX101AA");
        MapActivity map = RentalScreens.start(MapActivity.class, SplashscreenActivityTest.launch());
        tapBannerLinking(map, "HISTORY");

        HistoryActivity history = RentalScreens.start(HistoryActivity.class, nextScreen(map, HistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.fragment_reservation_history_list);
        // Two rows are expected, with the ended rental at position 1. The row must also be bound
        // before its number can be read.
        RentalScreens.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.list_item_reservation_history_reservation_number)).getText().toString().contains(String.valueOf(id)));
    }
}
