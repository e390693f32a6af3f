/*
 * Tests of the QC plugin page's "android" script object after login, on an address containing the
 * QC path segment. The object is taken from the shadow of the platform WebView under the page's
 * web view. Its methods are found by name and invoked reflectively, after which the main looper is
 * idled. The tests check that the waybill page opens only for a twelve-digit number and that the
 * page can close itself.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** I1: the QC plugin page and the "android" object it gives its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class DajianQcWebAcNewTest {
    private DajianQcWebAcNew page;
    private Object android;

    @Before
    public void open() throws Exception {
        new Session().logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DajianQcWebAcNew.class)
                .putExtra("load_url", "https://qc.example/" + DajianQcWebAcNew.galaxy_qc + "/index.html");
        page = AppRun.open(DajianQcWebAcNew.class, intent);
        android = Shadows.shadowOf((WebView) page.myWebview.getView()).getJavascriptInterface("android");
    }

    /**
     * Invokes each public method with the given name, because only the object's runtime class is
     * known here; the looper is idled afterwards so posted work runs before the asserts.
     */
    private void call(String method, Object... args) throws Exception {
        for (Method m : android.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(android, args);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void waybillPageOpensOnlyForATwelveDigitNumber() throws Exception {
        // A four-digit number gets the error toast and starts nothing; a twelve-digit one opens
        // the tracking details with that number.
        call("openPage", "1234");
        assertEquals("openPage方法参数错误", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
        call("openPage", "100200300400");
        Intent detail = AppRun.started(page);
        assertEquals(WaybilltrackingDetails.class.getName(), detail.getComponent().getClassName());
        assertEquals("100200300400", detail.getSerializableExtra("waybill_no"));
    }

    @Test
    public void pageCanCloseItself() throws Exception {
        call("closePage");
        assertTrue(page.isFinishing());
    }
}
