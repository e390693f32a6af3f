/*
 * Puts an on-screen numeric keypad that types into an EditText. show() reuses a keypad already in
 * the container or adds a new one. The constructor builds a grid of twelve keys from a shared
 * static list. Each tap first tells the OnKeyListener2 the key's label and KeyEvent code, then
 * edits the field's text at the caret. A reused keypad can be bound to another field and listener
 * without rebuilding its grid.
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

public class KeyboardView2 extends LinearLayout {

    private EditText inputView;
    private CharSequence inputViewHint;
    /**
     * Fallback key height, used only when keyboardHeight is not positive.
     */
    static final int DEFAULT_ITEM_HEIGHT = 100;

    /**
     * Pixel height the keys are sized from; each key gets a quarter, so 730 / 4 = 182 with integer
     * division.
     */
    private int keyboardHeight = 730;
    private int itemHeight;
    /**
     * Static, so the key labels are built once and shared by every instance; later instances
     * rebuild the list only if it is empty.
     */
    private static List<Object> keyDatas;
    /**
     * Label of the delete key; inputText compares taps against it, and valueOf maps it to
     * KEYCODE_ENTER.
     */
    private String complete = "删除";
    private OnKeyListener2 onKeyListener;


    public KeyboardView2(Context context, EditText inputView, OnKeyListener2 onKeyListener) {
        super(context);
        inflate(context, R.layout.layout_keyboard2, this);
        GridView gv_keyboard = (GridView) findViewById(R.id.grid_view);
        this.itemHeight = this.keyboardHeight > 0 ? this.keyboardHeight / 4 : DEFAULT_ITEM_HEIGHT;
        this.initKeyboardNum(gv_keyboard);
        this.setOnKeyListener(onKeyListener);
        this.setInputView(inputView);
    }

    /**
     * Searches the container's direct children for a keypad, so repeated calls reuse one instance
     * and only rebind the field and listener. Otherwise a new keypad is added at full width and
     * 730 high. The height is set to 730 again on every call, then the keypad and the container
     * are both made visible.
     */
    public static KeyboardView2 show(ViewGroup container, EditText inputView, String hint, OnKeyListener2 onKeyListener) {
        KeyboardView2 keyboardView = findKeyboardView(container);
        if (keyboardView == null) {
            keyboardView = new KeyboardView2(container.getContext(), inputView, onKeyListener);
            container.addView(keyboardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 730));
        } else {
            keyboardView.setInputView(inputView);
            keyboardView.setOnKeyListener(onKeyListener);
        }
        ViewGroup.LayoutParams layoutParams = keyboardView.getLayoutParams();

        layoutParams.height = 730;
        keyboardView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        return keyboardView;
    }

    /**
     * Returns the first direct child that is a KeyboardView2, or null if there is none; nested
     * descendants are not searched.
     */
    private static KeyboardView2 findKeyboardView(ViewGroup container) {
        KeyboardView2 keyboardView = null;
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = container.getChildAt(i);
            if (view instanceof KeyboardView2) {
                keyboardView = (KeyboardView2) view;
                break;
            }
        }
        return keyboardView;
    }

    /**
     * A null field is ignored, so the previously bound field stays; the field's current hint is
     * stored along with it.
     */
    public void setInputView(EditText inputView) {
        if (inputView != null) {
            this.inputView = inputView;
            this.inputViewHint = inputView.getHint();
        }
    }

    public void setOnKeyListener(OnKeyListener2 onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    /**
     * Event passed to OnKeyListener2: the key's label and the Android key code derived from it.
     */
    public static class MyKeyEvent {

        public int keyCode;

        public String keyName;

        public MyKeyEvent(int keyCode, String keyName) {
            this.keyCode = keyCode;
            this.keyName = keyName;
        }

        /**
         * Maps a key label to a KeyEvent code; labels outside the switch, such as the blank key
         * "", give 0. For example, "7" yields KEYCODE_7. A null label throws NullPointerException
         * in the string switch.
         */
        public static int valueOf(String keyName) {
            int keyCode = 0;
            switch (keyName) {
                case "0":
                    keyCode = KeyEvent.KEYCODE_0;
                    break;
                case "1":
                    keyCode = KeyEvent.KEYCODE_1;
                    break;
                case "2":
                    keyCode = KeyEvent.KEYCODE_2;
                    break;
                case "3":
                    keyCode = KeyEvent.KEYCODE_3;
                    break;
                case "4":
                    keyCode = KeyEvent.KEYCODE_4;
                    break;
                case "5":
                    keyCode = KeyEvent.KEYCODE_5;
                    break;
                case "6":
                    keyCode = KeyEvent.KEYCODE_6;
                    break;
                case "7":
                    keyCode = KeyEvent.KEYCODE_7;
                    break;
                case "8":
                    keyCode = KeyEvent.KEYCODE_8;
                    break;
                case "9":
                    keyCode = KeyEvent.KEYCODE_9;
                    break;
                case ".":
                    keyCode = KeyEvent.KEYCODE_PERIOD;
                    break;
                case "删除":
                    keyCode = KeyEvent.KEYCODE_ENTER;
                    break;
            }
            return keyCode;
        }
    }

    public interface OnKeyListener2 {
        void onKey(MyKeyEvent keyEvent);
    }

    private void initKeyboardNum(GridView gv_keyboard) {

        // Key order: "1" to "9", then a blank key, "0" and the delete label, twelve entries in
        // all.
        if (keyDatas == null || keyDatas.isEmpty()) {
            keyDatas = new ArrayList<>();
            for (int i = 1; i < 10; i++) {
                keyDatas.add(String.valueOf(i));
            }
            keyDatas.add("");
            keyDatas.add("0");
            keyDatas.add(complete);
        }

        gv_keyboard.setAdapter(new BaseAdapter() {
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
                Object keyData = getItem(position);
                TextView keyNum = new TextView(getContext());
                keyNum.setGravity(Gravity.CENTER);
                keyNum.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
                keyNum.setBackgroundColor(Color.WHITE);
                keyNum.setText(keyData.toString());

                // The listener is notified before the text is edited, so it runs while the field
                // still holds the old text.
                keyNum.setOnClickListener(v -> {
                    if (onKeyListener != null) {
                        onKeyListener.onKey(new MyKeyEvent(MyKeyEvent.valueOf(keyData.toString()), keyData.toString()));
                    }
                    inputText(keyData);
                });
                // This selector replaces the plain white background set above: white with a
                // colorBG border, and orange while pressed.
                keyNum.setBackgroundDrawable(createNumberKeyDrawable());
                return keyNum;
            }
        });
    }

    private StateListDrawable createNumberKeyDrawable() {
        return SelectorFactory.newShapeSelector()
                .setStrokeWidth(5)
                .setDefaultStrokeColor(getResources().getColor(R.color.colorBG))
                .setDefaultBgColor(Color.WHITE)
                .setPressedBgColor(Color.parseColor("#FFAF00"))
                .setShape(GradientDrawable.RECTANGLE)
                .setCornerRadius(2)
                .create();
    }

    /**
     * 输入数字
     */
    private void inputText(Object data) {
        // The key's label is the text inserted, so the blank key adds nothing. For example, text
        // "123" with the caret at 1 and key "9" becomes "1923".
        String key = data.toString();
        int selectIndex = inputView.getSelectionStart();
        Editable editable = inputView.getEditableText();
        // The delete key removes the character before the caret, and nothing at the start. Any
        // other key goes in at a caret inside the text; with the caret at the end or no selection
        // (-1), it is appended.
        if (complete.equals(key)) {
            if (selectIndex > 0) {
                editable.delete(selectIndex - 1, selectIndex);
            }
        } else if (selectIndex >= 0 && selectIndex < editable.length()) {
            editable.insert(selectIndex, key);
        } else {
            editable.append(key);
        }
    }
}
