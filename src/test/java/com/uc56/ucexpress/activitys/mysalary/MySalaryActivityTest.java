/*
 * Opens MySalaryActivity against ScriptedReplies answering the salary endpoint. It checks how the
 * screen shows a refused answer and which month is sent when another is picked. open waits for the
 * request the screen makes on opening, and await polls a view's visibility because the reply is
 * applied asynchronously. stop drains the main looper before stopping the server.
 */
package com.uc56.ucexpress.activitys.mysalary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.OnScreen;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** H1: the salary screen's error answer and its choice of month. */
@RunWith(RobolectricTestRunner.class)
public class MySalaryActivityTest {
    private static final String SALARY = "wage/getSalaryByEmp";
    private ScriptedReplies server;
    private MySalaryActivity salary;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        server = new ScriptedReplies();
    }

    @After
    public void stop() throws Exception {
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private void open() throws Exception {
        salary = AppRun.open(MySalaryActivity.class, new Intent(RuntimeEnvironment.getApplication(), MySalaryActivity.class));
        // Blocks until the opening salary request arrives, so the answer scripted before open is
        // the one served.
        server.await(SALARY);
    }

    private void await(final int id, final int visibility) throws Exception {
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return salary.findViewById(id).getVisibility() == visibility;
            }
        });
    }

    @Test
    public void refusedSalaryShowsTheErrorNoteInsteadOfFigures() throws Exception {
        server.answer(SALARY, "{\"success\":false,\"message\":\"工资未发布\"}");
        open();
        // The figures' scrollView going GONE marks that the refused answer has been handled.
        await(R.id.scrollView, View.GONE);
        assertEquals(View.VISIBLE, salary.findViewById(R.id.error_note_relative).getVisibility());
        assertEquals(View.GONE, salary.findViewById(R.id.real_salary_tv).getVisibility());
    }

    @Test
    public void anotherMonthIsAskedForWithATwoDigitMonth() throws Exception {
        server.answer(SALARY, "{\"success\":true,\"data\":{\"totalIncome\":\"100\",\"totalDeduct\":\"0\"}}");
        open();
        await(R.id.error_note_relative, View.GONE);
        // Drops the opening request so awaitBody reads only the one made after a month is picked.
        server.requests.clear();
        OnScreen.tap(salary.findViewById(R.id.img_right));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog locates the pickers' parent; child 1 of it is
        // set to 3.
        ViewGroup pickers = (ViewGroup) ((NumberPicker) find(picker.getWindow().getDecorView())).getParent();
        ((NumberPicker) pickers.getChildAt(1)).setValue(3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String body = server.awaitBody(SALARY);
        // Month 3 must be sent zero-padded as YEAR-03 with the current calendar year.
        assertTrue(body, body.contains("salaryMonth=" + Calendar.getInstance().get(Calendar.YEAR) + "-03"));
    }

    /**
     * Depth-first walk returning the first NumberPicker in view order, or null when the tree has
     * none.
     */
    private static View find(View view) {
        if (view instanceof NumberPicker) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
