/*
 * Pull-to-refresh header that inflates a MaterialView and drives its progress drawable from the
 * refresh lifecycle. While the user pulls, onUIPositionChange fades in the arrow and grows its
 * trim and rotation with the pull percent; refresh begin makes it opaque and starts it spinning,
 * and reset or completion stops it.
 */
package com.welravia.ipcall.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.welravia.ipcall.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialProgressDrawable;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新view
 */
public class PtrMaterialHeader extends PtrHeaderBase {
    private MaterialProgressDrawable mDrawable;
    private MaterialView mMtView;
    private int mRotateAniTime = 150;

    public PtrMaterialHeader(Context context) {
        super(context);
        initViews(null);
    }

    public PtrMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public PtrMaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
            // Attaches the layout to this header; the drawable taken next is the instance
            // MaterialView draws, so changes here show there.
            View view = inflater.inflate(R.layout.ptr_materia_header, this, true);
            mMtView = (MaterialView) view.findViewById(R.id.mt_header);
        mDrawable = mMtView.getDrawable();
        mDrawable.stop();
    }

    public void setRotateAniTime(int time) {
        // Zero or an unchanged value is ignored.
        if (time == mRotateAniTime || time == 0) {
            return;
        }
        mRotateAniTime = time;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mDrawable.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mDrawable.setAlpha(255);
        mDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mDrawable.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Capped at 1 so pulling past the refresh point keeps every value at its full setting.
        float percent = Math.min(1f, ptrIndicator.getCurrentPercent());

        // Other statuses leave the drawable as it is.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            int alpha = (int)(255 * percent);
            mDrawable.setAlpha(alpha);
            mDrawable.showArrow(true);
            mDrawable.setStartEndTrim(0, Math.min(0.8f, percent * 0.8f));
            mDrawable.setArrowScale(Math.min(1f, percent));
            // Percent 0.5 gives alpha 127, trim end 0.4, arrow scale 0.5 and rotation (-0.25 + 0.2
            // + 1.0) * 0.5 = 0.475; percent 1 gives trim 0.8 and rotation 1.075.
            mDrawable.setProgressRotation((-0.25f + .4f * percent + percent * 2) * 0.5f);
            invalidate();
        }
    }
}
