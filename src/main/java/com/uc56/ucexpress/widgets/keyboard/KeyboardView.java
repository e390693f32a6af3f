/*
 * Builds an on-screen numeric keypad for an EditText: a twelve-cell grid of digits, an optional
 * point and a completion key, plus separate backspace and OK buttons. The static show methods
 * reuse a KeyboardView already in the container or add a new one, rebind the target field and
 * listener, and make both views visible at a fixed height of 730 pixels. A grid tap first notifies
 * the OnKeyListener and then inserts the key's text at the cursor; OK only notifies, and backspace
 * only edits. The key list is static, so all instances share it.
 */
package com.uc56.ucexpress.widgets.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {
    /**
     * Source of each grid row's height: 730 / 4 gives 182 pixels per row. DEFAULT_ITEM_HEIGHT
     * applies only when this value is not positive.
     */
    private int keyboardHeight = 730;
    static final int DEFAULT_ITEM_HEIGHT = 100;
    /**
     * Assigned only through setInputView, which skips null, so a bound field is never cleared.
     */
    private EditText inputView;
    private CharSequence inputViewHint;
    private GridView gridView;
    private int itemHeight;
    private KeyboardView.OnKeyListener onKeyListener;
    private final TextView tvOk;
    private String complete = "完成";
    /**
     * Decides whether the cell left of 0 holds a decimal point or stays blank; it is read each
     * time the key list is rebuilt.
     */
    private boolean showPoint = false;

    public KeyboardView(Context context, EditText inputView, final boolean showPoint, KeyboardView.OnKeyListener listener) {
        super(context);
        inflate(context, R.layout.layout_keyboard, this);
        this.showPoint = showPoint;
        this.gridView = (GridView) findViewById(R.id.grid_view);

        itemHeight = keyboardHeight > 0 ? (keyboardHeight) / 4 : DEFAULT_ITEM_HEIGHT;

        // Zero height with weight 1, so backspace and OK take their height from their parent's
        // weight distribution; both buttons are given this one params object.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 0, 1);

        View delete = findViewById(R.id.tv_backspace);
        delete.setOnClickListener(this::onViewClick);
        delete.setBackgroundDrawable(createDeleteKeyDrawable());

        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this::onViewClick);
        tvOk.setBackgroundDrawable(createEnterKeyDrawable());

        initKeyboardNum(gridView);

        setOnKeyListener(listener);

        setInputView(inputView);

        delete.setLayoutParams(params);
        tvOk.setLayoutParams(params);
    }

    /**
     * Reuses the first KeyboardView child of res if one exists, rebinding the field and listener;
     * a null field keeps the previous one. This variant leaves showPoint alone, so a reused
     * keyboard keeps its current point key.
     */
    public static KeyboardView show(ViewGroup res, EditText inputView, String okText, final KeyboardView.OnKeyListener listener) {
        KeyboardView keyboardView = findKeyboardView(res);
        if (keyboardView == null) {
            keyboardView = new KeyboardView(res.getContext(), inputView, false, listener);
            res.addView(keyboardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 730));
        } else {
            keyboardView.setInputView(inputView);
            keyboardView.setOnKeyListener(listener);
        }
        if (inputView != null) {
            keyboardView.setActionText(okText);
        }
        // Height is forced back to 730 on every call, even for a reused keyboard whose params were
        // changed.
        keyboardView.getLayoutParams().height = 730;
        keyboardView.setVisibility(View.VISIBLE);
        res.setVisibility(View.VISIBLE);
        return keyboardView;
    }
 /**
  * Same as the other show, except that a reused keyboard also takes the new showPoint and rebuilds
  * its grid before rebinding.
  */
 public static KeyboardView show(ViewGroup res, EditText inputView, String okText,boolean showPoint, final KeyboardView.OnKeyListener listener) {
        KeyboardView keyboardView = findKeyboardView(res);
        if (keyboardView == null) {
            keyboardView = new KeyboardView(res.getContext(), inputView, showPoint, listener);
            res.addView(keyboardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 730));
        } else {
            keyboardView.showPoint = showPoint;
            keyboardView.resetKeyboardNum();
            keyboardView.setInputView(inputView);
            keyboardView.setOnKeyListener(listener);
        }
        if (inputView != null) {
            keyboardView.setActionText(okText);
        }
        keyboardView.getLayoutParams().height = 730;
        keyboardView.setVisibility(View.VISIBLE);
        res.setVisibility(View.VISIBLE);
        return keyboardView;
    }

    /**
     * Searches direct children only and returns the first match, or null.
     */
    private static KeyboardView findKeyboardView(ViewGroup res) {
        int count = res.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = res.getChildAt(i);
            if (child instanceof KeyboardView) {
                return (KeyboardView) child;
            }
        }
        return null;
    }

    public void setInputView(EditText inputView) {
        if (inputView != null) {
            this.inputView = inputView;
            inputViewHint = inputView.getHint();
        }
    }

    public CharSequence getInputViewHint() {
        return this.inputViewHint;
    }

    public void setOnKeyListener(KeyboardView.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    private static List<Object> keyDatas;

    /**
     * Indexes 0-8 hold 1-9, index 9 holds "." or an empty string, index 10 holds 0 and index 11
     * holds the completion label. With three grid columns this gives a 3-by-4 keypad.
     */
    private void resetKeyboardNum(){
        keyDatas = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            keyDatas.add(String.valueOf(i));
        }
        if(this.showPoint) {
            keyDatas.add(".");
        } else {
            keyDatas.add("");
        }
        keyDatas.add("0");
        keyDatas.add(complete);
        // The adapter reads the static keyDatas at call time, so a reset on any instance changes
        // what every existing grid adapter reports.
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return keyDatas.size();
            }

            @Override
            public Object getItem(int position) {
                return keyDatas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Object data = getItem(position);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
                tv.setBackgroundColor(0xffffffff);
                tv.setText(data.toString());
                // The listener runs before the text is inserted, so it sees the field unchanged.
                // The blank cell reports key code 0 and inserts an empty string, which leaves the
                // text as it was.
                tv.setOnClickListener(v -> {
                    if (onKeyListener != null) {
                        KeyboardView.MyKeyEvent event =
                                new KeyboardView.MyKeyEvent(KeyboardView.MyKeyEvent.valueOf(data.toString()), data.toString());
                        onKeyListener.onKey(event);
                    }
                    inputText(data);
                });
                tv.setBackgroundDrawable(createNumberKeyDrawable());
                return tv;
            }
        });
    }

    private void initKeyboardNum(GridView gridView) {
        resetKeyboardNum();
    }

    /**
     * White cells with stroke width 1 and corner radius 2 that turn #ebecef while pressed, built
     * through SelectorFactory.
     */
    private StateListDrawable createNumberKeyDrawable() {
        StateListDrawable drawable = SelectorFactory.newShapeSelector().setStrokeWidth(1).setDefaultBgColor(0xffffffff)
                .setPressedBgColor(Color.parseColor("#ebecef")).setShape(GradientDrawable.RECTANGLE).setCornerRadius(2)
                .create();
        return drawable;
    }

    private StateListDrawable createDeleteKeyDrawable() {
        StateListDrawable drawable = SelectorFactory.newShapeSelector().setStrokeWidth(1)
                .setPressedBgColor(Color.parseColor("#ebecef"))
                .setDefaultBgColor(0xffffffff).setShape(GradientDrawable.RECTANGLE).setCornerRadius(2).create();
        return drawable;
    }

    /**
     * Differs from the number-key selector only in its #cccccc resting background.
     */
    private StateListDrawable createEnterKeyDrawable() {
        StateListDrawable drawable = SelectorFactory.newShapeSelector().setStrokeWidth(1)
                .setPressedBgColor(Color.parseColor("#ebecef"))
                .setDefaultBgColor(Color.parseColor("#cccccc")).setShape(GradientDrawable.RECTANGLE).setCornerRadius(2)
                .create();
        return drawable;
    }

    /**
     * Inserts at the cursor or appends: with "12" and the cursor at 1, "5" gives "152". A cursor
     * at 2 (the end) or a negative cursor appends instead. Needs a bound input view.
     */
    private void inputText(Object val) {
        String inputText = val.toString();
        int start = inputView.getSelectionStart();
        Editable editable = inputView.getEditableText();
        if (start < 0 || start >= editable.length()) {
            editable.append(inputText);
        } else {
            editable.insert(start, inputText);
        }
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            if (onKeyListener != null) {
                // OK reports the fixed key code 87 with the button's current label and leaves the
                // field untouched.
                onKeyListener.onKey(new MyKeyEvent(87, ((TextView) view).getText().toString()));
            }
        } else if (view.getId() == R.id.tv_backspace) {
            // Deletes the character before the cursor, so "152" with the cursor at 3 becomes "15".
            // Nothing happens on an empty field or with the cursor at 0, and no key event is sent.
            if (inputView.getText().length() > 0) {
                int start = inputView.getSelectionStart();
                if (start == 0) {
                    return;
                }
                Editable editable = inputView.getEditableText();
                editable.delete(start - 1, start);
            }
        }
    }

    public void setActionText(String okText) {
        tvOk.setText(okText);
    }

    /**
     * Event passed to OnKeyListener: a key code paired with the key's text.
     */
    public static class MyKeyEvent {
        public int keyCode;
        public String keyName;

        public MyKeyEvent(int keyCode, String keyName) {
            this.keyCode = keyCode;
            this.keyName = keyName;
        }

        /**
         * Maps grid key text to KeyEvent codes. The completion case matches the default value of
         * complete, and unmatched text, including the blank cell, yields 0.
         */
        public static int valueOf(String chat) {
            switch (chat) {
                case "0":
                    return KeyEvent.KEYCODE_0;
                case "1":
                    return KeyEvent.KEYCODE_1;
                case "2":
                    return KeyEvent.KEYCODE_2;
                case "3":
                    return KeyEvent.KEYCODE_3;
                case "4":
                    return KeyEvent.KEYCODE_4;
                case "5":
                    return KeyEvent.KEYCODE_5;
                case "6":
                    return KeyEvent.KEYCODE_6;
                case "7":
                    return KeyEvent.KEYCODE_7;
                case "8":
                    return KeyEvent.KEYCODE_8;
                case "9":
                    return KeyEvent.KEYCODE_9;
                case "完成":
                    return KeyEvent.KEYCODE_ENTER;
                case ".":
                    return KeyEvent.KEYCODE_PERIOD;
                default:
                    return 0;
            }
        }
    }

    /**
     * Receives each grid tap and OK press; backspace is not reported.
     */
    public interface OnKeyListener {
        void onKey(final KeyboardView.MyKeyEvent keyEvent);
    }

}
