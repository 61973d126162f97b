/*
 * Looks up views by id under a root view for the generated bindings. Required lookups throw
 * IllegalStateException naming the field and the id's resource entry when no view is found. Typed
 * lookups also cast through Class.cast and turn a ClassCastException into such an exception,
 * keeping the cause. Optional lookups return null instead.
 */
package app.support;

import android.view.View;

/**
 * View lookups of the generated view bindings: a required view that is missing, or a view of
 * another type than the field's, is reported naming the field; an optional one may be missing.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        // The entry name is resolved only on failure, so a found view costs no resource lookup.
        String name = getResourceEntryName(source, id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.");
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    /**
     * Behaves exactly as findRequiredView: a missing view throws.
     */
    public static View findView(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static View findOptionalView(View source, int id, String who) {
        return source.findViewById(id);
    }

    public static <T> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        // A missing optional view gives null without a cast; a present one of the wrong type still
        // throws.
        return view == null ? null : castView(view, id, who, cls);
    }

    private static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = getResourceEntryName(view, id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    private static String getResourceEntryName(View view, int id) {
        // In the layout editor resource names cannot be looked up, so a placeholder name goes into
        // the message.
        if (view.isInEditMode()) {
            return "<unavailable while editing>";
        }
        return view.getContext().getResources().getResourceEntryName(id);
    }
}
