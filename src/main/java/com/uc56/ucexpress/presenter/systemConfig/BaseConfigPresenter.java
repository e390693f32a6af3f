/*
 * Keeps a local copy of server-side system parameters and answers lookups from it.
 * syncSystemConfig asks the server for parameters changed since the stored sync time. It writes
 * each returned row into the SystemConfig table keyed by its parameter id, then stores the
 * response's operation time in the TimeUpdate table for the next request. getValue and
 * getSystemConfig read only from that table, so they see whatever the last completed sync wrote.
 * The configApi field doubles as an in-flight guard, syncSystemConfigTime throttles repeat syncs,
 * and release resets both.
 */
package com.uc56.ucexpress.presenter.systemConfig;

import com.uc56.ucexpress.beans.dao.SystemConfig;
import com.uc56.ucexpress.beans.dao.TimeUpdate;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespSystemConfigData;
import com.uc56.ucexpress.dao.SystemConfigDao;
import com.uc56.ucexpress.dao.TimeUpdateDao;
import com.uc56.ucexpress.https.api4_0.ConfigApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;

import java.util.List;

/**
 * Package-private, so code outside this package reaches these methods through a public subclass.
 */
class BaseConfigPresenter {

    private ConfigApi configApi=null;

    private final  static  String KEY_LAST_DATE="KEY_SYSTEM_CONFIG_LAST_DATE";
    public BaseConfigPresenter()
    {
    }
    /**
     * Completion time in milliseconds of the last sync that succeeded or failed; 0 lets the next
     * sync run at once.
     */
    private long syncSystemConfigTime=0;
    //同步参数
    public void syncSystemConfig()
    {
        // A non-null configApi means a request is still pending, so overlapping calls are dropped
        // rather than queued.
        if(configApi!=null)
        {
            return;
        }
        // Throttle of 300000 ms, five minutes: a call four minutes after the last completed sync
        // returns here without contacting the server.
        if(System.currentTimeMillis()-syncSystemConfigTime< 300000L)
        {
            return;
        }
        configApi =new ConfigApi();
        configApi.getSystemConfig(getLastDate(),new RestfulHttpCallback<RespHead<List<RespSystemConfigData>>>()
        {
            @Override
            public void onSucess(RespHead<List<RespSystemConfigData>> listRespHead) {
                super.onSucess(listRespHead);
                configApi=null;
                syncSystemConfigTime=System.currentTimeMillis();
                try {
                    // An empty or missing list leaves the stored sync time untouched, so the next
                    // request reuses the same starting point.
                    if(listRespHead==null||listRespHead.getData()==null||listRespHead.getData().isEmpty())
                    {
                        return;
                    }
                    for (RespSystemConfigData data: listRespHead.getData())
                    {
                        // insertDate catches its own errors, so one bad row is skipped while the
                        // loop and the sync-time update still run.
                        insertDate(data);
                    }
                    //保存本次同步时间
                    setLastDate(listRespHead.getOptTime());
                }catch (Exception e)
                {

                }


            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                configApi=null;
                syncSystemConfigTime=System.currentTimeMillis();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancel clears the guard but leaves the throttle time as it was.
                configApi=null;
            }
        });
    }
    //保存数据
    private void insertDate( RespSystemConfigData data)
    {
        try {
            SystemConfigDao dao= GreenDaoPresenter.getInstance().getDaoSession().getSystemConfigDao();
            // detachAll empties greenDAO's identity scope for this DAO so later reads come from
            // the database, not from cached entities.
            dao.detachAll();
            SystemConfig db=new SystemConfig();
            // The parameter id becomes the primary key, so insertOrReplace overwrites an earlier
            // copy of the same parameter instead of adding a duplicate.
            db.setId(data.getParamId());
            db.setDeleteFlag(data.getDeleteFlag());
            db.setParamClass(data.getParamClass());
            db.setParamClassName(data.getParamClassName());
            db.setParamKey(data.getParamKey());
            db.setParamValue(data.getParamValue());
            dao.insertOrReplace(db);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //获取系统参数
    public String getValue(String paramClass)
    {
        SystemConfig  systemConfig=getSystemConfig(paramClass);
        // A row whose delete flag is "1" counts as absent; a null flag is treated as live.
        if(systemConfig==null||(systemConfig.getDeleteFlag()!=null&&systemConfig.getDeleteFlag().equalsIgnoreCase("1")))
        {
            return  null;
        }
        return systemConfig.getParamValue();
    }


    //查询数据
    public SystemConfig getSystemConfig(String paramClass)
    {
        try {
            SystemConfigDao dao= GreenDaoPresenter.getInstance().getDaoSession().getSystemConfigDao();
            dao.detachAll();
            // Matches on the ParamClass column; if several rows share it, the first one the query
            // returns is used.
            List<SystemConfig> list= dao.queryBuilder().where(SystemConfigDao.Properties.ParamClass.eq(paramClass)).build().list();
            if(list==null||list.isEmpty())
            {
                return null;
            }
           return list.get(0);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public void release()
    {
        if(configApi!=null)
        {
            configApi.destory();
        }
        configApi=null;
        // Zeroing the time lets the next syncSystemConfig run immediately instead of waiting out
        // the throttle.
        syncSystemConfigTime=0;
    }

    //设置更新时间
    private void setLastDate(String time)
    {
        TimeUpdateDao dao= GreenDaoPresenter.getInstance().getDaoSession().getTimeUpdateDao();
        dao.detachAll();
        // One row named DATA_SYNC_SYSTEM_CONFIG holds the sync time; it is created on the first
        // save and updated after that.
        List<TimeUpdate> list= dao.queryBuilder().where(TimeUpdateDao.Properties.Name.eq("DATA_SYNC_SYSTEM_CONFIG")).build().list();
        TimeUpdate update=null;
        if((list==null||list.isEmpty()))
        {
            update=new TimeUpdate("DATA_SYNC_SYSTEM_CONFIG","");
        }else{
            update=list.get(0);
        }
        update.setTime(time);
        dao.insertOrReplace(update);
    }
    //获取更新时间
    private String getLastDate()
    {
        TimeUpdateDao dao= GreenDaoPresenter.getInstance().getDaoSession().getTimeUpdateDao();
        dao.detachAll();
        List<TimeUpdate> list= dao.queryBuilder().where(TimeUpdateDao.Properties.Name.eq("DATA_SYNC_SYSTEM_CONFIG")).build().list();
        if((list==null||list.isEmpty()))
        {
            // With no stored row, an empty string is what the first request sends as its starting
            // time.
            return "";
        }else{
            return  list.get(0).getTime();
        }
    }
}
