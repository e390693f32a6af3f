/*
 * Edits one job's permission through the Me tab, the job list and the job screen, and checks what
 * is saved. logIn sets a canned job list of one job holding one item with two options.
 * qualificationRow sets the dict list that lets the qualification row show, then opens the Me tab.
 * openTheJob goes from that row to the job list, checks that the list was asked for the outlet,
 * and opens the only job, waiting for its one item row. Each test then taps commit and reads what
 * staff recorded for the update path, or which toast appeared.
 */
package com.uc56.ucexpress.activitys.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.Staff;
import com.uc56.ucexpress.activitys.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** A11: a job's permissions are edited from the Me tab's qualification row and saved for the outlet. */
@RunWith(RobolectricTestRunner.class)
public class JobConfigTest {
    private static final String OK = "{\"success\":true,\"data\":";
    private static final String UPDATE = "/galaxy-mobile-business/job/updateConfig";
    private Staff staff;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        staff = new Staff().logIn();
        // One job, J05, with one item c1 whose options are y with value 1 and n with value 0, in
        // that order.
        staff.answers.put("/galaxy-mobile-business/job/queryConfigs", OK + "[{\"jobName\":\"仓管\",\"jobCode\":\"J05\","
                + "\"itemsVo\":[{\"code\":\"c1\",\"name\":\"查看运费\",\"itemJson\":[{\"code\":\"y\",\"name\":\"是\",\"value\":\"1\"},"
                + "{\"code\":\"n\",\"name\":\"否\",\"value\":\"0\"}]}]}]}");
    }

    @After
    public void stop() throws Exception {
        staff.stop();
    }

    private View qualificationRow() throws Exception {
        // J01 in this list lets the qualification row show; the reply is set before the Me tab is
        // tapped because the tab asks for it.
        staff.answers.put("/galaxy-basedict-business/api/dict/queryDict?dictCode=ywt_ygqxpz", OK + "[{\"dictValue\":\"J01\"}]}");
        main = staff.openMain();
        OnScreen.tap(main.findViewById(R.id.line_myself));
        ShadowLooper.idleMainLooper();
        // Waits for the dict request, then idles the looper again so work posted by the reply runs
        // before the row is read.
        staff.waitFor("/galaxy-basedict-business/api/dict/queryDict?dictCode=ywt_ygqxpz");
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag("MySelf").getView().findViewById(R.id.linear_config);
    }

    private JobConfigActivity openTheJob() throws Exception {
        View row = qualificationRow();
        // The row's visibility can change after the reply, so the tap waits until it is visible.
        AppRun.until(() -> row.getVisibility() == View.VISIBLE);
        OnScreen.tap(row);
        JobListActivity jobs = AppRun.open(JobListActivity.class, AppRun.started(main));
        String query = staff.waitFor("/galaxy-mobile-business/job/queryConfigs");
        // The job list is asked for outlet A01 with bizSource 1.
        assertTrue(query, query.contains("orgCode=A01") && query.contains("bizSource=1"));
        final RecyclerView rows = jobs.findViewById(R.id.recyclerView);
        // Waits until the one canned job is laid out as a row.
        AppRun.untilClock(() -> rows.getChildCount() == 1);
        assertEquals("仓管", ((TextView) rows.getChildAt(0).findViewById(R.id.job_name)).getText().toString());
        OnScreen.tap(rows.getChildAt(0));
        JobConfigActivity job = AppRun.open(JobConfigActivity.class, AppRun.started(jobs));
        final RecyclerView items = job.findViewById(R.id.recyclerView);
        AppRun.untilClock(() -> items.getChildCount() == 1);
        return job;
    }

    @Test
    public void aChangedPermissionIsSavedForTheOutlet() throws Exception {
        final JobConfigActivity job = openTheJob();
        View item = ((RecyclerView) job.findViewById(R.id.recyclerView)).getChildAt(0);
        // The item starts on its first option.
        assertTrue(((RadioButton) item.findViewById(R.id.radio_button_1)).isChecked());
        // After the second option is chosen, the saved itemJson carries 0 for the first option and
        // 1 for the second, so value marks the chosen option instead of keeping the canned 1 and
        // 0.
        OnScreen.tap(item.findViewById(R.id.radio_button_2));
        OnScreen.tap(job.findViewById(R.id.commit));
        JSONObject saved = new JSONObject(staff.body(UPDATE));
        assertEquals("A01", saved.getString("deptCode"));
        assertEquals("J05", saved.getString("jobCode"));
        JSONArray values = saved.getJSONArray("itemsVo").getJSONObject(0).getJSONArray("itemJson");
        assertEquals("0", values.getJSONObject(0).getString("value"));
        assertEquals("1", values.getJSONObject(1).getString("value"));
        // A successful save finishes the screen and leaves the success toast as the latest one.
        AppRun.until(job::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSaveKeepsTheScreenWithTheServersMessage() throws Exception {
        // The update path answers success false with a message, which the screen shows while
        // staying open.
        staff.answers.put(UPDATE, "{\"success\":false,\"message\":\"无权修改\"}");
        JobConfigActivity job = openTheJob();
        OnScreen.tap(job.findViewById(R.id.commit));
        staff.waitFor(UPDATE);
        AppRun.until(() -> "无权修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(job.isFinishing());
    }
}
