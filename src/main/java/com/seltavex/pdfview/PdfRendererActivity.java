/*
 * Shows a PDF in an activity with a tiled, faint text watermark laid over it. startPreview records
 * the URL, referer and watermark text and launches the activity. onCreate takes those values from
 * the Intent when it carries them, passes the URL and referer to PdfView.loadPdf, and sets the
 * previous/next labels. showWatermark then makes the watermark container visible and paints its
 * background with the tile from getWatermark. onDestroy calls release on the PdfView.
 */
package com.seltavex.pdfview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PdfRendererActivity extends Activity {
    public RelativeLayout watermark_container;
    /**
     * Static, so the values outlive the activity instance; each startPreview call or Intent read
     * in onCreate overwrites them.
     */
    static String urlDownload, refererDownload, watermark_str;
    private static final String EXTRA_URL = "urlDownload";
    private static final String EXTRA_REFERER = "refererDownload";
    private static final String EXTRA_WATERMARK = "watermark_str";
    PdfView pdfView;
    ImageView backIv;

    public static void startPreview(Context context, String urlDownload, String refererDownload, final String watermark_str) {
        // The arguments are kept in static fields and also carried as Intent extras, so onCreate
        // can restore them when the process is recreated.
        PdfRendererActivity.urlDownload = urlDownload;
        PdfRendererActivity.refererDownload = refererDownload;
        PdfRendererActivity.watermark_str = watermark_str;
        Intent intent = new Intent(context, PdfRendererActivity.class);
        intent.putExtra(EXTRA_URL, urlDownload);
        intent.putExtra(EXTRA_REFERER, refererDownload);
        intent.putExtra(EXTRA_WATERMARK, watermark_str);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfrenderer);

        backIv = (ImageView) findViewById(R.id.back_iv);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        watermark_container = (RelativeLayout) findViewById(R.id.watermark_container);

        Intent intent = getIntent();
        // All three fields are replaced only when the URL extra is present; otherwise the static
        // values from the last startPreview stay in use.
        if (intent != null && intent.hasExtra(EXTRA_URL)) {
            urlDownload = intent.getStringExtra(EXTRA_URL);
            refererDownload = intent.getStringExtra(EXTRA_REFERER);
            watermark_str = intent.getStringExtra(EXTRA_WATERMARK);
        }

        pdfView = (PdfView) findViewById(R.id.pdf_view);
        pdfView.loadPdf(urlDownload, refererDownload);

        pdfView.setPreviousText(getResources().getString(R.string.previous));
        pdfView.setNextText(getResources().getString(R.string.next));

        showWatermark();
    }

    private void showWatermark() {
        if (watermark_container != null) {
            // showWatermark is called from onCreate on the UI thread, so runOnUiThread runs the
            // task at once rather than queueing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    watermark_container.setVisibility(View.VISIBLE);
                    setWatermark(watermark_container, watermark_str);
                }
            });
        }
    }

    public void setWatermark(View view, String watermark) {
        // A null watermark makes text.length() throw, and an empty one gives a zero-width bitmap,
        // which Bitmap.createBitmap rejects; either exception ends here, leaving the container
        // visible with no watermark.
        try {
            view.setBackgroundDrawable(getWatermark(watermark, Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds a repeating tile with the text drawn diagonally.
    private Drawable getWatermark(String text, int background) {
        // Capping the text at 30 characters bounds the tile size, since the tile side is the
        // text's measured width.
        if (text.length() > 30) {
            text = text.substring(0, 30);
        }
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        // An alpha of 20 out of 255 draws the text at about 8% opacity.
        textPaint.setAlpha(20);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(48.0f);
        // The tile is a square whose side is the text width at 48 px; for example, text measuring
        // 400 px gives a 400 x 400 tile.
        int singleWidth = (int) textPaint.measureText(text);
        Bitmap bitmap = Bitmap.createBitmap(singleWidth, singleWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);

        Path path = new Path();
        // The path runs from (30, 20) to (w, w), so for w = 400 it is about 530 px long, enough
        // for text 400 px wide. The vertical offset of 30 shifts the glyphs below the line.
        path.moveTo(30.0f, 20.0f);
        path.lineTo((float) singleWidth, (float) singleWidth);
        canvas.drawTextOnPath(text, path, 0.0f, 30.0f, textPaint);

        BitmapDrawable mWatermarkPattern = new BitmapDrawable(getResources(), bitmap);
        // Repeating on both axes fills the whole container, whatever its size.
        mWatermarkPattern.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        mWatermarkPattern.setDither(true);
        return mWatermarkPattern;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pdfView.release();
    }
}
