/*
 * Lets the user pick a problem reason from a list passed in through the Intent, going one level
 * down into child reasons when an entry has them. The list travels under KEY_REASON_LIST via
 * setDataBundle and getDataBundle. Tapping an entry without children returns it under KEY_RESULT.
 * Tapping an entry with children opens another instance of this screen on those children. When
 * that screen returns OK, the parent and the chosen child come back together as a two-element
 * array under the same key, so callers must handle both shapes.
 */
package com.uc56.ucexpress.activitys.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ProblemReasonListAdpter;
import com.uc56.ucexpress.beans.resp.RespProblemReasonData;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ProblemReasonListActivity extends CoreActivity implements ItemClickListener {

    public static final String KEY_REASON_LIST = "key_reason_list";
    public static final String KEY_RESULT = "key_result";

    /**
     * Only an ArrayList or a Vector is stored, since only those are put as Serializable. Any other
     * List, or null, yields an empty bundle, so getDataBundle later returns null and the empty
     * view is shown.
     */
    public static Bundle setDataBundle(List<RespProblemReasonData> dataBundle) {
        Bundle bundle = new Bundle();
        if (dataBundle instanceof ArrayList) {
            bundle.putSerializable(KEY_REASON_LIST, (ArrayList) dataBundle);
        } else if (dataBundle instanceof Vector) {
            bundle.putSerializable(KEY_REASON_LIST, (Vector) dataBundle);
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public static List<RespProblemReasonData> getDataBundle(Intent data) {
        if (data == null) {
            return null;
        }
        // The catch turns a null getExtras() or a value that is not a List into null rather than a
        // crash.
        try {
            return  (List<RespProblemReasonData>) data.getExtras().getSerializable(KEY_REASON_LIST);
        }catch (Exception e){
            return null;
        }
    }

    RecyclerView recyclerView;
    LinearLayout searchView;

    View emptyView;

    private ProblemReasonListAdpter problemReasonListAdpter;

    private List<RespProblemReasonData> respProblemReasonDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read before the views exist because initView hands it straight to the
        // adapter.
        respProblemReasonDataList = getDataBundle(getIntent());
        setContentView(R.layout.activity_query_org);
        ButterKnife.bind(this);
        initTitle(R.string.problem_reason_list);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutmanager);
        // The shared layout includes a search bar that this screen hides.
        searchView.setVisibility(View.GONE);

        problemReasonListAdpter = new ProblemReasonListAdpter();
        problemReasonListAdpter.setData(respProblemReasonDataList);
        recyclerView.setAdapter(problemReasonListAdpter);
        problemReasonListAdpter.setItemClickListener(this);
        // The empty view shows for both a null list and an empty list; otherwise the list itself
        // is shown.
        emptyView.setVisibility(respProblemReasonDataList == null || respProblemReasonDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, final Object object) {
        // Clicks that carry anything other than a RespProblemReasonData are ignored.
        if (object == null || !(object instanceof RespProblemReasonData)) {
            return;
        }
        final RespProblemReasonData respProblemReasonData = (RespProblemReasonData) object;
        // An entry whose child list is null or empty counts as a leaf and is returned alone.
        if (respProblemReasonData.getChildList() == null || respProblemReasonData.getChildList().isEmpty()) {
            //没有二级选项,直接返回
            Intent intent = new Intent();
            intent.putExtra(KEY_RESULT, respProblemReasonData);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        //有二级选项,进入二级选项
        TActivityUtils.jumpToActivityForResult(ProblemReasonListActivity.this, ProblemReasonListActivity.class, setDataBundle(respProblemReasonData.getChildList()), new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A cancelled child screen, or one without data, leaves this screen open so the
                // user can pick again.
                if (resultCode == RESULT_OK && data != null) {
                    Object secondObject = data.getExtras().get(KEY_RESULT);
                    if (secondObject != null && secondObject instanceof RespProblemReasonData) {
                        //二级选项选择成功
                        Intent intent = new Intent();
                        // Order is fixed: element 0 is the tapped parent and element 1 is the
                        // chosen child. This screen then finishes, handing both entries to its own
                        // caller.
                        RespProblemReasonData[] data1 = {(RespProblemReasonData) object, (RespProblemReasonData) secondObject};
                        intent.putExtra(KEY_RESULT, data1);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });


    }
}
