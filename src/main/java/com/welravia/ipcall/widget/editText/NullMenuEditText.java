/*
 * Phone-number input field that groups digits with spaces as they are typed and suppresses the
 * copy/paste selection menu. Every text change goes through formateWatcher. It asks getFormatType
 * to classify the space-free text, then either strips all spaces (notFormatted) or rebuilds the
 * spaced form (inputContentFormat) and places the cursor (countSetSelection). insertText and
 * deleteInputText are the keypad entry points and record the cursor in mLastIndex first, while
 * notFormatted and countSetSelection pass the count of removed spaces to each other through
 * mSelectionOffset. Both rewrite paths call setText, which re-enters the watcher; that second pass
 * finds the text already in shape and stops.
 */
package com.welravia.ipcall.widget.editText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welravia.ipcall.helper.IpL;
import com.welravia.ipcall.helper.PhoneNoHelper;

import java.lang.reflect.Field;

/**
 *
 * 自定义EditText，增加创建格式和不可复制黏贴功能
 */
public class NullMenuEditText extends EditText implements ActionMode.Callback, View.OnTouchListener {
    public final String TAG = NullMenuEditText.class.getSimpleName();

    private EditTextChangeListener mListener;
    private Context mContext;
    /**
     * Set only by insertText and deleteInputText, just before they edit; notFormatted compares it
     * with the group boundaries to count the spaces that stood before the cursor.
     */
    private int mLastIndex = -1;//上次光标位置
    private FormatType mFormateType;//格式类型
    private boolean isChange = true;//点击时，是否激活状态（可手动输入）
    /**
     * Written by getFormatType only when a numeric type matches, so while the text falls to the
     * default type it keeps the last phone type seen, which notFormatted relies on.
     */
    private int mPhoneType = -1; //判断是何种类型的电话号码 1.固定电话 2.手机 3:120类电话
    /**
     * Spaces that notFormatted removed ahead of the cursor, 1 or 2, or -1 for none;
     * countSetSelection adds it back once and resets it.
     */
    private int mSelectionOffset = -1;//游标偏移量

    public TextWatcher formateWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        //动态给EditText赋值
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any exception from the rewrite is logged through IpL and dropped, leaving the text
            // as typed.
            try {
                if (getFormatType() == FormatType.defaultType) {
                    notFormatted(s.toString().replaceAll(" ", ""));
                } else {
                    inputContentFormat(s, start, before);
                }
            } catch (Exception e) {
                IpL.e(TAG, "onTextChanged-- " + e.toString());
                e.printStackTrace();
            }
        }

        public void afterTextChanged(Editable s) {
            if (null != mListener) {
                mListener.onAfterTextChanged(s.toString());
            }
        }
    };

    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        // Turning off selection and long-press, together with the action-mode callback below,
        // keeps the copy/paste menu from appearing.
        this.setTextIsSelectable(false);
        this.setLongClickable(false);
        this.setOnTouchListener(this);
        this.setCustomSelectionActionModeCallback(this);
        addTextChangedListener(formateWatcher);//添加格式化
    }

    //关闭插入点，EditText默认会启用插入点（闪动的竖条线）
    private void setInsertionDisabled() {
        try {
            // Reaches the TextView's private Editor by reflection and switches off both its
            // insertion and selection controllers, so no cursor or selection handles are offered;
            // a reflection failure is printed and ignored.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);
            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isChange = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 电话号码格式化
     *
     * @param s      输入的字串
     * @param start  光标开始位置
     * @param before 被替换的字数
     */
    private void inputContentFormat(CharSequence s, int start, int before) {
        // Empty text, as after clearing, needs neither formatting nor a cursor move.
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        switch (getFormatType()) {
            case mobilePhoneNumberType://手机号
                // Example: typing 1 after 138 gives s = 1381; appending 1, 3, 8 and then 1 brings
                // the length to 4, so a space goes before that digit, giving 138 1.
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are kept only at input positions 3 and 8, where the 3-4-4 layout
                    // expects them, so existing separators survive a rebuild and stray ones are
                    // dropped.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                break;
            case telPhoneNumberType://固定电话，01/02开头
                for (int i = 0; i < s.length(); i++) {
                    // The same rule with one space after the first three digits, as in 010
                    // 12345678.
                    if (i != 3 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if (sb.length() == 4 && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                break;
            case mostPhoneNumberType://其他0开头的号码
                for (int i = 0; i < s.length(); i++) {
                    // One space after the first four digits, as in 0755 1234567.
                    if (i != 4 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if (sb.length() == 5 && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                break;
            case defaultType:
            default:
                break;
        }
        countSetSelection(sb, s, start, before);
    }

    /**
     * 无格式化 不加空格
     *
     * @param str
     */
    private void notFormatted(String str) {

        if (!getText().toString().equals(str)) {

            int selectionStart = getSelectionStart();
            setText(str);

            // Mobile: an mLastIndex of 4 to 8 means one space (after digit 3) was before the
            // cursor, and 9 or more means two; below 4 the cursor stays put.
            if (mPhoneType == 2) {
                //第3、7位后面有空格
                if (mLastIndex > 3 && mLastIndex <= 8) {
                    setSelection(selectionStart - 1);
                    mSelectionOffset = 1;
                } else if (mLastIndex > 7) {
                    setSelection(selectionStart - 2);
                    mSelectionOffset = 2;
                } else {
                    setSelection(selectionStart);
                    mSelectionOffset = -1;
                }
            } else if (mPhoneType == 1) {
                //第3位后面加空格
                if (mLastIndex > 3) {
                    setSelection(selectionStart - 1);
                    mSelectionOffset = 1;
                } else {
                    setSelection(selectionStart);
                    mSelectionOffset = -1;
                }
            } else if (mPhoneType == 3) {
                //第4位后面加空格
                if (mLastIndex > 4) {
                    setSelection(selectionStart - 1);
                    mSelectionOffset = 1;
                } else {
                    setSelection(selectionStart);
                    mSelectionOffset = -1;
                }
            }
        }
    }

    /**
     * 目的是为了让光标记录上次的位置 往添加内容时，光标会自动插到中间
     * 动态的传进来的start和before只是针对用户输入的，
     * 当你选中替换所有或者执行clear操作，start和before之间的关系将不再成立，start不代表光标
     * @param sb
     * @param s
     * @param start
     * @param before
     */
    private void countSetSelection(StringBuilder sb, CharSequence s, int start, int before) {
        if (!sb.toString().equals(s.toString())) {
            // Example: with 138 and the cursor at the end, typing 1 gives start 3 and before 0; sb
            // 138 1 has a space at index 3, so index becomes 3 + 1 + 1 = 5, right after the new
            // digit.
            int index = start + 1;
            // When a space now sits at start, an insert (before 0) steps past it and a deletion
            // steps back; with a digit there, removing one or two characters also steps back one.
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1 || before == 2) {
                    index--;
                }
            }
            setText(sb.toString());
            // Spaces stripped earlier by notFormatted are counted back in, then the offset is
            // cleared so it applies only once.
            if (mSelectionOffset == 2) {
                setSelection(index + 2);
            } else if (mSelectionOffset == 1) {
                setSelection(index + 1);
            } else {
                setSelection(index);
            }

            mSelectionOffset = -1;
        }
    }

    //删除输入框的字符串
    public void deleteInputText() {
        // Removes the character before the cursor, and the digit before it as well when that
        // character is a separator, so one press never leaves a lone space; at cursor 0 nothing is
        // removed.
        int selectionEnd = this.getSelectionStart();
        Editable editable = getText();
        mLastIndex = selectionEnd;
        if (selectionEnd >= 1) {
            if (editable.charAt(selectionEnd - 1) == ' ') {
                editable.delete(selectionEnd - 2, selectionEnd);
            } else {
                editable.delete(selectionEnd - 1, selectionEnd);
            }
        }
    }

    //添加内容
    public void insertText(String text) {
        // Insertion is refused once the space-free text already holds more than 10 characters and
        // starts with 1, or more than 11 and starts with a single 0; 00 numbers and other text
        // have no cap.
        String str = getText().toString().replaceAll(" ", "");

        if (str.length() > 10 && str.startsWith("1")) {
            return;
        }
        if (str.length() > 11 && str.startsWith("0") && !str.startsWith("00")) {
            return;
        }
        mLastIndex = getSelectionStart();
        getText().insert(mLastIndex, text);
    }

    /**
     * 根据输入内容判断格式类型，并记录号码类型
     */
    private FormatType getFormatType() {
        // Classification needs PhoneNoHelper.isAllNumeric to accept the space-free text; the 01/02
        // test comes first because those strings also start with 0, so 010 is type 1 and 0755 is
        // type 3.
        FormatType result = FormatType.defaultType;
        String str = getText().toString().replaceAll(" ", "");
        if ((str.startsWith("01") || str.startsWith("02")) && PhoneNoHelper.isAllNumeric(str)) {
            result = FormatType.telPhoneNumberType;
            mPhoneType = 1;
        } else if (str.startsWith("0") && PhoneNoHelper.isAllNumeric(str)) {
            result = FormatType.mostPhoneNumberType;
            mPhoneType = 3;
        } else if (str.startsWith("1") && PhoneNoHelper.isAllNumeric(str)) {
            result = FormatType.mobilePhoneNumberType;
            mPhoneType = 2;
        }

        return result;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs before EditText's own touch handling; the controllers are disabled on each press,
        // and returning false lets EditText still handle the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setInsertionDisabled();
        }
        return false;
    }

    /**
     * Callback fired from afterTextChanged with the field's current text, spaces included.
     */
    public interface EditTextChangeListener {
        public void onAfterTextChanged(String str);
    }

    public void setEditTextChangeListener(EditTextChangeListener listener) {
        mListener = listener;
    }

    //编辑类型：
    private enum FormatType {
        defaultType, // 默认类型,普通编辑
        mobilePhoneNumberType,//手机号,3-4-4
        telPhoneNumberType,//固定电话,前3位后加空格
        mostPhoneNumberType //其他0开头的号码,前4位后加空格
    }

    /**
     * Returning false cancels the selection action mode, so no cut/copy/paste menu is shown.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
