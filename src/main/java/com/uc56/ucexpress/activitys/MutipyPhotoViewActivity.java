/*
 * Shows a swipeable pager of images whose encoded bytes arrive as a sticky event carrying a list
 * of byte arrays. The event handler stores the list only when the launching intent carries the
 * boolean extra named by BITMP. initData attaches the adapter only if that list is already
 * non-empty when onCreate runs. initData is called nowhere else, so a list stored later is never
 * shown.
 */
package com.uc56.ucexpress.activitys;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.widgets.HackyViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ViewPager 滑动浏览图片
 */

public class MutipyPhotoViewActivity extends CoreActivity {
    /**
     * Name of the boolean intent extra that lets this screen accept the posted image list.
     */
    public static final String BITMP = "bitmap";
    private ViewPager mViewPager;
    private ArrayList<byte[]> mBis = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        initTitle(R.string.photo_view);
        initData();
    }

    private void initData() {
        if(mBis!=null && !mBis.isEmpty()){
            mViewPager.setAdapter(new SamplePagerAdapter());
        }
    }
    @Override
    public EventHandler[] getEventHandlers() {
        EventHandler[] eventHandlers = new EventHandler[1];
        eventHandlers[0] = new EventHandler<ArrayList<byte[]>>() {
            @Override
            @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
            public void onEvent(ArrayList<byte[]> bytes) {
                if(getIntent().getBooleanExtra(BITMP,false)){
                    mBis = bytes;
                }
            }
        };
        return eventHandlers;
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBis == null ? 0 : mBis.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            byte[] decodeByte = mBis.get(position);
            // A null or empty entry still yields a page, just without an image, so page positions
            // stay aligned with the list.
            if (decodeByte != null && decodeByte.length > 0) {
                photoView.setImageBitmap(BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length));
            }
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

    }
}
