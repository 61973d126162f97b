/*
 * Shows a Compose content lambda as an activity's UI. Method a reuses a ComposeView that is
 * already the first child of the activity's content frame, giving it the new parent context and
 * content. Otherwise it creates a ComposeView, makes sure the decor view has lifecycle,
 * view-model-store and ViewTreeOwner owners, and installs the view as the content at wrap-content
 * size. Method b forwards to a, clearing parent when bit 0 of its mask is set.
 */
package androidx.activity.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import viewtree.ViewTreeOwner;

import kotlin.jvm.functions.Function2;

public abstract class c_2 {
    private static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(-2, -2);

    public static final void a(ComponentActivity activity, CompositionContext parent, Function2 content) {
        // getChildAt(0) returns null when the content frame has no children, so that case also
        // creates a new view.
        View v = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView composeView = v instanceof ComposeView ? (ComposeView) v : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(parent);
            composeView.setContent(content);
            return;
        }
        ComposeView composeView2 = new ComposeView(activity, null, 0, 6, null);
        composeView2.setParentCompositionContext(parent);
        composeView2.setContent(content);
        // Owners are put on the decor view before setContentView attaches the new view, so the
        // view tree can find them when it attaches.
        c(activity);
        activity.setContentView(composeView2, a);
    }

    public static void b(ComponentActivity activity, CompositionContext parent, Function2 function2, int defaultsMask, Object obj) {
        // With mask 1, any given parent is replaced by null; the trailing Object argument is never
        // read.
        if ((defaultsMask & 1) != 0) {
            parent = null;
        }
        a(activity, parent, function2);
    }

    private static final void c(ComponentActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Each owner is set only when none is present, so owners already installed on the decor
        // view are kept.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, activity);
        }
        if (ViewTreeOwner.get(decorView) == null) {
            ViewTreeOwner.set(decorView, activity);
        }
    }
}
