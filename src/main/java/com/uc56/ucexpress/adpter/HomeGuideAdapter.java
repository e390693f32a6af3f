/*
 * Pages the image URLs of a single HomeBannerBean.Detail, one ImageView per URL, loaded with Glide
 * using center crop and 20dp rounded corners. A tap leads to no action. Views are added in
 * instantiateItem, removed in destroyItem, and used as their own page keys.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.ImageLoadUrl;

import java.net.URL;

public class HomeGuideAdapter extends PagerAdapter {
    private Context context;
    private HomeBannerBean.Detail detailBean;
    private ImageView.ScaleType scaleType;

    private YmpApi ympApi = new YmpApi();

    public HomeGuideAdapter(Context context, HomeBannerBean.Detail detailBean) {
        this.context = context;
        this.detailBean = detailBean;

    }

    @Override
    public int getCount() {
        // Only a null bean counts as empty; the bean's URL list must not be null, or this call
        // fails.
        return detailBean == null ? 0 : detailBean.getPngListUrl().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView as the page key, so identity matches a page to its
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        ImageView imageView = new ImageView(context);

        // Positions come from getCount, so they are always inside the URL list.
        final String detail = detailBean.getPngListUrl().get(i);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(detail)) {
                } else {
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Fall back to loading the plain string when the URL cannot be parsed
        try {
            // If the string cannot be parsed as a URL, the catch below loads the same string
            // directly, so each page still gets an image request.
            Glide.with(context).load(new ImageLoadUrl(new URL(detail)))
                    .placeholder(R.mipmap.pic_placeholder)
                    .transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dp2px(context,20)))
                    .error(R.mipmap.pic_placeholder)
                    .into(imageView);
        }catch (Exception e){
            Glide.with(context).load(detail)
                    .placeholder(R.mipmap.pic_placeholder)
                    .transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dp2px(context,20)))
                    .error(R.mipmap.pic_placeholder)
                    .into(imageView);
        }
        // The pager shows only views that instantiateItem has added to the container.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this position.
        container.removeView((View) object);
    }


}
