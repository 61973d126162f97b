/* Stand-in (stubs/) for Mosby 3's MvpBasePresenter: holds the attached view weakly, runs actions on it while attached. */
package com.hannesdorfmann.mosby3.mvp;

import java.lang.ref.WeakReference;

public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {
    public interface ViewAction<V> {
        void run(V view);
    }

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public void destroy() {
    }

    public final void ifViewAttached(ViewAction<V> action) {
        V view = viewRef == null ? null : viewRef.get();
        if (view != null) {
            action.run(view);
        }
    }
}
