// Stand-in for IHandlerCallBack of the GalleryPick library (com.yancy.gallerypick): how a pick ends.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
