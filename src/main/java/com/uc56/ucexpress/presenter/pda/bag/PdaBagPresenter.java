/*
 * Drives the bagging workflow for PDA scanning: it wraps PdaScanApi calls for creating a bag task,
 * paging tasks and scanned items, uploading scans and deleting a scan, and it reads and writes
 * local scan records through greenDAO. Each network method wraps the caller's listener in a
 * RestfulHttpCallback bound to baseActivity, shows the message of a UceError as a toast, and
 * forwards the response or a result flag. Scans are stored locally through insertPdaScan, read
 * back as rows with upload status 0 by getDataByUIStatus, and handed to upload, which records the
 * outcome through insertOrUpdateScan.
 */
package com.uc56.ucexpress.presenter.pda.bag;

import android.text.TextUtils;

import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.pda.PdaBasePresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

/**
 * 装袋
 */
public class PdaBagPresenter extends PdaBasePresenter {
	/**
	 * One API client per presenter, shared by every request method below.
	 */
	private PdaScanApi pdaScanApi = new PdaScanApi();

	public PdaBagPresenter(CoreActivity baseActivity) {
		// Passes the same constant 5 as the other constructor, so both construction paths
		// configure the base presenter the same way apart from the background flag.
		super(baseActivity, 5);
	}

	public PdaBagPresenter(CoreActivity baseActivity, boolean background) {
		// upload reads the background flag later to suppress toasts and to choose the async mode
		// of its callback.
		super(baseActivity, background, 5);
	}

	/**
	 * Requires bagNo, orderNo and ucRouteNo, while nextStationCode may be empty. The listener gets
	 * the raw RespHead only on success; on failure only a toast is shown and the caller gets no
	 * callback.
	 */
	public void createTask(String bagNo, String orderNo,String ucRouteNo,String nextStationCode, final ICallBackResultListener iCallBackResultListener) {
		// A missing key returns silently, with no request and no callback.
		if (TextUtils.isEmpty(bagNo)||TextUtils.isEmpty(orderNo)||TextUtils.isEmpty(ucRouteNo)) {
			return;
		}

		pdaScanApi.pdaBagCreate(bagNo, orderNo,ucRouteNo,nextStationCode, new RestfulHttpCallback<RespHead<String>>(baseActivity, true) {
			@Override
			public void onSucess(RespHead<String> stringRespHead) {
				super.onSucess(stringRespHead);
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(stringRespHead);
				}
			}

			@Override
			public void onFaile(Exception ex) {
				super.onFaile(ex);
				// Only a UceError carries a message to show; any other exception is left to
				// super.onFaile.
				if (ex instanceof UceError) {
					UIUtil.showToast(((UceError) ex).getMessageOrError());
				}
			}
		});


	}

	/**
	 * Pages the bag task list. The listener gets the page on success and null on failure, so a
	 * single callback covers both outcomes.
	 */
	public void getTaskList(int pageIndex, int pageSize, ICallBackResultListener iCallBackResultListener) {
		pdaScanApi.pdaBagTask(pageIndex, pageSize, new RestfulHttpCallback<RespPdaPage<RespPdaTaskData>>(baseActivity, true) {
			@Override
			public void onSucess(RespPdaPage<RespPdaTaskData> stringRespHead) {
				super.onSucess(stringRespHead);
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(stringRespHead);
				}
			}

			@Override
			public void onFaile(Exception ex) {
				super.onFaile(ex);
				if (ex instanceof UceError) {
					UIUtil.showToast(((UceError) ex).getMessageOrError());
				}
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(null);
				}
			}
		});
	}

	/**
	 * Same pattern as getTaskList for the scanned items of one order: the page on success, null on
	 * failure.
	 */
	public void getScanList(int pageIndex, int pageSize, String orderNo, ICallBackResultListener iCallBackResultListener) {
		pdaScanApi.pdaBagScanList(pageIndex, pageSize, orderNo, new RestfulHttpCallback<RespPdaPage<RespPdaScanData>>(baseActivity, true) {
			@Override
			public void onSucess(RespPdaPage<RespPdaScanData> stringRespHead) {
				super.onSucess(stringRespHead);
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(stringRespHead);
				}
			}

			@Override
			public void onFaile(Exception ex) {
				super.onFaile(ex);
				if (ex instanceof UceError) {
					UIUtil.showToast(((UceError) ex).getMessageOrError());
				}
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(null);
				}
			}
		});
	}

	/**
	 * Converts the list to an array for the varargs overload, so the list must be non-null.
	 */
	public void upload(final ICallBackResultListener iCallBackResultListener,String bagNo, String orderNo, List<PdaScanBase> pdaScanBaseList) {
		this.upload(iCallBackResultListener,bagNo, orderNo, pdaScanBaseList.toArray(new PdaScanBase[pdaScanBaseList.size()]));
	}

	/**
	 * Uploads the scans and records the outcome locally: success calls insertOrUpdateScan with 1
	 * as its first argument, failure with 0, both with 1 as the second. The listener gets true on
	 * success and false on failure or cancel; a cancel leaves the local records untouched.
	 */
	public void upload(final ICallBackResultListener iCallBackResultListener,String bagNo, String orderNo, final PdaScanBase... pdaScanBases) {
		// Hides the soft keyboard first; this is skipped when no activity is attached.
		if(baseActivity != null) {
			TAppUtils.hideInput(baseActivity);
		}
		RestfulHttpCallback<RespBase> restfulHttpCallback = new RestfulHttpCallback<RespBase>(baseActivity, true) {
			@Override
			public void onSucess(RespBase stringRespHead) {
				super.onSucess(stringRespHead);
				if(!background){
					UIUtil.showToast(R.string.upload_sucess);
				}
				insertOrUpdateScan(1, 1, pdaScanBases);
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(true);
				}
			}

			@Override
			public void onFaile(Exception ex) {
				super.onFaile(ex);
				if (ex instanceof UceError) {
					if(!background) {
						UIUtil.showToast(((UceError) ex).getMessageOrError());
					}
				}
				// Failed scans are still written, with 0 in place of 1 as the first argument.
				insertOrUpdateScan(0, 1, pdaScanBases);
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(false);
				}
			}

			@Override
			public void onCancel() {
				super.onCancel();
				if(iCallBackResultListener != null){
					iCallBackResultListener.onCallBack(false);
				}
			}
		};
		// Foreground uploads are flagged asynchronous and background uploads are not, the inverse
		// of the background field.
		restfulHttpCallback.setAsyn(!background);
		pdaScanApi.pdaBagUpload(restfulHttpCallback,bagNo, orderNo, pdaScanBases);
	}

	public void pdaDone(String orderNo, final ICallBackListener iCallBackListener) {
		if (TextUtils.isEmpty(orderNo)) {
			return;
		}
	}

	/**
	 * Null data does nothing. On success the listener is called with no arguments; on failure only
	 * a toast is shown.
	 */
	public void deleteScan(RespPdaScanData pdaScanData, final ICallBackListener iCallBackListener) {
		if(pdaScanData == null){
			return;
		}
		pdaScanApi.pdaSendDelete(pdaScanData, new RestfulHttpCallback<RespBase>(baseActivity, true) {
			@Override
			public void onSucess(RespBase stringRespHead) {
				super.onSucess(stringRespHead);
				if (iCallBackListener != null) {
					iCallBackListener.onCallBack();
				}
			}

			@Override
			public void onFaile(Exception ex) {
				super.onFaile(ex);
				if (ex instanceof UceError) {
					UIUtil.showToast(((UceError) ex).getMessageOrError());
				}
			}
		});
	}

	/**
	 * Returns this presenter's taskType scans for one order whose TaskUploadStatus is 0, with the
	 * newest ScanTime first, or null if the query throws.
	 */
	public List<PdaScanBase> getDataByUIStatus(String orderNo) {
		List<PdaScanBase> pdaScanBaseList = null;
		try {
			PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
			// Clears greenDAO's identity scope so the query builds fresh entities from the
			// database rather than returning cached objects.
			pdaScanBaseDao.detachAll();
			pdaScanBaseList = pdaScanBaseDao.queryBuilder()
					.where(PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
							PdaScanBaseDao.Properties.TaskType.eq(taskType),
					PdaScanBaseDao.Properties.TaskId.eq(orderNo)).orderDesc
							(PdaScanBaseDao.Properties.ScanTime).build().list();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pdaScanBaseList;
	}

	/**
	 * Builds one scan record stamped with the logged-in user's employee and organisation data and
	 * the service date and time, then stores it through the base class. orderno becomes the task
	 * id and routeNo goes into the assets code field.
	 */
	public void insertPdaScan(String zdyCode, String orderno, String routeNo,String nextStationCode, String nextStationName) {
		DaoInfo userInfo = BMSApplication.sBMSApplication.getDaoInfo();
		PdaScanBase pdaScanBase = new PdaScanBase();
		pdaScanBase.setScanCode(zdyCode);
		pdaScanBase.setTaskType(taskType);
		pdaScanBase.setTaskId(orderno);
		pdaScanBase.setScanDate(ServiceTimePresenter.getDate());
		pdaScanBase.setScanTime(ServiceTimePresenter.getTime());
		pdaScanBase.setCrtEmpCode(userInfo.getEmpCode());
		pdaScanBase.setCrtEmpName(userInfo.getEmpName());
		pdaScanBase.setCrtOrgCode(userInfo.getOrgCode());
		pdaScanBase.setCrtOrgName(userInfo.getOrgName());
		pdaScanBase.setNextStationcode(nextStationCode);
		pdaScanBase.setNextStation(nextStationName);
		pdaScanBase.setAssetsCode(routeNo);
		insertPdaScanByScan(pdaScanBase);
	}
}
