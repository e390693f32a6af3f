/*
 * Dial-pad view that inflates a keypad layout into itself and routes every key through one shared
 * click listener to a single OnberKeyboardListener. The listener tells keys apart by view id: the
 * call, delete and keyboard ids get their own callbacks, and every other key sends its own label
 * text as input. The delete key also reports long presses. With no listener set, all taps are
 * ignored.
 */
package com.welravia.ipcall.widget.callKeyBoard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;

public class CallPhoneKeyboardView extends LinearLayout {

    public final String TAG = CallPhoneKeyboardView.class.getSimpleName();

    private Context mContext;

    private TextView mTvNum0, mTvNum1, mTvNum2, mTvNum3, mTvNum4, mTvNum5, mTvNum6, mTvNum7,
            mTvNum8, mTvNum9, mTvXing, mTvJing;

    private RelativeLayout mReCall, mReKeyBoard, mReDelete;

    private OnberKeyboardListener mOnKeyboardListener;

    /**
     * Any view that reaches the final else branch is cast to TextView, so a view bound to this
     * listener must be one of the three id-matched layouts or a TextView; tapping a digit key, for
     * example, calls onInsertText with whatever text that key shows.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int paraId = v.getId();
            if (paraId == R.id.re_call) {
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onClickCall();
                }
            } else if (paraId == R.id.re_delete) {
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onClickDelete();
                }
            } else if (paraId == R.id.re_keyboard) {
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onClickKeyboard();
                }
            } else {
                TextView tv = (TextView) v;
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onInsertText(tv.getText().toString());
                }
            }
        }
    };

    public CallPhoneKeyboardView(Context context) {
        // Delegates with null attributes, so code-created and inflated instances share one setup
        // path.
        this(context, null);
    }

    public CallPhoneKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView() {
        // Attaches the layout's children to this view; the findViewById lookups below depend on
        // this running first.
        inflate(mContext, R.layout.view_keyboard, this);
        mTvNum0 = (TextView) findViewById(R.id.tv_0);
        mTvNum1 = (TextView) findViewById(R.id.tv_1);
        mTvNum2 = (TextView) findViewById(R.id.tv_2);
        mTvNum3 = (TextView) findViewById(R.id.tv_3);
        mTvNum4 = (TextView) findViewById(R.id.tv_4);
        mTvNum5 = (TextView) findViewById(R.id.tv_5);
        mTvNum6 = (TextView) findViewById(R.id.tv_6);
        mTvNum7 = (TextView) findViewById(R.id.tv_7);
        mTvNum8 = (TextView) findViewById(R.id.tv_8);
        mTvNum9 = (TextView) findViewById(R.id.tv_9);
        mTvXing = (TextView) findViewById(R.id.tv_xing);
        mTvJing = (TextView) findViewById(R.id.tv_jing);

        mReCall = (RelativeLayout) findViewById(R.id.re_keyboard);
        mReKeyBoard = (RelativeLayout) findViewById(R.id.re_call);
        mReDelete = (RelativeLayout) findViewById(R.id.re_delete);

        mTvNum0.setOnClickListener(clickListener);
        mTvNum1.setOnClickListener(clickListener);
        mTvNum2.setOnClickListener(clickListener);
        mTvNum3.setOnClickListener(clickListener);
        mTvNum4.setOnClickListener(clickListener);
        mTvNum5.setOnClickListener(clickListener);
        mTvNum6.setOnClickListener(clickListener);
        mTvNum7.setOnClickListener(clickListener);
        mTvNum8.setOnClickListener(clickListener);
        mTvNum9.setOnClickListener(clickListener);

        mTvXing.setOnClickListener(clickListener);
        mTvJing.setOnClickListener(clickListener);
        // Both layouts share the id-based dispatch, so which field holds which layout does not
        // change the callback fired.
        mReKeyBoard.setOnClickListener(clickListener);
        mReCall.setOnClickListener(clickListener);
        mReDelete.setOnClickListener(clickListener);
        mReDelete.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (mOnKeyboardListener != null) {
                    mOnKeyboardListener.onLongClickDelete();
                }
                // Returning false leaves the long press unconsumed, so Android also performs a
                // normal click on release and onClickDelete follows onLongClickDelete.
                return false;
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null silences the keypad.
     */
    public void setOnKeyboardListener(OnberKeyboardListener mOnKeyboardListener) {
        this.mOnKeyboardListener = mOnKeyboardListener;
    }

}
