/*
 * Downloads a file from the "homeUrl" extra and shows it in a TbsReaderView, or in a zoomable
 * image view for a few image extensions. onCreate reads the extras, binds views and calls
 * initView, which sets the title, creates the download presenter, adds the reader view and starts
 * the download. The download callbacks switch to the UI thread, advance a progress bar through
 * startProgressBar, then hand the saved file to initDocData, which chooses the viewer. Errors are
 * shown as toasts, and the screen stays open.
 */
package com.uc56.ucexpress.activitys.webView;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tencent.smtt.sdk.TbsReaderView;
import com.thinkcore.storage.TFilePath;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.presenter.DownloadPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.io.File;

/**
 * 处理本地文件的webview
 *
 */
public class LocalFileWebActivity extends SwipeBackActivity {


    /**
     * Filled by LocalFileWebActivity_ViewBinding when ButterKnife.bind runs; it holds whichever
     * viewer is active.
     */
    @BindView(R.id.contaner_frame)
    FrameLayout contanerFrameLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private TbsReaderView tbsReaderView;

    private DownloadPresenter presenter;
    private SubsamplingScaleImageView subsamplingScaleImageView;
    /**
     * Only one progress animation runs at a time; startProgressBar cancels the previous one before
     * replacing it.
     */
    private ValueAnimator valueAnimator;

    private String homeUrl = "";//首页链接
    private String title = "";//标题
    private String returnUrl = "";//返回链接

    /**
     * Requests a translucent window and hardware acceleration; if parsing the SDK string fails,
     * acceleration is silently skipped.
     */
    private void initWindow() {
        //调整背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            //硬件加速
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.initWindow();

        homeUrl = getIntent().getStringExtra("homeUrl");
        title = getIntent().getStringExtra("title");

        // Without a URL there is nothing to download, so the screen closes before the layout is
        // set.
        if (TextUtils.isEmpty(homeUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_webview);
        // Binding must come before initView, because initPdfView adds the reader to
        // contanerFrameLayout.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        presenter = new DownloadPresenter();

        initPdfView();

        getDownload(homeUrl);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // returnUrl starts out empty, so the title bar shows the passed title, or the file_view
        // string when no title was given.
        if (TextUtils.isEmpty(returnUrl)) {
            if (TextUtils.isEmpty(title))
                initTitle(R.string.file_view);
            else
                initTitle(title);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the reader before the reference is dropped; the image view, if one was created, is
        // recycled to free its bitmaps.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
        tbsReaderView = null;
        if (presenter != null)
            presenter.release();
        if (subsamplingScaleImageView != null) {
            subsamplingScaleImageView.recycle();
            subsamplingScaleImageView = null;
        }
        super.onDestroy();

    }

    /**
     * 初始化pdf容器
     */
    private void initPdfView() {
        // The reader view is added up front as the default viewer; its callback ignores every
        // action.
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        contanerFrameLayout.addView(tbsReaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }

    /**
     * 初始化img容器
     */
    private void initImgView() {
        // Removes the reader view so that only the image view fills the container.
        contanerFrameLayout.removeAllViews();
        subsamplingScaleImageView = new SubsamplingScaleImageView(this);
        subsamplingScaleImageView.setMinimumScaleType(4);
        subsamplingScaleImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onImageLoaded() {
            }

            @Override
            public void onPreviewLoadError(Exception e) {
                UIUtil.showToast(R.string.plugin_load_fail);
            }

            @Override
            public void onImageLoadError(Exception e) {
                UIUtil.showToast(R.string.plugin_load_fail);
            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });
        contanerFrameLayout.addView(subsamplingScaleImageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
    }


    /**
     * load file
     *
     * @param targetPdf
     */
    private void initDocData(File targetPdf) throws Exception {
        // The extension after the last dot (for example "pdf" from "report.pdf") decides whether
        // the reader can open the file; the reader is always tried before the image check.
        if (tbsReaderView.preOpen(parseFormat(targetPdf.getName()), false)) {
            TFilePath tFilePath = new TFilePath(getApplicationContext());
            Bundle bundle = new Bundle();
            // The reader gets the file's path plus the external download directory as its temp
            // path.
            bundle.putString("filePath", targetPdf.getPath());
            bundle.putString("tempPath", tFilePath.getExternalDownloadDir());
            tbsReaderView.openFile(bundle);
        } else if (targetPdf.getName().contains(".jpg") || targetPdf.getName().contains(".bmp")||targetPdf.getName().contains(".png")||targetPdf.getName().contains(".JPG")) {
            initImgView();
            subsamplingScaleImageView.setImage(ImageSource.uri(targetPdf.getPath()));
        } else {
            // Any other type throws, and the caller turns this into a load_fail toast.
            throw new Exception();
        }
    }

    /**
     * 开启加载的progress动画
     *
     * @param startProgress
     */
    private void startProgressBar(int startProgress, int endProgress) {
        // Never animates backwards: with the bar at 50, a target of 30 is ignored, while 80
        // animates from 50 to 80.
        if (startProgress > endProgress) return;
        if (valueAnimator != null) {
            // Cancelling fires onAnimationCancel, which hides the bar if it has already reached
            // 100.
            valueAnimator.cancel();
        }
        // Each call animates from startProgress to endProgress over 800 ms, pushing each value
        // into the bar.
        valueAnimator = ValueAnimator.ofInt(startProgress, endProgress);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar is hidden only once it has reached 100, whether the animation ends or is
                // cancelled.
                if (progressBar.getProgress() >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (progressBar.getProgress() >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * 去下载
     */
    private void getDownload(String url) {
        if (TextUtils.isEmpty(url)) return;
        // The bar moves to 50 while the download starts, before any progress is reported.
        startProgressBar(0, 50);
        presenter.download(url, new DownloadPresenter.IDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                // The presenter's callbacks may arrive off the UI thread, so each one posts its
                // view work with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Finishes the bar from its current value to 100 before the file is
                        // opened.
                        startProgressBar(progressBar.getProgress(), 100);
                        // A null or missing file gets the retry toast and no viewer change.
                        if (file != null && file.exists()) {
                            try {
                                initDocData(file);
                            } catch (Exception e) {
                                UIUtil.showToast(R.string.load_fail);
                            }
                        } else {
                            UIUtil.showToast(R.string.load_fail_and_again);
                        }

                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reported progress only moves the bar forward, because startProgressBar
                        // ignores targets below the current value.
                        startProgressBar(progressBar.getProgress(), progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtil.showToast(R.string.load_fail_and_again);
                    }
                });
            }
        });
    }

    /**
     * With no dot, lastIndexOf gives -1 and the whole name is returned: "readme" stays "readme",
     * "a.b.pdf" gives "pdf".
     */
    private String parseFormat(String urlPath) {
        return urlPath.substring(urlPath.lastIndexOf(".") + 1);
    }

    private String parseName(String urlPath) {
        String fileName = null;
        try {
            fileName = urlPath.substring(urlPath.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    /**
     * Unlike parseFormat, this returns "" for an empty name or a name with no dot; "a.tar.gz"
     * gives "gz".
     */
    private String getFileType(String fileName) {
        String fileType = "";

        if (TextUtils.isEmpty(fileName)) {
            return fileType;
        }
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= -1) {
            return fileType;
        }
        fileType = fileName.substring(dotIndex + 1);
        return fileType;
    }
}
