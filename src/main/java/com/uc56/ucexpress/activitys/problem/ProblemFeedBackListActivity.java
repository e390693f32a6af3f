/*
 * Lists the current employee's problem feedback entries in a RecyclerView. onCreate sets up the
 * list, requests the entries with the employee code from the application's stored info, and
 * attaches an empty adapter that the success callback refills through setList. A scroll listener
 * shows a back-to-top button once the list has scrolled more than 20 px and shows an empty-list
 * note when there are no items; tapping the button jumps to the first row.
 */
package com.uc56.ucexpress.activitys.problem;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ProblemFeedBackListAdapter;
import com.uc56.ucexpress.beans.req.ReqDataProblemList;
import com.uc56.ucexpress.beans.req.ReqProblemList;
import com.uc56.ucexpress.beans.resp.RespProblemFeedBackList;
import com.uc56.ucexpress.beans.resp.RespProblemFeedBackListEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//问题反馈列表界面
public class ProblemFeedBackListActivity extends CoreActivity {

  RecyclerView problemfeedbackRv;
  ImageView topImageView;
  LinearLayout linearNote;

  ProblemFeedBackListAdapter problemFeedBackListAdapter;

    /**
     * Starts empty so the adapter can be created before the server reply; the success callback
     * replaces it with the server's list.
     */
    List<RespProblemFeedBackListEntity> mList= new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_problem_feed_back_list);
    ButterKnife.bind(this);
      // initView sets the title and hides the back-to-top button before any scrolling.
      initView();
      LinearLayoutManager linearManager = new LinearLayoutManager(mContext);
      problemfeedbackRv.setLayoutManager(linearManager);
      // The list's size does not depend on its content, which lets the RecyclerView skip relayouts
      // when items change.
      problemfeedbackRv.setHasFixedSize(true);
      problemfeedbackRv.setItemAnimator(new DefaultItemAnimator());
      problemfeedbackRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

      //加载问题反馈列表
      initData();
      // The adapter is created right after the request is issued and starts with the empty mList.
      problemFeedBackListAdapter = new ProblemFeedBackListAdapter(mContext, mList);
      problemfeedbackRv.setAdapter(problemFeedBackListAdapter);

      problemfeedbackRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
              super.onScrolled(recyclerView, dx, dy);
              // With no adapter or no items, the back-to-top button stays hidden whatever the
              // scroll position.
              if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                  showTop(false);
              } else {
                  if (getScrolledDistance() > 20) {
                      showTop(true);
                  } else {
                      showTop(false);
                  }
              }
              // The empty note is recomputed on each scroll event and is also set by the success
              // callback.
              if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                  linearNote.setVisibility(View.VISIBLE);
              } else {
                  linearNote.setVisibility(View.GONE);
              }
          }
      });
  }

    @Override public void initView() {
        super.initView();
        initTitle(R.string.feedbacklist);
        showTop(false);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_main_top:
                problemfeedbackRv.scrollToPosition(0);
                break;
        }
    }

    /**
     * Estimates the scroll offset in pixels from the first visible row, assuming all rows share
     * its height. Example: position 2, row height 100, decorated bottom 40 gives 3 * 100 - 40 =
     * 260. Returns 0 when no row is laid out.
     */
    private int getScrolledDistance() {
        LinearLayoutManager linearManager = (LinearLayoutManager) problemfeedbackRv.getLayoutManager();
        View firstView = problemfeedbackRv.getChildAt(0);
        if (firstView == null) {
            return 0;
        }
        int firstPosition = linearManager.findFirstVisibleItemPosition();
        return (firstPosition + 1) * firstView.getHeight() - linearManager.getDecoratedBottom(firstView);
    }

    public void showTop(boolean show) {
        topImageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initData() {
        final ReqDataProblemList mReqDataProblemlist = new ReqDataProblemList();
        // Requests only the logged-in employee's entries, by employee code.
        mReqDataProblemlist.setEmpCode(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        ReqProblemList mReqProblemList = new ReqProblemList("qProblemList", mReqDataProblemlist);
        Discover dis = new Discover();
        dis.problemList(mReqProblemList, new HttpCallback<RespProblemFeedBackList>(this, true) {

            @Override public void onSucess(RespProblemFeedBackList respProblemFeedBackList) {
                super.onSucess(respProblemFeedBackList);
                if (respProblemFeedBackList != null) {
                    mList = respProblemFeedBackList.getProblem();

                    // A null list shows the empty note and leaves the adapter with its previous
                    // contents.
                    if (mList == null) {
                        linearNote.setVisibility(View.VISIBLE);
                        return;
                    }

                    linearNote.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                    problemFeedBackListAdapter.setList(mList);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Only UceError failures show a toast, using its resource id; other exceptions
                // show nothing here.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }
        });

    }

}
