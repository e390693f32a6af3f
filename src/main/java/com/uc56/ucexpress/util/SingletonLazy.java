/*
 * Keeps one process-wide object that carries an AeraListBean between callers through its getter
 * and setter.
 */
package com.uc56.ucexpress.util;

import com.uc56.ucexpress.beans.logic.AeraListBean;

public class SingletonLazy {
    //内部类,需要时才创建
    public static class SingletonInnerHolder{
        public static SingletonLazy mInstance = new SingletonLazy();
    }
    private SingletonLazy(){}

    /**
     * The holder class is initialised on the first call, and JVM class initialisation creates the
     * instance once.
     */
    public static SingletonLazy getInstanceLocked(){
        return SingletonInnerHolder.mInstance;
    }

    private AeraListBean areaListBean;

    public AeraListBean getAreaListBean() {
        return areaListBean;
    }

    public void setAreaListBean(AeraListBean areaListBean) {
        this.areaListBean = areaListBean;
    }
}
