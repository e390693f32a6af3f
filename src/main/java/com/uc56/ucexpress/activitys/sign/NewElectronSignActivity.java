/*
 * Captures a handwritten signature for one waybill, places it on a label view filled with that
 * waybill's data, and turns the result into a JPEG for preview or for return to the caller.
 * onCreate reads the bill code, binds the views and runs initView, which sets up the Luban
 * compression config and requests the waybill; on success the label view is filled and added to
 * containerLayout. The title-bar right text and the submit button both wait for that load and for
 * a touched signature before calling generateImg. That method previews the image when asked, and
 * otherwise returns it as a TResult and finishes.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.TImageFiles;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.util.FileUtil;
import com.uc56.ucexpress.util.ScreenShotUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.SignScreenShotView;
import com.uc56.ucexpress.widgets.SignatureView;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

/**
 * 电子签收
 */
public class NewElectronSignActivity extends CoreActivity {
    /**
     * These are intent extra keys: the caller supplies the bill code under KEY_BILLCODE and reads
     * the TResult back under KEY_RESULT.
     */
    public static final String KEY_BILLCODE = "key_billcode";
    public static final String KEY_RESULT = "key_result";

    //输入的运单号
    private String billCode;

    private File file = null;//文件
    private CompressConfig config;

    TextView tvWayBillCode;
    TextView mTvCurTime;
    TextView mTvTips;
    SignatureView mSignView;
    FrameLayout containerLayout;
    ImageView mSignName;
    TextView clearTv;
    TextView submitTv;
    RelativeLayout mSignAreaView;

    WayBillBean wayBillBean;
    WaybillService waybillApi = new WaybillService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electron_sign);

        billCode = getIntent().getStringExtra(KEY_BILLCODE);
        // finish only marks the activity to close; the rest of onCreate still runs.
        if (TextUtils.isEmpty(billCode)) {
            this.finish();
        }

        ButterKnife.bind(this);
        initTitle(R.string.electron_sign);
        initView();
    }

    @Override
    public void initTitle(int titleId) {
        super.initTitle(titleId);
        // The right text of the title bar previews the signed label, while the left image closes
        // the screen without a result.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    NewElectronSignActivity.this.finish();
                } else if (v == titleBar.getRightTextView()) {
                    if (!isLoadComplete()) {
                        UIUtil.showToast("模板数据请求中...");
                        return;
                    }

                    if (mSignView.getTouched()) {
                        generateImg(true);
                    } else {
                        UIUtil.showToast(getResources().getString(R.string.tv_sign_tips));
                    }
                }
            }
        });
    }
    /**
     * wayBillBean is set only by a successful query that holds at least one waybill, so a failed
     * or empty query keeps both signing actions blocked.
     */
    private boolean isLoadComplete() {
        return this.wayBillBean != null;
    }

    @Override
    public void initView() {
        // Shifting 50 left by 10 gives 51200, which is passed as Luban's maximum size together
        // with the 600 by 800 bounds from getWidth and getHeight.
        int maxSize = Integer.parseInt("50") << 10;
        int widthPx = getWidth();
        int heightPx = getHeight();
        config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxHeight(heightPx)
                .setMaxWidth(widthPx)
                .setMaxSize(maxSize)
                .create());
        config.enableReserveRaw(false);

        // The label view is created before the query returns but is added to the layout only in
        // onSucess.
        labelView = new SignScreenShotView(this);

        getWaybillBean();
    }

    /**
     * 预加载运单信息
     */
    private void getWaybillBean() {
        HashMap<String, String> map = new HashMap<>();
        // A single bill code is sent under waybillNoArray.
        map.put("waybillNoArray", this.billCode);
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanRes res) {
                super.onSucess(res);
                if (res.getData() == null
                        || res.getData().getWaybillExtendList() == null
                        || res.getData().getWaybillExtendList().isEmpty()) {
                    UIUtil.showToast("未查询到该运单");
                    return;
                }

                // Only the first waybill in the reply is used.
                wayBillBean = res.getData().getWaybillExtendList().get(0);

                labelView.setData(wayBillBean);
                containerLayout.addView(labelView);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    private SignScreenShotView labelView;

    @Override
    protected void onDestroy() {
        // labelView is released on destroy whether or not it was ever added to the layout.
        if (labelView != null) {
            labelView.release();
        }
        super.onDestroy();
    }

    public void onClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_clear:
                mSignView.clear();
                break;
            case R.id.tv_sign_submit:
                // This is the same gate as the title bar, but generateImg(false) returns the image
                // instead of previewing it.
                if (!isLoadComplete()) {
                    UIUtil.showToast("模板数据请求中...");
                    return;
                }

                if (mSignView.getTouched()) {
                    generateImg(false);
                } else {
                    UIUtil.showToast(getResources().getString(
                            R.string.tv_sign_tips));
                }
                break;
        }
    }

    /**
     * 查看图片
     */
    protected void startLookImg() {
        try {
            Bundle bundle = new Bundle();
            // The viewer receives the temp file as a file URL string under file_path.
            URL url = new File(file.getAbsolutePath()).toURL();
            bundle.putString("file_path", url.toString());
            TActivityUtils.jumpToActivityForResult(this, PhotoViewActivity.class, bundle,
                    new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            //删除生成的临时文件
                            FileUtil.deleteFileByPath(file.getAbsolutePath());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回结果
     */
    private void backPapge(TResult result) {
        if (result == null) {
            return;
        }
        Intent instance = new Intent();
        android.os.Bundle instancebundle = new Bundle();
        // The TResult is stored as a Serializable under KEY_RESULT and returned with RESULT_OK
        // before the activity finishes.
        instancebundle.putSerializable(KEY_RESULT, result);
        instance.putExtras(instancebundle);
        setResult(RESULT_OK, instance);
        finish();
    }

    /**
     * Width and height serve both as Luban's size limits and as the pixel size of the saved image;
     * a subclass can override them.
     */
    protected int getWidth() {
        return 600;
    }

    protected int getHeight() {
        return 800;
    }

    private void generateImg(boolean isPreview) {
        Bitmap bitmap;
        //先把bitmap数据发送给label模板，模板绑定bitmap，再做截屏
        if (mSignView.getBoundlessBitMap() != null) {
            labelView.setSignImg(mSignView.getBoundlessBitMap());
            labelView.invalidate();

            // The rendered label is placed in mSignName, and whatever mSignName shows is what gets
            // saved below.
            bitmap = ScreenShotUtil.convertViewToBitmap(this, labelView);
            if (bitmap != null)
                mSignName.setImageBitmap(bitmap);

        } else {
            UIUtil.showToast(getResources().getString(R.string.tv_sign_failed));
        }

        TImage image;
        try {
            file = File.createTempFile(
                    "ucb_sign", ".jpg");
            Uri tmp = Uri.fromFile(file);
            // mSignName is rendered at 600 by 800 into the temp file, and that bitmap is then
            // recycled because only the file is used after this point.
            bitmap = FileUtil.getViewBitmap(mSignName, getWidth(), getHeight(), true);
            TImageFiles.writeToFile(bitmap, tmp);
            bitmap.recycle();
            // The path and the compress path both point at the same temp file.
            image = TImage.of(file.getPath(),
                    TImage.FromType.ELE);
            image.setCompressPath(file.getPath());

            if (isPreview) {
                //展示截屏
                startLookImg();
            } else {
                //返回结果
                backPapge(TResult.of(image));
            }
        } catch (Exception ex) {
        }
    }
}
