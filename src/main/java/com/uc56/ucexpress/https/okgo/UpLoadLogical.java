/*
 * Uploads image files in one multipart POST and reports the result through UpLoadObserver. Unlike
 * the JSON calls, it builds the OkHttp request itself and hands it to BaseLogical.send with
 * cookies. The observer accepts only a successful answer whose data list is not empty.
 */
package com.uc56.ucexpress.https.okgo;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.uc56.ucexpress.beans.base.okgo.ImageUploadBean;
import com.uc56.ucexpress.https.okgo.base.BaseLogical;
import com.uc56.ucexpress.https.okgo.base.LoadingBaseObserver;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.JsonSerializer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

/**
 * 图片上传
 */
public class UpLoadLogical extends BaseLogical {
    /**
     * One generic image type for every part, whatever the file's real format.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");

    private static UpLoadLogical instance = null;

    public synchronized static UpLoadLogical getInstance() {
        if (instance == null) {
            instance = new UpLoadLogical();
        }
        return instance;
    }

    /**
     * Uploads the image files in one request; the listener gets an ImageUploadBean whose data holds
     * one file key per file, in the same order, or null on failure.
     */
    public void uploadImages(Context context, List<File> files, ICallBackResultListener resultListener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Each file becomes a part named files with its own file name. An empty list makes
            // build() throw IllegalStateException before any request is sent, because OkHttp
            // requires at least one part.
            body.addFormDataPart("files", file.getName(), RequestBody.create(IMAGE, file));
        }
        Request request = new Request.Builder().url("https://yh.example/galaxy-file-business/file/uploadFiles")
                .post(body.build()).build();
        send(request, true, new UpLoadObserver(context, resultListener));
    }

    private class UpLoadObserver extends LoadingBaseObserver {
        private ICallBackResultListener resultListener;

        public UpLoadObserver(Context context, ICallBackResultListener resultListener) {
            this.resultListener = resultListener;
            // The loading dialog appears only for an Activity context.
            setShowLoading(context);
        }

        @Override
        public void onNext(Response<String> responses) {
            try {
                // Failures on this path always toast the fixed upload-failed text, since that
                // message is never empty.
                if (responses.code() != 200 || TextUtils.isEmpty(responses.body())) {
                    requestFail("图片上传失败", resultListener);
                    return;
                }
                ImageUploadBean resp = JsonSerializer.deSerialize(responses.body(), ImageUploadBean.class);
                // A success flag alone is not enough: an answer without file keys counts as a
                // failure.
                if (resp != null && resp.isSuccess() && resp.getData() != null && !resp.getData().isEmpty()) {
                    if (resultListener != null) {
                        resultListener.onCallBack(resp);
                    }
                } else {
                    // Prefers the server's message and falls back to the fixed text when it is
                    // null or empty.
                    requestFail(resp == null || TextUtils.isEmpty(resp.getMessage()) ? "图片上传失败" : resp.getMessage(), resultListener);
                }
            } catch (Exception e) {
                requestFail("图片上传失败", resultListener);
            }
        }
    }
}
