/*
 * Runs as a sticky background service that regularly pushes locally stored records to the server
 * and raises a delivery reminder. A five-minute timer builds a fresh ThreadPriorityQueue of five
 * upload threads. They cover electronic scans, ordinary scans, signatures, problem reports and PDA
 * scan tasks, and each reads pending rows from the GreenDao session and hands them to a presenter
 * or HTTP call. The scan, sign and problem threads fetch one row at a time at the shared offset,
 * and the shared result listener moves that offset past failed rows and stops the pass after more
 * than three failures. A ten-second timer checks whether the 330 delivery alert should appear, and
 * a one-off thread deletes old crash and download files.
 */
package com.uc56.ucexpress.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.event.TEvent;
import com.uc56.lib.queueThead.ThreadPriorityQueue;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.beans.req.ReqcrtScan;
import com.uc56.ucexpress.config.Config;
import com.uc56.ucexpress.dao.CrtProblemDao;
import com.uc56.ucexpress.dao.CrtSignDao;
import com.uc56.ucexpress.dao.EleScanBaseDao;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.dao.ScanBaseDao;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.SendScan;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.CrashFilePresenter;
import com.uc56.ucexpress.presenter.DownloadPresenter;
import com.uc56.ucexpress.presenter.ProblemPresenter;
import com.uc56.ucexpress.presenter.ScanPresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.presenter.pda.delivery.Delivery330AlertPresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DBUpdateServer extends Service {
    /**
     * Rebuilt on every startThread call; stopThread empties and drops it, so only the latest
     * pass's threads stay queued.
     */
    private ThreadPriorityQueue threadPriorityQueue;
    //运行线程
    private volatile boolean bRunner = false;
    //位移
    private volatile int offset;
    //错误计数
    private volatile int errorCount = 0;
    /**
     * Task id written by code outside this class; when non-empty, uploadPdaScan leaves type-2 rows
     * of that task unsent.
     */
    public static volatile String sTaskingId = "";
    /**
     * Static so that another instance of the service finds the running timer and does not start a
     * second one; onDestroy cancels and clears it.
     */
    private static CountDownTimer sCountDownTimer;
    private static CountDownTimer sCountDown10SecondTimer;

    /**
     * Static and never reset here, so old-file cleanup runs at most once per process even if the
     * service is recreated.
     */
    private static boolean bClear = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // init must run before the timers start, because the upload loops pass
        // iCallBackResultListener, which init assigns.
        init();
        //定时扫描时间
        startCountDownTimer();
        //定时删除文件
        startClear();
        //定时检查330告警
        startCountDown10SecondTimer();
    }

    private void init() {

        // Shared by the scan, sign and problem loops. A true result counts as success and changes
        // nothing, while false or null moves offset past the failed row and counts an error. For
        // example, failures on the rows at offsets 0, 1, 2 and 3 leave offset at 4 and errorCount
        // at 4, and since 4 > 3 the pass is stopped.
        iCallBackResultListener = new ICallBackResultListener() {

            @Override
            public void onCallBack(Object obj) {
                if (obj != null) {
                    boolean bResult = (boolean) obj;
                    if (bResult) {
                        return;
                    }
                }
                offset++;
                errorCount++;
                if (errorCount > 3) {
                    stopThread();
                }
            }
        };


    }

    /**
     * Created with the service instance and reused by every uploadPdaScan pass.
     */
    final PdaScanPresenter pdaScanPresenter = new PdaScanPresenter(null, true);
    final PdaSendPresenter pdaSendPresenter = new PdaSendPresenter(null, true);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the static timers lets the next onCreate start them again; bClear
        // is left set.
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
        }
        sCountDownTimer = null;

        if (sCountDown10SecondTimer != null) {
            sCountDown10SecondTimer.cancel();
        }
        sCountDown10SecondTimer = null;
    }

    private synchronized void startCountDownTimer() {
        if (sCountDownTimer != null) {
            return;
        }
        // Ticks every 300000 ms (5 minutes) over a span of Integer.MAX_VALUE ms, about 24.8 days.
        // The timer is created in onCreate, so onTick runs on the main thread and only starts the
        // threads. CountDownTimer delivers its first tick right after start(), so a pass begins as
        // soon as the service is created.
        sCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 60 * 5 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!GreenDaoPresenter.getInstance().isDBValid()) {
                    return;
                }
                startThread();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public void startThread() {
        // Stopping first ends the previous pass's loops and drops its queue before a new one is
        // built.
        stopThread();
        // bRunner is volatile because the main thread sets it here and in stopThread while the
        // worker loops read it before every row.
        bRunner = true;
        // errorCount restarts at zero for every pass, so failures from earlier passes never count
        // toward the limit.
        errorCount = 0;
        threadPriorityQueue = new ThreadPriorityQueue
                .QueueBuilder()
                .create();
        // Priorities 1 to 5 follow the order electronic scans, scans, signs, problems, PDA scans.
        threadPriorityQueue.addThread(elect(), 1);
        threadPriorityQueue.addThread(uploadScan(), 2);
        threadPriorityQueue.addThread(uploadSign(), 3);
        threadPriorityQueue.addThread(uploadProblem(), 4);
        threadPriorityQueue.addThread(uploadPdaScan(), 5);
        threadPriorityQueue.run();
    }


    public void stopThread() {
        // Clearing bRunner ends only the scan, sign and problem loops, at their next check; elect
        // and uploadPdaScan do not read it.
        bRunner = false;
        if (threadPriorityQueue != null) {
            threadPriorityQueue.removeAll();
        }
        threadPriorityQueue = null;
    }

    /**
     * Sends every state-0 electronic scan with a usable weight in one crtScanList request and
     * marks the sent ones as state 1.
     */
    public Thread elect() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                if (!GreenDaoPresenter.getInstance().isDBValid()) {
                    return;
                }
                EleScanBaseDao eleScandao = GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao();
                final List<EleScanBase> electronicContentLists = eleScandao.queryBuilder()
                        .where(EleScanBaseDao.Properties.State.eq(0)).list();
                if (electronicContentLists == null || electronicContentLists.size() == 0) {
                    return;
                }
                final EleReqcrtScan eleReqcrtScan = new EleReqcrtScan("crtScanList", electronicContentLists);
                // Drops entries whose weight is empty or parses below 0.1. After a removal, i is
                // stepped back so the element that slid into slot i is checked too. For example,
                // with weights "" and "0.5", index 0 is removed, i goes to -1 and then 0, and
                // "0.5" is kept. Dropped rows stay at state 0 and are queried again on the next
                // pass.
                for (int i = 0; i < eleReqcrtScan.getScaning().size(); i++) {
                    if (TextUtils.isEmpty(eleReqcrtScan.getScaning().get(i).getWeight()) || TStringUtils.toFloat(eleReqcrtScan.getScaning().get(i).getWeight()).floatValue() < 0.1) {
                        eleReqcrtScan.getScaning().remove(i);
                        i--;
                    }
                }
                // An empty list after filtering means there is nothing to send.
                if (eleReqcrtScan.getScaning() == null || eleReqcrtScan.getScaning().isEmpty()) {
                    return;
                }
                // The callback is given setAsyn(false), and rows are marked only in onSucess; on
                // failure they stay at state 0 and are retried on a later pass.
                new Discover().Elewaybilltracking(eleReqcrtScan, new HttpCallback<RespBase>() {
                    public void onSucess(RespBase respBase) {
                        super.onSucess(respBase);
                        for (int i = 0; i < eleReqcrtScan.getScaning().size(); i++) {
                            eleReqcrtScan.getScaning().get(i).setState(1);
                            eleScandao.update(eleReqcrtScan.getScaning().get(i));
                        }

                        // Notifies subscribers that electronic scan states have changed.
                        EventBus.getDefault().post(new TEvent(Config.EVBUS_ELEREFRESH));
                    }

                    public void onFaile(Exception e) {
                        super.onFaile(e);

                    }
                }.setAsyn(false));
            }
        });
    }

    /**
     * Uploads pending problem reports one at a time until none are left, bRunner is cleared, or an
     * exception occurs.
     */
    public Thread uploadProblem() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each looping thread resets the shared offset to 0 when it starts, and failed
                    // uploads raise it, so the query skips rows that already failed in this pass.
                    offset = 0;
                    ProblemPresenter problemPresenter = new ProblemPresenter(null, true);
                    while (bRunner) {
                        // Waits 1500 ms before each fetch. An interrupt throws here and ends the
                        // thread through the empty catch.
                        Thread.sleep(1500);
                        CrtProblem crtProblem = initCrtProblem();
                        // No row at the current offset ends the loop; once failures have raised
                        // offset, this also happens when only failed rows remain.
                        if (crtProblem == null) {
                            break;
                        }
                        problemPresenter.startProblem(crtProblem, iCallBackResultListener);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Same loop as uploadProblem for signature records, passing true as the first argument of
     * startSign for each row.
     */
    public Thread uploadSign() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    offset = 0;
                    SignPresenter signPresenter = new SignPresenter(null, true);
                    while (bRunner) {
                        Thread.sleep(1500);
                        CrtSign crtSign = initCrtSign();
                        if (crtSign == null) {
                            break;
                        }
                        signPresenter.startSign(true, crtSign, iCallBackResultListener);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Same loop for ordinary scans; initScanBase decides whether each row goes out as a real-name
     * check or a plain scan.
     */
    public Thread uploadScan() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    offset = 0;
                    ScanPresenter scanPresenter = new ScanPresenter(null, true);
                    while (bRunner) {
                        Thread.sleep(1500);
                        ReqcrtScan reqcrtScan = initScanBase();
                        if (reqcrtScan == null) {
                            break;
                        }
                        // A real-name row is sent through startScan with true; a plain row is sent
                        // through its scaning list with false.
                        if (reqcrtScan.getRealName() != null) {
                            scanPresenter.startScan(reqcrtScan.getRealName(), true, iCallBackResultListener);
                        } else {
                            scanPresenter.startScan(reqcrtScan.getScaning(), false, iCallBackResultListener);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 上传快递扫码数据
     *
     * @return
     */
    public Thread uploadPdaScan() {
        // Runs once per pass. For task types 8, 1, 45 and 2 it fetches up to 100 rows with
        // TaskUploadStatus 0 and TaskUIStatus 1 and hands each non-empty batch to a presenter. Any
        // pending rows beyond 100 of a type wait for later passes.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                if (!GreenDaoPresenter.getInstance().isDBValid()) {
                    return;
                }
                try {
                    PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
                    List<PdaScanBase> list = pdaScanBaseDao.queryBuilder().where(
                            PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                            PdaScanBaseDao.Properties.TaskUIStatus.eq(1),
                            PdaScanBaseDao.Properties.TaskType.eq(8)

                    ).limit(100).list();
                    if (list != null && list.size() != 0) {
                        pdaScanPresenter.upload(8, null, list);
                    }
                    List<PdaScanBase> listSend = pdaScanBaseDao.queryBuilder().where(
                            PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                            PdaScanBaseDao.Properties.TaskUIStatus.eq(1),
                            PdaScanBaseDao.Properties.TaskType.eq(1)
                    ).limit(100).list();
                    if (listSend != null && listSend.size() != 0) {
                        pdaScanPresenter.upload(1, null, listSend);
                    }
                    List<PdaScanBase> listSign = pdaScanBaseDao.queryBuilder().where(
                            PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                            PdaScanBaseDao.Properties.TaskUIStatus.eq(1),
                            PdaScanBaseDao.Properties.TaskType.eq(45)
                    ).limit(100).list();
                    if (listSign != null && listSign.size() != 0) {
                        pdaScanPresenter.upload(45, null, listSign);
                    }
                    //上传派件单，跳过正在进行的任务
                    String sTaskingId = DBUpdateServer.sTaskingId;
                    List<PdaScanBase> listSendTask = null;
                    // The static field was copied into a local once, so this emptiness check and
                    // the query below see the same value even if another thread changes it.
                    if (TextUtils.isEmpty(sTaskingId)) {
                        listSendTask = pdaScanBaseDao.queryBuilder().where(
                                PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                                PdaScanBaseDao.Properties.TaskUIStatus.eq(1),
                                PdaScanBaseDao.Properties.TaskType.eq(2)
                        ).limit(100).list();
                    } else {
                        // Excludes rows of the in-progress task, so its type-2 rows stay unsent
                        // while it runs.
                        listSendTask = pdaScanBaseDao.queryBuilder().where(
                                PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                                PdaScanBaseDao.Properties.TaskUIStatus.eq(1),
                                PdaScanBaseDao.Properties.TaskType.eq(2),
                                PdaScanBaseDao.Properties.TaskId.notEq(sTaskingId)
                        ).limit(100).list();
                    }
                    if (listSendTask != null && listSendTask.size() != 0) {
                        // Type-2 rows go through pdaSendPresenter; the other types go through
                        // pdaScanPresenter.
                        pdaSendPresenter.pdaSendUpload(null, listSendTask);
                    }
                    // Posted after the queries complete, even when nothing was uploaded; an
                    // exception skips it.
                    EventBus.getDefault().post(new TEvent(Config.EVEBUS_PDA_SCAN_REFRESH));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns the pending scan row at the current offset, or null when the database is invalid or
     * no row matches. Rows must be state 0, newer than 172800000 ms (48 hours), at least 60000 ms
     * old, and not of scan type "04", which initscrtScanList handles instead. A scan taken 30
     * seconds ago is therefore left for a later fetch.
     */
    public ReqcrtScan initScanBase() throws Exception {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return null;
        }
        ReqcrtScan reqcrtScan = null;
        List<ScanBase> querylist = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao().queryBuilder()
                .where(ScanBaseDao.Properties.State.eq(0)
                        , ScanBaseDao.Properties.Time.gt(System.currentTimeMillis() - 172800000)
                        , ScanBaseDao.Properties.Time.le(System.currentTimeMillis() - 1000 * 60)
                        , ScanBaseDao.Properties.ScanType.notEq("04")).offset(offset).limit(1).list();
        if (querylist != null && querylist.size() > 0) {
            // A row with neither a user card id nor a partner name becomes a crtScan request. If
            // either is set, the row is wrapped as a crtRealNameCheck request through setRealName,
            // which uploadScan checks.
            if (TextUtils.isEmpty(querylist.get(0).getUserCardId()) && TextUtils.isEmpty(querylist.get(0).getPartnerName())) {
                reqcrtScan = new ReqcrtScan("crtScan", querylist.get(0));
            } else {
                reqcrtScan = new ReqcrtScan("crtRealNameCheck");
                reqcrtScan.setRealName(querylist.get(0));
            }
        }
        return reqcrtScan;
    }

    /**
     * Applies the same time window and offset rule as initScanBase to signature rows and returns
     * the row itself or null.
     */
    public CrtSign initCrtSign() throws Exception {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return null;
        }
        List<CrtSign> querylist = GreenDaoPresenter.getInstance().getDaoSession().getCrtSignDao().queryBuilder()
                .where(CrtSignDao.Properties.State.eq(0)
                        , CrtSignDao.Properties.Time.gt(System.currentTimeMillis() - 172800000)
                        , CrtSignDao.Properties.Time.le(System.currentTimeMillis() - 1000 * 60)).offset(offset).limit(1).list();

        if (querylist != null && querylist.size() > 0) {
            return querylist.get(0);
        }
        return null;
    }

    /**
     * Applies the same offset rule to problem rows, but the window on ScanDate comes from
     * DateUtil.getTwoDateBefore() and getOneMinuteBefore() rather than System.currentTimeMillis().
     */
    public CrtProblem initCrtProblem() throws Exception {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return null;
        }
        List<CrtProblem> querylist = GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao().queryBuilder()
                .where(CrtProblemDao.Properties.State.eq(0)
                        , CrtProblemDao.Properties.ScanDate.gt(DateUtil.getTwoDateBefore())
                        , CrtProblemDao.Properties.ScanDate.le(DateUtil.getOneMinuteBefore())).offset(offset).limit(1).list();

        if (querylist != null && querylist.size() > 0) {
            return querylist.get(0);
        }
        return null;
    }

    /**
     * Uploads all pending type-"04" scans in one crtScanList request. The query runs in
     * doInBackground, and the request is built and sent in onPostExecute.
     */
    public class ProgresscrtScanListAsyncTask extends AsyncTask<Void, Void, List<ScanBase>> {
        public ProgresscrtScanListAsyncTask() {
        }

        protected synchronized List<ScanBase> doInBackground(Void... voids) {
            List<ScanBase> querylist = initscrtScanList();
            return querylist;
        }

        protected void onPostExecute(List<ScanBase> querylist) {
            if (querylist == null || querylist.size() == 0) {
                return;
            }
            // Builds the body by hand, with one "scaning" key per row inside "list". For two rows
            // the result is {"list":{"scaning":{...},"scaning":{...}}}, each value being the Gson
            // form of a ScanBase.
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"list\":");
            sb.append("{");
            for (int i = 0; i < querylist.size(); i++) {
                if (i == 0) {
                    sb.append("\"scaning\":");
                    sb.append(new Gson().toJson(querylist.get(i)));
                } else {
                    sb.append(",");
                    sb.append("\"scaning\":");
                    sb.append(new Gson().toJson(querylist.get(i)));
                }
            }
            sb.append("}")
                    .append("}");

            new SendScan().generatesendtask("crtScanList", sb.toString(), new HttpCallback<RespBase>() {
                @Override
                public void onSucess(RespBase content) {
                    super.onSucess(content);
                    // Rows are marked state 1 and written back with insertOrReplace only when the
                    // request succeeds and the database is still valid; on failure they stay at
                    // state 0.
                    if (querylist == null) {
                        return;
                    }
                    if (!GreenDaoPresenter.getInstance().isDBValid()) {
                        return;
                    }
                    ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
                    for (int i = querylist.size() - 1; i >= 0; i--) {
                        ScanBase scanBase = querylist.get(i);
                        scanBase.setState(1);
                        scanBaseDao.insertOrReplace(scanBase);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);

                }
            });


        }

    }

    /**
     * Returns every state-0 scan of type "04" from the last 172800000 ms, with no one-minute
     * delay, no offset and no limit, or null when the database is invalid.
     */
    public List initscrtScanList() {
        if (GreenDaoPresenter.getInstance().isDBValid()) {
            List<ScanBase> querylist = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao().queryBuilder()
                    .where(ScanBaseDao.Properties.State.eq(0)
                            , ScanBaseDao.Properties.Time.gt(System.currentTimeMillis() - 172800000)
                            , ScanBaseDao.Properties.ScanType.eq("04")).list();
            return querylist;
        } else {
            return null;
        }
    }

    /**
     * Starts one background thread that deletes old crash files and then old download files. Each
     * deletion has its own try, so a failure in the first does not skip the second.
     */
    public void startClear() {
        if (bClear) {
            return;
        }
        bClear = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new CrashFilePresenter().deleteFileByBefore5Day();
                } catch (Exception e) {
                }
                try {
                    new DownloadPresenter().deleteFileByBefore14Day();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    private synchronized void startCountDown10SecondTimer() {
        if (sCountDown10SecondTimer != null) {
            return;
        }
        // Ticks every 10000 ms; each tick checks the alert only while the database is valid.
        sCountDown10SecondTimer = new CountDownTimer(Integer.MAX_VALUE, 10 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!GreenDaoPresenter.getInstance().isDBValid()) {
                    return;
                }
                init330Alert();
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    private Delivery330AlertPresenter delivery330AlertPresenter;

    /**
     * Shows the alert only when the presenter reports it as required, the current time is 0 to
     * 10000 ms after the alert time, and no alert is already showing. The window matches the
     * 10-second tick. For an alert time T, a tick at T-3 s gives delta -3000 and is skipped, one
     * at T+7 s gives 7000 and shows it, and one at T+17 s gives 17000 and is skipped.
     */
    private void init330Alert() {
        if (delivery330AlertPresenter == null) {
            delivery330AlertPresenter = new Delivery330AlertPresenter();
        }
        if (!delivery330AlertPresenter.isRequirement()) {
            return;
        }
        long delivery330AlertTime = delivery330AlertPresenter.getDelivery330AlertTime();
        long delta = System.currentTimeMillis() - delivery330AlertTime;
        if (delta < 0 || delta > 10000) {
            return;
        }
        if (delivery330AlertPresenter.isShowing()) {
            return;
        }
        delivery330AlertPresenter.showUnDelivery330();
    }

    private ICallBackResultListener iCallBackResultListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent
        // itself is not used.
        return Service.START_STICKY;
    }
}
