// Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: the
// answer to a request. parseNetworkResponse runs on the network thread; inProgress, onError and
// onResponse on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Upload progress (0..1) of a request with a body of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Whether the response goes to parseNetworkResponse (true) or is an error (false). */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
