/*
 * ListView that always measures to the full height of all its rows instead of a bounded viewport,
 * by replacing the incoming height spec in onMeasure.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView{    
    public CustomListView(Context context) {
        super(context);  
    }      
      
    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);  
    }  
      
    public CustomListView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }   
  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // Integer.MAX_VALUE >> 2 is the largest size MeasureSpec can encode in its size bits. With
        // AT_MOST the list measures every row and takes their combined height, ignoring the
        // parent's height limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST));  
    }  
  
}
