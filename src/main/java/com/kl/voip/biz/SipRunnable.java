/*
 * Base task for the SIP thread pool: run() calls execute(), logs any Exception, then always
 * removes itself from the pool and logs its tag.
 */
package com.kl.voip.biz;

import com.kl.voip.log.SipL;

public abstract class SipRunnable implements Runnable{
    private String mTag;
    public SipRunnable(String tag){
       this.mTag = tag;
    }

    @Override
    public void run() {
        try {
            execute();
        }catch (Exception e){
            e.printStackTrace();
        }
        SipThreadPool.getInstance().remove(this);
        SipL.d("SipRunnable",mTag);
    }

    abstract public void execute();

    public String getTag(){
        return mTag;
    }
}
