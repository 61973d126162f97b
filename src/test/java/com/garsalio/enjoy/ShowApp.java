/*
 * Starts the app from the manifest's launch intent and follows the chain of activities: each hop
 * builds the screen from the intent, then polls the main looper for up to 20 seconds for the next
 * explicit start. NATIVE graphics mode makes drawing the decor view into a Bitmap produce real
 * pixels for the saved picture.
 */
package com.garsalio.enjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsalio.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the program for a human check (mvn -B test -Dtest=ShowApp; not one of the default test
 * names): the stand-in server, then the manifest's launcher, following each screen it opens until
 * one stays; prints that screen's view tree and writes its picture to target/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void showApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // There are at most five hops. The loop ends early once a screen starts nothing the
        // manifest declares.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + screen.getName());
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = null;
            // The polling stops on the first explicit start, when the activity is finishing, or
            // after 20 seconds. A screen that just stays uses up the full time.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Intents without a component, such as an implicit view or dial intent, are
                // skipped and polling continues. An explicit intent whose activity is not declared
                // stops the polling but is not followed.
                if (next != null && next.getComponent() != null) {
                    if (context.getPackageManager().resolveActivity(next, 0) != null) {
                        intent = next;
                    } else {
                        System.out.println("opens " + next.getComponent().getClassName() + ", which the manifest does not declare");
                    }
                    break;
                }
                // A finishing screen that started nothing ends the chain, and the last built
                // activity is reported.
                if (activity.isFinishing()) {
                    break;
                }
            }
        }
        System.out.println("landed on: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Math.max keeps both sides at least 1, because createBitmap rejects a zero width or
        // height, which an unlaid-out root would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/app.png");
    }

    private static void print(View view, String indent) {
        // The entry name is looked up only when the view has an id and resources; otherwise "-" is
        // printed.
        String id = view.getId() != View.NO_ID && view.getResources() != null ? idName(view) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + " id=" + id + " [" + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + "]" + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recurses into each child with two more spaces of indent, so the printout shows
                // the tree's depth.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws for ids that are not resource ids, such as ids generated
            // at run time. The raw number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
