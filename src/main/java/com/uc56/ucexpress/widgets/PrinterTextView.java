package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.uc56.ucexpress.eventbus.MessageTextPrint;

import org.greenrobot.eventbus.EventBus;

/**
 * A text view that types its text out a character at a time. setPrintText sets the text to
 * reach, startPrint types on from what is shown (so a longer text continues where the last one
 * stood), showPrintText shows a text at once. Setting the shared stopPrintContent flag stops
 * every view's typing; startPrint clears it. While typing it posts a MessageTextPrint with the
 * text so far on EventBus, and one with no text when the text is all shown.
 */
public class PrinterTextView extends AppCompatTextView {
    private static final long CHAR_DELAY = 30;
    public static volatile boolean stopPrintContent;
    private String printText = "";
    private int printed;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (stopPrintContent || printed >= printText.length()) {
                EventBus.getDefault().post(new MessageTextPrint(null));
                return;
            }
            printed++;
            setText(printText.substring(0, printed));
            EventBus.getDefault().post(new MessageTextPrint(getText().toString()));
            postDelayed(this, CHAR_DELAY);
        }
    };

    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrintText(String text) {
        printText = text == null ? "" : text;
        CharSequence shown = getText();
        printed = shown != null && printText.startsWith(shown.toString()) ? shown.length() : 0;
    }

    public void startPrint() {
        stopPrintContent = false;
        removeCallbacks(typeNext);
        post(typeNext);
    }

    public void showPrintText(String text) {
        removeCallbacks(typeNext);
        printText = text == null ? "" : text;
        printed = printText.length();
        setText(printText);
        EventBus.getDefault().post(new MessageTextPrint(null));
    }
}
