/*
 * Sets up, runs and tears down one pjsua2 Endpoint for the app. loadLibrary loads the native
 * libraries, and it has to run before init, because every Endpoint call goes through them. init
 * then creates the library and sets logging, user agent and threading. It opens one SIP transport
 * (TLS or UDP), tunes H264 and audio codec priorities, and starts the library. The singleton from
 * getInstance keeps the endpoint and its configs, which deInit releases. handleNetworkChange and
 * isLibRunning check the library state before acting, and handleNetworkChange keeps retrying on
 * the main looper while an endpoint exists but is not yet running.
 */
package com.kl.voip.biz.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.VoipManager;
import com.kl.voip.log.PjLogWriter;
import com.kl.voip.log.SipL;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaVector;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.IpChangeParam;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.TlsConfig;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.UaConfig;
import org.pjsip.pjsua2.VidCodecParam;
import org.pjsip.pjsua2.pj_log_decoration;
import org.pjsip.pjsua2.pjmedia_vid_packing;
import org.pjsip.pjsua2.pjsip_ssl_method;
import org.pjsip.pjsua2.pjsip_transport_type_e;
import org.pjsip.pjsua2.pjsua_state;

public class SipConnection {
    private final String TAG = "klsip:" + SipConnection.class.getSimpleName();
    public int SIP_PORT = 5068;
    /**
     * Passed to setPortRange in init, so a change to this public field only takes effect if made
     * before init.
     */
    public int SIP_PORT_RANGE = 65000;

    /**
     * Used for both the log level and the console level of the library log.
     */
    private final int LOG_LEVEL = 10;
    /**
     * Codec id that init raises to priority 131.
     */
    private final String OPUS_TAG = "opus/48000";

    /**
     * Created lazily by getInstance and never reset.
     */
    private static SipConnection mSipConn;
    /**
     * Null until init, and set back to null by deInit, so getEndpoint can return null.
     */
    private Endpoint mEndpoint;
    private PjLogWriter mLogWriter;
    // Sip config
    private EpConfig mEpConfig;
    /**
     * Kept as a field so deInit can delete it after the library is destroyed.
     */
    private TransportConfig mSipTpConfig;

    private SipConnection(){

    }

    /**
     * Synchronized so two threads calling it first still share one instance.
     */
    public static synchronized SipConnection getInstance(){
        if(mSipConn == null){
            mSipConn = new SipConnection();
        }
        return mSipConn;
    }

    /**
     * Any pjsua2 failure is thrown to the caller, leaving the library created but possibly not
     * started. The steps run in library order: create, init with config, transport, codecs, start.
     */
    public void init(boolean main_thread_only) throws Exception {
        mEndpoint = new Endpoint();
        mEndpoint.libCreate();

        mEpConfig = new EpConfig();
        mEpConfig.getLogConfig().setLevel(LOG_LEVEL);
        mEpConfig.getLogConfig().setConsoleLevel(LOG_LEVEL);
        LogConfig log_cfg = mEpConfig.getLogConfig();
        mLogWriter = new PjLogWriter();
        log_cfg.setWriter(mLogWriter);
        // ANDs the current decoration with the complement of the CR and newline bits, so all other
        // flags stay set and each message reaches PjLogWriter without a trailing line break.
        log_cfg.setDecor(log_cfg.getDecor() &
                ~(pj_log_decoration.PJ_LOG_HAS_CR.swigValue() |
                        pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()));

        UaConfig ua_cfg = mEpConfig.getUaConfig();
        if (VoipApp.isPad()) {
            ua_cfg.setUserAgent("Ffcs_yzj_android_pad");
        } else {
            ua_cfg.setUserAgent("Ffcs_yzj_android");
        }

        // True gives the library no worker threads and main-thread-only mode, so its callbacks are
        // run from the main thread's event handling. False gives five worker threads.
        if (main_thread_only) {
            ua_cfg.setThreadCnt(0);
            ua_cfg.setMainThreadOnly(true);
        } else {
            ua_cfg.setThreadCnt(5);
            ua_cfg.setMainThreadOnly(false);
        }

        mEndpoint.libInit(mEpConfig);

        // Create transport
        mSipTpConfig = new TransportConfig();
        mSipTpConfig.setPortRange(SIP_PORT_RANGE);
        // Only one transport is created. With TLS it carries the CA config from getTlsConfig;
        // otherwise plain UDP is used.
        if (VoipApp.isUseTls()){
            mSipTpConfig.setTlsConfig(getTlsConfig());
            mEndpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS,
                    mSipTpConfig);
        }else{
            mEndpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP,
                    mSipTpConfig);
        }
        mSipTpConfig.getQosParams();


        // H264 video codec parameters
        boolean is64BitImpl = SipConnection.is64BitImpl();
        // Both branches apply the same H264 settings, so only the debug log depends on the result.
        if (is64BitImpl) {
            SipL.d(TAG,"is64BitImpl----------------------");
            // Reads the current params, edits them and writes them back with setVideoCodecParam.
            // Encode is 480x800 and decode 720x1280, with an average of 1024000 bps and a maximum
            // of 2048000 bps for each. Decode rate is 25/1 = 25 fps; for encode only the
            // denominator is set.
            VidCodecParam param2 = mEndpoint.getVideoCodecParam("h264");
            param2.setPacking(pjmedia_vid_packing.PJMEDIA_VID_PACKING_PACKETS);
            param2.getEncFmt().setWidth(480);
            param2.getEncFmt().setHeight(800);

            param2.getDecFmt().setWidth(720);
            param2.getDecFmt().setHeight(1280);

            param2.getEncFmt().setAvgBps(1024000);
            param2.getEncFmt().setMaxBps(2048000);
            param2.getDecFmt().setAvgBps(1024000);
            param2.getDecFmt().setMaxBps(2048000);
            // get(0) requires the decoder fmtp list to hold at least one entry, or init fails
            // here.
            param2.getDecFmtp().get(0).setVal("42e029");

            param2.getEncFmt().setFpsDenum(1);
            param2.getDecFmt().setFpsDenum(1);
            param2.getDecFmt().setFpsNum(25);

            param2.setIgnoreFmtp(true);

            mEndpoint.setVideoCodecParam("H264", param2);
        } else {
            VidCodecParam param2 = mEndpoint.getVideoCodecParam("h264");
            param2.setPacking(pjmedia_vid_packing.PJMEDIA_VID_PACKING_PACKETS);
            param2.getEncFmt().setWidth(480);
            param2.getEncFmt().setHeight(800);

            param2.getDecFmt().setWidth(720);
            param2.getDecFmt().setHeight(1280);

            param2.getEncFmt().setAvgBps(1024000);
            param2.getEncFmt().setMaxBps(2048000);
            param2.getDecFmt().setAvgBps(1024000);
            param2.getDecFmt().setMaxBps(2048000);
            param2.getDecFmtp().get(0).setVal("42e029");

            param2.getEncFmt().setFpsDenum(1);
            param2.getDecFmt().setFpsDenum(1);
            param2.getDecFmt().setFpsNum(25);

            param2.setIgnoreFmtp(true);

            mEndpoint.setVideoCodecParam("H264", param2);
        }
        // 131 puts opus ahead of the others, and priority 0 disables a codec. The library matches
        // ids as prefixes, so "G722/" covers every G722 clock rate.
        mEndpoint.codecSetPriority(OPUS_TAG, (short)131);
        mEndpoint.codecSetPriority("iLBC/8000", (short)0);
        mEndpoint.codecSetPriority("GSM/8000", (short)0);
        mEndpoint.codecSetPriority("speex/16000",(short) 0);
        mEndpoint.codecSetPriority("speex/32000",(short) 0);
        mEndpoint.codecSetPriority("speex/8000",(short) 0);
        mEndpoint.codecSetPriority("G722/",(short) 0);

        // Must come last, after the transport and codecs are set; only then does isLibRunning
        // report true.
        mEndpoint.libStart();
        SipL.d(TAG,"init mEndpoint finish");
    }

    /**
     * Each group has its own try, so a failure in openh264 or opus does not stop voip from
     * loading. If openh264 fails, opus is not attempted. Failures are only logged, so the caller
     * cannot tell whether loading worked; init fails later instead.
     */
    public void loadLibrary() {
        try {
            System.loadLibrary("openh264");
            System.loadLibrary("opus");
        } catch (UnsatisfiedLinkError e) {
            SipL.d("VoipApp", "load openh246 jni library failure");
        }
        try {
            System.loadLibrary("voip");
            SipL.e("VoipApp","---------------------------------------");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            SipL.e("VoipApp", "load pjsua2 jni library failure");
        }
        SipL.d("VoipApp", "load lib finish");
    }

    /**
     * Returns null when account creation throws, so callers must check for null.
     */
    public SipAccount addAccount(AccountConfig acfg){
        SipAccount account = new SipAccount(acfg);
        try {
            account.create(acfg);
        } catch (Exception e) {
            return null;
        }
        return account;
    }

    /**
     * Removes each enumerated audio port from the manager's connection and deletes it. It then
     * deletes the device managers and configs, and destroys the library. The finally block deletes
     * and nulls the endpoint even if a step threw, so later calls see no endpoint. It does nothing
     * when init never created one.
     */
    public void deInit() {
        if (mEndpoint != null) {
            try {
                SipL.d(TAG, " deleted");
                AudioMediaVector audioMedias = mEndpoint.mediaEnumPorts();
                mEndpoint.mediaEnumVidPorts();
                for(int i = 0; i < audioMedias.size(); i ++) {
                    SipL.d(TAG, "audioMedia deleted");
                    AudioMedia media = audioMedias.get(i);
                    VoipManager.getInstance().getConnection().mediaRemove(media);
                    media.delete();
                }

                SipL.d(TAG, "audDevManager deleted");
                mEndpoint.audDevManager().delete();
                mEndpoint.vidDevManager().delete();
                mSipTpConfig.delete();
                mEpConfig.delete();
                mSipTpConfig.delete();
                mEndpoint.libDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mEndpoint.delete();
                mEndpoint = null;
                Runtime.getRuntime().gc();
            }
        }
    }

    public Endpoint getEndpoint(){
        return  mEndpoint;
    }

    /**
     * When running, it passes the IP change to the library, then resumes SIP through VoipManager.
     * Otherwise it reposts itself every 1000 ms on the main looper with no retry limit; retrying
     * stops once deInit nulls the endpoint. Synchronized so a retry cannot overlap a direct call.
     */
    public synchronized void handleNetworkChange(){
        try {
            if (mEndpoint != null) {
                if (pjsua_state.PJSUA_STATE_RUNNING == mEndpoint.libGetState()) {
                    SipL.d(TAG,"handleNetworkChange  start");
                    IpChangeParam ipChangeParam = new IpChangeParam();
                    mEndpoint.handleIpChange(ipChangeParam);
                    VoipManager.getInstance().resumeSip();
                    SipL.d(TAG,"handleNetworkChange  finish");
                }else {
                    // Library not running yet, retry later
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleNetworkChange();
                        }
                    },1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no endpoint, when the state is not running, or when reading the
     * state throws.
     */
    public boolean isLibRunning(){
        boolean isRunning = false;
        try {
            if (mEndpoint != null) {
                if (pjsua_state.PJSUA_STATE_RUNNING == mEndpoint.libGetState()) {
                    isRunning = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRunning;
    }

    /**
     * Asks the hidden VMRuntime by reflection whether the process is 64-bit. Returns false below
     * API 21, on a non-Boolean result, and on any Throwable. Class.forName and getDeclaredMethod
     * throw rather than return null, so a missing class or method ends in the catch.
     */
    private static boolean is64BitImpl() {
        try {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            Class<?> vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
            if (vmRuntimeClass == null) {
                return false;
            }

            Method getRuntime = vmRuntimeClass.getDeclaredMethod("getRuntime");
            if (getRuntime == null) {
                return false;
            }

            Object runtime = getRuntime.invoke(null);
            if (runtime == null) {
                return false;
            }

            Method is64Bit = vmRuntimeClass.getDeclaredMethod("is64Bit");
            if (is64Bit == null) {
                return false;
            }

            Object result = is64Bit.invoke(runtime);
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable e) {
            if (SipL.isDEBUG_MODE())
                e.printStackTrace();
        }
        return false;
    }

    /**
     * Writes the CA text to cert/cacert.pem under the external cache dir on every call, then
     * points the CA list at that file. Uses TLS 1.2 and turns on server verification.
     */
    private TlsConfig getTlsConfig(){
        TlsConfig tls = new TlsConfig();
        tls.setMethod(pjsip_ssl_method.PJSIP_TLSV1_2_METHOD);
        String certFilePath = VoipApp.getApplication().getExternalCacheDir() + "/cert/cacert.pem";
        saveCertFile(certFilePath, VoipApp.getCertInfo());
        tls.setCaListFile(certFilePath);
        tls.setVerifyServer(true);
        return tls;
    }

    /**
     * Creates the parent folders if needed and overwrites the file. getBytes uses the platform
     * default charset. A write failure is only printed, so TLS setup goes on with whatever file is
     * on disk.
     */
    private void saveCertFile(String path, String ca) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(ca.getBytes());
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
