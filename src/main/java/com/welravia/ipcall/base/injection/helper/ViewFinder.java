/*
 * Wraps one of four sources, a view, an activity, a preference group or a preference activity, and
 * answers lookups from the first one that is set. Each constructor fills only its own field, so
 * calls that need another source return null. The two-id lookup resolves the parent first, then
 * the child inside it.
 */
package com.welravia.ipcall.base.injection.helper;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.View;

/**
 * Finds views and preferences in a view, an activity or a preference screen.
 */
public class ViewFinder {
    private View view;
    private Activity activity;
    private PreferenceGroup preferenceGroup;
    private PreferenceActivity preferenceActivity;

    public ViewFinder(View view) {
        this.view = view;
    }

    public ViewFinder(Activity activity) {
        this.activity = activity;
    }

    public ViewFinder(PreferenceGroup preferenceGroup) {
        this.preferenceGroup = preferenceGroup;
    }

    /**
     * Setting activity as well sends view lookups and getContext through the activity, while
     * findPreference uses the preference activity.
     */
    public ViewFinder(PreferenceActivity preferenceActivity) {
        this.preferenceActivity = preferenceActivity;
        this.activity = preferenceActivity;
    }

    public View findViewById(int id) {
        // An activity takes precedence over a view; a finder built on a preference group has
        // neither, so this returns null.
        if (activity != null) {
            return activity.findViewById(id);
        }
        return view == null ? null : view.findViewById(id);
    }

    /**
     * The view with id inside the view with parentId (0 for anywhere).
     */
    public View findViewById(int id, int parentId) {
        // Zero or a negative parentId means no parent. For a parentId whose view is missing, the
        // result is null even if the child id exists elsewhere.
        if (parentId <= 0) {
            return findViewById(id);
        }
        View parent = findViewById(parentId);
        return parent == null ? null : parent.findViewById(id);
    }

    @SuppressWarnings("deprecation")
    public Preference findPreference(CharSequence key) {
        if (preferenceGroup != null) {
            return preferenceGroup.findPreference(key);
        }
        // A group is searched before the preference activity; a finder built on a view or a plain
        // activity has neither, so this returns null.
        return preferenceActivity == null ? null : preferenceActivity.findPreference(key);
    }

    /**
     * The context comes from the view, then the activity, then the group; a finder without any of
     * them gives null.
     */
    public Context getContext() {
        if (view != null) {
            return view.getContext();
        }
        if (activity != null) {
            return activity;
        }
        return preferenceGroup == null ? null : preferenceGroup.getContext();
    }
}
