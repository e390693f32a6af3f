/*
 * Fetches, displays and decodes the courier's WeChat ordering QR code, and decodes QR codes from
 * local image files. getWxQrcode_new asks the newer API for the code's image URL and falls back to
 * getWxQrcode (the older Discover endpoint) when no URL comes back; either path stores the URL in
 * DaoInfo and hands it to decodeBitmap. decodeBitmap loads the image with Glide and decodes it on
 * a worker thread, trying ZXing first and ZBar second, then saves the text back into DaoInfo.
 * Until a network image exists, a locally generated QR code of getOldUrl serves as the fallback
 * picture. The fields discover, wxApi, decodeThread and getQrcodeFileThread double as "already
 * running" markers, and release() tears all of this down and recycles both bitmaps.
 */
package com.uc56.ucexpress.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.thinkcore.utils.TFileUtils;
import com.thinkcore.utils.TImageUtils;
import com.uc56.scancore.zbar.ZBarScan;
import com.uc56.scancore.zxing.QRCodeDecoder;
import com.uc56.scancore.zxing.QRCodeEncoder;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.other.QueryWxBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.WxApi;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;

import java.util.Hashtable;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class WxPresenter extends BasePresenter {
    private static final int IMAGE_SIZE = (int) (BMSApplication.sBMSApplication.getResources().getDimension(com.uc56.ucexpress.R.dimen.public_210_dp));

    /**
     * Non-null only while a request from getWxQrcode_new is in flight; the success, failure and
     * cancel callbacks each set it back to null, so it acts as a re-entry guard.
     */
    WxApi wxApi = null;
    private Discover discover;//网络请求

    //网络获取的微信二维码图片
    private Bitmap wxQrcodeBitmap;
    //二维码内容解析线程
    private Thread decodeThread;

    private Thread getQrcodeFileThread;
    private ProgressDialogUtil progressDialogUtil;
    //第一次及时显示默认二维码图片---来源于保存到本地数据
    private volatile Bitmap oldQrcodeBitmap;

    /**
     * Starts generating the fallback QR bitmap straight away, so loadQrCode has something to show
     * before any network result arrives.
     */
    public WxPresenter() {
        super();
        initOldUrlBitmap();
    }

    /**********************************************开始获取微信二维码数据**********************************************/
    /*
     * @Description 开始获取微信二维码数据
     */
    public void getWxQrcode_new() {
        // A second call while the new-API request is still pending is ignored.
        if (wxApi != null) {
            return;
        }
        //初始化默认二维码
        initOldUrlBitmap();
        wxApi = new WxApi();
        final DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo == null) {
            return;
        }
        final ICallBackResultListener iCallBackResultListener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // discover must be cleared before falling back, because getWxQrcode returns at
                // once while discover is non-null.
                discover = null;
                String url = result == null ? "" : String.valueOf(result);
                if (TextUtils.isEmpty(url)) {
                    getWxQrcode();
                } else {
                    daoInfo.setWxQrcodeUrl(url);
                    BMSApplication.sBMSApplication.setDaoInfo(daoInfo);
                    decodeBitmap(url);
                }
            }
        };
        // Only marks a fetch as active; the request itself goes through wxApi, but release() still
        // calls destory() on this object.
        discover = new Discover();
        wxApi.qWxOrderQrAddress_new(new RestfulHttpCallback<QueryWxBean>(){

            @Override
            public void onSucess(QueryWxBean result) {
                // Cleared before the listener runs, so a later getWxQrcode_new call can start a
                // fresh request.
                wxApi = null;
                super.onSucess(result);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(result.getData().getQcodeUrl());
                }
            }

            @Override
            public void onFaile(Exception e) {
                wxApi = null;
                super.onFaile(e);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                wxApi = null;
                super.onCancel();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }


    /*
     * @Description 开始获取微信二维码数据
     */
    public void getWxQrcode() {
        // Skips the call while a URL request or a decode is already running; both markers are
        // cleared by the decode thread or by the URL callback.
        if (discover != null || decodeThread != null) {
            return;
        }

        final DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo == null) {
            return;
        }
        final String wxQrcodeUrl = daoInfo.getWxQrcodeUrl();
        // Once content has been decoded and saved, nothing more is fetched; to force a refresh,
        // clear the content in DaoInfo.
        if (! TextUtils.isEmpty(daoInfo.getWxQrcodeContent())) {
            return;
        }

        //获取到二维码链接；完备后解析成图片，并解析内容
        final ICallBackResultListener iCallBackResultListener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                discover = null;
                String url = String.valueOf(result);
                if (TextUtils.isEmpty(url)) {
                } else {
                    decodeBitmap(url);
                }
            }
        };

        //已经有获取二维码链接，直接解析
        if (! TextUtils.isEmpty(wxQrcodeUrl)) {
            iCallBackResultListener.onCallBack(wxQrcodeUrl);
            return;
        }

        //获取二维码链接，完成后走onCallBack
        discover = new Discover();
        discover.qWxOrderQrAddress(new HttpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
                iCallBackResultListener.onCallBack("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                super.onResponse(call, response);
                String url = "";
                if (response != null && response.body() != null) {
                    try {
                        // The body is read through toString() and parsed as JSON of the form
                        // response.data.wxUrl; any missing level leaves url empty, and a parse
                        // error falls through to the empty-URL callback below.
                        String jsonStr = response.body().toString();
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        JSONObject responseObj = null;
                        JSONObject dataObj = null;
                        if (jsonObject.has("response")) {
                            responseObj = jsonObject.getJSONObject("response");
                            if (responseObj != null && responseObj.has("data")) {
                                dataObj = responseObj.getJSONObject("data");
                            }
                            if (dataObj != null && dataObj.has("wxUrl")) {
                                url = dataObj.getString("wxUrl");
                            }
                        }
                        // Only a non-empty URL is persisted; in every path the listener is called
                        // exactly once, with the URL or with an empty string.
                        if (! TextUtils.isEmpty(url)) {
                            daoInfo.setWxQrcodeUrl(url);
                            BMSApplication.sBMSApplication.setDaoInfo(daoInfo);
                            iCallBackResultListener.onCallBack(url);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    iCallBackResultListener.onCallBack(url);
                } else {
                    iCallBackResultListener.onCallBack("");
                }
            }
        });
    }

    /*********************************************解析二维码中的内容**************************************************/
    /*
     * @Description 加载二维码链接对应的图片，并解析其中的内容
     * @param  url    要分析的二维码链接
     */
    private void decodeBitmap(final String url) {
        //传入链接才有意义
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //已经有二维码url的图片，直接返回
        if (wxQrcodeBitmap != null) {
            return;
        }

        //加载二维码图片，再开启线程解析其中的line
        Glide.with(BMSApplication.sBMSApplication).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                // This is assigned before the null check, so a null resource also clears any
                // earlier bitmap.
                // A private copy is kept, because the loaded bitmap belongs to the image library's
                // pool and release() recycles this field.
                wxQrcodeBitmap = resource == null ? null : resource.copy(Bitmap.Config.ARGB_8888, false);
                if (resource == null) {
                    return;
                }
                //存储二维码内容用
                final DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
                if (daoInfo == null) {
                    return;
                }
                //分析二维码信息
                decodeThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The Glide resource itself is decoded here, not the private copy kept in
                        // wxQrcodeBitmap.
                        String line = getQrCodeWithBitmap(url, resource);
                        //保存解析出的内容
                        daoInfo.setWxQrcodeContent(line);
                        BMSApplication.sBMSApplication.setDaoInfo(daoInfo);

                        // Clearing both markers here re-opens getWxQrcode, although it will still
                        // return early once non-empty content has been saved.
                        discover = null;
                        decodeThread = null;
                    }
                });
                decodeThread.start();
            }
        });
    }

    /**********************************************获取二维码图片**********************************************/
    /*
     * @说明：显示二维码
     * @param  iv:显示二维码的图片视图
     */
    public void loadQrCode(final ImageView iv) {
        if (iv == null) {
            return;
        }

        //显示二维码图片
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo == null) {
            return;
        }
        String wxQrcodeUrl = daoInfo.getWxQrcodeUrl();
        loadQrCode(wxQrcodeUrl, iv);
    }

    private void loadQrCode(String wxQrcodeUrl, final ImageView iv) {
        if (iv == null) {
            return;
        }

        //直接走系统默认图片，注意图片可能已经被销毁了
        if (TextUtils.isEmpty(wxQrcodeUrl)) {
            // The fallback bitmap may not be ready yet, because it is built in an AsyncTask; in
            // that case the view is left unchanged.
            if (oldQrcodeBitmap != null) {
                iv.setImageBitmap(oldQrcodeBitmap);
            }
            return;
        }

        //显示二维码图片
        Glide.with(BMSApplication.sBMSApplication)
                .load(wxQrcodeUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        //显示上次记录的老二维码图片
                        if (oldQrcodeBitmap != null) {
                            iv.setImageBitmap(oldQrcodeBitmap);
                            // Returning true tells Glide the failure is handled, so it does not
                            // set its own error state over the fallback image.
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //显示获取的新二维码图片
                        if (oldQrcodeBitmap != null) {
                            // Once the network image is shown the fallback is no longer needed, so
                            // it is recycled and nulled; afterwards getQrcodeBitmap returns only
                            // wxQrcodeBitmap. Returning false lets Glide place the drawable into
                            // iv.
                            oldQrcodeBitmap.recycle();
                        }
                        oldQrcodeBitmap = null;
                        return false;
                    }
                })
                .into(iv);
    }

    /*********************************************开始解码二维码**********************************************/
    /*
     * @说明：解码二维码，用多种方式解析
     */
    private String getQrCodeWithBitmap(String url, Bitmap imgBitmap) {
        String line = "";
        if (imgBitmap == null) {
            return line;
        }
        try {
            line = getZXingQRCodeWithBitmap(imgBitmap);
            if (TextUtils.isEmpty(line)) {
                //只在该链接第一次检测不出来时，用另外一种方式再试一次
                if (isFirstRequest(url)) {
                    setFirstRequest(url, false);
                    line = getZBarQRCodeWithBitmap(imgBitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    /*
     * @说明：解码二维码(Bitmap-->zxing/QRCodeDecoder)
     * @param  view:二维码图片
     * @return  解码后的内容
     */
    private String getZXingQRCodeWithBitmap(Bitmap view) {
        if (view == null) {
            return "";
        }
        // The helper decoder is tried first; the hand-built ZXing reader below runs only when it
        // returns an empty string.
        String line = QRCodeDecoder.syncDecodeQRCode(view);
        if (! TextUtils.isEmpty(line)){
            return line;
        }

        Result re = null;
        try {
            Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
            // The UTF-8 hint makes the reader read byte-mode content as UTF-8 text, which matters
            // when the payload holds non-ASCII characters such as Chinese names.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            QRCodeReader reader = new QRCodeReader();
            LuminanceSource source = new RGBLuminanceSource(view);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(source));
            // The reader throws when no code is found or the checksum fails; that is mapped to the
            // empty string below, the same result as an unreadable image.
            re = reader.decode(binary, hints);
        } catch (Exception e1) {
            // 捕获异常为：识别失败，返回空串
        }
        if (re == null || TextUtils.isEmpty(re.getText())) {
            return "";
        } else {
            return re.getText().toString();
        }
    }

    /**
     * Gives ZXing one luminance byte per pixel, in row-major order, taken from an Android bitmap.
     */
    public class RGBLuminanceSource extends LuminanceSource {

        private byte bitmapPixels[];

        protected RGBLuminanceSource(Bitmap bitmap) {
            super(bitmap.getWidth(), bitmap.getHeight());

            // 首先，要取得该图片的像素数组内容
            int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
            this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
            // A stride equal to the width packs row y into data starting at index y * width, the
            // layout that getRow depends on.
            bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());

            // 将int数组转换为byte数组，也就是取像素值中蓝色值部分作为辨析内容
            for (int i = 0; i < data.length; i++) {
                // The cast keeps the low 8 bits of the ARGB int; for example 0xFF808080 becomes
                // 0x80. For black-and-white QR images, that single channel is enough to separate
                // dark modules from light ones.
                this.bitmapPixels[i] = (byte) data[i];
            }
        }

        @Override
        public byte[] getMatrix() {
            return bitmapPixels;
        }

        @Override
        public byte[] getRow(int y, byte[] row) {
            // Copies one full row starting at offset y * width; the caller must pass a row array
            // at least width bytes long.
            System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
            return row;
        }
    }

    /*
     * @说明：解码二维码(Bitmap-->zbar)
     * @param  bitmap:二维码图片
     * @return  解码后的内容
     */
    private String getZBarQRCodeWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The second-pass decoder, used after ZXing fails.
        return ZBarScan.decodeData(bitmap);
    }

    /**********************************************其他**********************************************/
    /*
     * @说明：获取二维码图片，优先网络图片，其次默认图片
     */
    public Bitmap getQrcodeBitmap() {
        if (wxQrcodeBitmap != null) {
            return wxQrcodeBitmap;
        }
        if (oldQrcodeBitmap != null) {
            return oldQrcodeBitmap;
        }
        return null;
    }

    /*
     * @说明：获取二维码图片，但只获取最新获取的网络图片
     */
    public Bitmap getWxQrcodeBitmap() {
        return wxQrcodeBitmap;
    }

    /*
     * @说明：释放资源
     */
    public void release() {

        // interrupt() only sets the thread's flag; the thread's own body clears
        // getQrcodeFileThread when it finishes.
        if (getQrcodeFileThread != null) {
            getQrcodeFileThread.interrupt();
        }
        getQrcodeFileThread = null;

        if (progressDialogUtil != null) {
            progressDialogUtil.dismiss();
        }
        progressDialogUtil = null;

        if (discover != null) {
            discover.destory();
        }
        discover = null;

        //释放二维码图片
        if (wxQrcodeBitmap != null && ! wxQrcodeBitmap.isRecycled()) {
            wxQrcodeBitmap.recycle();
        }
        if (oldQrcodeBitmap != null && ! oldQrcodeBitmap.isRecycled()) {
            oldQrcodeBitmap.recycle();
        }
        wxQrcodeBitmap = null;
        oldQrcodeBitmap = null;
    }

    /********************************初始化二维码图片数据（用来第一次显示）*********************************/
    /*
     * @说明：获取最新的微信二维码数据前获取旧数据
     */
    public String getOldUrl() {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo == null) {
            return "";
        }
        // The values are joined into the query string without URL encoding. The resulting link is
        // what initOldUrlBitmap encodes as the fallback QR code.
        return BaseService.BASE_URL + "to_order.action" + "?" + "empName=" + daoInfo.getEmpName() + "&empId=" + daoInfo.getEmpId() + "&orgId=" + daoInfo.getOrgId() + "&phoneNum=" + daoInfo.getPhone();
    }

    public Bitmap getOldUrlBitmap() {
        return oldQrcodeBitmap;
    }

    public void initOldUrlBitmap() {

        // getOldUrl returns an empty string only when DaoInfo is missing, so no fallback is
        // generated before login data exists.
        final String oldUrl = getOldUrl();

        //数据为空
        if (TextUtils.isEmpty(oldUrl)) {
            return;
        }

        //已有图片，不需要再获取
        Bitmap old = getOldUrlBitmap();
        if (old != null) {
            return;
        }

        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encodes the URL as a 150-pixel QR code with opaque black modules (ARGB
                // 0xff000000).
                return QRCodeEncoder.syncEncodeQRCode(oldUrl, 150, 0xff000000);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // onPostExecute runs on the main thread; the null check keeps a bitmap that was
                // set by an earlier task and drops this result.
                if (result != null && oldQrcodeBitmap == null) {
                    oldQrcodeBitmap = result;
                }
            }
        }.execute();
    }

    /*
     * @实现：记录用户第一次尝试
     * @param ：url 代表待分析的二维码链接
     * @param ：isFirst 代表用户是否是第一次尝试，true表明是第一次尝试，否则反之
     */
    private static boolean isFirstRequest(String url) {
        // The flag is stored under the URL itself as the key and defaults to true, so each
        // distinct URL gets one ZBar retry.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(url, true);
    }

    private static void setFirstRequest(String url, boolean isFirst) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(url, isFirst);
    }

    /****************用来解析本地二维码********************/
    /*
     * @实现：解析文件中的二维码信息
     */
    public String getQRCodeWithPath(String filePath) {

        // The file is loaded with 960 by 1280 as the size arguments to keep memory bounded for
        // large photos; an unreadable file yields an empty string.
        Bitmap bitmap = TImageUtils.getBitmap(filePath, 960, 1280);
        String information = "";
        if (bitmap == null) {
            return "";
        }
        try {
            information = getZXingQRCodeWithBitmap(bitmap);

            //第一次检测不出来，用另外一种方式
            if (TextUtils.isEmpty(information)) {
                information = getZBarQRCodeWithBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return information;
    }

    /*
     * @功能：从路径中获取二维码数据
     * @说明：开个线程解析，期间显示加载框
     */
    public void getQRCodeWithPathByLoading(final CoreActivity coreActivity, final String filePath, final ICallBackResultListener iCallBackResultListener) {
        //已经正在扫描
        if (getQrcodeFileThread != null) {
            return;
        }
        //文件不存在
        if (!TFileUtils.isFileExit(filePath)) {
            return;
        }
        //耗时太长，需要显示正在加载框
        if (progressDialogUtil == null) {
            progressDialogUtil = new ProgressDialogUtil(coreActivity);
        }
        progressDialogUtil.showProgressDialog();
        getQrcodeFileThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    result = getQRCodeWithPath(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When the activity is finishing, neither the dialog dismissal nor the callback is
                // posted; release() still dismisses the dialog.
                if (coreActivity != null && !coreActivity.isFinishing()) {
                    final String line = result;
                    coreActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialogUtil != null) {
                                progressDialogUtil.dismiss();
                            }
                            if (iCallBackResultListener != null) {
                                iCallBackResultListener.onCallBack(line);
                            }
                        }
                    });
                }
                // Cleared on the worker thread after the UI work is posted, so a new scan can
                // start even before the callback has run.
                getQrcodeFileThread = null;
            }
        });
        getQrcodeFileThread.start();
    }
}
