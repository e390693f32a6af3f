/*
 * A row of RadioItem children in which a tap selects the tapped item only when the registered
 * listener accepts its id; otherwise the previous selection is restored. Touch listeners are
 * attached on layout, mCheckId holds the accepted id, and setcheck redraws every child from it.
 */
package com.welravia.ipcall.widget.radioView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class RadioGp extends LinearLayout {

    private int mCheckId;
    private OnCheckChangeListener mOnCheckChangeListener;

    public RadioGp(Context context) {
        this(context, null);
        mCheckId=-1;
    }

    public RadioGp(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCheckId=-1;
        // This runs on every layout pass, so children added later also get a touch listener. A
        // child that is not a RadioItem throws.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                for (int i =0; i < getChildCount(); i++) {
                    if (!(getChildAt(i) instanceof RadioItem)){
                        throw new RuntimeException("RadioGp,child must be RadioItem");
                    }
                    ((RadioItem)getChildAt(i)).setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Inside the item's bounds the touch is consumed: DOWN checks the item
                            // to show the press, UP with a positive id asks the listener, and
                            // CANCEL restores the selection. Leaving the bounds restores the
                            // selection and returns false.
                            if (inRangeOfView(v,event)) {
                                if (event.getAction() == MotionEvent.ACTION_UP && v.getId()>0) {
                                    // With no listener, or with one that returns false, the
                                    // display reverts to the previous selection.
                                    if (null!=mOnCheckChangeListener && mOnCheckChangeListener.onCheckChanged(v.getId())) {
                                        mCheckId=v.getId();
                                        setcheck(mCheckId);
                                    }else{
                                        setcheck(mCheckId);
                                    }
                                }
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    ((RadioItem)v).setChecked(true);
                                }
                                if(event.getAction()==MotionEvent.ACTION_CANCEL){
                                    setcheck(mCheckId);
                                }
                                return true;
                            }else{
                                setcheck(mCheckId);
                                return false;
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included. For a
     * view at (100,200) with width 50, rawX 150 is inside and 151 is outside.
     */
    private boolean inRangeOfView(View view, MotionEvent ev){
        int []location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if(ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())){
            return false;
        }
        return true;
    }


    /**
     * Checks each child whose id matches and unchecks the rest, storing the id only on a match.
     * Every child must be a RadioItem.
     */
    public void setcheck(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                ((RadioItem) getChildAt(i)).setChecked(true);
                mCheckId =id;
            }
            else {
                ((RadioItem) getChildAt(i)).setChecked(false);
            }
        }
    }


    public interface OnCheckChangeListener{
        boolean onCheckChanged(int id);
    }


    public OnCheckChangeListener getOnCheckChangeListener() {
        return mOnCheckChangeListener;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener mOnCheckChangeListener) {
        this.mOnCheckChangeListener = mOnCheckChangeListener;
    }
}
