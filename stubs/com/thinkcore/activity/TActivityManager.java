// Stand-in for the com.thinkcore activity library, which no registry serves: the stack of the
// app's open activities (every TAppActivity enters it on create and leaves it on destroy).
package com.thinkcore.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TActivityManager {
    private static final TActivityManager INSTANCE = new TActivityManager();
    private final List<Activity> stack = new ArrayList<>();

    public static TActivityManager getInstance() {
        return INSTANCE;
    }

    synchronized void addActivity(Activity activity) {
        stack.remove(activity);
        stack.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /** The activity created last that is still open, or null. */
    public synchronized Activity currentActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public synchronized int getSizeOfActivityStack() {
        return stack.size();
    }

    /** Finishes every open activity of the given class. */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.getClass().equals(cls)) {
                stack.remove(activity);
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(stack);
        stack.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isFinishing()) {
                all.get(i).finish();
            }
        }
    }
}
