/*
 * Shows incoming-storage tasks on two pager pages: pending tasks and my tasks. Each page is built
 * by its own presenter, using the org passed in the Intent. A tab tap or a swipe goes through
 * initLabel, which marks the header, shows its underline and moves the pager. Opening the second
 * page reloads my tasks only when the pending presenter flags its data as changed, and then clears
 * that flag. Without an org extra the screen reports a data error and closes before any layout is
 * set.
 */
package com.uc56.ucexpress.activitys.pda.to;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.presenter.pda.to.ToPiecesMyTaskUIPresenter;
import com.uc56.ucexpress.presenter.pda.to.ToPiecesPendingTaskUIPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class ToPiecesTaskActivity extends CoreActivity {

    //选择标签
    public TextView printerDeviceTextView;
    public TextView scalerDeviceTextView;
    public View leftLineView;
    public View rightLineView;
    //分页展示
    public NoScrollViewPager viewPager;
    //数据转换层
    private ToPiecesPendingTaskUIPresenter toPiecesPendingTaskUIPresenter;
    private ToPiecesMyTaskUIPresenter toPiecesMyTaskUIPresenter;
    private QOrg qOrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qOrg = (QOrg) getIntent().getSerializableExtra("org");
        // The early return skips setContentView and binding, so no view fields are filled on this
        // path.
        if (qOrg == null) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_receipt_reash_task);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.incoming_storage);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_printer_device:
                initLabel(true);
                break;
            case R.id.lin_scaler_device:
                initLabel(false);
                // The reload runs only when the pending page has flagged a change, and the flag is
                // cleared afterwards. This keeps it from repeating if the page-change handler also
                // sees the switch to page 1.
                if (toPiecesPendingTaskUIPresenter.isDataUpdate()) {
                    toPiecesMyTaskUIPresenter.getData();
                    toPiecesPendingTaskUIPresenter.setDataUpdate(false);
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // The pending presenter needs the org code and name, which is why the org must be present
        // before this runs.
        toPiecesPendingTaskUIPresenter = new ToPiecesPendingTaskUIPresenter(this, qOrg.getOrgCode(), qOrg.getOrgName());
        toPiecesMyTaskUIPresenter = new ToPiecesMyTaskUIPresenter(this);
        viewPager.setScroll(true);
        // Page order is fixed: the pending view is index 0 and my-task view is index 1. initLabel
        // and onPageSelected both rely on this order.
        viewPager.setAdapter(new ViewPagerAdapter(toPiecesPendingTaskUIPresenter.getRootView(), toPiecesMyTaskUIPresenter.getRootView()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swiping updates the headers to match the new page. Only index 0 counts as the
                // first tab.
                initLabel(i == 0);
                if (i == 1 && toPiecesPendingTaskUIPresenter.isDataUpdate()) {
                    toPiecesMyTaskUIPresenter.getData();
                    toPiecesPendingTaskUIPresenter.setDataUpdate(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * true selects the first header, shows the left line and moves to page 0. false does the same
     * for the second header, right line and page 1. The pager moves with smooth scrolling.
     */
    private void initLabel(boolean isPrinter) {
        printerDeviceTextView.setSelected(isPrinter);
        scalerDeviceTextView.setSelected(!isPrinter);
        leftLineView.setVisibility(isPrinter ? View.VISIBLE : View.INVISIBLE);
        rightLineView.setVisibility(isPrinter ? View.INVISIBLE : View.VISIBLE);
        viewPager.setCurrentItem(isPrinter ? 0 : 1, true);
    }
}
