/*
 * Pages banner images, one ImageView per HomeBannerBean.Detail, loaded with Glide using center
 * crop and 20dp rounded corners. A tap always records a tracking event first. If the item has a
 * menu code, the tap then opens the feature whose privilege is found for that code. Otherwise, if
 * the item has a detail URL, it opens that URL in the in-app web page. Each page view is created
 * and added in instantiateItem, removed in destroyItem, and also serves as the page's key object.
 */
package com.uc56.ucexpress.adpter;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.ImageLoadUrl;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.TrackUtils;

import java.net.URL;
import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private CoreActivity context;
    private List<HomeBannerBean.Detail> imageList;
    private ImageView.ScaleType scaleType;

    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    public GuideAdapter(CoreActivity context, List<HomeBannerBean.Detail> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity check matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        ImageView imageView = new ImageView(context);

        // The pager asks only for positions below getCount, which is 0 when the list is null.
        final HomeBannerBean.Detail detail = imageList.get(i);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackUtils.getInstance().trackBannnerClickEvent(detail);
                // A menu code takes priority over the detail URL. If no privilege is found for the
                // code, nothing opens, even when a URL is present.
                if (!TextUtils.isEmpty(detail.getMenuCode())) {
                    PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(detail.getMenuCode());
                    if (privilegeBean != null) {
                        mainOperateUtils.mutualJumpOpenActivity(privilegeBean, context, null);
                    }
                } else if (!TextUtils.isEmpty(detail.getDetailUrl())) {
                    // The web page reads its title, header flag and address from these bundle
                    // keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("load_title", detail.getTitle());
                    bundle.putBoolean("show_header", true);
                    bundle.putString("load_url", detail.getDetailUrl());
                    context.goToActivityWebYh(bundle, null);
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Fall back to loading the plain string when the URL cannot be parsed
        try {
            // Glide shows the placeholder while loading and the same image if the load fails.
            Glide.with(context).load(new ImageLoadUrl(new URL(detail.getPngUrl())))
                    .placeholder(R.mipmap.pic_placeholder)
                    .transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dp2px(context,20)))
                    .error(R.mipmap.pic_placeholder)
                    .into(imageView);
        }catch (Exception e){
            Glide.with(context).load(detail.getPngUrl())
                    .placeholder(R.mipmap.pic_placeholder)
                    .transform(new CenterCrop(),new RoundedCorners(DisplayUtil.dp2px(context,20)))
                    .error(R.mipmap.pic_placeholder)
                    .into(imageView);
        }
        // The view must be added to the container here, because the pager displays only views that
        // instantiateItem has added.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned from instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }


}
