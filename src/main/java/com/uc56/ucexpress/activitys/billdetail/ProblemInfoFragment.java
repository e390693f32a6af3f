/*
 * Lists the abnormal records of a waybill and loads them once when the view is created.
 * setWaybillNo must be called before onCreateView, because initNetWork reads waybillNo right away.
 * The adapter starts on an empty list. The query result then replaces both the field and the
 * adapter data, with the first record expanded, and linearNoteView switches between the list and
 * the empty notice. A scroll listener shows the back-to-top button once the list has scrolled more
 * than 20 pixels, and tapping the button scrolls back and hides it.
 */
package com.uc56.ucexpress.activitys.billdetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.lib.event.TEvent;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.billdetail.adapter.FragmentProblemAdapter;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.qc.AbnormalBean;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.QcService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProblemInfoFragment extends BaseFragment {

    @BindView(R.id.expendlist)
    RecyclerView recyclerView;
    @BindView(R.id.img_main_top)
    ImageView topImageView;

    @BindView(R.id.linearNoteView)
    View linearNoteView;

    String waybillNo;

    private List<AbnormalBean> childBillScans = new ArrayList<>();

    private QcService qcApi = new QcService();

    FragmentProblemAdapter adapter;

    public ProblemInfoFragment() {
    }

    public void setWaybillNo(String _waybillNo) {
        waybillNo = _waybillNo;
    }

    public void showTop(boolean show){
        topImageView.setVisibility(show?View.VISIBLE:View.GONE);
    }

    private void initNetWork() {
        HashMap<String, String> params = qcApi.initMap();
        params.put("waybillNo", waybillNo);
        // There is no failure override here. On failure only the base callback runs and the notice
        // is left as it was.
        qcApi.queryAbnormalByWaybillNo(params, new RestfulHttpCallback<RespTListBase<AbnormalBean>>() {
            @Override
            public void onSucess(RespTListBase<AbnormalBean> resp) {
                super.onSucess(resp);

                // The field is replaced by the response list, which may be null. The adapter keeps
                // its old list until setNewData is called.
                childBillScans = resp.getData();
                if(childBillScans!=null&&!childBillScans.isEmpty()){
                    // Only the first record is opened; the rest stay collapsed.
                    childBillScans.get(0).isExpanded = true;
                    adapter.setNewData(childBillScans);
                    linearNoteView.setVisibility(View.GONE);
                }else{
                    linearNoteView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_waybill_problem, container, false);
        ButterKnife.bind(this, root);
        initView();
        initNetWork();
        return root;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new FragmentProblemAdapter(childBillScans);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows only when items exist and the estimated scroll exceeds 20
                // pixels, so small moves near the top keep it hidden.
                if(recyclerView.getAdapter().getItemCount()!= 0 && getScrolledDistance()>20){
                    showTop(true);
                }else{
                    showTop(false);
                }
            }
        });
    }

    /**
     * Estimates the scrolled distance as if every item had the height of the first visible child:
     * (first position + 1) × height, minus that child's decorated bottom. For example, position 2,
     * height 100 and bottom at 40 give 3 × 100 − 40 = 260. Returns 0 when no child is laid out.
     * The cast requires a LinearLayoutManager.
     */
    private int getScrolledDistance(){
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View firstVisibleChildView = recyclerView.getChildAt(0);
        if(firstVisibleChildView==null){
            return 0;
        }
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstVisibleChildView.getHeight();
        return ((firstVisibleItemPosition + 1) * itemHeight) - linearLayoutManager.getDecoratedBottom(firstVisibleChildView);
    }

    @OnClick({R.id.img_main_top})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                // Hides the button at once instead of waiting for the scroll listener to do it.
                recyclerView.smoothScrollToPosition(0);
                showTop(false);
                break;
        }
    }
}
