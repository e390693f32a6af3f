/*
 * Shows the collar-pieces tasks of one org on two pages of a NoScrollViewPager: pending tasks on
 * page 0 and my tasks on page 1. The two tab labels and their underlines are kept in step with the
 * page by initLabel. The org comes from the "org" extra; without it the screen shows a data error
 * and closes before any layout is set. The pending-task presenter receives the org code and name.
 * When it marks its data as updated, the my-task presenter reloads the next time page 1 is shown,
 * by tab tap or swipe, and the flag is cleared.
 */
package com.uc56.ucexpress.activitys.pda.collar;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.presenter.pda.collar.CollarPiecesMyTaskUIPresenter;
import com.uc56.ucexpress.presenter.pda.collar.CollarPiecesPendingTaskUIPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

/**
 * 领件扫描任务页面
 */
public class CollarPiecesTaskActivity extends CoreActivity {


    /**
     * Left tab label, selected while page 0 is shown.
     */
    public TextView printerDeviceTextView;
    /**
     * Right tab label, selected while page 1 is shown.
     */
    public TextView scalerDeviceTextView;
    public View leftLineView;
    public View rightLineView;
    public NoScrollViewPager viewPager;

    private QOrg org;
    private CollarPiecesMyTaskUIPresenter collarPiecesMyTaskUIPresenter;
    //待扫任务
    private CollarPiecesPendingTaskUIPresenter collarPiecesPendingTaskUIPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The org is checked before setContentView, and return stops initView and initData from
        // running with a null org.
        org = (QOrg) getIntent().getSerializableExtra("org");
        if (org == null) {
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
        initTitle(R.string.collar_pieces_scan);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_printer_device:
                // Switching to the pending page never reloads anything.
                initLabel(true);
                break;
            case R.id.lin_scaler_device:
                initLabel(false);
                // When the pager was on page 0, setCurrentItem in initLabel reports the change to
                // onPageSelected, which may already reload and clear the flag. This check covers
                // the case where page 1 was already showing.
                if (collarPiecesPendingTaskUIPresenter.isDataUpdate()) {
                    collarPiecesMyTaskUIPresenter.getData();
                    collarPiecesPendingTaskUIPresenter.setDataUpdate(false);
                }
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Both presenters are built before the adapter, which takes their root views in page
        // order: pending first, then my tasks.
        collarPiecesPendingTaskUIPresenter = new CollarPiecesPendingTaskUIPresenter(this, org.getOrgCode(), org.getOrgName());
        collarPiecesMyTaskUIPresenter = new CollarPiecesMyTaskUIPresenter(this);
        viewPager.setScroll(true);
        viewPager.setAdapter(new ViewPagerAdapter(collarPiecesPendingTaskUIPresenter.getRootView(),
                collarPiecesMyTaskUIPresenter.getRootView()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index 0 selects the left label; any other index selects the right one.
                initLabel(i == 0);
                // The reload happens only when the pending page has marked new data, and clearing
                // the flag stops a reload every time the page is shown.
                if (i == 1 && collarPiecesPendingTaskUIPresenter.isDataUpdate()) {
                    collarPiecesMyTaskUIPresenter.getData();
                    collarPiecesPendingTaskUIPresenter.setDataUpdate(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Keeps labels, underlines and page in step: true selects the left label, shows the left line,
     * hides the right one and moves to page 0. INVISIBLE keeps the hidden line's layout space, so
     * the tabs do not shift.
     */
    private void initLabel(boolean isLeft) {
        printerDeviceTextView.setSelected(isLeft);
        scalerDeviceTextView.setSelected(!isLeft);
        leftLineView.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
        rightLineView.setVisibility(isLeft ? View.INVISIBLE : View.VISIBLE);
        viewPager.setCurrentItem(isLeft ? 0 : 1, true);

    }

}
