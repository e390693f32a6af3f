/*
 * Draws 27 index letters in equal vertical cells and turns touches into letter selections. A
 * touch's Y position picks the cell and the chosen letter is highlighted. The listener receives
 * the row looked up for that letter in the map from setSortKey, whether the finger is still down,
 * and the letter itself.
 */
package com.welravia.ipcall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * The letter bar beside a sorted list: touching a letter tells the listener the letter and the
 * row where its section starts (-1 when there is none).
 */
public class AlphabetView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int index, boolean touched, String text);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setSortKey swaps a null argument for an empty map; the lookup in
     * onTouchEvent therefore needs no null check.
     */
    private Map<String, Integer> mSortKey = new HashMap<>();
    private String mChoosed;
    private OnTouchingLetterChangedListener mListener;

    public AlphabetView(Context context) {
        this(context, null);
    }

    public AlphabetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Section letter to the row where it starts.
     */
    public void setSortKey(Map<String, Integer> sortKey) {
        mSortKey = sortKey == null ? new HashMap<String, Integer>() : sortKey;
    }

    public void setChoosedAlphabet(String letter) {
        // Redraws only when the letter changes, so repeated move events over the same cell do not
        // invalidate the view every time.
        if (letter != null && !letter.equals(mChoosed)) {
            mChoosed = letter;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height; for example, 540 px gives cells of 20 px.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(LETTERS[i].equals(mChoosed) ? Color.rgb(0x2E, 0x8B, 0xF0) : Color.GRAY);
            // The baseline is the cell centre minus half of ascent plus descent, which centres
            // each glyph vertically; ascent is negative, so this moves the baseline down.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps Y to a cell; for example, with a height of 540 px and y = 100, 100 / 540 × 27 = 5,
        // which is "F".
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamped because move events can report a Y above 0 or below the height while the finger
        // is held outside the bar.
        i = Math.max(0, Math.min(LETTERS.length - 1, i));
        String letter = LETTERS[i];
        // Up and cancel report touched as false but still send the letter, and they leave the
        // highlight as it was.
        boolean touched = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        if (touched) {
            setChoosedAlphabet(letter);
        }
        if (mListener != null) {
            Integer index = mSortKey.get(letter);
            mListener.onTouchingLetterChanged(index == null ? -1 : index, touched, letter);
        }
        return true;
    }
}
