package com.uc56.ucexpress.activitys.webView.print;

import com.uc56.ucexpress.beans.base.RespBase;

/**
 * Response of the print-template query: data.layout is the template's layout.
 */
public class PrintLayoutRes extends RespBase {
    private LayoutData data;

    public LayoutData getData() {
        return data;
    }

    public static class LayoutData {
        private PrintLayout layout;

        public PrintLayout getLayout() {
            return layout;
        }
    }
}
