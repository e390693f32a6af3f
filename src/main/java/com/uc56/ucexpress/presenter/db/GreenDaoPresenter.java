/*
 * Singleton that owns the app's local database, named after the phone number kept in preferences
 * plus a fixed suffix. init closes any open database and records the name. A new thread then tries
 * the default databases directory and, if that leaves no valid session, the external cache or
 * internal app directory, copying the bundled file in when it is missing. While this runs, an
 * optional activity shows a loading dialog that cannot be cancelled. On success the listener is
 * called; on failure a dialog asks for storage permission and then ends the app. Other presenters
 * take getDaoSession from this instance.
 */
package com.uc56.ucexpress.presenter.db;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.storage.TFilePath;
import com.thinkcore.storage.TStorageUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.widgets.LoadingDialog;

import rx.functions.Action1;

public class GreenDaoPresenter extends Database{
    public final static String KEY_PHONE = "phonenumber";
    public final static String DB_SUFFIX="_bms_20210701.db";
    /**
     * Volatile together with the double-checked lock in getInstance, so only one instance is built
     * even when the first calls arrive at the same time.
     */
    private static volatile GreenDaoPresenter greenDaoPresenter;
    private LoadingDialog loadingDialog;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private GreenDaoPresenter(){
        sharedPreferencesUtil = BMSApplication.sBMSApplication.getDatabasePreferencesUtil();
    }

    public static GreenDaoPresenter getInstance(){
        if (greenDaoPresenter==null){
            synchronized (GreenDaoPresenter.class){
                if (greenDaoPresenter==null) {
                    greenDaoPresenter = new GreenDaoPresenter();
                }
            }
        }
        return greenDaoPresenter;
    }

    public void init(){
        // Reopens using the last stored phone number; when none is stored, the init below returns
        // at once.
        init(sharedPreferencesUtil.getValue(KEY_PHONE,""), null,null);
    }

    @Override
    public void init(final String name, final CoreActivity activity, final ICallBackResultListener iCallBackResultListener) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The dialog is shown only when an activity is given and the caller is on the main thread,
        // since building it creates views.
        if (!(activity==null||Looper.getMainLooper().getThread()!= Thread.currentThread())){
            showLoadingDialog(activity);
        }
        releaseDB();
        // The parent stores the suffixed name; a name "x" becomes "x" + DB_SUFFIX, which is also
        // the file name used for the path below.
        super.init(name + DB_SUFFIX,activity,iCallBackResultListener);
        sharedPreferencesUtil.setValue(KEY_PHONE,name);
        // This value holds only until openDB replaces it with the schema version read from the
        // opened file.
        setVersion("1.0");
        // Copying and opening run off the main thread, so init returns before the database is
        // ready, and callers learn the result only through the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    setDbPath(getContext().getDatabasePath(name+DB_SUFFIX).getPath());
                    // Closing again matters because openDB returns without opening while a session
                    // is valid, and the file at the newly set path must be the one opened.
                    releaseDB();
                    loadDB();
                } catch (Exception e) {
                }
                // Fall back to the cache or app directory when the default database path fails
                if (!isDBValid()) {
                    try {
                        TFilePath path =new TFilePath(getContext());
                        if (TStorageUtils.isExternalStoragePresent()){
                            setDbPath(path.getExternalCacheDir()+"/"+name+DB_SUFFIX);
                        }else {
                            setDbPath(path.getInterAppDir()+"/"+name+DB_SUFFIX);
                        }
                        releaseDB();
                        loadDB();
                    }catch (Exception e){
                    }
                }
                // The dialog is dismissed before either outcome is handled, through runOnUiThread.
                dismissLoadingDialog(activity);
                if (isDBValid()) {
                    try {
                        if (iCallBackResultListener != null) {
                            // onCallBack runs on this worker thread, so a listener that touches
                            // views must post to the UI thread itself. Exceptions from the
                            // listener are printed, not rethrown.
                            iCallBackResultListener.onCallBack(isDBValid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no activity the failure is silent, and the instance simply stays
                    // invalid.
                    showDbErrorDialog(activity);
                }
            }
        }).start();
    }

    /**
     * Does nothing when a session is already valid or no name is set. Errors from the copy or the
     * open are printed and leave the database invalid.
     */
    private void loadDB(){
        if (!isDBValid()&&!TextUtils.isEmpty(getName())) {
            try {
                if (!isDBExists()) {
                    createDB();
                }
                openDB();
                // Stores 66 under the database name in the database preferences once createDB and
                // openDB return without throwing.
                sharedPreferencesUtil.setValue(getName(),66);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseDB(){
        closeDB();
    }

    private void showLoadingDialog(final CoreActivity activity){
        if (activity==null) return;
        // A new dialog is built only when none is showing, so repeated init calls do not stack
        // dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            try {
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.setCanCancel(false);
                loadingDialog.showLoading().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismiss, the back-key hook registered below is removed and the dialog
                        // field is cleared.
                        activity.removeKeyDownListener("db_httpCallback_loading");
                        dismissLoadingDialog(activity);
                    }
                });
                // Back presses are consumed both at activity level and on the dialog's root view,
                // so the loading screen cannot be left with the back key.
                if (activity instanceof LibAppActivity) {
                    ((LibAppActivity)activity).addKeyDownListener("db_httpCallback_loading", new LibAppActivity.IKeyDownListener() {
                        @Override
                        public boolean onKeyDown(int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK){
                                return true;
                            }
                            return false;
                        }
                    });
                }
                loadingDialog.getRootView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP
                                && event.getRepeatCount() == 0) {
                            return true;
                        }
                        return false;
                    }
                });
            }catch (Exception e){}
        }
    }

    private void dismissLoadingDialog(final CoreActivity activity){
        if (activity==null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog!=null&&loadingDialog.isShowing()) {
                    try {
                        loadingDialog.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The field is cleared even when the dialog had already closed, so the next
                // showLoadingDialog builds a fresh one.
                loadingDialog =null;
            }
        });
    }

    /**
     * After the user confirms the storage prompt, read and write storage permissions are
     * requested.
     */
    private void showDbErrorDialog(final CoreActivity activity){
        if (activity==null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BMSApplication.showPermission(activity, R.string.please_check_phone_store, new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        final RxPermissions rxPermissions = new RxPermissions(activity);
                        rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean isGranted) {
                                // If permission is granted and, on Android 6.0 or later, the app
                                // may also write system settings, every activity is finished and
                                // the process exits. Otherwise a second prompt opens the system
                                // write-settings screen for this package and then exits the same
                                // way.
                                if (isGranted && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity))) {
                                    TActivityManager.getInstance().finishAllActivity();
                                    System.exit(0);
                                    return;
                                }
                                BMSApplication.showPermission(activity, R.string.please_check_phone_store, new ICallBackListener() {
                                    @Override
                                    public void onCallBack() {
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            activity.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        TActivityManager.getInstance().finishAllActivity();
                                        System.exit(0);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

}
