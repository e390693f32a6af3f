/*
 * Forwards a PDF preview request to PdfRendererActivity, but only on API level 21 (Lollipop) or
 * newer; on older devices the call does nothing.
 */
package com.seltavex.pdfview;

import android.content.Context;
import android.os.Build;

public class PdfPreviewUtils {

    public static void previewPdf(Context context, String urlDownload, String refererDownload, final String watermark_str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PdfRendererActivity.startPreview(context, urlDownload, refererDownload, watermark_str);
        }
    }
}
