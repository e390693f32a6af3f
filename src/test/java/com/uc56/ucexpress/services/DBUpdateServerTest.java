package com.uc56.ucexpress.services;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.AtWork;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.presenter.ProblemPresenter;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

/** K8: the offline uploader, started by the main screen, sends every 5 minutes what was kept unsent. */
@RunWith(RobolectricTestRunner.class)
public class DBUpdateServerTest {
    static final String CREATE = "/bms25-main/consumption/createProblem.action";
    static final String UPLOAD = "/bms25-main/scan/crtScan.action";
    private AtWork work;
    private DBUpdateServer service;

    @Before
    public void setUp() throws Exception {
        work = new AtWork();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.onDestroy();
        }
        work.close();
    }

    /** Starts the uploader from the intent the main screen started it with; its timer ticks at once. */
    private void startUploader() {
        Intent started;
        do {
            started = Shadows.shadowOf(work.main).getNextStartedService();
        } while (started.getComponent() == null || !DBUpdateServer.class.getName().equals(started.getComponent().getClassName()));
        service = Robolectric.buildService(DBUpdateServer.class, started).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
    }

    private static PdaScanBase stayScan() {
        GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().detachAll();
        return GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().loadAll().get(0);
    }

    @Test
    public void keptProblemReportIsSentAndMarkedSent() throws Exception {
        // As the problem screen keeps a report the server did not take, two minutes ago (the JVM
        // clock does not move with the looper's, and a round takes only rows a minute old).
        CrtProblem problem = new CrtProblem();
        problem.setBillCode("123456789012");
        problem.setReason("11");
        problem.setToSite("A01");
        problem.setToAccOrg("B02");
        problem.setContent("收件人拒收");
        problem.setProblemType("1");
        ProblemPresenter.insertTotheWarehousing(0, problem);
        problem.setScanDate(TTimeUtils.getFullTime(ServiceTimePresenter.getTime() - 120000));
        GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao().update(problem);

        startUploader();
        String sent = URLDecoder.decode(work.await(CREATE), "UTF-8");
        assertTrue(sent, sent.contains("\"billCode\":\"123456789012\"") && sent.contains("\"reason\":\"11\"")
                && sent.contains("\"toAccOrg\":\"B02\"") && sent.contains("\"content\":\"收件人拒收\""));
        AtWork.until(() -> {
            GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao().detachAll();
            return Integer.valueOf(1).equals(GreenDaoPresenter.getInstance().getDaoSession().getCrtProblemDao().loadAll().get(0).getState());
        });
    }

    @Test
    public void refusedStayScanStaysUnsentUntilTheRoundFiveMinutesLater() throws Exception {
        // A stay scan as a failed PdaScanPresenter upload leaves it: off the screen's list (UI
        // status 1), upload status 0.
        PdaScanPresenter presenter = new PdaScanPresenter(null, true);
        presenter.insertOrUpdatePdaScan(0, 1, presenter.getPdaScanByScanCode("123456789012", 8, "", "", "", "", false));
        work.fail(UPLOAD, 500);
        startUploader();
        work.await(UPLOAD);

        work.answer(UPLOAD, AtWork.OK);
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        String sent = URLDecoder.decode(work.await(UPLOAD, 2), "UTF-8");
        assertTrue(sent, sent.contains("\"scanCode\":\"123456789012\"") && sent.contains("\"taskType\":\"8\""));
        AtWork.until(() -> Integer.valueOf(1).equals(stayScan().getTaskUploadStatus()));
    }
}
