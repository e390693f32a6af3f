/*
 * Measures the round-trip time to three API domains at once and switches DomainManager to the
 * fastest one. start clears earlier probes, fires one DomianApi request for each of list entries
 * 0, 1 and 2, and stores the listener. Each probe records its delay and calls computeDelayTime,
 * which acts only once all three delays are non-zero. A failed probe counts as the 3000 ms
 * TIMEOUT, so an unreachable domain loses to any domain that answers faster.
 */
package com.uc56.ucexpress.presenter;

import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.domain.DomainData;
import com.uc56.ucexpress.https.api4_0.DomianApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.domain.DomainManager;

import java.util.List;

import org.json.JSONException;

import retrofit2.Response;

/**
 * 域名管理器
 */
public class DomainPresenter {
    /**
     * Notified once a domain has been chosen; reset clears it and start sets it again.
     */
    private ICallBackListener iCallBackListener;
    /**
     * Non-null only while that probe is in flight; each of its callbacks sets it back to null.
     */
    private DomianApi mainApi;
    private DomianApi a_Api;
    private DomianApi b_Api;
    /**
     * Zero means not measured yet; aDelaytime and bDelaytime follow the same rule.
     */
    private long mainDelaytime = 0;//延迟时间
    private long aDelaytime = 0;
    private long bDelaytime = 0;


    /**
     * Penalty in milliseconds given to a probe that fails.
     */
    private static final long TIMEOUT = 3000;


    public void start(ICallBackListener iCallBackListener){
        // Zeroes all delays and destroys any probes still running from an earlier start before the
        // new ones begin.
        reset();
        getMainTime();
        getATime();
        getBTime();

        this.iCallBackListener = iCallBackListener;
    }

    private void computeDelayTime() {
        // Every probe callback reaches here, but nothing happens until the third delay is
        // recorded; a probe cancelled back to zero keeps the choice from being made.
        if(mainDelaytime != 0 && bDelaytime!= 0 && aDelaytime != 0){
            List<DomainData> domainList = DomainManager.getSingleton().getDomainList();

            // List entry 1 belongs to the B probe and entry 2 to the A probe, matching the indexes
            // used in getBTime and getATime.
            domainList.get(0).setDelayTime(mainDelaytime);
            domainList.get(1).setDelayTime(bDelaytime);
            domainList.get(2).setDelayTime(aDelaytime);

            long minTime= compareMin(mainDelaytime,bDelaytime);
            minTime= compareMin(minTime,aDelaytime);

            // Ties go to the main domain first, then to B. With main 120, B 80 and A 80, the
            // minimum is 80; main does not match, so entry 1 is chosen.
            if(minTime == mainDelaytime){
                DomainManager.getSingleton().updataDomainUrl(DomainManager.getSingleton().getDomainList().get(0).getDomainUrl());
            }else if(minTime == bDelaytime){
                DomainManager.getSingleton().updataDomainUrl(DomainManager.getSingleton().getDomainList().get(1).getDomainUrl());
            }else{
                DomainManager.getSingleton().updataDomainUrl(DomainManager.getSingleton().getDomainList().get(2).getDomainUrl());
            }
            if(iCallBackListener != null){
                iCallBackListener.onCallBack();
            }
        }
    }

    private void reset() {
        mainDelaytime = 0;
        bDelaytime = 0;
        aDelaytime = 0;

        if(mainApi != null){
            mainApi.destory();
            mainApi = null;
        }

        if(a_Api != null){
            a_Api.destory();
            a_Api = null;
        }

        if(b_Api != null){
            b_Api.destory();
            b_Api = null;
        }
        if(iCallBackListener != null){
            iCallBackListener = null;
        }
    }

    private void getMainTime() {
        // Prevents a second request while one is running; after reset this field is always null.
        if(mainApi != null){
            return;
        }

        String domainUrl = DomainManager.getSingleton().getDomainList().get(0).getDomainUrl();
        mainApi = new DomianApi(domainUrl);
        mainApi.getDomianRes(new RestfulHttpCallback<RespBase>() {

            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                // The delay itself is set in getBean, which reads the raw response timestamps.
                mainApi = null;
                computeDelayTime();
            }

            @Override
            public void onFaile(Exception uceError) {
                super.onFaile(uceError);
                // A failure counts as TIMEOUT so the comparison can still complete.
                mainDelaytime = TIMEOUT;
                mainApi = null;
                computeDelayTime();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling resets the delay to zero, so computeDelayTime will not choose a
                // domain in this round.
                mainDelaytime = 0;
                mainApi = null;
                computeDelayTime();
            }

            @Override
            protected RespBase getBean(Response response) throws JSONException {
                // Received time minus sent time of the underlying OkHttp response, in
                // milliseconds; a request sent at 1000 and received at 1150 gives 150.
                mainDelaytime = response.raw().receivedResponseAtMillis()-response.raw().sentRequestAtMillis();
                RespBase respBase = new RespBase();
                // Success reflects only the HTTP status; the body is not parsed.
                respBase.setSuccess(response.isSuccessful());
                return respBase;
            }
        });
    }

    private void getATime() {
        if(a_Api != null){
            return;
        }

        // The A probe targets list entry 2.
        String domainUrl = DomainManager.getSingleton().getDomainList().get(2).getDomainUrl();
        a_Api = new DomianApi(domainUrl);

        a_Api.getDomianRes(new RestfulHttpCallback<RespBase>() {

            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                a_Api = null;
                computeDelayTime();
            }

            @Override
            public void onFaile(Exception uceError) {
                super.onFaile(uceError);
                aDelaytime = TIMEOUT;
                a_Api = null;
                computeDelayTime();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                aDelaytime = 0;
                a_Api = null;
                computeDelayTime();
            }

            @Override
            protected RespBase getBean(Response response) throws JSONException {
                aDelaytime = response.raw().receivedResponseAtMillis()-response.raw().sentRequestAtMillis();

                RespBase respBase = new RespBase();
                respBase.setSuccess(response.isSuccessful());
                return respBase;
            }
        });
    }

    private void getBTime() {
        if(b_Api != null){
            return;
        }

        // The B probe targets list entry 1.
        String domainUrl = DomainManager.getSingleton().getDomainList().get(1).getDomainUrl();
        b_Api = new DomianApi(domainUrl);
        b_Api.getDomianRes(new RestfulHttpCallback<RespBase>() {

            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                b_Api = null;
                computeDelayTime();
            }

            @Override
            public void onFaile(Exception uceError) {
                super.onFaile(uceError);
                bDelaytime = TIMEOUT;
                b_Api = null;
                computeDelayTime();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                bDelaytime = 0;
                b_Api = null;
                computeDelayTime();
            }

            @Override
            protected RespBase getBean(Response response) throws JSONException {
                bDelaytime = response.raw().receivedResponseAtMillis()-response.raw().sentRequestAtMillis();

                RespBase respBase = new RespBase();
                respBase.setSuccess(response.isSuccessful());
                return respBase;
            }
        });
    }

    private long compareMin(long t1,long t2){
        // On equal values t2 is returned, which is the same number either way.
        return t1>=t2?t2:t1;
    }
}
