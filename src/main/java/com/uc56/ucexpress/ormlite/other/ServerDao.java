/*
 * Provides one process-wide DAO for server_config that reads the row flagged is_default "1" and
 * rewrites its request address.
 */
package com.uc56.ucexpress.ormlite.other;

import com.uc56.ucexpress.ormlite.BaseTable;

import java.sql.SQLException;

public class ServerDao extends BaseTable<ServerBean> {


    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class SingleTonHolder
    {
        private static ServerDao INSTANCE = new ServerDao();
    }
    /**
     * 获得单例
     *
     * @return
     */
    public static ServerDao getInstance()
    {
        return SingleTonHolder.INSTANCE;
    }




    public ServerBean queryDefaultServerConfig(){
        try {
            // Returns the first default row, or null when none exists or the query throws.
            return getTableDao().queryBuilder().where().eq("is_default", "1").queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setSalveUrl(String slaveUrl){
        try {
            // Repeats the default-row lookup. When no default row exists the method changes
            // nothing.
            ServerBean serverBean = getTableDao().queryBuilder().where().eq("is_default", "1").queryForFirst();
            if (serverBean != null) {
                serverBean.setRequestIp(slaveUrl);
                // Writes the updated bean back using the id it was loaded with.
                this.createOrUpdate(serverBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
