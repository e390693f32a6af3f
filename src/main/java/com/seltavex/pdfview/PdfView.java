/*
 * Renders one page at a time into a bitmap while the downloaded file stays open. loadPdf downloads
 * on a new thread and hands the file to the main thread through mHandler. There, open creates the
 * renderer and showPage draws page 0; the buttons then call showPage with the neighbouring index.
 * mFile, mDescriptor and mRenderer are held until release closes them and deletes the file.
 * mReleased makes a download that finishes after release delete its file instead of opening it.
 */
package com.seltavex.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a PDF page by page: loadPdf downloads it (sending the referer), then the pages are drawn
 * with the platform's PdfRenderer; the buttons below turn the pages.
 */
public class PdfView extends LinearLayout {
    /**
     * Runs open on the main thread, where the views and the renderer are used.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ImageView mPage;
    private final TextView mIndex;
    private final Button mPrevious;
    private final Button mNext;
    private File mFile;
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;
    /**
     * Zero-based index of the page shown; the buttons step from it.
     */
    private int mCurrent;
    /**
     * Volatile so the value release writes is seen by whichever thread later reads it.
     */
    private volatile boolean mReleased;

    public PdfView(Context context) {
        this(context, null);
    }

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPage = new ImageView(context);
        mPage.setBackgroundColor(Color.WHITE);
        mPage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Height 0 with weight 1 gives the page image all the height the button bar leaves.
        addView(mPage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        mPrevious = new Button(context);
        mIndex = new TextView(context);
        mIndex.setGravity(Gravity.CENTER);
        mNext = new Button(context);
        bar.addView(mPrevious);
        bar.addView(mIndex, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mNext);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPage ignores an index outside the document, so page 0 and the last page need
                // no check here.
                showPage(mCurrent - 1);
            }
        });
        mNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(mCurrent + 1);
            }
        });
    }

    public void setPreviousText(String text) {
        mPrevious.setText(text);
    }

    public void setNextText(String text) {
        mNext.setText(text);
    }

    /**
     * Downloads the file in the background and shows its first page.
     */
    public void loadPdf(final String url, final String referer) {
        // Network reads cannot run on the main thread; a failure is only printed and the view
        // stays blank.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = download(url, referer);
                    // open touches views, so it is posted to the main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            open(file);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private File download(String url, String referer) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // A null or empty referer is not sent at all.
        if (referer != null && referer.length() > 0) {
            conn.setRequestProperty("Referer", referer);
        }
        // A fresh, uniquely named file in the app's cache directory, so each load writes its own
        // file.
        File file = File.createTempFile("preview", ".pdf", getContext().getCacheDir());
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Runs even when the copy fails, so the connection is always closed.
            conn.disconnect();
        }
        return file;
    }

    private void open(File file) {
        // Set when release ran before the download finished; the file is then removed and nothing
        // is opened.
        if (mReleased) {
            file.delete();
            return;
        }
        try {
            mFile = file;
            mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // PdfRenderer needs a seekable file descriptor, which is why the document is saved to
            // a file first.
            mRenderer = new PdfRenderer(mDescriptor);
            showPage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPage(int index) {
        // Ignored before open has succeeded, after release, and for any index outside
        // 0..pageCount-1.
        if (mRenderer == null || index < 0 || index >= mRenderer.getPageCount()) {
            return;
        }
        mCurrent = index;
        PdfRenderer.Page page = mRenderer.openPage(index);
        int width = Math.max(getWidth(), page.getWidth());
        // Keeps the page's proportions: a 612x792 page in a 1080-wide view gives 1080x1397
        // (1080*792/612, rounded down). Before layout getWidth() is 0, so the page's own width is
        // used.
        int height = width * page.getHeight() / page.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // render draws no background, so the bitmap is made white first.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // The renderer allows one open page at a time, so it is closed before another page can be
        // shown.
        page.close();
        mPage.setImageBitmap(bitmap);
        // Shown one-based: index 0 of 5 pages reads "1/5".
        mIndex.setText((index + 1) + "/" + mRenderer.getPageCount());
        mPrevious.setEnabled(index > 0);
        mNext.setEnabled(index < mRenderer.getPageCount() - 1);
    }

    /**
     * Closes the file and removes the download.
     */
    public void release() {
        // Set first, so an open still waiting on the main thread discards its file.
        mReleased = true;
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mDescriptor != null) {
                mDescriptor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the renderer null, later button clicks do nothing.
        mRenderer = null;
        mDescriptor = null;
        if (mFile != null) {
            mFile.delete();
            mFile = null;
        }
    }
}
