/*
 * Lists weight-error records page by page and lets the user open the photos attached to a record.
 * Queries go through WeightErrorReportPresenter, either for all records (pull to refresh and load
 * more) or for one waybill number that is typed or scanned. Results build up in respPageManger,
 * which also keeps the page number, page count and total shown in the header. Tapping a record
 * loads each of its comma-separated file ids from a local cache file or by download, and collects
 * PNG bytes in mBis. Once every photo is present, the list is posted as a sticky EventBus event
 * for MutipyPhotoViewActivity.
 */
package com.uc56.ucexpress.activitys.weight;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.storage.TFilePath;
import com.thinkcore.storage.TStorageUtils;
import com.thinkcore.utils.TFileUtils;
import com.thinkcore.utils.TImageUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MutipyPhotoViewActivity;
import com.uc56.ucexpress.activitys.barcode.OneScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.WeightQueryListAdater;
import com.uc56.ucexpress.beans.resp.RespBitmap;
import com.uc56.ucexpress.beans.resp.RespPageManger;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeInfoData;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeInfoPage;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.WeightErrorReportPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.NumberLetterEditText;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 称重调整上报界面
 */

public class WeightQueryListActivity extends CoreActivity {

    NumberLetterEditText wayBillCode;
    RecyclerView recyclerView;
    XRefreshView xrefreshview;
    View mEmptyView;
    ImageView scanImg;
    TextView totalTv;

    private WeightErrorReportPresenter weightErrorReportPresenter;
    private WeightQueryListAdater weightQueryListAdater;
    /**
     * Holds the first bitmap decoded or downloaded. Here it only chooses which branch of
     * downloadpics runs; both branches add PNG bytes.
     */
    private Bitmap bitmapstore = null;
    /**
     * PNG bytes of the tapped record's photos. It is filled both right away from the cache and
     * later from download callbacks, and cleared in onResume and at the start of downloadpics.
     */
    private ArrayList<byte[]> mBis = new ArrayList<>();

    /**
     * Accumulates records across pages; reset() is called before every page-1 query so that a new
     * search starts from its own results.
     */
    private RespPageManger<RespMistakeInfoData> respPageManger = new RespPageManger<>();
    private RespMistakeInfoPage respMistakeInfoPage;

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object object) {
            // Null items are ignored; anything else is cast to RespMistakeInfoData, so the adapter
            // must supply that type.
            if (object == null)
                return;
            downloadpics((RespMistakeInfoData) object);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_query_list);
        ButterKnife.bind(this);
        initTitle(R.string.weight_error_query);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        weightErrorReportPresenter = new WeightErrorReportPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        weightQueryListAdater = new WeightQueryListAdater();
        weightQueryListAdater.setCallBack(itemClickListener);
        recyclerView.setAdapter(weightQueryListAdater);
        updataUI();
        // When the keyboard hides, a non-empty entry is trimmed, upper-cased, checked by
        // WaybillUtils.checkBill and queried from page 1. An invalid number returns early and
        // keeps focus in the field.
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean bShow) {
                if (!bShow) {
                    String key = wayBillCode.getText().toString().trim().toUpperCase();
                    if (!TextUtils.isEmpty(key)) {
                        if (!WaybillUtils.checkBill(key)) {
                            return;
                        }
                        respPageManger.reset();
                        getData(1, key);
                    }
                    wayBillCode.clearFocus();
                }
            }
        });

        //加载更多其他的样式：
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setAutoRefresh(true);
        xrefreshview.setPullRefreshEnable(true);

        weightQueryListAdater.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                // Refresh always queries all records with an empty order number, dropping any
                // waybill filter.
                respPageManger.reset();
                xrefreshview.startRefresh();
                getData(1, "");
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // When no pages remain, the footer is set to complete and no request is made.
                if (!respPageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                // Asks for one past the last page a callback stored, for example page 3 after page
                // 2 loaded. Like refresh, it uses an empty order number.
                int pageno = respPageManger.getPageNum() + 1;
                getData(pageno, "");
            }
        });
    }

    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.img_scan:
                billScan();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photo bytes are dropped whenever this screen resumes, for example on return from the
        // viewer, so each tap starts from an empty list.
        mBis.clear();
    }

    private void getData(int pageno, String orderNo) {
        // The request is posted to the RecyclerView's handler and runs 100 ms later rather than at
        // once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                weightErrorReportPresenter.doQMistakeInfoList(orderNo, pageno + "", respPageManger.getPageSize() + "", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        // Both indicators are stopped before the result is checked, so neither
                        // keeps spinning after a failure.
                        xrefreshview.stopRefresh();
                        xrefreshview.stopLoadMore();

                        // A null or unexpected result counts as failure: only the empty view is
                        // updated and the paging state stays unchanged.
                        if (object == null || !(object instanceof RespPdaPage)) {
                            updateEmpty();
                            return;
                        }

                        RespPdaPage respMistakeInfoList = (RespPdaPage) object;
                        // Stores the page just loaded as pageNum, which onLoadMore adds one to,
                        // along with the page count and total from the response.
                        respPageManger.setTotalPage(respMistakeInfoList.getTotalPageNo());
                        respPageManger.setPageNum(pageno);
                        respPageManger.setTotalCount(respMistakeInfoList.getTotal());
                        if (respMistakeInfoList.getData() != null && !respMistakeInfoList.getData().isEmpty()) {
                            // This page's records are appended to the list gathered so far, so
                            // pages build up until the next reset.
                            for (RespMistakeInfoData data : (List<RespMistakeInfoData>) respMistakeInfoList.getData()) {
                                respPageManger.getData().add(data);
                            }
                        }
                        updateEmpty();
                        // With nothing gathered, the adapter and the total text are left
                        // untouched.
                        if (respPageManger.getData().isEmpty())
                            return;

                        weightQueryListAdater.setData(respPageManger.getData());
                        updataUI();
                        // If more pages remain, auto load-more is switched on and the footer stays
                        // open; otherwise auto load-more is switched off and loading is marked
                        // finished.
                        if (respPageManger.hasMore()) {
                            xrefreshview.setAutoLoadMore(true);
                            xrefreshview.stopLoadMore(false);
                        } else {
                            xrefreshview.setAutoLoadMore(false);
                            xrefreshview.stopLoadMore(true);
                        }
                    }
                });
            }
        }, 100);
    }

    /**
     * Shows either the empty view or the list, never both, depending on whether any record has
     * been gathered.
     */
    public void updateEmpty() {
        if (null != respPageManger && null != respPageManger.getData() && !respPageManger.getData().isEmpty()) {
            mEmptyView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        }
    }

    private void updataUI() {
        // Header reads 已上报： followed by the total from the last response, for example 已上报：37, or 0
        // when the total is zero.
        if (null != respPageManger && 0 != respPageManger.getTotalCount()) {
            totalTv.setText("已上报：" + respPageManger.getTotalCount());
        } else {
            totalTv.setText("已上报：0");
        }

    }

    //开始扫描运单
    private void billScan() {
        // Opens the scanner with this screen's title. A RESULT_OK with a non-empty code extra
        // starts a fresh page-1 query for that code.
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.weight_error_query));
        goToActivityCamera(OneScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String code = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        respPageManger.reset();
                        getData(1, code);
                    }
                }
            }
        });
    }


    private void downloadpics(RespMistakeInfoData mistakeInfoData) {
        // A record without file ids opens nothing.
        if (TextUtils.isEmpty(mistakeInfoData.getFileIds()))
            return;

        // Ids are comma-separated, so "a,b" gives two photos; a string made only of commas, such
        // as ",,", splits into an empty array, which the next check handles.
        String[] listPic = mistakeInfoData.getFileIds().split(",");
        if (listPic.length == 0)
            return;

        // Starts a new collection for this record before any cached bytes are added.
        mBis.clear();
        for (int i = 0; i < listPic.length; i++) {
            String fileid = listPic[i];
            String filePath = getImageFilePath(mistakeInfoData.getWaybillNo(), fileid);
            // The cache path comes from the waybill number and file id; if the file is missing,
            // the photo is downloaded.
            if (!TextUtils.isEmpty(filePath) && TFileUtils.isFileExit(filePath)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                // While bitmapstore is null, the first decodable file is kept in it and decoded a
                // second time for its PNG bytes; after that, each file is decoded once. In both
                // cases a file that cannot be decoded is downloaded instead.
                if (bitmapstore == null) {
                    bitmapstore = BitmapFactory.decodeFile(filePath, options);
                    if (bitmapstore != null) {
                        Bitmap myBitmap = BitmapFactory.decodeFile(filePath, options);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        mBis.add(byteArray);
                    } else {
                        downloadonepic(fileid, mistakeInfoData, listPic.length);
                    }

                } else {
                    Bitmap myBitmap = BitmapFactory.decodeFile(filePath, options);
                    if (myBitmap != null) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        myBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        mBis.add(byteArray);
                    } else {
                        downloadonepic(fileid, mistakeInfoData, listPic.length);
                    }
                }
            } else {
                downloadonepic(fileid, mistakeInfoData, listPic.length);
            }
        }

        // Opens the viewer here only when every photo came from the cache. When downloads were
        // needed, their callback opens it once mBis reaches the same count.
        if (listPic.length == mBis.size()) {
            goToCheckImg();
        }
    }

    //下载一张图片
    private void downloadonepic(final String key, final RespMistakeInfoData mistakeInfoData, final int nums) {
        // An empty id is skipped without a request.
        if (TextUtils.isEmpty(key))
            return;
        weightErrorReportPresenter.doDownloadNosFile(key, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // Failed or unexpected results are dropped. A good bitmap is saved under the same
                // path downloadpics checks, so the next tap finds it in the cache, and then its
                // PNG bytes are added.
                if (object != null && object instanceof RespBitmap) {
                    RespBitmap respBitmap = (RespBitmap) object;
                    if (bitmapstore == null) {
                        bitmapstore = respBitmap.getBitmap();
                    }
                    Bitmap bitmap = respBitmap.getBitmap();
                    saveBitmap(mistakeInfoData.getWaybillNo(), key, bitmap);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    mBis.add(byteArray);
                    // nums is the record's total photo count. With 3 ids and 1 cached, the
                    // callback of the second download opens the viewer.
                    if (mBis.size() == nums) {
                        goToCheckImg();
                    }
                }
            }
        });
    }

    private void goToCheckImg() {
        if (mBis.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bitmap", true);
            TActivityUtils.jumpToActivity(this, MutipyPhotoViewActivity.class, bundle);
            // The event is sticky, so EventBus keeps it and hands it to the viewer even though the
            // viewer subscribes after this post.
            EventBus.getDefault().postSticky(mBis);
        } else {
            UIUtil.showToast("暂无图片");
        }
    }


    private String getImageFilePath(String waybillNo, String pics) {
        // Builds the external image dir, File.pathSeparator, then waybillNo-fileId.jpg; for
        // example waybill W1 and id f2 end in W1-f2.jpg. Cache hits depend on saveBitmap and
        // downloadpics both using this.
        return new TFilePath(BMSApplication.sBMSApplication).getExternalImageDir() + File.pathSeparator + waybillNo + "-" + pics + ".jpg";
    }

    private void saveBitmap(String waybillNo, String pics, Bitmap b) {
        try {
            // Saving is skipped when there is no external storage, and any exception is swallowed.
            // A failed write only means the photo is downloaded again on the next tap.
            if (TStorageUtils.isExternalStoragePresent()) {
                String filePath = getImageFilePath(waybillNo, pics);
                TImageUtils.saveBitmap(b, filePath, b.getWidth(), b.getHeight());
            }
        } catch (Exception e) {
        }
    }
}
