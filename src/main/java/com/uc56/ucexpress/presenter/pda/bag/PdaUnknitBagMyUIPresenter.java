/*
 * Shows the current user's bag-unknitting tasks in a pull-to-refresh list and routes taps either
 * to the scan screen or to a count summary. The constructor inflates layout_task_list, binds its
 * views through ButterKnife and configures the list. Because auto refresh is on, each refresh
 * calls getData, which asks the inherited getMyTaskList for tasks and pushes them into
 * UnknitBagAdapter. A tap on an in-progress task opens UnknitBaggingScanListActivity with the
 * task's fields and parsed scan data. Other tasks load their scanned counts and open
 * PdaScanRecordCountActivity.
 */
package com.uc56.ucexpress.presenter.pda.bag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.PdaScanRecordCountActivity;
import com.uc56.ucexpress.activitys.pda.bagging.UnknitBaggingScanListActivity;
import com.uc56.ucexpress.adpter.pda.UnknitBagAdapter;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

/**
 * 未拆我的任务列表
 */
public class PdaUnknitBagMyUIPresenter extends PdaUnknitBagPresenter {
	@BindView(R.id.recyclerView)
	public RecyclerView recyclerView;
	@BindView(R.id.xrefreshview)
	XRefreshView xrefreshview;

	@BindView(R.id.linear_note_view)
	View linearNoteView;
	@BindView(R.id.upload)
	public Button uploadBtn;

	private UnknitBagAdapter unknitBagAdapter;

	public PdaUnknitBagMyUIPresenter(CoreActivity baseActivity) {
		super(baseActivity);
		// Inflated with no parent, so the host decides where getRootView is attached. Binding must
		// follow inflation and precede initView, which uses the bound views.
		rootView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_task_list, null, false);
		ButterKnife.bind(this, rootView);
		initView();
	}

	protected View rootView;

	public View getRootView() {
		return rootView;
	}

	private void initView() {
		// The shared layout's upload button is hidden for this list.
		uploadBtn.setVisibility(View.GONE);
		recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
		unknitBagAdapter = new UnknitBagAdapter(1);
		recyclerView.setAdapter(unknitBagAdapter);

		xrefreshview.setPinnedTime(1000);
		xrefreshview.setMoveForHorizontal(true);


		// Only pull-down refresh is enabled and there is no paging, so each refresh replaces the
		// whole list.
		xrefreshview.setPullLoadEnable(false);
		xrefreshview.setAutoLoadMore(false);

		//自动刷新
		xrefreshview.setAutoRefresh(true);
		xrefreshview.setPullRefreshEnable(true);

		xrefreshview.enableReleaseToLoadMore(false);
		xrefreshview.enableRecyclerViewPullUp(true);
		xrefreshview.enablePullUpWhenLoadCompleted(true);
		xrefreshview.startRefresh();
		xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
			@Override
			public void onRefresh(boolean isPullDown) {
				// Every refresh, automatic or pulled, reloads the full task list.
				getData();
			}

			@Override
			public void onLoadMore(boolean isSilence) {

			}
		});
		unknitBagAdapter.setViewClickListener(new ViewClickListener() {
			private long lastClick;

			@Override
			public void onClick(int positon, Object data) {
				// Debounces taps by 600 ms. With lastClick at 1000, a tap at 1500 is dropped
				// because 1600 > 1500, and a tap at 1700 is handled.
				if ((lastClick + 600) > System.currentTimeMillis()) {
					return;
				}
				lastClick = System.currentTimeMillis();
				RespPdaTaskData respPdaTaskData = (RespPdaTaskData) data;
				if (respPdaTaskData.isTasking()) {
					//执行
					onceDo(respPdaTaskData);
				} else {
					//查看
					look(respPdaTaskData.getTaskNo());
				}
			}
		});
	}

	/**
	 * With no data, the empty note appears only if the adapter also holds no rows, so after an
	 * empty or failed refresh the earlier tasks stay on screen without the note. The list itself
	 * stays visible in both branches.
	 */
	public void updateEmpty(List<RespPdaTaskData> datas) {
		if (datas == null || datas.isEmpty()) {
			linearNoteView.setVisibility(unknitBagAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
			xrefreshview.setVisibility(View.VISIBLE);
		} else {
			linearNoteView.setVisibility(View.GONE);
			xrefreshview.setVisibility(View.VISIBLE);
		}
	}

	private void getData() {
		getMyTaskList(new ICallBackResultListener() {
			@Override
			public void onCallBack(Object data) {
				// The refresh indicator stops whatever the result.
				xrefreshview.stopRefresh();
				if (data != null && data instanceof RespHead) {
					RespHead<List<RespPdaTaskData>> respHead = (RespHead<List<RespPdaTaskData>>) data;
					if (respHead.getData() != null) {
						List<RespPdaTaskData> datas = respHead.getData();
						updateEmpty(datas);
						unknitBagAdapter.setDatas(datas);
						unknitBagAdapter.notifyDataSetChanged();
						return;
					}

				}
				// Null or non-RespHead data takes the empty path without touching the adapter, so
				// the old rows remain.
				updateEmpty(null);
			}
		});
	}

	/**
	 * Wraps a task's utf1 JSON into a RespPdaTodoData. If the JSON fails to parse, the scan list
	 * is left unset and only the task number is carried.
	 */
	private RespPdaTodoData getData(RespPdaTaskData respPdaTaskData) {
		Gson gson = new Gson();
		RespPdaTodoData respPdaTodoData = new RespPdaTodoData();
		respPdaTodoData.setTaskNo(respPdaTaskData.getTaskNo());
		try {
			List<PdaDiffScanData> pdaDiffScanDatas = gson.fromJson(respPdaTaskData.getUtf1(), new TypeToken<List<PdaDiffScanData>>() {
			}.getType());
			respPdaTodoData.setPdaScanVos(pdaDiffScanDatas);
		} catch (Exception exception) {

		}
		return respPdaTodoData;
	}

	private void onceDo(final RespPdaTaskData respPdaTaskData) {
		Bundle bundle = new Bundle();
		bundle.putString("key_task_id", respPdaTaskData.getTaskNo());
		bundle.putString("key_next_station_code_string", respPdaTaskData.getNextStationcode());
		bundle.putString("key_next_station_name_string", respPdaTaskData.getNextStation());
		bundle.putString("key_assets_code_string", respPdaTaskData.getAssetNo());
		bundle.putString("key_bag_code", respPdaTaskData.getDataCode());
		bundle.putSerializable("key_record_codes_string", getData(respPdaTaskData));
		// On RESULT_OK the task is marked complete in place and the adapter is redrawn, with no
		// reload from the server.
		baseActivity.goToActivityCamera(UnknitBaggingScanListActivity.class, bundle, new TActivityUtils.IActivityResult() {
			@Override
			public void onActivityResult(int i, Intent intent) {
				if (i != Activity.RESULT_OK) {
					return;
				}
				respPdaTaskData.setTaskStatusComplete();
				unknitBagAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Fetches the scanned counts for a task. Null data shows a toast. Otherwise the data's string
	 * form is parsed as PdaScanCountData, falling back to an empty object on any parse error, and
	 * the count screen opens.
	 */
	private void look(String orderNo) {
		getScanedList(orderNo, new ICallBackResultListener() {
			@Override
			public void onCallBack(Object data) {
				if (data != null && data instanceof RespHead) {
					if (((RespHead) data).getData() == null) {
						UIUtil.showToast(R.string.data_empty2);
						return;
					}
					Gson gson = new Gson();
					PdaScanCountData pdaScanCountData = null;
					try {
						String jsonString = String.valueOf(((RespHead) data).getData().toString());
						Gson gson1 = new Gson();
						pdaScanCountData = gson1.fromJson(jsonString, PdaScanCountData.class);
					} catch (Exception e) {
						pdaScanCountData = new PdaScanCountData();
					}

					Bundle bundle = new Bundle();
					bundle.putSerializable("key_count_string", pdaScanCountData);
					TActivityUtils.jumpToActivity(baseActivity, PdaScanRecordCountActivity.class, bundle);
				}
			}
		});
	}

}
