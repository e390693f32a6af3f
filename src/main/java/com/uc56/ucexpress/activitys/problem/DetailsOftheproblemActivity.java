/*
 * Shows one problem parcel's details, taken from two serialized intent extras, and loads its
 * pictures. onCreate reads the extras and calls initData, which fills the text views, sets the
 * sign status and passes the comma-separated picture ids to downloadpics. Each picture is decoded
 * from a local cache file when possible and otherwise fetched by downloadonepic. Both paths append
 * PNG bytes to mBis and make the first decoded bitmap the tappable preview. Tapping the preview
 * hands mBis to the multi-photo viewer, and tapping the sign button opens the sign screen and
 * marks the parcel signed when it reports success.
 */
package com.uc56.ucexpress.activitys.problem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.thinkcore.storage.TFilePath;
import com.thinkcore.storage.TStorageUtils;
import com.thinkcore.utils.TFileUtils;
import com.thinkcore.utils.TImageUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MutipyPhotoViewActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.scan.SignUpActivity;
import com.uc56.ucexpress.beans.resp.RespBitmap;
import com.uc56.ucexpress.beans.resp.RespDataProblem;
import com.uc56.ucexpress.beans.resp.RespDetailsproblem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Waybill;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

//问题件详情界面
public class DetailsOftheproblemActivity extends CoreActivity {
    //问题件详情
    private RespDetailsproblem respDetailsproblem;
    /**
     * These views are assigned by the generated view binding when ButterKnife.bind runs in
     * onCreate, so they are null before then.
     */
    TextView GradeTime;
    TextView Waybillnumber;
    TextView Receivingcalls;
    TextView Recipientaddress;
    TextView problemcauses;
    TextView Problemcontent;
    TextView Signstatus;
    Button singer;
    TextView ReceivName;
    TextView mOprateStatus;
    //问题件列表类返回的字段
    private RespDataProblem mRespDataProblem;
    TextView textView;
    ImageView ivProblem;
    TextView textPicNum;
    LinearLayout llPicNum;
    /**
     * Preview bitmap; null means no picture has decoded yet, and the first one that does (local or
     * downloaded) claims it.
     */
    Bitmap bitmapstore = null;

    /**
     * PNG-encoded bytes of every picture decoded so far; its size is the count shown in textPicNum
     * and the whole list is posted to the photo viewer.
     */
    ArrayList<byte[]> mBis = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailsoftheproblem);
        ButterKnife.bind(this);
        initTitle(R.string.proble_pice_detail);

        // Both extras are used without null checks: initData dereferences respDetailsproblem at
        // once, and mRespDataProblem when a problem is present.
        respDetailsproblem = (RespDetailsproblem) getIntent().getSerializableExtra("respDetailsproblem");
        mRespDataProblem = (RespDataProblem) getIntent().getSerializableExtra("respDataProblem");
        // Disabled until a preview bitmap is set, so tapping the empty image does not open the
        // viewer.
        ivProblem.setEnabled(false);
        initData();
        singer.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void initData() {
        if (respDetailsproblem.getProblem() == null) {

        } else {
            // Drops the last three characters of the update time, e.g. a 19-character value shows
            // its first 16; the value must be at least three characters long or substring throws.
            GradeTime.setText(respDetailsproblem.getProblem().getUpdateTime().substring(0, respDetailsproblem.getProblem().getUpdateTime().length() - 3));
            Waybillnumber.setText(respDetailsproblem.getProblem().getBillCode());
            TextViewCopyTools.copyTextView(Waybillnumber, true);
            Receivingcalls.setText(respDetailsproblem.getProblem().getReceiverPhone());
            Recipientaddress.setText(respDetailsproblem.getProblem().getAddress());
            problemcauses.setText(respDetailsproblem.getProblem().getReason());
            Problemcontent.setText(respDetailsproblem.getProblem().getContent());
            ReceivName.setText(respDetailsproblem.getProblem().getReceiverName());
            // A null status hides the sign button and leaves Signstatus untouched; "1" and "3" are
            // signed states; any other value counts as unsigned and shows the button.
            if (respDetailsproblem.getProblem().getBillStatus() == null) {
                singer.setVisibility(View.GONE);
            } else if ("1".equals(respDetailsproblem.getProblem().getBillStatus())) {
//                签收
                Signstatus.setText(R.string.had_sign);
                singer.setVisibility(View.GONE);
            } else if ("3".equals(respDetailsproblem.getProblem().getBillStatus())) {
//                退件签收
                Signstatus.setText("退件签收");
                singer.setVisibility(View.GONE);
            } else {
//         未签收
                Signstatus.setText("未签收");
                singer.setVisibility(View.VISIBLE);
            }
//        订单状态
            mOprateStatus.setText(mRespDataProblem.getStateShow());

            if (respDetailsproblem.getProblem() != null && !TextUtils.isEmpty(respDetailsproblem.getProblem().getFileIds())) {

                // Example: "a,,b" gives three ids, and the empty middle one is dropped by
                // downloadonepic's empty check; trailing commas yield no extra entries.
                String[] picids = respDetailsproblem.getProblem().getFileIds().split(",");
                if(picids.length>0) {
                    downloadpics(picids);
                }
            }
        }


    }

    /**
     * Local hits are added to mBis in id order during the loop, while misses go to downloadonepic
     * and are added whenever their callbacks run, so mBis order can differ from the id order.
     */
    private void downloadpics(String[] problemids) {
        for (int i = 0; i < problemids.length; i++) {
            String filePath = getImageFilePath(respDetailsproblem.getProblem().getBillCode(), problemids[i]);
            // The cache path is the same one saveBitmap writes to, so a picture downloaded once is
            // read from disk on later visits.
            if (!TextUtils.isEmpty(filePath) && TFileUtils.isFileExit(filePath)) {
                //本地存在
                BitmapFactory.Options mOption = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution.
                mOption.inSampleSize = 1;
                if(bitmapstore==null) {
                    bitmapstore = BitmapFactory.decodeFile(filePath, mOption);
                    if (bitmapstore != null) {
                        //   第一张图片作为预览
                        ivProblem.setEnabled(true);
                        ivProblem.setImageBitmap(bitmapstore);
                        llPicNum.setVisibility(View.VISIBLE);
                        // The file is decoded a second time to produce the bytes stored in mBis,
                        // separate from the preview bitmap.
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath, mOption);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] b = baos.toByteArray();
                        mBis.add(b);
                        textPicNum.setText(mBis.size() + "");
                    } else {
                        //               本地图片无法解析，网络下载
                        downloadonepic(problemids[i]);
                    }
                }else{
                    // Decodes once to test and again to use; a file that exists but does not
                    // decode falls back to a network download.
                    if (BitmapFactory.decodeFile(filePath, mOption) != null) {
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath, mOption);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] b = baos.toByteArray();
                        mBis.add(b);
                        textPicNum.setText(mBis.size() + "");
                    } else {
                        //  本地图片无法解析，网络下载
                        downloadonepic(problemids[i]);
                    }

                }
            } else {
                //  本地没有图片，网络下载
                downloadonepic(problemids[i]);
            }
        }
    }

    //       按键
    public void onClickView(View view) {
        // Bundle holds extras for whichever screen the clicked view opens.
        Bundle bundle = new Bundle();

        switch (view.getId()) {

            case R.id.iv_problem:
                // Flag passed to MutipyPhotoViewActivity; the pictures themselves travel through
                // EventBus, not the bundle.
                bundle.putBoolean("bitmap", true);
                TActivityUtils.jumpToActivity(this, MutipyPhotoViewActivity.class, bundle);
                // Posted sticky so the viewer still receives the current mBis list even if it
                // registers after this post.
                EventBus.getDefault().postSticky(mBis);
                break;
            case R.id.singer:
                bundle.putString("WaybillCode", respDetailsproblem.getProblem().getBillCode());
                CoreActivity.goToActivityCameraMap((TAppActivity) mContext, SignUpActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case RESULT_OK:
                                // A missing isSign extra defaults to 1, so only an explicit 0
                                // marks the parcel signed and hides the button.
                                if (data.getIntExtra("isSign", 1) == 0) {
                                    singer.setVisibility(View.GONE);
                                    Signstatus.setText(R.string.had_sign);
                                }
                        }
                    }
                });
                break;
        }
    }


    /**
     * Example: bill code "W1" and id "p2" give externalImageDir/W1-p2.jpg, one file per bill and
     * picture id.
     */
    private String getImageFilePath(String waybillNumber, String filePath) {
        TFilePath filePath1 = new TFilePath(BMSApplication.sBMSApplication);
        return filePath1.getExternalImageDir() + File.separator + waybillNumber + "-" + filePath + ".jpg";
    }

    /**
     * Caches a downloaded picture; it does nothing without external storage, and any exception is
     * swallowed so a failed save never affects display.
     */
    private void saveBitmap(String waybillNumber, String filePath, Bitmap bitmap) {
        try {
            if (TStorageUtils.isExternalStoragePresent()) {
                TImageUtils.saveBitmap(bitmap, getImageFilePath(waybillNumber, filePath), bitmap.getWidth(), bitmap.getHeight());
            }
        } catch (Exception e) {

        }
    }

    private void downloadonepic(final String problemids) {
        if (TextUtils.isEmpty(problemids)) {
            return;
        }

        // getBean turns the raw response into a RespBitmap, and the result is then delivered to
        // onSucess or onFaile.
        new Waybill().downloadProblemPic(problemids, new HttpCallback<RespBitmap>() {

            @Override
            protected RespBitmap getBean(Response response) {
                RespBitmap respBitmap = new RespBitmap();
                try {
                    // A body that is not an OkHttp ResponseBody yields an empty RespBitmap with no
                    // bitmap set.
                    if (!(response.body() instanceof ResponseBody)) {
                        return respBitmap;
                    }
                    // Only a stream that decodes is cached and marked as a success; otherwise
                    // respBitmap keeps its defaults.
                    Bitmap bitmap = BitmapFactory.decodeStream(((ResponseBody) response.body()).byteStream());
                    if (bitmap != null) {
                        saveBitmap(respDetailsproblem.getProblem().getBillCode(), problemids, bitmap);
                        respBitmap.setSuccess(true);
                        respBitmap.setBitmap(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    respBitmap.setSuccess(false);
                }
                return respBitmap;
            }

            @Override
            public void onSucess(RespBitmap respBitmap) {
                super.onSucess(respBitmap);
                // Only the first picture to arrive becomes the preview when no local file already
                // supplied one, and the image is enabled for tapping at the same time.
                if (bitmapstore == null) {
                    bitmapstore = respBitmap.getBitmap();
                    ivProblem.setImageBitmap(bitmapstore);
                    ivProblem.setEnabled(true);
                    llPicNum.setVisibility(View.VISIBLE);
                }
                // Every downloaded picture, preview or not, is re-encoded as PNG and counted in
                // mBis.
                Bitmap bitmap = respBitmap.getBitmap();
                //把Bitmap对象压成png字节数组
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();
                mBis.add(b);
                textPicNum.setText(mBis.size() + "");

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }


}
