// Stand-in for pjsua2 Endpoint (Java API of the PJSIP SIP engine), not the vendor SDK.
// No network and no sound device: the library steps only move the state on, transports get ids,
// codec settings are kept, log lines go to the configured LogWriter, and the calls made are
// tracked so hangupAllCalls can end them. The only video codec is H264 (openh264). No INVITE
// reaches it from a network; one handed to receiveInvite goes to the registered account as an
// incoming call.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Endpoint {
    private static Endpoint instance;

    final List<Call> calls = new ArrayList<>();
    final List<Account> accounts = new ArrayList<>();
    /** INVITEs given to an account and not yet taken up by a Call: call id to remote URI. */
    final Map<Integer, String> invites = new HashMap<>();
    private pjsua_state state = pjsua_state.PJSUA_STATE_NULL;
    private EpConfig config;
    private int transportCount;
    private final Map<String, VidCodecParam> vidCodecs = new HashMap<>();
    private final Map<String, Short> codecPriorities = new HashMap<>();
    private final Set<Thread> threads = new HashSet<>();
    private final AudDevManager audDevManager = new AudDevManager();
    private final VidDevManager vidDevManager = new VidDevManager();

    public Endpoint() {
        VidCodecParam h264 = new VidCodecParam();
        h264.getDecFmtp().add(new CodecFmtp("profile-level-id", "42e01e"));
        vidCodecs.put("h264", h264);
    }

    /** The endpoint whose library is running; accounts and calls need one. */
    static Endpoint running() throws Exception {
        if (instance == null || instance.state != pjsua_state.PJSUA_STATE_RUNNING) {
            throw new Exception("pjsua is not running");
        }
        return instance;
    }

    static Endpoint current() {
        return instance;
    }

    private void expect(pjsua_state expected) throws Exception {
        if (state != expected) {
            throw new Exception("invalid operation in state " + state);
        }
    }

    void log(String msg) {
        LogWriter writer = config == null ? null : config.getLogConfig().getWriter();
        if (writer != null) {
            writer.write(new LogEntry(msg));
        }
    }

    public void libCreate() throws Exception {
        if (instance != null && instance != this) {
            throw new Exception("library already created");
        }
        expect(pjsua_state.PJSUA_STATE_NULL);
        instance = this;
        threads.add(Thread.currentThread());
        state = pjsua_state.PJSUA_STATE_CREATED;
    }

    public void libInit(EpConfig prm) throws Exception {
        expect(pjsua_state.PJSUA_STATE_CREATED);
        config = prm;
        state = pjsua_state.PJSUA_STATE_INIT;
        log("pjsua initialized, user agent " + prm.getUaConfig().getUserAgent());
    }

    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        if (state == pjsua_state.PJSUA_STATE_NULL || state == pjsua_state.PJSUA_STATE_CREATED) {
            throw new Exception("library not initialized");
        }
        log(type + " transport " + transportCount + " created");
        return transportCount++;
    }

    public void libStart() throws Exception {
        expect(pjsua_state.PJSUA_STATE_INIT);
        state = pjsua_state.PJSUA_STATE_RUNNING;
        log("pjsua started");
    }

    public pjsua_state libGetState() {
        return state;
    }

    public boolean libIsThreadRegistered() {
        return threads.contains(Thread.currentThread());
    }

    public void libRegisterThread(String name) throws Exception {
        threads.add(Thread.currentThread());
    }

    public void libDestroy() throws Exception {
        hangupAllCalls();
        state = pjsua_state.PJSUA_STATE_NULL;
        log("pjsua destroyed");
        delete();
    }

    public synchronized void delete() {
        if (instance == this) {
            instance = null;
        }
    }

    public VidCodecParam getVideoCodecParam(String codecId) throws Exception {
        VidCodecParam param = vidCodecs.get(codecId.toLowerCase());
        if (param == null) {
            throw new Exception("codec not found: " + codecId);
        }
        return param;
    }

    public void setVideoCodecParam(String codecId, VidCodecParam param) throws Exception {
        getVideoCodecParam(codecId);
        vidCodecs.put(codecId.toLowerCase(), param);
    }

    public void codecSetPriority(String codecId, short priority) throws Exception {
        codecPriorities.put(codecId, priority);
    }

    public void handleIpChange(IpChangeParam param) throws Exception {
        running();
        log("ip change handled");
    }

    /** An INVITE from the remote URI with the message text: onIncomingCall of the registered account. */
    void receiveInvite(String from, String message) {
        int callId = Call.nextId++;
        invites.put(callId, from);
        for (Account account : new ArrayList<>(accounts)) {
            if (account.isValid() && account.isRegActive()) {
                account.onIncomingCall(new OnIncomingCallParam(callId, new SipRxData(message)));
                return;
            }
        }
        invites.remove(callId);
    }

    public void hangupAllCalls() {
        for (Call call : new ArrayList<>(calls)) {
            call.disconnect();
        }
    }

    /** No sound device: there are no conference ports. */
    public AudioMediaVector mediaEnumPorts() throws Exception {
        return new AudioMediaVector();
    }

    public VideoMediaVector mediaEnumVidPorts() throws Exception {
        return new VideoMediaVector();
    }

    public void mediaRemove(AudioMedia media) {
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    public VidDevManager vidDevManager() {
        return vidDevManager;
    }
}
