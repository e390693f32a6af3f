/*
 * Supplies banner pages to a ViewPager, where each page is a new ImageView showing the banner
 * picture with cropped, rounded corners and a placeholder. Tapping a banner with a menu code or a
 * detail URL first reports the click to the server. It then opens a bundled local page, a menu
 * screen found by privilege lookup, or a web page. After that it finishes the host activity unless
 * the host is MainActivity. instantiateItem adds each page view to the container and returns that
 * view as the page key, so isViewFromObject only needs an identity check and destroyItem removes
 * the same view.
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
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.ImageLoadUrl;
import com.uc56.ucexpress.util.MainOperateUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private CoreActivity context;
    private ImageView.ScaleType scaleType;
    private List<HomeBannerBean.Detail> imageList;
    private YmpApi ympApi = new YmpApi();
    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    public BannerAdapter(CoreActivity context,List<HomeBannerBean.Detail> imageList){
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount(){
        // A null list counts as zero pages.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object){
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        ImageView img= new ImageView(context);
        // The item is captured here so that the click listener uses this page's banner when it is
        // tapped later.
        HomeBannerBean.Detail detail = imageList.get(position);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Banners with neither a detail URL nor a menu code ignore taps entirely.
                if(!TextUtils.isEmpty(detail.getDetailUrl()) || !TextUtils.isEmpty(detail.getMenuCode())){
                    // The request carries the banner and manager ids plus the logged-in user's
                    // name, code, department and company, all taken from the stored login info.
                    LoginInfoBean infoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
                    HashMap<String,String> request = new HashMap<>();
                    request.put("managerId",detail.getManagerId()+"");
                    request.put("detailId",detail.getId()+"");
                    request.put("empName",infoBean.getUserName());
                    request.put("empCode",infoBean.getUserCode());
                    request.put("deptCode",infoBean.getDeptCode());
                    request.put("deptName",infoBean.getDeptName());
                    request.put("company",infoBean.getCompName());
                    request.put("companyCode",infoBean.getCompCode());
                    /**
                     * 记录使用的推广位是哪个
                     */
                    ympApi.clickBanner(request, new RestfulHttpCallback<RespBase>() {
                        @Override
                        public void onSucess(RespBase res){
                            super.onSucess(res);
                        }
                    });
                    CoreActivity activity = context;
                    // A menu code takes priority, so when a banner has both a code and a URL, the
                    // URL is never opened.
                    if(!TextUtils.isEmpty(detail.getMenuCode())){
                        // This one menu code opens the bundled asset page and returns early, which
                        // skips the finish step below.
                        if("2024Summary".equals(detail.getMenuCode())){
                            Bundle bundle = new Bundle();
                            bundle.putString("load_url","file:///android_asset/dist/index.html");
                            CoreActivity.goToActivityCameraMap(context, DaJianWebAcNew.class,bundle,null);
                            return;
                        }
                        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(detail.getMenuCode());
                        // If no privilege is registered for the code, no screen is opened from
                        // this branch.
                        if(privilegeBean != null){
                            mainOperateUtils.mutualJumpOpenActivity(privilegeBean,context,null);
                        }
                    }else if(!TextUtils.isEmpty(detail.getDetailUrl())){
                        // The web page gets the banner title, a visible header and the detail URL
                        // through the bundle keys the web activity reads.
                        Bundle bundle = new Bundle();
                        bundle.putString("load_title", detail.getTitle());//页面标题
                        bundle.putBoolean("show_header", true);//显示头
                        bundle.putString("load_url", detail.getDetailUrl());//页面url
                        activity.goToActivityWebYh(bundle, null);
                    }
                    //finish
                    if(!(activity instanceof MainActivity)){
                        activity.finish();
                    }
                }
            }
        });
        // The placeholder is set first so that the page shows something before Glide finishes or
        // if the load fails.
        img.setImageResource(R.mipmap.pic_placeholder);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // 设置圆角角度
        try{
            // The string is first wrapped in a java.net.URL for ImageLoadUrl. The URL constructor
            // throws on a malformed or null string, and the catch then loads the raw string
            // instead. CenterCrop runs before RoundedCorners, so the 10dp radius, converted to
            // pixels, rounds the corners of the cropped image.
            Glide.with(context)
                    .load(new ImageLoadUrl(new URL(detail.getPngUrl())))
                    .placeholder(R.mipmap.pic_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, 10)))
                    .error(R.mipmap.pic_placeholder)
                    .into(img);
        }catch(Exception e){
            Glide.with(context)
                    .load(detail.getPngUrl())
                    .placeholder(R.mipmap.pic_placeholder)
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dp2px(context, 10)))
                    .error(R.mipmap.pic_placeholder)
                    .into(img);
        }

        // The page must be attached to the container here, because the ViewPager only receives the
        // returned key object.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((View) object);
    }
}
