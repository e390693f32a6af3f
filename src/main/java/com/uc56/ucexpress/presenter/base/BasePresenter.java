/*
 * Holds Retrofit calls through weak references so a presenter can cancel every still-live request
 * in one call.
 */
package com.uc56.ucexpress.presenter.base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BasePresenter {
    private List<WeakReference<Call>> calls = new ArrayList<>();

    public void addCall(Call call) {
        calls.add(new WeakReference<Call>(call));
    }


    public void cancelAllRequest() {
        for (WeakReference<Call> r : calls) {
            // Skips calls that were already collected or already cancelled.
            if (r.get() == null || r.get().isCanceled()) continue;
            r.get().cancel();
        }
    }
}
