/*
 * Shows a guide that walks the user through phone settings pages in a ViewPager, with pages chosen
 * by device brand. initPageView inflates three page layouts but gives the pager only the ones the
 * detected brand needs, and swaps images and texts to match. It then wires each page's tv_setting
 * button to onClick. onClick either moves the pager forward or opens a settings screen, through
 * PhoneDeviceHelper or gotoMiuiPermission, and finishes the activity. Its brand branches therefore
 * have to stay in step with the ones in initPageView.
 */
package com.welravia.ipcall.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.helper.PhoneDeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends CustomerActivity {

    private ViewPager mViewPager;

    private List<View> viewArrayList;
    private MyPagerAdapter mAdpter;
    private View view, view2, view3;
    private TextView mTvConfirm1, mTvConfirm2, mTvConfirm3, mTvTips1, mTvTips2;
    private ImageView mIvFirst, mIvSecond;

    /**
     * Sets the layout and looks up the pager; initPageView, reached from bindView, calls
     * setAdapter on mViewPager and needs it found here first.
     */
    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_page);
        mViewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initPageView();
    }

    /**
     * Page counts per branch: "Xiaomi", "samsung" and "Meizu" get two pages, DeviceBrand.ViVo gets
     * three, "HUAWEI" and "OPPO" get one with a brand image, and any other value gets one page
     * with the layout's default image. The string checks use exact, case-sensitive equals on
     * getMobileType().
     */
    public void initPageView() {
        viewArrayList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        view = inflater.inflate(R.layout.item_viewpaper_one, null, false);
        view2 = inflater.inflate(R.layout.item_viewpaper_two, null, false);
        view3 = inflater.inflate(R.layout.item_viewpaper_three, null, false);

        // All three layouts use the id tv_setting, so each lookup is made on its own inflated view
        // to get three separate buttons.
        mTvConfirm1 = view.findViewById(R.id.tv_setting);
        mIvFirst = view.findViewById(R.id.iv_first);
        mTvTips1 = view.findViewById(R.id.tv_tips_one);

        mTvConfirm2 = view2.findViewById(R.id.tv_setting);
        mIvSecond = view2.findViewById(R.id.iv_image);
        mTvTips2 = view2.findViewById(R.id.tv_second_tip);

        mTvConfirm3 = view3.findViewById(R.id.tv_setting);

        // The first page is added for every brand, so the pager always has at least one page.
        viewArrayList.add(view);
        // Here the second page keeps its layout's default image and tip text, and the first button
        // keeps its default label.
        if (PhoneDeviceHelper.getMobileType().equals("Xiaomi")) {
            viewArrayList.add(view2);
            mIvFirst.setImageResource(R.mipmap.ic_action_tips_xiaomi);
        } else if (PhoneDeviceHelper.getMobileType().equals("HUAWEI")) {
            mIvFirst.setImageResource(R.mipmap.ic_action_tips_huawei);
        } else if (PhoneDeviceHelper.getMobileType().equals("OPPO")) {
            mIvFirst.setImageResource(R.mipmap.ic_action_tips_oppo);
        } else if (PhoneDeviceHelper.getMobileType().equals("samsung")) {
            viewArrayList.add(view2);
            mTvConfirm1.setText(R.string.next_page);
            mIvFirst.setImageResource(R.mipmap.ic_action_tips_sanxing_second);
            mIvSecond.setImageResource(R.mipmap.ic_action_tips_sanxing);
        } else if (PhoneDeviceHelper.getMobileType().equals("Meizu")) {
            viewArrayList.add(view2);
            mTvConfirm1.setText(R.string.next_page);
            mIvFirst.setImageResource(R.mipmap.ic_action_tips_meizu_first);
            mIvSecond.setImageResource(R.mipmap.ic_action_tips_meizu_second);
            mTvTips2.setText(R.string.auto_meizu_tips);
        } else if (PhoneDeviceHelper.getDeviceBrand() == PhoneDeviceHelper.DeviceBrand.ViVo) {
            viewArrayList.add(view2);
            viewArrayList.add(view3);
            mTvConfirm1.setText(R.string.next_page);
            mTvConfirm2.setText(R.string.next_page);
            mIvFirst.setImageResource(R.mipmap.ic_action_tips_vivo_first);
            mIvSecond.setImageResource(R.mipmap.ic_action_tips_vivo_second);
            mTvTips2.setText(R.string.auto_vivo_tips);
            mTvTips1.setText(R.string.auto_vivo_tips_first);
        }

        //设置Adapter
        mAdpter = new MyPagerAdapter(viewArrayList);
        // The adapter keeps a reference to viewArrayList, so pages must all be added before this
        // point for getCount to report them.
        mViewPager.setAdapter(mAdpter);

        // Buttons on pages left out of the pager still get the listener, but they can only be
        // clicked once their page is actually shown.
        mTvConfirm1.setOnClickListener(this);
        mTvConfirm2.setOnClickListener(this);
        mTvConfirm3.setOnClickListener(this);
    }

    /**
     * 直接跳转到MIUI授权窗口，失败时跳转到应用详情设置页
     */
    private void gotoMiuiPermission() {
        // Each startActivity throws when the named component is missing, which moves on to the
        // next target: first PermissionsEditorActivity, then AppPermissionsEditorActivity in the
        // same package, and finally the app details screen.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", this.getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", this.getPackageName());
                startActivity(intent);
            } catch (Exception e1) {
                startActivity(getAppDetailSettingIntent());
            }
        }
    }

    /**
     * The two version checks together cover every level. API 9 and up use the
     * APPLICATION_DETAILS_SETTINGS action with a "package:" URI, and API 8 and below name the
     * InstalledAppDetails component directly and pass the package as an extra.
     */
    private Intent getAppDetailSettingIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        return intent;
    }


    /**
     * Trace for DeviceBrand.ViVo: the first button goes to page 1, the second to page 2, and the
     * third calls jumpStartInterface and finishes. For "samsung", the first button goes to page 1
     * and the second opens the start interface and finishes. Any brand without an extra page opens
     * the start interface from the first button and finishes.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (mTvConfirm1 == v) {
            if (PhoneDeviceHelper.getDeviceBrand() == PhoneDeviceHelper.DeviceBrand.XiaoMi) {
                PhoneDeviceHelper.jumpStartInterface(this);
                // For DeviceBrand.XiaoMi the first button both opens the start settings and moves
                // to page 1, so the permission step on page 1 is waiting when the user comes back.
                mViewPager.setCurrentItem(1);
            } else if (PhoneDeviceHelper.getMobileType().equals("samsung")) {
                mViewPager.setCurrentItem(1);
            } else if (PhoneDeviceHelper.getMobileType().equals("Meizu")) {
                mViewPager.setCurrentItem(1);
            } else if (PhoneDeviceHelper.getDeviceBrand() == PhoneDeviceHelper.DeviceBrand.ViVo) {
                mViewPager.setCurrentItem(1);
            } else {
                PhoneDeviceHelper.jumpStartInterface(this);
                finish();
            }
        } else if (mTvConfirm2 == v) {
            if (PhoneDeviceHelper.getMobileType().equals("samsung")) {
                PhoneDeviceHelper.jumpStartInterface(this);
                this.finish();
            } else if (PhoneDeviceHelper.getDeviceBrand() == PhoneDeviceHelper.DeviceBrand.XiaoMi) {
                gotoMiuiPermission();
                finish();
            } else if (PhoneDeviceHelper.getDeviceBrand() == PhoneDeviceHelper.DeviceBrand.ViVo) {
                mViewPager.setCurrentItem(2);
            }
        } else if (mTvConfirm3 == v) {
            PhoneDeviceHelper.jumpStartInterface(this);
            finish();
        }
    }

    /**
     * Keeps one fixed View per page in the list and never recreates it: destroyItem only detaches
     * it and instantiateItem attaches the same object again.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private List<View> viewLists;

        /**
         * Leaves viewLists null; the activity only uses the list constructor.
         */
        public MyPagerAdapter() {
        }

        public MyPagerAdapter(List<View> lists) {
            viewLists = lists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject can
            // compare by identity.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
