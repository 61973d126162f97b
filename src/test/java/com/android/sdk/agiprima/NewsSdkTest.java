/*
 * Runs the news SDK end to end under Robolectric against the server that StubServer starts once
 * for the class. Each test sets the key with SDKConfig.configureWith and calls loadWith on a plain
 * host activity, then drives what the SDK opens: its main screen, the detail screen and the ticker
 * call. Network and Room work run on their own threads, so every wait goes through await. await
 * idles the main looper between checks until the expected screen, list or row shows up. After each
 * test the shared Room database is opened and then closed.
 */
package com.android.sdk.agiprima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.android.sdk.agiprima.database.AppDatabase;
import com.android.sdk.agiprima.database.offlineNews.NewsOffline;
import com.android.sdk.agiprima.main.main.SDKMainActivity;
import com.android.sdk.agiprima.main.news.NewsFragment;
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity;
import com.android.sdk.agiprima.models.Hit;
import com.android.sdk.agiprima.sdk.SDKConfig;
import com.garsalio.stubserver.StubServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewsSdkTest {
    /**
     * The SDK key the server accepts; the last test shows that a key the server does not know gets
     * the SDK key error instead.
     */
    private static final String KEY = "news-demo-key";

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before any test of the class, so every request the SDK makes during the
        // tests reaches it.
        StubServer.start();
    }

    @After
    public void closeDatabase() {
        // getDatabase hands back the shared database instance, the same one the favourites test
        // reads through offlineNewsDao.
        AppDatabase database = AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        // opened here first: closing while a background query is opening it deadlocks in Room
        database.getOpenHelper().getWritableDatabase();
        // Closing only after the open above keeps the close from racing a query that is still
        // opening the database.
        database.close();
    }

    /** Runs the main looper until the condition holds (network and Room work on their own threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // A 20-second deadline, so a condition that never holds fails the test with "timed out"
        // instead of hanging it.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Results from background threads arrive as tasks posted to the main looper, and idle
            // runs them. The 20 ms sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static FragmentActivity host() {
        // setup() takes the activity through create, start and resume. The tests use it only as
        // the context for loadWith and as the place where the SDK's started activity is recorded.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void readNewsOpenDetailAndKeepFavouriteOffline() throws Exception {
        // The key is set before loadWith(host).build() starts the SDK. The SDK then opens its main
        // screen from the host, and await polls getNextStartedActivity until that intent is
        // recorded.
        SDKConfig.configureWith(KEY);
        FragmentActivity host = host();
        SDKConfig.loadWith(host).build();
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            started.set(shadowOf(host).getNextStartedActivity());
            return started.get() != null;
        });
        assertEquals(SDKMainActivity.class.getName(), started.get().getComponent().getClassName());

        // Robolectric records a started activity without creating it, so the recorded intent is
        // fed into a real SDKMainActivity here.
        ActivityController<SDKMainActivity> main = Robolectric.buildActivity(SDKMainActivity.class, started.get()).setup();
        NewsFragment news = (NewsFragment) main.get().getSupportFragmentManager().findFragmentByTag("news");
        assertNotNull(news);
        // Waits until all six hits the server returns are in the adapter. The checks on the first
        // and sixth titles confirm the order.
        await(() -> news.newsAdapter.getHits().size() == 6);
        List<String> titles = new ArrayList<>();
        for (Hit hit : news.newsAdapter.getHits()) {
            titles.add(hit.getTitle());
        }
        assertEquals("Nuova linea di tram in centro", titles.get(0));
        assertEquals("Viaggio tra i borghi dimenticati", titles.get(5));

        // Measuring and laying the list out at a fixed 1080x1920 makes it create and bind rows, so
        // getChildAt(0) is the row of the first hit.
        RecyclerView list = news.mBinding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // The tap starts the detail screen for a result. The tapped Hit travels in the extra under
        // the key read below, as a Parcelable.
        Intent detail = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        Hit tapped = detail.getParcelableExtra("NewsDetailActivity.NEWS_ITEM_KEY");
        assertEquals("agi:sur-1001", tapped.getId());

        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        // Tapping favourite stores the article off the main thread. The wait re-reads
        // getFavorites().blockingFirst() until the list is no longer empty.
        article.findViewById(R.id.actionFavourite).performClick();
        AtomicReference<List<NewsOffline>> favourites = new AtomicReference<>();
        await(() -> {
            favourites.set(AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication())
                    .offlineNewsDao().getFavorites().blockingFirst());
            return !favourites.get().isEmpty();
        });
        assertEquals("agi:sur-1001", favourites.get().get(0).getId());
        // The stored row must be the tapped article, with its favourite flag set.
        assertTrue(favourites.get().get(0).getFavorite());
    }

    @Test
    public void theTabsStayAndWorkWhenTheNewsScreenIsRecreated() throws Exception {
        SDKConfig.configureWith(KEY);
        FragmentActivity host = host();
        SDKConfig.loadWith(host).build();
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            started.set(shadowOf(host).getNextStartedActivity());
            return started.get() != null;
        });
        ActivityController<SDKMainActivity> main = Robolectric.buildActivity(SDKMainActivity.class, started.get()).setup();
        // recreate() destroys the activity and builds it again, as on a configuration change. The
        // rest of the test checks that the bottom bar survives this and still switches fragments.
        main.recreate();

        BottomNavigationView bar = main.get().findViewById(R.id.bottom_nav);
        // news, agi select, my agi, profile and back
        assertEquals(5, bar.getMenu().size());
        bar.setSelectedItemId(R.id.my_agi);
        // Runs the fragment transaction that selecting the tab posts, so the "my_agi" fragment is
        // attached before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("my_agi"));
    }

    /** Asks the ticker for two headlines of the home collection with this key; the listener's list and error. */
    private static Object[] ticker(String key) throws Exception {
        // Sets the given key, then asks the ticker for at most 2 hits of the "ticker-home"
        // collection. The listener's list and error are packed into one array, and await waits
        // until the listener has been called.
        SDKConfig.configureWith(key);
        AtomicReference<Object[]> answer = new AtomicReference<>();
        SDKConfig.loadWith(host()).getTicker("ticker-home", 2, new SDKConfig.OnDataChangedListener() {
            @Override
            public void onChanged(List<Hit> list, String error) {
                answer.set(new Object[]{list, error});
            }
        });
        await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tickerShowsTheCollectionHeadlines() throws Exception {
        Object[] answer = ticker(KEY);
        List<Hit> headlines = (List<Hit>) answer[0];
        // On success the error argument is null.
        assertEquals(null, answer[1]);
        assertEquals(2, headlines.size());
        assertEquals("Nuova linea di tram in centro", headlines.get(0).getTitle());
        // The two headlines come back in the collection's order.
        assertEquals("Borse europee in rialzo", headlines.get(1).getTitle());
    }

    @Test
    public void aKeyTheServerDoesNotKnowGivesTheSdkKeyErrorAndNoHeadlines() throws Exception {
        Object[] answer = ticker("unknown-key");
        // An unknown key gives an empty list rather than null, together with the error text the
        // SDK reports.
        assertTrue(((List<?>) answer[0]).isEmpty());
        assertEquals("SDK key non valida.", answer[1]);
    }
}
