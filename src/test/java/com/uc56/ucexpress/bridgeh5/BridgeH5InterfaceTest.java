/*
 * Tests the H5 bridge of BridgeWebActivity against a scripted server. The activity first asks for
 * an SSO token and loads its page only after a successful reply. It then answers the JSON action
 * calls sent to the bridge with JavaScript that the WebView evaluates. Setup stores an account
 * with employee code E9 and org id O7, which reappear in the addresses built later. open() starts
 * the activity and waits for the token request, and openWithToken also scripts token A+B and waits
 * for the page to load. Tests then call the bridge and check the evaluated script, the toasts or
 * the next started intent.
 */
package com.uc56.ucexpress.bridgeh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.tencent.smtt.sdk.WebView;
import com.uc56.ucexpress.AppRun;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.ScriptedReplies;
import com.uc56.ucexpress.Session;
import com.uc56.ucexpress.activitys.BridgeWebFragment;
import com.uc56.ucexpress.activitys.piece.TakePiece;
import com.uc56.ucexpress.activitys.webView.ComWebViewActivity;
import com.uc56.ucexpress.activitys.webView.H5Page;
import com.uc56.ucexpress.activitys.webView.ICSWebViewActivity;
import com.uc56.ucexpress.activitys.webView.activity.SsoWebAcNew;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.config.BMSApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The Kotlin H5 bridge (ISANDNative of BridgeWebActivity, BridgeH5InterfaceImpl): the page loads
 * after its SSO token, and the actions a page sends are answered through ISJSBridge.AppCallBack.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeH5InterfaceTest {
    /**
     * The address the activity is told to load; tests compare the loaded URL against it to know
     * the page is in.
     */
    static final String PAGE = "https://h5.example/bridge/home";
    private ScriptedReplies server;
    private BridgeWebActivity page;
    private WebView web;

    @Before
    public void logIn() throws Exception {
        new Session().logIn();
        DaoInfo account = new DaoInfo();
        account.setId(1L);
        account.setPositionFlag(0);
        account.setOmgEmpCode("E9");
        account.setOmgOrgId("O7");
        // These codes come back as the empCode and omgOrgId query parameters of the problem-piece
        // address.
        BMSApplication.sBMSApplication.setDaoInfo(account);
        server = new ScriptedReplies();
    }

    @After
    public void stop() throws Exception {
        // Idles the main looper before stopping the server so that queued callbacks run first.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeWebActivity.class)
                .putExtra(BridgeWebActivity.CONST_BRIDGE_URL, PAGE);
        page = AppRun.open(BridgeWebActivity.class, intent);
        // The bridge's WebView is the first child of webViewWrapper.
        web = (WebView) ((ViewGroup) page.findViewById(R.id.webViewWrapper)).getChildAt(0);
        // Waits until the activity has asked for the token; the page is not loaded before that.
        server.awaitPath("home/v1/getSSOToken.action");
    }

    private void openWithToken() throws Exception {
        // The + in the token lets the URL test check its encoding, which comes out as A%2BB.
        server.answer("home/v1/getSSOToken.action", "{\"success\":true,\"data\":{\"token\":\"A+B\"}}");
        open();
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PAGE.equals(H5Page.loaded(web));
            }
        });
    }

    private void call(String json) throws Exception {
        ((BridgeH5Interface) H5Page.bridge(web)).CallApp(json);
        // The condition is already true, so this only gives the bridge's posted work a chance to
        // run before results are read.
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    private Intent next() throws Exception {
        return AppRun.started(page);
    }

    @Test
    public void refusedTokenIsShownAndClosesThePageUnloaded() throws Exception {
        // On a refused token the message is shown as a toast and the activity finishes without
        // loading the page.
        server.answer("home/v1/getSSOToken.action", "{\"success\":false,\"message\":\"令牌服务不可用\"}");
        open();
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals("令牌服务不可用", ShadowToast.getTextOfLatestToast());
        // Null means no URL was ever loaded into the WebView.
        assertNull(H5Page.loaded(web));
    }

    @Test
    public void fragmentPageGetsTheSsoTokenInItsUserInfo() throws Exception {
        openWithToken();
        // A fragment with app id 25 is added over the activity's content; it has its own WebView,
        // so web is switched to that one.
        BridgeWebFragment fragment = BridgeWebFragment.Companion.getInstance(page, PAGE, "25");
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        web = (WebView) ((ViewGroup) fragment.getView().findViewById(R.id.webViewWrapper)).getChildAt(0);
        ScriptedReplies.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PAGE.equals(H5Page.loaded(web));
            }
        });
        call("{\"action\":\"getUserInfo\",\"jsCallBackId\":\"g1\",\"params\":{}}");
        String js = H5Page.evaluated(web);
        // The answer's JSON is embedded as a string, so its quotes arrive escaped: the Java
        // literal \\\"token\\\" matches \"token\" in the script.
        assertTrue(js, js.contains("g1") && js.contains("\\\"token\\\":\\\"A+B\\\""));
    }

    @Test
    public void problemPiecesOpenWithTheSsoTokenInTheAddress() throws Exception {
        openWithToken();
        // The name wentijian together with a url opens ICSWebViewActivity.
        call("{\"action\":\"openOriginalPage\",\"jsCallBackId\":\"o1\",\"params\":{\"name\":\"wentijian\",\"url\":\"https://ics.express.example/app/\"}}");
        Intent ics = next();
        assertEquals(ICSWebViewActivity.class.getName(), ics.getComponent().getClassName());
        // Built from the given url plus empCode and omgOrgId from the account and the SSO token;
        // A+B is URL-encoded to A%2BB, and sessionId is empty here.
        assertEquals("https://ics.express.example/app/?empCode=E9&token=A%2BB&omgOrgId=O7&sessionId=", ics.getStringExtra("homeUrl"));
        String js = H5Page.evaluated(web);
        assertTrue(js, js.contains("o1") && js.contains("\\\"code\\\":\\\"1\\\""));
    }

    @Test
    public void nativePagesAreOpenedByName() throws Exception {
        openWithToken();
        // No jsCallBackId is given; only the started activities are checked.
        call("{\"action\":\"openOriginalPage\",\"params\":{\"name\":\"daiqian\",\"data\":{\"url\":\"https://h5.example/todo\"}}}");
        Intent todo = next();
        assertEquals(SsoWebAcNew.class.getName(), todo.getComponent().getClassName());
        assertEquals("https://h5.example/todo", todo.getStringExtra("manager_url"));
        assertEquals("25", todo.getStringExtra("manager_appid"));
        call("{\"action\":\"openOriginalPage\",\"params\":{\"name\":\"woyaolanjian\",\"count\":7}}");
        Intent pickup = next();
        assertEquals(TakePiece.class.getName(), pickup.getComponent().getClassName());
        // The count in params becomes the todayCollectCount extra.
        assertEquals(7, pickup.getIntExtra("todayCollectCount", 0));
    }

    @Test
    public void unknownActionIsNotAnswered() throws Exception {
        openWithToken();
        call("{\"action\":\"teleport\",\"jsCallBackId\":\"u1\",\"params\":{}}");
        // An unknown action gets neither a script answer nor a new activity.
        assertNull(H5Page.evaluated(web));
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void spreadPageShowsTheDocumentOrSaysThereIsNone() throws Exception {
        openWithToken();
        // An empty detailFilePath gives the data-empty toast, and the page is still answered.
        call("{\"action\":\"spreadPage\",\"jsCallBackId\":\"s1\",\"params\":{\"detailFilePath\":\"\"}}");
        assertEquals(page.getString(R.string.data_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(H5Page.evaluated(web) == null);
        // With a path and isWeb true, the document opens in ComWebViewActivity under com_web_url.
        call("{\"action\":\"spreadPage\",\"jsCallBackId\":\"s2\",\"params\":{\"detailFilePath\":\"https://docs.example/n.html\",\"isWeb\":true}}");
        Intent shown = next();
        assertEquals(ComWebViewActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("https://docs.example/n.html", shown.getStringExtra("com_web_url"));
    }

    @Test
    public void fileChooserGetsThePickedFileAndNothingOnCancel() throws Exception {
        openWithToken();
        // getView gives the underlying android.webkit.WebView, whose chrome client handles file
        // choosing.
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        final List<Uri[]> answers = new ArrayList<>();
        WebChromeClient.FileChooserParams open = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The first pass cancels with no data and the second returns the photo URI; each pass
        // opens a new chooser and answers the request that pass started.
        for (Intent picked : new Intent[]{null, new Intent().setData(photo)}) {
            Shadows.shadowOf(view).getWebChromeClient().onShowFileChooser(view, answers::add, open);
            ShadowActivity.IntentForResult chooser = Shadows.shadowOf(page).getNextStartedActivityForResult();
            Shadows.shadowOf(page).receiveResult(chooser.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        }
        assertEquals(2, answers.size());
        // A cancelled pick is answered with null rather than left unanswered.
        assertNull(answers.get(0));
        assertEquals(photo, answers.get(1)[0]);
    }

    @Test
    public void h5AppItemOpensItsPageAndAnswersThePage() throws Exception {
        openWithToken();
        // openH5App with id 25 and a url opens SsoWebAcNew, and the id is passed as the string
        // extra manager_appid.
        call("{\"action\":\"openH5App\",\"jsCallBackId\":\"h1\",\"params\":{\"id\":25,\"url\":\"https://h5.example/app/\"}}");
        Intent app = next();
        assertEquals(SsoWebAcNew.class.getName(), app.getComponent().getClassName());
        assertEquals("https://h5.example/app/", app.getStringExtra("manager_url"));
        assertEquals("25", app.getStringExtra("manager_appid"));
        String js = H5Page.evaluated(web);
        assertTrue(js, js != null && js.contains("h1"));
    }
}
