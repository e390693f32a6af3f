/*
 * A compound item made of an icon, a title and a message label, styled from radio_item attributes
 * when created from XML. The constructor inflates the layout, reads the attributes once and passes
 * them to three setup methods. After that, setChecked sets the checked state of the icon and title
 * together, which lets their state-list resources change appearance.
 */
package com.welravia.ipcall.widget.radioView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;

public class RadioItem extends LinearLayout {


    private String mTitle;
    private int mIvIconBkg;
    private float mIcWidth, mIcHeight;
    private float mTitleSize, mLabelSize;
    private int mTitleColorId, mLabelBkgId, mLabelColorId;
    private boolean mLableVisiable, mIsChecked;
    private CheckedTextView mCtvIcon, mCtvTitle;
    private TextView mTvLabel;
    private float mLabelHeight;
    private int mLabelTopMargin, mLabelLeftMargin;
    private TypedArray mTypedArray;

    public RadioItem(Context context) {
        super(context);
    }

    public RadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view and the attributes are read before the setup
        // methods run, since each of those methods reads mTypedArray.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_item, this);
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.radio_item);
        mCtvIcon = (CheckedTextView) view.findViewById(R.id.ctv_icon);
        mCtvTitle = (CheckedTextView) view.findViewById(R.id.ctv_title);
        mTvLabel = (TextView) view.findViewById(R.id.tv_label);
        // The icon and title are disabled; their checked state comes only from setChecked.
        mCtvIcon.setEnabled(false);
        mCtvTitle.setEnabled(false);
        setIvIcon();
        setTvTitle();
        setTvLabel();
    }

    /**
     * set icon
     */
    private void setIvIcon() {
        mIvIconBkg = mTypedArray.getResourceId(R.styleable.radio_item_ic_bkg, -1);
        // Unset sizes read as 0 and become WRAP_CONTENT; for example, 24dp at density 2 gives 48
        // pixels. The cast below requires the icon's parent in radio_item to be a RelativeLayout.
        mIcWidth = mTypedArray.getDimensionPixelSize(R.styleable.radio_item_ic_width, 0);
        mIcHeight = mTypedArray.getDimensionPixelSize(R.styleable.radio_item_ic_height, 0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCtvIcon.getLayoutParams();
        params.width = (int)mIcWidth == 0 ? LayoutParams.WRAP_CONTENT : (int) mIcWidth;
        params.height = (int) mIcHeight == 0 ? LayoutParams.WRAP_CONTENT : (int) mIcHeight;
        mCtvIcon.setLayoutParams(params);
        if (-1 != mIvIconBkg) {
            mCtvIcon.setBackgroundResource(mIvIconBkg);
        }else{
            // Without a background resource the icon is GONE and takes no space.
            mCtvIcon.setVisibility(GONE);
        }
    }

    /***
     * set title
     */
    private void setTvTitle() {
        // The size is read as a plain float and applied in sp, with 12 as the default. The color
        // is taken as a state list so it can follow the checked state.
        mTitleSize = mTypedArray.getFloat(R.styleable.radio_item_title_size, 12);
        mTitleColorId = mTypedArray.getResourceId(R.styleable.radio_item_title_color, -1);
        mTitle = mTypedArray.getString(R.styleable.radio_item_title_text);
        mCtvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        mCtvTitle.setText(mTitle);
        if (-1 != mTitleColorId) {
            mCtvTitle.setTextColor(getResources().getColorStateList(mTitleColorId));
        }
    }

    /***
     * 设置消息标签
     */
    private void setTvLabel() {
        mLableVisiable = mTypedArray.getBoolean(R.styleable.radio_item_label_visiable, false);
        mLabelBkgId = mTypedArray.getResourceId(R.styleable.radio_item_label_bkg, -1);
        mLabelColorId = mTypedArray.getResourceId(R.styleable.radio_item_label_color, -1);
        mLabelSize = mTypedArray.getFloat(R.styleable.radio_item_label_size, 10);
        mLabelTopMargin = mTypedArray.getDimensionPixelSize(R.styleable.radio_item_label_topmargin, 0);
        mLabelLeftMargin = mTypedArray.getDimensionPixelSize(R.styleable.radio_item_label_leftmargin, 0);
        // The height defaults to the rg_item_def_height dimension. A positive height also becomes
        // the minimum width, so a 40-pixel-high label showing one digit is at least 40 by 40.
        mLabelHeight = mTypedArray.getDimensionPixelSize(R.styleable.radio_item_label_height, getContext().getResources().getDimensionPixelSize(R.dimen.rg_item_def_height));
        mTvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mLabelSize);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvLabel.getLayoutParams();
        params.topMargin = mLabelTopMargin;
        params.leftMargin = mLabelLeftMargin;
        if (mLabelHeight > 0) {
            params.height = (int) mLabelHeight;
            mTvLabel.setMinWidth((int) mLabelHeight);
        }
        mTvLabel.setLayoutParams(params);
        if (-1 != mLabelBkgId)
            mTvLabel.setBackgroundResource(mLabelBkgId);
        // The label color is a single color, not a state list.
        if (-1 != mLabelColorId)
            mTvLabel.setTextColor(getResources().getColor(mLabelColorId));
        // A hidden label is INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (mLableVisiable) {
            mTvLabel.setVisibility(VISIBLE);
        } else {
            mTvLabel.setVisibility(INVISIBLE);
        }
    }

    public void setChecked(boolean check){
        if (check){
            mCtvIcon.setChecked(true);
            mCtvTitle.setChecked(true);
        }else{
            mCtvIcon.setChecked(false);
            mCtvTitle.setChecked(false);
        }
        // isChecked reports this stored flag, not the children's state.
        mIsChecked=check;
    }

    public CheckedTextView getCrvIcon() {
        return mCtvIcon;
    }

    public CheckedTextView getCtvTitle() {
        return mCtvTitle;
    }

    public TextView getTvLabel() {
        return mTvLabel;
    }

    public boolean isChecked() {
        return mIsChecked;
    }
}
