/*
 * Checks the server for a newer app release and offers it in a popup that dims the screen. It
 * downloads the APK with a progress dialog, checks its MD5 and hands it to the system installer,
 * asking for the install-unknown-apps grant on Android 8.0 and later. Either qUpdUrl or qUpdUrl2
 * starts a check: when compareVersionNames finds the server version higher they call popWindows,
 * and in the no-update cases they report through the subclass hook onLastVersion. The confirm
 * button reuses a cached ucb-<version>.apk, or goes through the storage permission, downloadApk
 * and writeApk to installActivity. mVersion and mMd5 are set by the query and popup calls and read
 * later to name and verify the file, so a check must come before the button press.
 */
package com.uc56.ucexpress.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.activity.TAppActivity;
import com.thinkcore.storage.TFilePath;
import com.thinkcore.utils.TFileUtils;
import com.thinkcore.utils.TScreenUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.req.ReqQUpUrl;
import com.uc56.ucexpress.beans.resp.RespDataQUpdUrl;
import com.uc56.ucexpress.beans.resp.RespQUpdUrl;
import com.uc56.ucexpress.beans.resp.UpdUrlResp;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.handler.DownloadProgressHandler;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.ApiService;
import com.uc56.ucexpress.https.base.BaseService;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.presenter.domain.DomainManager;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.FileUtil;
import com.uc56.ucexpress.util.ProgressHelper;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FlikerProgressBar;
import com.zhihaoliang.util.dialog.MyCustomDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action1;

/**
 * Abstract so the caller supplies onLastVersion, which receives the outcome when no update is
 * offered, when the popup is closed, or when the qUpdUrl2 request fails.
 */
public abstract class UpdateApkPresenter {

    /**
     * Most recent update popup; each popWindows call replaces it, and isShow and getPopupWindow
     * read it.
     */
    PopupWindow window = null;
    /**
     * Static, so it is shared by every instance and activity; the "update_apk" listener sets it on
     * a pause and clears it on the following resume.
     */
    static Boolean isPause = false;
    private CoreActivity mBaseActivity;
    private TFilePath filePath;
    /**
     * Last data object returned by qUpdUrl2; checkVersion and the resume listener read it, so the
     * popup can only reappear after that query has run.
     */
    private RespDataQUpdUrl mRespQUpdUrl;
    private MyCustomDialog myCustomDialog = null;
    /**
     * Version string from the last query; it names the file ucb-<mVersion>.apk, so it must be set
     * before the confirm button or writeApk run.
     */
    private String mVersion = "";
    /**
     * Expected MD5 stored by popWindows; when it is empty, matchesDigest accepts any cached or
     * downloaded file.
     */
    private String mMd5 = "";
    YmpApi ympApi = new YmpApi();
    /**
     * Binds to the activity and registers the resume listener, so creating an instance is enough
     * to get a required-update popup back after the activity resumes.
     */
    public UpdateApkPresenter(CoreActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        filePath = new TFilePath(mBaseActivity);
        mBaseActivity.addStateListener("UpdateApkPresenter", new LibAppActivity.IStateListener() {
            @Override
            public void onState(int state) {
                // 2: 界面恢复
                if(state == 2){
                    // Reopens the popup only for a pending required update, and only if neither
                    // the popup nor the download dialog is already visible, so resumes do not
                    // stack popups.
                    if(checkVersion()){
                        if(!isShow() && mRespQUpdUrl != null) {
                            popWindows(mRespQUpdUrl);
                        }
                    }
                }
            }
        });
    }

    /**
     * 检查版本
     * */
    private boolean checkVersion(){
        // Nothing to compare until qUpdUrl2 has stored a response.
        if (mRespQUpdUrl == null){
            return false;
        }
        String version = mRespQUpdUrl.getVersionNo();
        if (TextUtils.isEmpty(version)){
            return  false;
        }
        // Both versions lose every "A" and dot, so 2.1.5 becomes 215; a remainder that is not all
        // digits makes Integer.parseInt below throw.
        String currentVersion = DeviceUtil.getAppInfo(mBaseActivity);
        //版本号去掉A和点，然后将最低版本的数字位数补零操作
        currentVersion = currentVersion.replace("A","").replace(".","");
        String compareVersion = version.replace("A","").replace(".","");
        // Only one of bCount and aCount is positive, and it is the number of zeros the shorter
        // string needs: installed 1.2 (12) against server 1.2.1 (121) gives bCount 1, so the
        // installed side becomes 120 and 121 > 120 holds.
        int bCount = (compareVersion.length()-currentVersion.length());
        int aCount = (currentVersion.length()-compareVersion.length());
        if(compareVersion.length() < currentVersion.length()){
            for(int i=0;i<aCount;i++){
                compareVersion += "0";
            }
        }
        if (currentVersion.length() < compareVersion.length()){
            for(int i=0;i<bCount;i++){
                currentVersion += "0";
            }
        }
        if(!TextUtils.isEmpty(compareVersion)
                && !TextUtils.isEmpty(currentVersion)
                && Integer.parseInt(compareVersion) > Integer.parseInt(currentVersion)){
            // A higher version alone is not enough; the server's required-update flag decides, so
            // optional updates are not reshown on resume.
            return mRespQUpdUrl.isRequireUpdate();
        }
        return false;
    }

    /**
     * Hands the APK to the installer through FileUtil.jumpToInstallActivity. From API 26 the app
     * needs the install-unknown-apps grant: if it is missing, a runtime request is made, and if
     * that is refused a non-cancelable dialog sends the user to this package's system settings
     * page.
     */
    public static void installActivity(final Activity activity, final File file) {
        //版本大于26
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boolean b = activity.getPackageManager().canRequestPackageInstalls();
            if (b) {
                FileUtil.jumpToInstallActivity(activity, file);
            } else {
                RxPermissions rxInstanllPermissions = new RxPermissions(activity);
                rxInstanllPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    FileUtil.jumpToInstallActivity(activity, file);
                                } else {
                                    // The dialog has only a neutral button, with the positive and
                                    // negative texts set to null.
                                    final CustomDialog dialog = new CustomDialog(new CustomBuilder(activity)
                                            .content("未授权安装权限！点击确定设置“壹网通2.0”安装应用权限").title("提示")
                                            .positiveText(null)
                                            .neutralText("确定")
                                            .negativeText(null)
                                            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    try {
                                                        final Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                                                        //注意这个是8.0新API
                                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        // Reset before leaving so a flag left over from an
                                                        // earlier attempt cannot trigger an install on the
                                                        // first resume.
                                                        isPause = false;
                                                        TActivityUtils.jumpToActivityForResult((TAppActivity) activity, intent, new TActivityUtils.IActivityResult() {
                                                            @Override
                                                            public void onActivityResult(int requestCode, Intent data) {
                                                                // The retry works only for a CoreActivity, which
                                                                // takes state listeners; the listener waits for a
                                                                // pause (4) followed by a resume (2), then removes
                                                                // itself.
                                                                if (activity instanceof CoreActivity) {
                                                                    ((CoreActivity) activity).addStateListener("update_apk", new LibAppActivity.IStateListener() {
                                                                        @Override
                                                                        public void onState(int state) {
                                                                            // 4: 界面暂停, 2: 界面恢复
                                                                            if (state == 4) {
                                                                                isPause = true;
                                                                            } else if (isPause) {
                                                                                if (state == 2) {
                                                                                    isPause = false;
                                                                                    ((CoreActivity) activity).removeStateListener("update_apk");
                                                                                    // The grant is read again because the user may have
                                                                                    // returned without enabling it; in that case nothing
                                                                                    // is installed and no further prompt appears.
                                                                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                                                        boolean b = activity.getPackageManager().canRequestPackageInstalls();
                                                                                        if (b) {
                                                                                            FileUtil.jumpToInstallActivity(activity, file);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        // Any failure to open the settings page ends in a
                                                        // toast, and the APK is left uninstalled.
                                                        UIUtil.showToast(R.string.install_permissions);
                                                    }
                                                }
                                            }));
                                    // Neither back nor an outside tap closes it, so the user must
                                    // press the button.
                                    dialog.setCancelable(false);
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }
                            }
                        });
            }
        } else {//版本小于26
            // Below API 26 the per-app grant does not exist, so the install starts directly.
            FileUtil.jumpToInstallActivity(activity, file);
        }
    }

    /**
     * Queries the version service with the employee code and the installed version; systemType is
     * fixed at "2".
     */
    public void qUpdUrl(String empCode){
        HashMap<String,String> map = new HashMap<>();
        map.put("appSysCode","UCB-AHC");
        map.put("versionNumber",DeviceUtil.getAppInfo(mBaseActivity));
        map.put("empCode",empCode);
        map.put("systemType","2");
        ympApi.checkVersion(map, new RestfulHttpCallback<UpdUrlResp>() {
            @Override
            public void onSucess(UpdUrlResp resp) {
                super.onSucess(resp);
                String downurl = resp.getData().getUpdateUrl();
                String verson = resp.getData().getVersion();
                // isEnforce is an int: 0 means no update, and any other value is passed to
                // popWindows as text, where only "2" shows the close icon.
                int update = resp.getData().isEnforce();
                // Stored before any comparison so the confirm button looks for ucb-<server
                // version>.apk.
                mVersion = verson;
                String currentVersion = DeviceUtil.getAppInfo(mBaseActivity);

                if(update == 0){ //无更新
                    onLastVersion(verson,"");
                    return;
                }

                // These dot-free copies are only tested for emptiness and used in the file name
                // and the callback; the ordering itself comes from compareVersionNames.
                String compareVersion = verson.replace(".","");
                String currVersion = currentVersion.replace(".","");

                String updateContent = resp.getData().getContent() == null ? "" : resp.getData().getContent();
                try{
                    if(!TextUtils.isEmpty(compareVersion)
                            && !TextUtils.isEmpty(currVersion)
                            && compareVersionNames(verson, currentVersion) > 0){
                        // No MD5 is passed, so matchesDigest accepts any cached or downloaded file
                        // for this update.
                        popWindows("",downurl,updateContent,update+"");
                    }else{//无更新
                        // deleteOnExit only schedules removal for when the VM exits; the file
                        // stays on disk for now.
                        File oldFile = new File(filePath.getExternalDownloadDir(),"ucb-" + currVersion + ".apk");
                        oldFile.deleteOnExit();
                        onLastVersion(compareVersion,"");
                    }
                }catch (Exception e){
                    // A non-numeric version segment throws NumberFormatException in
                    // compareVersionNames and lands here, handled the same as no update.
                    File oldFile = new File(filePath.getExternalDownloadDir(),"ucb-" + currVersion + ".apk");
                    oldFile.deleteOnExit();
                    onLastVersion(compareVersion,"");
                }
            }

            @Override
            public void onFaile(Exception e) {
                // A failed request only runs the base handling; onLastVersion is not called on
                // this path.
                super.onFaile(e);
            }
        });
    }

    /**
     * Second update check through BaseService: it sends the service name, the logged-in user's org
     * code and the installed version, and caches the response for checkVersion.
     */
    public void qUpdUrl2() {
        BaseService service = new BaseService();
        ReqQUpUrl req = new ReqQUpUrl("qUpdAppUrlNew",BMSApplication.sBMSApplication.getDaoInfo().getOrgCode().toString(),DeviceUtil.getAppInfo(mBaseActivity));
        service.doNet(1, "qUpdAppUrlNew", req, new HttpCallback<RespQUpdUrl>(mBaseActivity, true) {
            @Override
            public void onSucess(RespQUpdUrl resp) {
                super.onSucess(resp);
                if (resp.getData() == null){
                    return;
                }
                // Cached before the no-update checks, so the resume listener sees every non-null
                // response.
                mRespQUpdUrl = resp.getData();
                String version = resp.getData().getVersionNo();
                mVersion = version;
                // The download address is the DomainManager base joined with updateUrl_new.
                String downurl = DomainManager.getSingleton().getAppDownloadUrl()
                        + resp.getData().getUpdateUrl_new();
                String updateTime = resp.getData().getReleaseDate();
                String currentVersion = DeviceUtil.getAppInfo(mBaseActivity);
                String md5= resp.getData().getDigestAlgorithmMD5();

                if(resp.getData().getUpdate().equals("0")){ //无更新
                    onLastVersion(version,updateTime);
                    return;
                }

                // Without an address or a version nothing can be fetched, so this is reported as
                // no update.
                if (TextUtils.isEmpty(downurl) || TextUtils.isEmpty(version)) { //下载地址为空
                    File oldFile = new File(filePath.getExternalDownloadDir(),"ucb-" + currentVersion + ".apk");
                    oldFile.deleteOnExit();
                    onLastVersion(version,updateTime);
                    return;
                }
                String updateContent = resp.getData().getUpdateContent() == null ? "" : resp.getData().getUpdateContent();
                // The padded strings only guard against empty values here; the decision below uses
                // compareVersionNames on the unstripped strings.
                String currVersion = currentVersion.replace("A","").replace(".","");
                String compareVersion = version.replace("A","").replace(".","");

                int bCount = (compareVersion.length()-currVersion.length());
                int aCount = (currVersion.length()-compareVersion.length());
                if(compareVersion.length() < currVersion.length()){
                    for(int i=0;i<aCount;i++){
                        compareVersion += "0";
                    }
                }
                if (currVersion.length() < compareVersion.length()){
                    for(int i=0;i<bCount;i++){
                        currVersion += "0";
                    }
                }
                try{
                    if(!TextUtils.isEmpty(compareVersion)
                            && !TextUtils.isEmpty(currVersion)
                            && compareVersionNames(version, currentVersion) > 0){
                        // requireUpdateFlag "2" makes the close icon visible, which lets the user
                        // skip the update.
                        popWindows(md5, downurl, updateContent,resp.getData().getRequireUpdateFlag());
                    }else{//无更新
                        File file = new File(filePath.getExternalDownloadDir(),"ucb-" + currentVersion + ".apk");
                        file.deleteOnExit();
                        onLastVersion(version,updateTime);
                    }
                }catch (Exception e){
                    // Parse errors from compareVersionNames end up here and are reported as no
                    // update.
                    File file = new File(filePath.getExternalDownloadDir(),"ucb-" + currentVersion + ".apk");
                    file.deleteOnExit();
                    onLastVersion(version,updateTime);
                }
            }

            @Override
            public RespQUpdUrl getBean(Response response) {
                RespQUpdUrl baseResp = new RespQUpdUrl();
                baseResp.setServiceName("qUpdAppUrlNew");
                baseResp.setData(new RespDataQUpdUrl());
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONObject jobj = jsonObject.getJSONObject("response");
                    boolean success = jobj.getBoolean("success");
                    baseResp.setSuccess(success);

                    if (!success) {
                        return baseResp;
                    }
                    if (!jobj.has("data")) {
                        return baseResp;
                    }
                    if (jobj.get("data") instanceof String) {
                        return baseResp;
                    }
                    // Only in this case is the whole "response" object mapped by Gson, so its
                    // field names must match RespQUpdUrl.
                    return new Gson().fromJson(jobj.toString(), RespQUpdUrl.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not the expected JSON is marked successful with an empty data
                    // object.
                    baseResp.setSuccess(true);
                }
                return baseResp;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                String currentVersion = DeviceUtil.getAppInfo(mBaseActivity);
                // The failure reports the installed version and the current Unix time in seconds,
                // as text.
                onLastVersion(currentVersion, System.currentTimeMillis() / 1000 + "");
            }
        });
    }

    private void sdcardPermission(final String downurl) {
        final RxPermissions rxInstanllPermissions = new RxPermissions(mBaseActivity);
        rxInstanllPermissions.ensure(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        RxPermissions rxPermissions = new RxPermissions(mBaseActivity);

        // Download starts only after WRITE_EXTERNAL_STORAGE is granted; a refusal shows the
        // permission hint and nothing is fetched.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)//sd卡写入权限
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            downloadApk(downurl);
                        } else {
                            BMSApplication.showPermission(mBaseActivity, R.string.please_sdcard_permissions);
                        }
                    }
                });
    }

    public void popWindows(RespDataQUpdUrl data) {
        // Used by the resume listener to rebuild the popup from the cached data object.
        popWindows(data.getDigestAlgorithmMD5(), data.getUpdateUrl(), data.getUpdateContent(), data.getRequireUpdateFlag());
    }

    public void popWindows(String md5, final String downurl, String updateContent, String requireUpdateFlag) {
        // Each call builds a new popup and overwrites window and mMd5, so the reference to an
        // earlier popup is lost.
        mMd5 = md5;
        View view = mBaseActivity.getLayoutInflater().inflate(R.layout.pop_update, null);
        // Sized to 70% of the screen width and 60% of the height, e.g. 756 by 1152 on a 1080 by
        // 1920 screen.
        window = new PopupWindow(view, (int) (TScreenUtils.getScreenWidth(mBaseActivity) * 0.7), (int) (TScreenUtils.getScreenHeight(mBaseActivity) * 0.6));
        window.setBackgroundDrawable(mBaseActivity.getResources().getDrawable(R.drawable.pop_item_bg));
        // Not focusable and not closed by outside touches, so within this class only the close
        // icon dismisses it.
        window.setFocusable(false);
        window.setOutsideTouchable(false);
        // Dims the activity to half brightness; the dismiss listener below restores it.
        ScreenUtil.backgroundAlpha(0.5f, mBaseActivity);
        TextView sureBt = (TextView) view.findViewById(R.id.upload);
        TextView updateContentView = (TextView) view.findViewById(R.id.updatecontentTv);
        updateContentView.setText(updateContent);
        ImageView canceIg = (ImageView) view.findViewById(R.id.dimssimage);
        // The close icon is made visible only for flag "2"; for other values it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(requireUpdateFlag)
                && requireUpdateFlag.equalsIgnoreCase("2")) {
            canceIg.setVisibility(View.VISIBLE);
        }
        canceIg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                String currentVersion = DeviceUtil.getAppInfo(mBaseActivity);
                // Closing counts as declining: the subclass receives the installed version and the
                // current Unix time in seconds.
                onLastVersion(currentVersion, System.currentTimeMillis() / 1000 + "");
            }

        });
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mVersion and mMd5 are read at click time, so a later query or popup changes
                // which file and digest are checked.
                File file = new File(filePath.getExternalDownloadDir(),"ucb-" + mVersion + ".apk");
                // A cached file is reused only if it exists and passes the digest check; otherwise
                // it is downloaded again.
                if (file.exists() && matchesDigest(file, mMd5)){
                    installActivity(mBaseActivity,file);
                }else{
                    sdcardPermission(downurl);
                }
            }
        });
        window.showAtLocation(mBaseActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Restores full brightness however the popup is dismissed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtil.backgroundAlpha(1f, mBaseActivity);
            }
        });
    }

    /**
     * Unlike the popup button, this path does not let an empty md5 pass: the file's MD5 must be
     * non-null and equal md5 ignoring case, otherwise the download starts.
     */
    public void uploadList(String version, String md5, String downurl) {
        File file = new File(filePath.getExternalDownloadDir(),"ucb-" + version + ".apk");
        String fileMd5 = TFileUtils.getFileMD5(file);
        if (fileMd5 != null && fileMd5.equalsIgnoreCase(md5)){
            installActivity(mBaseActivity,file);
        }else{
            sdcardPermission(downurl);
        }
    }

    /**
     * 下载文件
     */
    private void downloadApk(final String fileUrl) {
        // A missing active network and an unavailable one both end here with the same toast,
        // before any dialog is created.
        ConnectivityManager manager = (ConnectivityManager) BMSApplication.sBMSApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() == null) {
            UIUtil.showToast(R.string.net_faile);
            return;
        }
        if (!manager.getActiveNetworkInfo().isAvailable()) {
            UIUtil.showToast(R.string.net_faile);
            return;
        }
        //弹框提示
        final FlikerProgressBar flikerProgressBar = (FlikerProgressBar) mBaseActivity.getLayoutInflater().inflate(
                R.layout.layout_view, null);
        // The dialog wraps the progress bar; both the progress handler and the response callbacks
        // dismiss it, and dismissDialog tolerates the repeated calls.
        myCustomDialog = new MyCustomDialog(mBaseActivity,
                "版本升级，请稍后", false, flikerProgressBar);

        Retrofit.Builder retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseService.BASE_URL);

        // ProgressHelper supplies the OkHttp builder, and the handler set below receives its byte
        // counts; connect and read each time out after 30 seconds.
        OkHttpClient.Builder okHttpClient = ProgressHelper.addProgress(null);
        okHttpClient.connectTimeout(30, TimeUnit.SECONDS);
        okHttpClient.readTimeout(30, TimeUnit.SECONDS);
        Retrofit retrofit1 = retrofit.client(okHttpClient.build()).build();
        final ApiService apiServiceNetCross = retrofit1.create(ApiService.class);

        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is a percentage: 512000 of 2048000 bytes gives 25.
                flikerProgressBar.setProgress(bytesRead * 100 / contentLength);
                if (done) {
                    flikerProgressBar.finishLoad();
                    dismissDialog(myCustomDialog);
                }
            }
        });

        Call<ResponseBody> call = apiServiceNetCross.downloadApk(fileUrl);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call,final Response<ResponseBody> response) {
                if (response != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        // writeApk runs inside this callback, on Retrofit's callback executor (the
                        // main thread on Android), and reads the whole body to disk before the
                        // dialog is dismissed.
                        writeApk(response);
                    } else {
                        UIUtil.showToast(R.string.update_file_faile);
                    }
                    dismissDialog(myCustomDialog);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIUtil.showToast(R.string.update_file_faile);
                dismissDialog(myCustomDialog);
            }
        });
    }


    /**
     * Ignores a null or hidden dialog and prints any error from dismissal instead of throwing, so
     * it is safe to call more than once per download.
     */
    private void dismissDialog(MyCustomDialog loadDialog) {
        if (loadDialog != null && loadDialog.isShowing()) {
            try {
                loadDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void writeApk(Response<ResponseBody> response) {
        InputStream is = response.body().byteStream();
        File file = new File(filePath.getExternalDownloadDir(),"ucb-" + mVersion + ".apk");
        // deleteOnExit only marks the file for removal when the VM exits; it does not remove it
        // now.
        file.deleteOnExit();

        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            // createNewFile does nothing if the file exists; FileOutputStream then truncates it,
            // so an earlier download with the same name is overwritten.
            file.createNewFile();//创建新文件
            fos = new FileOutputStream(file);
            bis = new BufferedInputStream(is);
            // Copies in 1 KB chunks and flushes after each write.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                fos.flush();
            }
            // Streams are closed before hashing so the digest covers the whole written file.
            fos.close();
            bis.close();
            is.close();
            // A mismatch deletes the file so the confirm button will download it again; an empty
            // mMd5 always passes.
            if (!matchesDigest(file, mMd5)) {
                file.delete();
                UIUtil.showToast(R.string.update_faile);
                return;
            }
            installActivity(mBaseActivity, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            UIUtil.showToast(R.string.update_faile);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            UIUtil.showToast(R.string.update_faile);
            return;
        }
    }

    private boolean matchesDigest(File file, String md5) {
        // An empty expected digest counts as a match, so downloads offered without an MD5 are
        // installed without a check.
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        String fileMd5 = TFileUtils.getFileMD5(file);
        // Otherwise the file's MD5 must be non-null and equal the expected value, ignoring case.
        return fileMd5 != null && fileMd5.equalsIgnoreCase(md5);
    }

    /**
     * Strips every "A", splits on dots and compares segment by segment as integers, with missing
     * or empty segments taken as 0. For 2.10 against 2.9.1 it returns 1 at the second segment (10
     * > 9), and 1.2 against 1.2.0 returns 0. A non-numeric segment throws NumberFormatException,
     * which both query callbacks catch as no update.
     */
    private static int compareVersionNames(String a, String b) {
        String[] x = a.replace("A","").split("\\.");
        String[] y = b.replace("A","").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !TextUtils.isEmpty(x[i]) ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !TextUtils.isEmpty(y[i]) ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    public PopupWindow getPopupWindow() {
        // Null until popWindows has run at least once.
        return window;
    }

    /**
     * Receives a server or installed version, depending on the path, with a release date, an empty
     * string or Unix seconds as the time.
     */
    public  abstract void onLastVersion(String version,String time);

    //判断是否显示了这个弹框
    public boolean isShow() {
        // True while the update popup or the download progress dialog is showing, which stops the
        // resume listener from opening a second popup.
        if(window != null && window.isShowing()) {
            return true;
        }
        if(myCustomDialog != null && myCustomDialog.isShowing()){
            return true;
        }
        return false;
    }
}
