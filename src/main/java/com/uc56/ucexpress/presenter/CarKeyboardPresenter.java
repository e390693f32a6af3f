/*
 * Replaces the system soft keyboard on a plate-number EditText with a popup KeyboardView that has
 * two layouts: province abbreviations, and letters and digits. The constructor builds the popup
 * and makes the field unfocusable, so a tap opens the popup instead of the system keyboard; if
 * setup throws, the field is made focusable again. Key presses edit the text at the cursor and
 * switch layouts: text made of one Chinese character moves to the letters layout, and deleting the
 * last character moves back. The switch button hides the popup and hands the field to the system
 * keyboard, and the field's tag marks that hand-off so the dismiss callback is skipped.
 */
package com.uc56.ucexpress.presenter;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.widgets.edit.CarNumEditText;

public class CarKeyboardPresenter {
    private CoreActivity coreActivity;
    private KeyboardView keyboardView;
    /**
     * Both layouts are built once in initView, and changeKeyboard swaps them on the same
     * keyboardView.
     */
    private Keyboard provinceKeyboard,//省份简称的键盘
            numberKeyboard;//字符数字的键盘
    private View contentView;
    private PopupWindow keyboardPopupWindow;
    /**
     * Fired when the popup is dismissed, except during the hand-off to the system keyboard.
     */
    private ICallBackListener iCallBackListener;

    /**
     * 输入框(主要响应键盘输入显示)
     */
    private EditText valueEditText;
    private int scrolldis = 450;

    public CarKeyboardPresenter(CoreActivity coreActivity, EditText valueEditText, ICallBackListener callBackListener) {
        this.coreActivity = coreActivity;
        this.valueEditText = valueEditText;
        this.iCallBackListener = callBackListener;
        // If initView fails partway, the field is left focusable so the system keyboard still
        // works. showDialog tolerates a popup that was never created.
        try {
            initView();
        }catch (Exception e){
            //初始化失败时退回系统软键盘
            initEditViewToSoft();
        }

    }
    private void initView() {
        contentView = LayoutInflater.from(coreActivity).inflate(R.layout.dialog_car_keyboard, null);
        keyboardView = (KeyboardView) contentView.findViewById(R.id.keyboard_view);
        provinceKeyboard = new Keyboard(coreActivity, R.xml.car_province_abbreviation);
        numberKeyboard = new Keyboard(coreActivity, R.xml.car_number_or_letters);
        keyboardView = (KeyboardView) contentView.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(onKeyboardActionListener);
        // Full-screen popup, so the space_view area around the keys receives taps and closes it.
        keyboardPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        keyboardPopupWindow.setFocusable(true);
        keyboardPopupWindow.setOutsideTouchable(true);
        keyboardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unregisters the back-key listener that initView added under the same key.
                coreActivity.removeKeyDownListener("dialog_" + CarKeyboardPresenter.class.getSimpleName());
                // A non-null tag means the user is switching to the system keyboard, so this
                // dismissal does not fire the callback.
                if (iCallBackListener != null && valueEditText.getTag() == null) {
                    iCallBackListener.onCallBack();
                }
            }
        });
        initEditViewToCar();

        //具体事件处理
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.cancel_btn || view.getId() == R.id.space_view) {
                    hideDialog();
                } else if (view.getId() == R.id.switch_btn) {
                    // The tag is set before hideDialog so that onDismiss sees it and skips the
                    // callback.
                    valueEditText.setTag(true);
                    hideDialog();
                    initEditViewToSoft();
                    valueEditText.requestFocus();
                    // The system input is shown 100 ms later, after focus has been requested, and
                    // the tag is cleared in the same step.
                    valueEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TAppUtils.showInput(valueEditText);
                            valueEditText.setTag(null);
                        }
                    }, 100);
                }
            }
        };
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.switch_btn).setOnClickListener(listener);
        contentView.findViewById(R.id.space_view).setOnClickListener(listener);

        // The key is "dialog_" plus the class's simple name, matching the removal in onDismiss.
        coreActivity.addKeyDownListener("dialog_" + CarKeyboardPresenter.class.getSimpleName(), new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (keyboardPopupWindow != null && keyboardPopupWindow.isShowing()) {
                        hideDialog();
                        // Consumes the back press only while the popup is showing; otherwise it
                        // returns false so the activity can handle it.
                        return true;
                    }
                }
                return false;
            }
        });

        //车牌编辑框注册删除代码
        if (valueEditText instanceof CarNumEditText) {
            ((CarNumEditText) valueEditText).setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View v, int position, Object data) {
                    // Any item click on a CarNumEditText resets the layout to the province
                    // keyboard.
                    changeKeyboard(false);
                }
            });
        }

    }

    public void initEditViewToCar() {
        // With the field unfocusable, a tap cannot open the system keyboard and reaches the click
        // listener instead.
        valueEditText.setFocusable(false);
        valueEditText.setFocusableInTouchMode(false);
        valueEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //处理软键盘自带的edittext存在焦点的情况，如果存在焦点则不操作，焦点清空后响应点击事件
                if (!valueEditText.isFocused() && !valueEditText.isFocusable()) {
                    showDialog();
                }
            }
        });
    }

    /**
     * Only restores focusability; the click listener from initEditViewToCar stays in place.
     */
    public void initEditViewToSoft() {
        valueEditText.setFocusable(true);
        valueEditText.setFocusableInTouchMode(true);
    }

    private KeyboardView.OnKeyboardActionListener onKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = valueEditText.getText();//获取TextView的内容
            int start = valueEditText.getSelectionStart();//获取TextView选中的位置

            // Code -1 inserts nothing and only switches to the letters layout when the check below
            // holds.
            if (primaryCode == -1) {
                // The regex has no quantifier, so matches() is true only when the whole text is
                // one character in U+4E00 to U+9FA5. A lone province character switches layouts,
                // while "X1" does not.
                if (valueEditText.getText().toString().matches("[\\u4e00-\\u9fa5]")) {
                    changeKeyboard(true);
                }
            } else if (primaryCode == -3) {//删除键
                if (editable != null && editable.length() > 0) {
                    //只剩一个的时候，切换车牌键盘
                    if (editable.length() == 1) {
                        changeKeyboard(false);
                    }
                    // Removes the character before the cursor. With the cursor at 0 nothing is
                    // removed, even though the layout may already have changed.
                    if (start > 0) {
                        editable.delete(start - 1, start);//删除选中某一个位置
                    }
                }
            } else {//其余按键
                // primaryCode is cast straight to a char, so each key code in the layout XML must
                // be the code point of the character it types. Text is inserted at the selection
                // start and does not replace a selection.
                editable.insert(start, Character.toString((char) primaryCode));
                // After the first province character is typed, the text is one Chinese character
                // and the letters layout appears; later inserts leave the layout unchanged.
                if (valueEditText.getText().toString().matches("[\\u4e00-\\u9fa5]")) {
                    changeKeyboard(true);
                }
            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };


    /**
     * 切换键盘的方法
     *
     * @param is_keyboard 是否切换为字符数字键盘
     */
    private void changeKeyboard(boolean is_keyboard) {
        if (is_keyboard) {
            //切换键盘为字符数字键盘
            keyboardView.setKeyboard(numberKeyboard);
        } else {
            //切换键盘为车牌键盘
            keyboardView.setKeyboard(provinceKeyboard);
        }
    }

    /**
     * 展示键盘
     */
    public void showDialog() {
        try {
            // Skipped when the popup is already visible or was never created.
            if (keyboardPopupWindow != null && !keyboardPopupWindow.isShowing()) {
                View view = coreActivity.getWindow().getDecorView();
                // Anchored to the activity's decor view at the bottom right with no offset.
                keyboardPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                keyboardPopupWindow.update();
            }
        } catch (Exception e) {
            // Any failure while showing falls back to the system keyboard for this field.
            initEditViewToSoft();
        }
    }

    /**
     * 关闭键盘
     */
    public void hideDialog() {
        // Dismissing runs the onDismiss listener set up in initView.
        if (keyboardPopupWindow != null && keyboardPopupWindow.isShowing()) {
            keyboardPopupWindow.dismiss();
        }
    }


}
