/*
 * Runs the weight-error report requests for a screen and hands each result to a caller-supplied
 * listener. The four data requests share one api field that also acts as a busy flag. While it is
 * set, a new request of any of those kinds returns without doing anything. Each callback clears it
 * on success, failure or cancel. Image downloads use a second api instance, created in the
 * constructor, so they skip that check and can overlap with other calls. release tears both
 * instances down.
 */
package com.uc56.ucexpress.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.weightError.ReqWeightErrorData;
import com.uc56.ucexpress.beans.resp.RespBitmap;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.WeightErrorUpload;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.weightError.RespBillWeightInfoData;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeCategory;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeInfoData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.WeightErrorReportApi;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Response;

public class WeightErrorReportPresenter extends BasePresenter {

    /**
     * Non-null only while a data request is in flight. Each request method creates it just before
     * sending and returns early if it is already set.
     */
    private WeightErrorReportApi weightErrorReportApi;
    /**
     * Built once and reused for every image download. Unlike the field above, it is not cleared
     * when a download finishes.
     */
    private WeightErrorReportApi picWeightErrorReportApi;
    private CoreActivity coreActivity;

    /**
     * The shared request field is left null here, so the first data request is not blocked.
     */
    public WeightErrorReportPresenter(CoreActivity coreActivity) {
        picWeightErrorReportApi = new WeightErrorReportApi();
        this.coreActivity = coreActivity;
    }

    /**
     * Destroys whichever api instances exist and nulls them. Any callback that arrives later only
     * resets the busy field.
     */
    public void release() {
        if (weightErrorReportApi != null) {
            weightErrorReportApi.destory();
        }
        weightErrorReportApi = null;


        if (picWeightErrorReportApi != null) {
            picWeightErrorReportApi.destory();
            picWeightErrorReportApi = null;
        }
    }

    //按运单号码查询运单重量信息
    public void doFindBillWeightInfo(String waybillNo, final ICallBackResultListener callBackListener) {

        // An empty waybill number returns without notifying the listener, so the caller gets no
        // callback at all.
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }

        // Another data request is still pending, so this call is dropped silently rather than
        // queued.
        if (weightErrorReportApi != null) {
            return;
        }
        weightErrorReportApi = new WeightErrorReportApi();

        weightErrorReportApi.doFindBillWeightInfo(waybillNo, new RestfulHttpCallback<RespHead<RespBillWeightInfoData>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<RespBillWeightInfoData> entry) {
                super.onSucess(entry);
                // The busy flag is cleared before the listener runs, so the listener can start the
                // next request straight away.
                weightErrorReportApi = null;
                if (callBackListener != null) {
                    callBackListener.onCallBack(entry.getData());
                }


            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                weightErrorReportApi = null;

                // Unlike the other query methods, failure still notifies the listener, passing
                // null. This lets the caller tell a failed lookup apart from no reply.
                if (callBackListener != null) {
                    callBackListener.onCallBack(null);
                }

                if (error instanceof UceError) {
                    UceError e = (UceError) error;
                    UIUtil.showToast(e.getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                weightErrorReportApi = null;
            }
        });

    }

    /**
     * Takes no input, so only the busy flag can stop this request from being sent.
     */
    public void doQMistakeCategory(final ICallBackResultListener callBackListener) {

        if (weightErrorReportApi != null) {
            return;
        }
        weightErrorReportApi = new WeightErrorReportApi();

        weightErrorReportApi.doQMistakeCategory(new RestfulHttpCallback<RespHead<RespMistakeCategory>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<RespMistakeCategory> entry) {
                super.onSucess(entry);
                weightErrorReportApi = null;
                if (callBackListener != null) {
                    callBackListener.onCallBack(entry.getData());
                }


            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                weightErrorReportApi = null;

                // On failure the listener is not called. The user only sees a toast when the error
                // is a UceError.
                if (error instanceof UceError) {
                    UceError e = (UceError) error;
                    UIUtil.showToast(e.getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                weightErrorReportApi = null;
            }
        });

    }

    /**
     * Null request data returns without a callback. The listener takes no arguments and signals
     * only a confirmed success.
     */
    public void doUploadMistakeInfo(ReqWeightErrorData reqData, final ICallBackListener callBackListener) {

        if (reqData == null) {
            return;
        }

        if (weightErrorReportApi != null) {
            return;
        }
        weightErrorReportApi = new WeightErrorReportApi();

        weightErrorReportApi.doUploadMistakeInfo(reqData, new RestfulHttpCallback<RespHead<WeightErrorUpload>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<WeightErrorUpload> entry) {
                super.onSucess(entry);
                weightErrorReportApi = null;

                // A reply counts as a success only when its data is present and its success flag
                // is true. A missing body or a false flag goes to the error branch.
                if (entry.getData() != null && entry.getData().getSuccessFlag()) {
                    if (callBackListener != null) {
                        callBackListener.onCallBack();
                    }
                } else {
                    // The server's message is shown in a confirm dialog only if it is non-empty.
                    // Otherwise a rejected upload produces no visible feedback and no callback.
                    if (entry.getData() != null && !TextUtils.isEmpty(entry.getData().getErrorMsg())) {
                        coreActivity.showConfirmDialog(entry.getData().getErrorMsg());
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                weightErrorReportApi = null;

                if (error instanceof UceError) {
                    UceError e = (UceError) error;
                    // Upload failures use a blocking confirm dialog instead of the toast the query
                    // methods use.
                    coreActivity.showConfirmDialog(e.getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                weightErrorReportApi = null;
            }
        });

    }

    public void doQMistakeInfoList(String waybillNo, String startDate, String endDate, final ICallBackResultListener callBackListener) {

        // Both dates are required, but the waybill number is passed through unchecked, so it may
        // be empty.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return;
        }

        if (weightErrorReportApi != null) {
            return;
        }
        weightErrorReportApi = new WeightErrorReportApi();

        weightErrorReportApi.doQMistakeInfoList(waybillNo, startDate, endDate, new RestfulHttpCallback<RespPdaPage<RespMistakeInfoData>>(coreActivity, true) {
            @Override
            public void onSucess(RespPdaPage<RespMistakeInfoData> entry) {
                super.onSucess(entry);
                weightErrorReportApi = null;
                if (callBackListener != null) {
                    // The whole page wrapper is handed on, not just its data, so the caller keeps
                    // any paging fields it carries.
                    callBackListener.onCallBack(entry);
                }


            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                weightErrorReportApi = null;

                if (error instanceof UceError) {
                    UceError e = (UceError) error;
                    UIUtil.showToast(e.getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                weightErrorReportApi = null;
            }
        });

    }

    public void doDownloadNosFile(String fileName, final ICallBackResultListener callBackListener) {

        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // There is no busy check here, so several downloads can run at once on the same api
        // instance.
        picWeightErrorReportApi.doDownloadNosFile(fileName, new RestfulHttpCallback<RespBitmap>(coreActivity, true) {
            // Decode the raw response body into a bitmap instead of parsing JSON
            @Override
            protected RespBitmap getBean(Response response) throws JSONException {
                RespBitmap respBitmap = new RespBitmap();
                try {
                    // The body is read as a raw byte stream only when it really is an OkHttp
                    // ResponseBody. Any other body type leaves the result without a bitmap.
                    if (response.body() instanceof ResponseBody) {
                        Bitmap bitmap = BitmapFactory.decodeStream(((ResponseBody) response.body()).byteStream());
                        // The success flag is set to true only when decoding yields a bitmap. If
                        // the bytes are not a valid image, the bitmap and flag are left at their
                        // defaults.
                        if (bitmap != null) {
                            respBitmap.setSuccess(true);
                            respBitmap.setBitmap(bitmap);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A decode or stream exception is logged and marked as unsuccessful, so an
                    // empty result reaches onSucess instead of an error.
                    respBitmap.setSuccess(false);
                }
                return respBitmap;
            }

            @Override
            public void onSucess(RespBitmap entry) {
                super.onSucess(entry);
                if (callBackListener != null) {
                    // The listener receives the RespBitmap even when decoding failed, so it must
                    // check the success flag before using the bitmap.
                    callBackListener.onCallBack(entry);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UceError e = (UceError) error;
                    UIUtil.showToast(e.getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                // Cancelling needs no cleanup here because downloads never set the shared busy
                // field.
                super.onCancel();

            }
        });

    }


}
