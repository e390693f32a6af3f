// Stand-in for EasySwipeMenuLayout of the EasySwipeMenuLayout library (com.guanaj.easyswipemenulibrary):
// the same swipe row as the SwipeDelMenuLayout stand-in (first child the content, the others the
// menu on the right), switched on and off by setCanLeftSwipe.
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class EasySwipeMenuLayout extends SwipeMenuLayout {

    public EasySwipeMenuLayout(Context context) {
        super(context);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        setSwipeEnable(canLeftSwipe);
    }
}
