/*
 * Hosts a two-page ViewPager for reprinting bills, where each page's view comes from its own
 * presenter and two tab labels switch between the pages. onCreate builds both presenters, then
 * reads the intent extras, then calls initView, which needs the presenters' root views. Clicks
 * arrive through onViewClicked. It updates pagePosition, and initLabel then restyles the tabs and
 * moves the pager. At startup only page 0 loads data.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.dialog.DialogUtil;

import java.util.ArrayList;

public class BillPrintActivity extends CoreActivity {

    public ViewPager viewPager;
    TextView left_list;;
    TextView right_list;

    /**
     * Page index, where 0 is the left page and 1 is the right page. initLabel and searchData both
     * read it to decide what to show and load.
     */
    public int pagePosition=0;

    public BillPrintLeftPresenter leftPresenter;
    public BillPrintRightPresenter rightPresenter;


    public String isSpec;
    public String waybillNo;
    ArrayList<String> childs = new ArrayList<>();
    public String callId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_reprint);
        ButterKnife.bind(this);
        // Both presenters exist before initView runs, because the pager adapter takes their root
        // views. They are created before the extras below are assigned.
        leftPresenter = new BillPrintLeftPresenter(this);
        rightPresenter= new BillPrintRightPresenter(this);
        waybillNo= getIntent().getStringExtra("waybillNo");
        // This replaces the empty list from the field initializer. It becomes null when the
        // launching intent has no such extra, and the same holds for the other string extras.
        childs=getIntent().getStringArrayListExtra("childs");
        isSpec=getIntent().getStringExtra("isSpec");
        callId= getIntent().getStringExtra("callId");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        left_list.setText("运单打印");
        right_list.setText("月结单打印");

        // The left root view becomes page 0 and the right root view page 1, which matches the
        // values of pagePosition.
        viewPager.setAdapter(new ViewPagerAdapter(leftPresenter.getRootView(),rightPresenter.getRootView()));

        initLabel();
        searchData();
    }

    private void searchData() {
        // Only the left page gets searchData here. Page 1 receives no load call from this method.
        if(pagePosition==0){
            leftPresenter.searchData();
        }
    }

    /**
     * This always goes to the left presenter, whichever page is showing.
     */
    public void setChooseCount(Boolean bl) {
         leftPresenter.setChooseCount(bl);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.left_list:
                // Tab clicks only restyle the tabs and switch pages. They do not call searchData
                // again.
                pagePosition = 0;
                initLabel();
                break;
            case R.id.right_list:
                pagePosition = 1;
                initLabel();
                break;
            case R.id.tv_right:
                DialogUtil.dialogHint(this, "打印说明", "本功能用于寄件网点操作补打印运单联别;"
                        ,"注：运单已发出后，不允许寄件网点补打印中转联，请联系分拨后勤补打印;","我知道了");

                break;
        }
    }

    /**
     * The active tab is marked selected with 17sp text and the other gets 14sp. For example, with
     * pagePosition 1 the right label is 17sp, the left is 14sp, and the pager smooth-scrolls to
     * page 1.
     */
    private void initLabel() {
        left_list.setSelected(pagePosition == 0);
        left_list.setTextSize(pagePosition==0?17f:14f);
        right_list.setSelected(pagePosition == 1);
        right_list.setTextSize(pagePosition==1?17f:14f);
        viewPager.setCurrentItem(pagePosition, true);
    }

    @Override
    public String getApplicationCode() {
        return "yddy";
    }

    @Override
    public String getApplicationName() {
        return "运单打印";
    }

    public void postDelayRequestData() {

    }
}
