/*
 * Shows a full-screen promotional popup over the activity for one banner detail. The image is
 * loaded with Glide, and only once it is ready do a wave effect, a spinning background and a
 * particle burst start. Tapping the image records a click, stops every effect, plays an explosion
 * on the image and dismisses the popup; after a delay it then navigates by menu code, or else by
 * detail URL. The close button only stops the effects and dismisses. All views and animators are
 * locals captured by the listeners, so each show() call builds an independent popup.
 */
package com.uc56.ucexpress.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.plattysoft.leonids.ParticleSystem;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.resp.home.HomeBannerBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TrackUtils;
import com.uc56.ucexpress.view.WaveView;

import tyrantgit.explosionfield.ExplosionField;

public class HomeAdvDialog {
    /**
     * Host activity; it supplies the window the popup is anchored to, the resources, and the
     * navigation helpers used after a tap.
     */
    private CoreActivity activity;
    private HomeBannerBean.Detail mDetail;
    /**
     * Opens the screen behind a menu-code privilege when the tapped banner carries a menu code.
     */
    MainOperateUtils mainOperateUtils=new MainOperateUtils();

    public HomeAdvDialog(CoreActivity activity, HomeBannerBean.Detail detail) {
        this.activity = activity;
        this.mDetail = detail;
    }

    public void show() {

        // Nothing is shown while the activity is finishing, since the popup would be attached to a
        // window that is being torn down.
        if (!activity.isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rootView = inflater.inflate(R.layout.dialog_home_adv, null);

            final ImageView closeView= (ImageView) rootView.findViewById(R.id.close);
            final ImageView bg=(ImageView) rootView.findViewById(R.id.bg);
            final ImageView img=(ImageView)rootView.findViewById(R.id.img);
            final WaveView waveView=(WaveView)rootView.findViewById(R.id.wv);

            // The popup covers the whole screen and is neither focusable nor outside-touchable, so
            // tapping the dimmed area does not close it. Only the close button or a tap on the
            // image dismisses it.
            final PopupWindow popupWindow = new PopupWindow(rootView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.update();
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            //波纹效果
            waveView.setDuration(5000);
            waveView.setMaxRadius(DisplayUtil.getScreenWidth(activity));
            waveView.setMaxRadiusRate(1.0f);
            waveView.setStyle(Paint.Style.FILL);
            waveView.setColor(activity.getResources().getColor(R.color.colorAccent));
            waveView.setInterpolator(new LinearOutSlowInInterpolator());
            //旋转动画
            final ObjectAnimator animator = ObjectAnimator.ofFloat(bg, "rotation", 0f, 360f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            //leonids效果
            final ParticleSystem particleSystem = new ParticleSystem((ViewGroup) rootView.findViewById(R.id.background_hook), 50,activity.getResources().getDrawable(R.mipmap.icon_animation_star), 2000);
            particleSystem.setSpeedRange(0.1f, 0.25f);

            // The wave and the rotating background stay hidden while the placeholder shows, so the
            // effects never frame an empty or failed image.
            waveView.setVisibility(View.GONE);
            bg.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(mDetail.getPngUrl())
                    .placeholder(R.mipmap.pic_placeholder)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on to display the error drawable; on
                            // failure the effects are never started.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Starting is posted 100 ms later on the image view, so the effects
                            // begin after the loaded image is in place. emit() sends 100 particles
                            // per second out of the image.
                            img.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    waveView.setVisibility(View.VISIBLE);
                                    bg.setVisibility(View.VISIBLE);
                                    waveView.start();
                                    animator.start();
                                    particleSystem.emit(img, 100);
                                }
                            },100);
                            // Returning false lets Glide still set the drawable into img.
                            return false;
                        }
                    })
                    .error(R.mipmap.pic_placeholder)
                    .into(img);

            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is tracked first, before any teardown, so it is recorded even when
                    // no navigation follows.
                    TrackUtils.getInstance().trackBannnerClickEvent(mDetail);
                    waveView.stop();
                    animator.cancel();
                    img.setVisibility(View.GONE);
                    waveView.setVisibility(View.GONE);
                    bg.setVisibility(View.GONE);
                    particleSystem.stopEmitting();
                    // The explosion field is attached to the activity window rather than to the
                    // popup, so the animation can keep playing after the popup is dismissed on the
                    // next line.
                    ExplosionField.attach2Window(activity).explode(img);
                    popupWindow.dismiss();
                    // Navigation is scheduled only when a detail URL or a menu code exists. If
                    // both are set, the menu code wins below.
                    if(!TextUtils.isEmpty(mDetail.getDetailUrl())||!StringUtil.isNullEmpty(mDetail.getMenuCode())) {
                        // The 1050 ms delay lets the explosion play for about a second before the
                        // next screen opens.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!StringUtil.isNullEmpty(mDetail.getMenuCode())) {
                                    // One specific menu code opens a bundled HTML page from the
                                    // app assets in the web activity, instead of going through a
                                    // privilege lookup.
                                    if ("2024Summary".equals(mDetail.getMenuCode())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("load_url", "file:///android_asset/dist/index.html");
                                        CoreActivity.goToActivityCameraMap(activity, DaJianWebAcNew.class, bundle, null);
                                    } else {
                                        // Any other menu code is resolved to a privilege; when the
                                        // lookup returns null, nothing opens.
                                        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean(mDetail.getMenuCode());
                                        if (privilegeBean != null) {
                                            mainOperateUtils.mutualJumpOpenActivity(privilegeBean, activity, null);
                                        }
                                    }
                                } else {
                                    // Reached only when the menu code is empty. The detail URL
                                    // opens in a web page with the banner title as its header.
                                    if (!StringUtil.isNullEmpty(mDetail.getDetailUrl())) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("load_title", mDetail.getTitle());
                                        bundle.putBoolean("show_header", true);
                                        bundle.putString("load_url", mDetail.getDetailUrl());
                                        activity.goToActivityWebYh(bundle, null);
                                    }
                                }
                            }
                        }, 1050);
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing stops the same effects as a tap on the image, but records no click,
                    // plays no explosion and navigates nowhere.
                    particleSystem.stopEmitting();
                    waveView.stop();
                    animator.cancel();
                    popupWindow.dismiss();
                }
            });
        }
    }
}
