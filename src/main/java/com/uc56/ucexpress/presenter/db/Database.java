/*
 * Manages one greenDAO database: its file path, name, open helper and session. A subclass sets the
 * name through init and the path through setDbPath. It then calls createDB to copy a bundled raw
 * database to that path when no file is there, and openDB to open the file writable and build a
 * session; closeDB tears both down. GreenDaoContextWrapper makes the helper open the file at
 * dbPath instead of the default databases directory.
 */
package com.uc56.ucexpress.presenter.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.thinkcore.utils.TFileUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.DaoMaster;
import com.uc56.ucexpress.dao.DaoSession;
import com.uc56.ucexpress.listener.ICallBackResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class Database {
    protected DaoMaster.DevOpenHelper devOpenHelper;
    /**
     * Volatile so that a session set on a background thread is visible to other threads.
     */
    protected volatile DaoSession daoSession;
    private Context context;
    private String name;
    private String version;
    private String dbPath;

    public Database(){
    }

    /**
     * Stores the application context rather than the activity, so the context outlives any single
     * screen. The name becomes the database name given to the open helper.
     */
    public void init(String name, CoreActivity activity, final ICallBackResultListener iCallBackResultListener){
        context = BMSApplication.sBMSApplication;
        this.name = name;
    }

    public boolean isDBValid(){
        return devOpenHelper!=null&&daoSession!=null;
    }

    /**
     * Returns null when no path is set and returns an existing file untouched. Only a missing file
     * is filled from the raw resource, so rows already written are kept.
     */
    protected File createDB() throws Exception {
        if (TextUtils.isEmpty(dbPath)) return null;
        File file = new File(dbPath);
        if (file.exists()) return file;
        InputStream is=context.getResources().openRawResource(R.raw.bms2022);
        FileOutputStream fos =new FileOutputStream(file);
        byte[] buffer =new byte[400000];
        int count = 0;
        // Copies chunk by chunk until read returns -1 at the end of the stream.
        while ((count=is.read(buffer))>0){
            fos.write(buffer,0,count);
        }
        fos.close();
        is.close();
        return file;
    }

    protected void deleteDB(){
        if (TextUtils.isEmpty(dbPath)) return;
        File file = new File(dbPath);
        if (!file.exists()) return ;
        file.delete();
    }

    /**
     * Returns null without opening when the context or name is missing, when a session is already
     * valid, or when no file exists at dbPath, so createDB must run first.
     */
    protected DaoSession openDB() throws Exception {
        if (context == null || TextUtils.isEmpty(name)) return null;
        if (isDBValid()) return null;
        if (!isDBExists()) return null;
        devOpenHelper = new DaoMaster.DevOpenHelper(new GreenDaoContextWrapper(context), name, null);
        SQLiteDatabase sqLiteDatabase = devOpenHelper.getWritableDatabase();
        try {
            // Write-ahead logging is optional; if enabling it throws, the database is still used
            // in its default mode.
            sqLiteDatabase.enableWriteAheadLogging();
        }catch (Exception e){

        }
        // A closed or read-only database is a hard error, so no session is built that cannot
        // write.
        if (sqLiteDatabase==null||!sqLiteDatabase.isOpen()||sqLiteDatabase.isReadOnly()){
            throw new Exception("greenDao db error readonly！SQLiteReadOnlyDatabaseException");
        }
        // Overwrites any version set earlier with the schema version read from the opened file.
        version = sqLiteDatabase.getVersion()+"";
        daoSession = new DaoMaster(sqLiteDatabase).newSession();
        return daoSession;
    }

    /**
     * Each step is guarded on its own, so a failure while clearing the session still lets the
     * helper close. Both fields end up null, which makes isDBValid false.
     */
    protected void closeDB(){
        try {
            if (daoSession!=null){
                daoSession.clear();
            }
        }catch (Exception e){}
        daoSession = null;
        try {
            if (devOpenHelper!=null){
                devOpenHelper.close();
            }
        }catch (Exception e){}
        devOpenHelper=null;
    }

    protected DaoMaster.DevOpenHelper getDevOpenHelper() {
        return devOpenHelper;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    protected Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    protected void setVersion(String version){
        this.version = version;
    }

    public String getDbPath() {
        return dbPath;
    }

    protected void setDbPath(String dbPath){
        this.dbPath = dbPath;
    }

    protected boolean isDBExists(){
        return TFileUtils.isFileExit(dbPath);
    }



    public class GreenDaoContextWrapper extends ContextWrapper {

        public GreenDaoContextWrapper(Context base) {
            super(base);
        }

        /**
         * Both overloads ignore the requested name and mode and open the file at dbPath. Only if
         * that throws do they fall back to the platform's default location for the given name.
         */
        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
            try {
                return SQLiteDatabase.openOrCreateDatabase(new File(dbPath),factory);
            }catch (Exception e){
                e.printStackTrace();
                return super.openOrCreateDatabase(name, mode, factory);
            }
        }
        @Override
        public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
            try {
                return SQLiteDatabase.openOrCreateDatabase(new File(dbPath),factory);
            }catch (Exception e){
                e.printStackTrace();
                return super.openOrCreateDatabase(name, mode, factory, errorHandler);
            }

        }
    }
}
