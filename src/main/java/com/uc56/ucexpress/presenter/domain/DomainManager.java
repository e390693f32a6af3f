/*
 * Resolves the base URLs the app talks to. The main app domain is stored in app preferences under
 * CURRENT_DOMAIN_NET and read back on every call, falling back to the main-line URL when nothing
 * is stored. isMainNet and getAppDownloadUrl both derive from that stored value. Separate ICS and
 * UWT host lists are filled on first use and read through an index, and the UWT host is joined
 * with fixed page paths.
 */
package com.uc56.ucexpress.presenter.domain;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.domain.DomainData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.DomainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 切换域名
 */
public class DomainManager {
    /**
     * Volatile so the double-checked locking in getSingleton hands other threads a fully built
     * instance.
     */
    private static volatile DomainManager singleton = null;

    /**
     * Candidate lines for choosing a domain, filled once by initDomainList the first time
     * getDomainList finds the list empty.
     */
    private List<DomainData> domainList = new ArrayList<>();

    // 当前域名
    public final static String CURRENT_DOMAIN_NET = "current_domain_net";

    private List<String> icsDomainList = new ArrayList<>();
    private List<String> uwtDomainList = new ArrayList<>();

    private int icsIndex = 0;
    private int uwtIndex = 0;

    /**
     * Checks for null outside the lock as a fast path, then again inside it, so two threads that
     * both pass the first check build only one instance.
     */
    public static DomainManager getSingleton() {
        if (singleton == null) {
            synchronized (DomainManager.class) {
                if (singleton == null) {
                    singleton = new DomainManager();
                }
            }
        }
        return singleton;
    }

    private DomainManager() {
    }

    /**
     * Hands the listener to a fresh DomainPresenter on each call; no state of this class is
     * touched here.
     */
    public void startTest(ICallBackListener listener) {
        new DomainPresenter().start(listener);
    }

    public List<DomainData> getDomainList() {
        if (domainList.isEmpty()) {
            initDomainList();
        }
        return domainList;
    }

    /**
     * An empty or missing preference falls back to the main-line URL, so callers never get an
     * empty string back.
     */
    public String getDomianUrl() {
        if (TextUtils.isEmpty(getDomainListSP())) {
            return "https://app.express.example/";
        }
        return getDomainListSP();
    }

    public void updataDomainUrl(String domain) {
        // Empty input is ignored, so the domain already stored stays in effect.
        if (TextUtils.isEmpty(domain)) return;
        saveDomainList(domain);
    }

    public String getAppDownloadUrl() {
        return isMainNet() ? "https://download.express.example/update/bms/prod/" : "https://download-b.express.example/update/bms/prod/";
    }

    /**
     * True only when the stored domain equals the main-line URL exactly; a stored backup line, or
     * the same host written without its trailing slash, counts as not main.
     */
    public boolean isMainNet() {
        String currentNet = getDomianUrl();
        return !TextUtils.isEmpty(currentNet) && TextUtils.equals(currentNet, "https://app.express.example/");
    }

    /**
     * ICS
     */

    public void icsChangeDomain() {
        // Advances and wraps at 1, the size of the one-entry list: 0 becomes 1, which is >= 1, so
        // it resets to 0 and the index stays 0.
        icsIndex++;
        if (icsIndex >= 1) {
            icsIndex = 0;
        }
    }

    /**
     * Fills the list on the first call; since the index is always 0, this returns the single ICS
     * entry.
     */
    public String getICSDomianUrl() {
        if (icsDomainList.isEmpty()) {
            initICSDomainList();
        }
        return icsDomainList.get(icsIndex);
    }

    private void initICSDomainList() {
        icsDomainList.add("http://ics.express.example/ics/app/index.html#/orderlist");
    }

    /**
     * UWT
     * 域名拼接
     */

    public void uwtChangeDomain() {
        // Same wrap rule as icsChangeDomain: with one UWT host the index goes from 0 to 1 and back
        // to 0.
        uwtIndex++;
        if (uwtIndex >= 1) {
            uwtIndex = 0;
        }
    }

    // 癞皮
    public String getLanPaiUrl() {
        if (uwtDomainList.isEmpty()) {
            initUWTDomainList();
        }
        // Joins the current UWT host with a page path; the host has no trailing slash, so each
        // path starts with one.
        return uwtDomainList.get(uwtIndex) + "/order/index.html#/";
    }

    // 投诉
    public String getComplaintUrl() {
        if (uwtDomainList.isEmpty()) {
            initUWTDomainList();
        }
        return uwtDomainList.get(uwtIndex) + "/complain/index.html#/Complaint";
    }

    // 网点人员
    public String getNetHRUrl() {
        if (uwtDomainList.isEmpty()) {
            initUWTDomainList();
        }
        return uwtDomainList.get(uwtIndex) + "/dotHr/index.html#/DotIndex";
    }

    /**
     * Holds one host, which the three getters above share; they differ only in the appended path.
     */
    private void initUWTDomainList() {
        uwtDomainList.add("https://uwt.express.example/uwt-app-web-main");
    }

    /**
     * 域名
     */

    private void saveDomainList(String domainUrl) {
        // Written through the application-wide preferences helper, from which getDomianUrl reads
        // it back.
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(CURRENT_DOMAIN_NET, domainUrl);
    }

    private String getDomainListSP() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(CURRENT_DOMAIN_NET, "");
    }

    /**
     * Each entry starts with a delay of 0, and the first uses the same URL as the fallback in
     * getDomianUrl. A second call would append duplicates, which is why getDomainList calls this
     * only when the list is empty.
     */
    private void initDomainList() {
        DomainData fomalDomainData = new DomainData();
        fomalDomainData.setDomainName("主线路");
        fomalDomainData.setDomainUrl("https://app.express.example/");
        fomalDomainData.setDelayTime(0L);
        domainList.add(fomalDomainData);

        DomainData fomal1DomainData = new DomainData();
        fomal1DomainData.setDomainName("备用1");
        fomal1DomainData.setDomainUrl("https://app-b.express.example/");
        fomal1DomainData.setDelayTime(0L);
        domainList.add(fomal1DomainData);

        DomainData fomal2DomainData = new DomainData();
        fomal2DomainData.setDomainName("备用");
        fomal2DomainData.setDomainUrl("https://app.logistics.example/");
        fomal2DomainData.setDelayTime(0L);
        domainList.add(fomal2DomainData);
    }


}
