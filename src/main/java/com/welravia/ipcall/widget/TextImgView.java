/*
 * Compound view that inflates a layout holding a text label and a circular image into itself, then
 * forwards text, image and listener setters to those two children; clicks and long clicks are
 * bound to the image alone.
 */
package com.welravia.ipcall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravia.ipcall.R;

public class TextImgView extends LinearLayout {

    private CircleImageView mIv;
    private TextView mTv;


    public TextImgView(Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout's children to this view, which init
        // needs: its lookups would return null if run before the inflate.
        LayoutInflater.from(context).inflate(R.layout.text_img_layout, this, true);
        init();
    }

    public TextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.text_img_layout, this, true);
        init();
    }

    public TextImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.text_img_layout, this, true);
        init();
    }

    private void init() {
        mTv = (TextView) findViewById(R.id.tv);
        mIv = (CircleImageView) findViewById(R.id.iv);
    }

    public void setText(int id) {
        // Resolves the resource id to a string first, so an unknown id throws rather than showing
        // nothing.
        mTv.setText(getResources().getString(id));
    }

    public void setText(String text) {
        mTv.setText(text);
    }

    public void setImg(int id) {
        mIv.setImageResource(id);
    }

    public void setImg(Drawable drawable) {
        mIv.setImageDrawable(drawable);
    }

    public void setImg(Bitmap bitmap) {
        mIv.setImageBitmap(bitmap);
    }

    public TextView getTv() {
        return mTv;
    }

    public CircleImageView getIv() {
        return mIv;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Registers on the image, not on this layout, so taps on the label or the surrounding
        // padding fire nothing.
        mIv.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        mIv.setOnLongClickListener(listener);
    }
}
