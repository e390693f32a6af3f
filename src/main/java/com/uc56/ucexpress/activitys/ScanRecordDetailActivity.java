/*
 * Shows one day's locally stored scan records for a single scan category and lets the user filter
 * them by waybill number. onCreate reads the category key and label from the intent extras, and
 * initView binds the list and a text watcher. loadData then picks one query by matching the key or
 * the label against string resources and hands the rows to orderData. orderData puts rows not yet
 * uploaded before uploaded ones, fills mScanList, and refreshes the adapter and the empty view;
 * updateData later narrows a copy of that list by the typed code. Picking a new day in the date
 * dialog, or receiving the scan-refresh event, reruns loadData.
 */
package com.uc56.ucexpress.activitys;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.lib.event.TEvent;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ScanDetailAdapter;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.config.Config;
import com.uc56.ucexpress.dao.CrtProblemDao;
import com.uc56.ucexpress.dao.CrtSignDao;
import com.uc56.ucexpress.dao.EleScanBaseDao;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.dao.ScanBaseDao;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 扫描记录明细
 */
public class ScanRecordDetailActivity extends CoreActivity implements ItemClickListener {

    /**
     * These views are filled by the view binding during ButterKnife.bind, so they stay null if
     * onCreate finishes early on bad extras.
     */
    TextView tvNote;
    RecyclerView mRecyclerView;
    TextView mTimeTextView;
    View mEmptyView;
    EditText waybillCode;

    /**
     * mScanType is the category key and scan_str its display label; loadData routes on the key for
     * the first four categories and on the label for the rest.
     */
    private String mScanType = "", scan_str = "";
    private DatePickerDialog mDatePickerDialog;
    /**
     * mTodayCalendar is the latest day the picker accepts; mCurCalendar is the selected day,
     * starting at today, and its date fields drive every query.
     */
    private Calendar mTodayCalendar = Calendar.getInstance();
    private Calendar mCurCalendar = Calendar.getInstance();
    ScanDetailAdapter scanDetailAdapter;

    /**
     * mScanList holds the full ordered result for the day; copymScanList is the filtered list
     * shown while a waybill filter is active, and it is replaced each time data is loaded.
     */
    private List<Object> mScanList = new ArrayList<>();
    private List<Object> copymScanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanType = getIntent().getExtras().getString("scan_type");
        scan_str = getIntent().getExtras().getString("scan_str");
        // Both extras are required; finishing before setContentView means the views are never
        // bound and no query runs.
        if (TextUtils.isEmpty(mScanType) || TextUtils.isEmpty(scan_str)) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_scan_record_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        initTitle(scan_str + "明细");

        // Every edit calls updateData, which throttles and delays the actual filtering.
        waybillCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateData();
            }
        });

        //默认为当天
        mTimeTextView.setText(mCurCalendar.get(Calendar.YEAR) + "-"
                + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DATE));
        // The adapter must exist before loadData runs, because orderData hands its result to
        // scanDetailAdapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanDetailAdapter = new ScanDetailAdapter(mScanList,this, this);
        mRecyclerView.setAdapter(scanDetailAdapter);
        loadData();
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
        // Reloads the selected day's records whenever this event arrives while the screen is open.
        if (event.getMainEvent() == Config.EVEBUS_PDA_SCAN_REFRESH) {
            loadData();
        }
    }

    //加载数据
    private void loadData() {
        // Cleared first because orderData appends to this list rather than replacing it.
        mScanList.clear();

        String month;
        // Calendar.MONTH is zero-based, so one is added, and single digits are zero-padded: month
        // index 2 gives "03" and day 5 gives "05", so the string has the form year-MM-dd.
        if (mCurCalendar.get(Calendar.MONTH) + 1 > 9) {
            month = (mCurCalendar.get(Calendar.MONTH) + 1) + "";
        } else {
            month = "0" + (mCurCalendar.get(Calendar.MONTH) + 1);
        }

        String day;
        if (mCurCalendar.get(Calendar.DAY_OF_MONTH) > 9) {
            day = mCurCalendar.get(Calendar.DAY_OF_MONTH) + "";
        } else {
            day = "0" + mCurCalendar.get(Calendar.DAY_OF_MONTH);
        }

        // The date string is matched with LIKE '%…%', so any stored date text that contains it
        // matches, for example one with a time part after the date.
        String dateString = mCurCalendar.get(Calendar.YEAR) + "-" + month + "-" + day;

        //问题件
        if (mScanType.equalsIgnoreCase(getResources().getString(R.string.problem_piece_query))) {
            loadProblemData(dateString);
            return;
        }
        //签收
        if (mScanType.equalsIgnoreCase(getResources().getString(R.string.sign))) {
            loadCrtSignData(dateString);
            return;
        }
        //实名
        if (mScanType.equalsIgnoreCase(getResources().getString(R.string.real_name_scan_query))) {
            loadRealNameData(mCurCalendar.getTimeInMillis());
            return;
        }
        //EleScanBase 类型的扫描
        if (mScanType.equalsIgnoreCase("01")) {
            loadEleScanData(dateString);
            return;
        }

        //接货
        if (scan_str.equalsIgnoreCase(getString(R.string.pda_rec_scan_query))) {
            loadPdaScanData(dateString, 1);
            return;
        }


        //滞留
        if (scan_str.equalsIgnoreCase(getString(R.string.pda_stay_scan_query))) {
            loadPdaScanData(dateString, 8);
            return;
        }

        //入仓
        if (scan_str.equalsIgnoreCase(getString(R.string.pda_entry_scan_query))) {
            loadPdaScanData(dateString, 45);
            return;
        }

        //发件
        if (scan_str.equalsIgnoreCase(getResources().getString(R.string.send_scan_query))) {
            loadPdaScanAndOldData(dateString, 2);
            return;
        }

        //集包
        if (scan_str.equalsIgnoreCase(getResources().getString(R.string.bagging_scan_query))) {
            loadPdaScanAndOldData(dateString, 5);
            return;
        }

        //拆包
        if (scan_str.equalsIgnoreCase(getResources().getString(R.string.remove_bags_query))) {
            loadPdaScanAndOldData(dateString, 6);
            return;
        }


        //拆包
        if (scan_str.equalsIgnoreCase(getResources().getString(R.string.remove_bags_query))) {
            loadPdaScanAndOldData(dateString, 6);
            return;
        }

        //到件
        if (scan_str.equalsIgnoreCase(getResources().getString(R.string.to_piece_scan_query))) {
            loadPdaScanAndOldData(dateString, 3);
            return;
        }

        //派件
        if (scan_str.equalsIgnoreCase(getResources().getString(R.string.deliver_query))) {
            loadPdaScanAndOldData(dateString, 4);
            return;
        }

        // Any category not matched above falls through to a plain ScanBase query by category key,
        // newest scan date first.
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // detachAll clears the DAO's identity scope, so the query builds fresh entity objects
        // instead of returning cached ones that onItemClick may have changed in memory.
        scanBaseDao.detachAll();
        ArrayList<Object> scanList = (ArrayList) scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanType.eq(mScanType), ScanBaseDao.Properties.ScanDate.like("%" + dateString + "%")).
                orderDesc(ScanBaseDao.Properties.ScanDate).build().list();
        // orderData only splits the rows into two groups and keeps the query order inside each
        // group, so newest-first holds within the not-uploaded and uploaded groups.
        orderData(scanList);
    }

    //加载 EleScanBase 数据
    private void loadEleScanData(String dateString) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        EleScanBaseDao eleScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao();
        eleScanBaseDao.detachAll();
        // Only the date filters here; the key has already matched "01", so no type condition is
        // added.
        ArrayList<Object> scanList = (ArrayList) eleScanBaseDao.queryBuilder().
                where(EleScanBaseDao.Properties.ScanDate.like("%" + dateString + "%")).
                orderDesc(EleScanBaseDao.Properties.ScanDate).build().list();
        orderData(scanList);
    }


    //加载问题件数据
    private void loadProblemData(String dateString) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        CrtProblemDao crtProblemDao = GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao();
        crtProblemDao.detachAll();
        ArrayList<Object> scanList = (ArrayList) crtProblemDao.queryBuilder().
                where(CrtProblemDao.Properties.ScanDate.like("%" + dateString + "%")).
                orderDesc(CrtProblemDao.Properties.ScanDate).build().list();
        orderData(scanList);
    }

    //加载签收的数据
    private void loadCrtSignData(String dateString) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        CrtSignDao crtSignDao = GreenDaoPresenter.getInstance().getDaoSession().getCrtSignDao();
        crtSignDao.detachAll();
        // Sign records filter and order on SignDate rather than ScanDate.
        ArrayList<Object> scanList = (ArrayList) crtSignDao.queryBuilder().
                where(CrtSignDao.Properties.SignDate.like("%" + dateString + "%")).
                orderDesc(CrtSignDao.Properties.SignDate).build().list();
        orderData(scanList);
    }

    //实名
    private void loadRealNameData(long time) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        // The two values returned for the selected day's milliseconds are used as inclusive lower
        // and upper bounds on Time.
        long[] date = DateUtil.getMinMaxByDay(time);
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        scanBaseDao.detachAll();
        // Real-name records are ScanBase rows with UserType above zero, whatever their category
        // key.
        ArrayList<Object> scanList = (ArrayList) scanBaseDao.queryBuilder().
                where(ScanBaseDao.Properties.UserType.gt(0), ScanBaseDao.Properties.Time.ge(date[0]), ScanBaseDao.Properties.Time.le(date[1])).
                orderDesc(ScanBaseDao.Properties.Time).build().list();
        orderData(scanList);
    }


    //加载PDA扫描数据
    private void loadPdaScanData(String dateString, int TaskType) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
        pdaScanBaseDao.detachAll();
        // The task type narrows the rows to one PDA operation, and the date string narrows them to
        // the selected day.
        ArrayList<Object> scanList = (ArrayList) pdaScanBaseDao.queryBuilder().
                where(PdaScanBaseDao.Properties.ScanDate.like("%" + dateString + "%"), PdaScanBaseDao.Properties.TaskType.eq(TaskType)).
                orderDesc(PdaScanBaseDao.Properties.ScanDate).build().list();
        orderData(scanList);
    }

    //合并 ScanBase 与 PdaScanBase 数据，按扫描时间倒序
    private void loadPdaScanAndOldData(String dateString, int TaskType) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        // Rows from both tables are pooled here; the two tables order on different fields, so the
        // sort below replaces each query's own ordering.
        List<Object> viewList = new ArrayList<>();
        //ScanBase 表
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        scanBaseDao.detachAll();
        // ScanBase rows match on the category key, PdaScanBase rows on the task type passed in.
        ArrayList<Object> scanBaseList = (ArrayList) scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanType.eq(mScanType),
                ScanBaseDao.Properties.ScanDate.like("%" + dateString + "%")).
                orderDesc(ScanBaseDao.Properties.ScanDate).build().list();

        viewList.addAll(scanBaseList);
        //PdaScanBase 表
        PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
        pdaScanBaseDao.detachAll();
        ArrayList<Object> scanList = (ArrayList) pdaScanBaseDao.queryBuilder().
                where(PdaScanBaseDao.Properties.ScanDate.like("%" + dateString + "%"), PdaScanBaseDao.Properties.TaskType.eq(TaskType)).
                orderDesc(PdaScanBaseDao.Properties.ScanDate).build().list();
        viewList.addAll(scanList);

        // Sorts newest first by milliseconds: ScanBase uses getTime and PdaScanBase uses
        // getScanTime. A null time counts as 0, and any other type also keeps time 0.
        Collections.sort(viewList, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                long lsacnTime = 0, rscanTime = 0;
                if (lhs instanceof ScanBase) {
                    ScanBase lscanBase = (ScanBase) lhs;
                    if (lscanBase.getTime() != null) {
                        lsacnTime = lscanBase.getTime();
                    }
                } else if (lhs instanceof PdaScanBase) {
                    PdaScanBase pdaScanBase = (PdaScanBase) lhs;
                    if (pdaScanBase.getScanTime() != null) {
                        lsacnTime = pdaScanBase.getScanTime();
                    }
                }

                if (rhs instanceof ScanBase) {
                    ScanBase rscanBase = (ScanBase) rhs;
                    if (rscanBase.getTime() != null) {
                        rscanTime = rscanBase.getTime();
                    }
                } else if (rhs instanceof PdaScanBase) {
                    PdaScanBase rpdaBase = (PdaScanBase) rhs;
                    if (rpdaBase.getScanTime() != null) {
                        rscanTime = rpdaBase.getScanTime();
                    }
                }

                // Larger time comes first: lhs 2000 against rhs 1000 returns -1, so lhs sorts
                // ahead; equal times return 0, and because Collections.sort is stable such rows
                // keep their pooled order, ScanBase before PdaScanBase.
                if (lsacnTime == rscanTime) {
                    return 0;
                }
                if (lsacnTime < rscanTime) {
                    return 1;
                }
                return -1;
            }
        });
        // The cast holds because viewList was created as an ArrayList above.
        orderData((ArrayList<Object>) viewList);
    }

    //选择日期
    public void onViewClicked(View view) {
        // Only tv_time is handled; the view binding routes its debounced clicks here.
        switch (view.getId()) {
            case R.id.tv_time:
                showDateDialog(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so one is added before comparing with
                        // today; a day after today is refused with a toast and mCurCalendar stays
                        // unchanged.
                        if (DateUtil.afterDate(year, monthOfYear + 1, dayOfMonth, mTodayCalendar.get(Calendar.YEAR), mTodayCalendar.get(Calendar.MONTH)
                                + 1, mTodayCalendar.get(Calendar.DATE))) {
                            UIUtil.showToast(R.string.note_date_today);
                            return;
                        }
                        // The label below is shown without zero padding, while loadData builds its
                        // own padded string for the query.
                        mCurCalendar.set(Calendar.YEAR, year);
                        mCurCalendar.set(Calendar.MONTH, monthOfYear);
                        mCurCalendar.set(Calendar.DATE, dayOfMonth);
                        mTimeTextView.setText(mCurCalendar.get(Calendar.YEAR) + "-"
                                + (mCurCalendar.get(Calendar.MONTH) + 1) + "-" + mCurCalendar.get(Calendar.DATE));
                        loadData();
                    }
                }, mCurCalendar.get(Calendar.YEAR), mCurCalendar.get(Calendar.MONTH), mCurCalendar.get(Calendar.DATE));
                break;
        }
    }

    //时间选择器
    private void showDateDialog(DatePickerDialog.OnDateSetListener onDateSetListener, int year, int month, int dayOfMonth) {
        // Any picker still showing is dismissed first so only one exists; the new one opens on the
        // date passed in, which onViewClicked takes from mCurCalendar.
        if (mDatePickerDialog != null) {
            mDatePickerDialog.dismiss();
        }
        mDatePickerDialog = null;
        mDatePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, onDateSetListener, year, month, dayOfMonth);
        mDatePickerDialog.show();
    }

    //条目点击
    @Override
    public void onItemClick(View v, int position, Object object) {
        // Sets the tapped row's state (the upload status for PdaScanBase) to 1 on the in-memory
        // object only; no DAO write happens here, and the row keeps its place until orderData runs
        // again.
        if (object instanceof ScanBase) {
            ((ScanBase) object).setState(1);
        } else if (object instanceof CrtProblem) {
            ((CrtProblem) object).setState(1);
        } else if (object instanceof CrtSign) {
            ((CrtSign) object).setState(1);
        } else if (object instanceof EleScanBase) {
            ((EleScanBase) object).setState(1);
        } else if (object instanceof PdaScanBase) {
            ((PdaScanBase) object).setTaskUploadStatus(1);
        }
        // Only that row is redrawn, at its position in whichever list the adapter currently shows,
        // which may be the filtered copy.
        scanDetailAdapter.notifyItemChanged(position);
    }

    /**
     * A row goes to the second group when its state (the upload status for PdaScanBase) equals 1
     * and to the first group otherwise, and rows of any other type are dropped: for A with state
     * 0, B with 1 and C with 0 the result is A, C, B.
     */
    private void orderData(ArrayList<Object> viewList) {
        List<Object> unuploadList = new ArrayList<>();
        List<Object> uploadList = new ArrayList<>();
        if (viewList != null && viewList.size() > 0) {
            for (int index = 0; index < viewList.size(); index++) {
                Object obj = viewList.get(index);
                if (obj instanceof ScanBase) {
                    ScanBase scanBase = (ScanBase) obj;
                    if (scanBase.getState().equals(1)) {
                        uploadList.add(scanBase);
                    } else {
                        unuploadList.add(scanBase);
                    }
                } else if (obj instanceof CrtProblem) {
                    CrtProblem scanBase = (CrtProblem) obj;
                    if (scanBase.getState().equals(1)) {
                        uploadList.add(scanBase);
                    } else {
                        unuploadList.add(scanBase);
                    }
                } else if (obj instanceof CrtSign) {
                    CrtSign scanBase = (CrtSign) obj;
                    if (scanBase.getState().equals(1)) {
                        uploadList.add(scanBase);
                    } else {
                        unuploadList.add(scanBase);
                    }
                } else if (obj instanceof EleScanBase) {
                    EleScanBase scanBase = (EleScanBase) obj;
                    if (scanBase.getState().equals(1)) {
                        uploadList.add(scanBase);
                    } else {
                        unuploadList.add(scanBase);
                    }
                } else if (obj instanceof PdaScanBase) {
                    PdaScanBase scanBase = (PdaScanBase) obj;
                    if (scanBase.getTaskUploadStatus().equals(1)) {
                        uploadList.add(scanBase);
                    } else {
                        unuploadList.add(scanBase);
                    }
                }
            }
        }

        if (unuploadList.size() > 0) {
            mScanList.addAll(unuploadList);//未上传的放在前面
        }
        if (uploadList.size() > 0) {
            mScanList.addAll(uploadList);//已上传的放在后面
        }
        // A fresh copy list is made so that a later filter's clear affects neither mScanList nor a
        // list the adapter held before.
        copymScanList = new ArrayList<Object>();
        copymScanList.addAll(mScanList);
        scanDetailAdapter.setmScanList(mScanList);
        // The empty view follows the adapter's item count after the new list is set, so a day with
        // no rows shows it.
        mEmptyView.setVisibility(mRecyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * billCode holds the last upper-cased filter text; updateDataTime is when the last filter run
     * was scheduled, and it drives the throttle.
     */
    private String billCode = "";
    private long updateDataTime = 0;

    //按单号过滤列表，1 秒内只触发一次
    public void updateData() {
        // An edit within 1000 ms of the last accepted one schedules nothing; an accepted edit runs
        // the filter 1000 ms later and reads the text at that moment, so edits at 0 ms and 400 ms
        // are both seen by the single run at 1000 ms.
        if (updateDataTime + 1000 > System.currentTimeMillis()) {
            return;
        }
        updateDataTime = System.currentTimeMillis();
        waybillCode.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The typed text is upper-cased but stored codes are not, so the match is a
                    // case-sensitive substring test against the stored code; an empty field
                    // matches every row.
                    billCode = ScanRecordDetailActivity.this.waybillCode.getText().toString().toUpperCase();
                    copymScanList.clear();
                    for (int i = 0; i < mScanList.size(); i++) {
                        Object object = mScanList.get(i);
                        String scanCode = "";
                        if (object instanceof ScanBase) {
                            ScanBase scanBase = (ScanBase) object;
                            // ScanBase rows match on the bill code when it is present and fall
                            // back to the scan code.
                            if (!TextUtils.isEmpty(scanBase.getBillCode())) {
                                scanCode = scanBase.getBillCode();
                            } else {
                                scanCode = scanBase.getScanCode();
                            }
                        } else if (object instanceof CrtProblem) {
                            CrtProblem crtProblem = (CrtProblem) object;
                            scanCode = crtProblem.getBillCode();
                        } else if (object instanceof CrtSign) {
                            CrtSign crtSign = (CrtSign) object;
                            scanCode = crtSign.getBillCode();
                        } else if (object instanceof EleScanBase) {
                            EleScanBase base = (EleScanBase) object;
                            scanCode = base.getScanCode();
                        } else if (object instanceof PdaScanBase) {
                            PdaScanBase pdaScanBase = (PdaScanBase) object;
                            scanCode = pdaScanBase.getScanCode();
                        }
                        if (scanCode.contains(billCode)) {
                            copymScanList.add(object);
                        }
                    }
                    // The adapter now shows the filtered copy, and mScanList stays whole, so the
                    // next filter starts again from the full day.
                    scanDetailAdapter.setmScanList(copymScanList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }
}
