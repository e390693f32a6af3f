/*
 * Keeps one UDP link to the message server named in the cached user info. connect binds a
 * non-blocking DatagramChannel on a random local port. A reader thread splits each datagram into
 * lines for handleRecvData, and a main-looper Handler loop sends heartbeats. Outgoing requests
 * stay in mReqMap by id until a reply with that id arrives, and every successful heartbeat reply
 * resends all of them. stop clears the token, the stored requests and the callbacks, and keeps
 * reConnect from reopening until connect runs again.
 */
package com.kl.voip.biz.api.udp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kl.voip.VoipApp;
import com.kl.voip.biz.data.cache.UserInfoCache;
import com.kl.voip.biz.data.model.trans.McTransAgre;
import com.kl.voip.biz.data.model.trans.McTransResponse;
import com.kl.voip.biz.data.model.trans.TransHeader;
import com.kl.voip.biz.helper.CodeData;
import com.kl.voip.biz.helper.PhoneUtils;
import com.kl.voip.biz.helper.SipJson;
import com.kl.voip.biz.listener.ListenerDispatch;
import com.kl.voip.log.SipL;
import com.kl.voip.networkstate.SipNetWorkState;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UdpSocket {

	private final String TAG = UdpSocket.class.getSimpleName();

	private static UdpSocket mInstance;
	private static final int THREAD_POOL_SIZE = 1;
	private static final int WRITE_THREAD_POOL_SIZE = 3;

	/**
	 * The single thread runs the connect setup, so bind and register happen off the caller's
	 * thread and in submit order.
	 */
	private static ExecutorService mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
	/**
	 * Heartbeats, answers and requests are all written through this pool, so up to three sends can
	 * share the channel at once.
	 */
	private static ExecutorService mWriteExecutor = Executors.newFixedThreadPool(WRITE_THREAD_POOL_SIZE);

	private Selector mSelector;
	private DatagramChannel mDatagramChannel;
	private int mPort;

	private String mServerHost;
	private int mServerPort;

	private Charset mCharset = Charset.forName("UTF-8");
	/**
	 * A clock that checkConnect builds up from wall-clock gaps; heartbeat start and end times are
	 * read against it.
	 */
	private long mCheckTime;
	private long mHeartBeatStartTime;
	private long mHeartBeatEndTime;
	/**
	 * Set while a setup task is queued so a second connect returns early; the task clears it when
	 * it succeeds or hits a non-bind exception.
	 */
	private boolean mIsConnecting;
	private long mLastCheckTime;
	private int mHeartBeatCount;
	private boolean mIsHeartBeating;
	/**
	 * Stays false until the first heartbeat, so checkConnect's interval is 0 and the first tick
	 * sends at once.
	 */
	private boolean mIsHeartBeated;

	private String mToken;

	private final int SECOND = 1000;
	private final int FOREIGN_HEART_BEAT_SPAN = 20 * SECOND;
	private final int HEART_BEAT_SPAN = 40*SECOND;
	private final int TIME_OUT_SPAN = 5 * SECOND;

	private final int HEART_NO_ANSWER_SPAN = 3 * SECOND;
	private final int MAX_HEARTBEAT_NO_ANSWER_COUNT = 3;
	private final int CONNECT_TIMEOUT = 15 * SECOND;

	private final int HEART_BEAT_NO_ANSWER_SPAN = 3 * SECOND;

	private final String CONF = "conf:";
	private final String HEART_BEAT = "heartBeat:";

	private final int READ_BUFFER_SIZE = 204800;

	private Handler mHandler;

	/**
	 * Starts true so reConnect does nothing before the first connect.
	 */
	private boolean mIsStop = true;
	/**
	 * Synchronized because callers, the writer pool and the reader thread all touch it.
	 */
	private Map<String, McTransAgre> mReqMap;

	public static synchronized UdpSocket getInstance() {
		if (mInstance == null) {
			mInstance = new UdpSocket();
		}
		return mInstance;
	}

	private UdpSocket() {
		mHandler = new Handler(Looper.getMainLooper());
		mReqMap = Collections.synchronizedMap(new HashMap<String, McTransAgre>());
		mToken = UserInfoCache.getToken();
	}

	public synchronized void connect() {
		// The server string must be "host:port"; the host is the part before the first colon and
		// the port the part after it.
		if ((UserInfoCache.getUserInfo() == null) || TextUtils.isEmpty(UserInfoCache.getUserInfo().getServerInfo().getMsgServer())) {
			SipL.d(TAG, "serverInfo empty,check is login?");
			return;
		}
		SipL.d(TAG, "msg server url:" + UserInfoCache.getUserInfo().getServerInfo().getMsgServer());

		mServerHost = UserInfoCache.getUserInfo().getServerInfo().getMsgServer().split(":")[0];
		// ip
		mServerPort = Integer.parseInt(UserInfoCache.getUserInfo().getServerInfo().getMsgServer().split(":")[1]); // 端口

		if (mServerPort <= 0) {
			SipL.d(TAG, "serverInfo Port empty");
			return;
		}
		if (mIsConnecting) {
			SipL.d(TAG, "connecting");
			return;
		}
		// An old channel is closed and nulled by reConnect, which then calls connect again and
		// reaches the setup path.
		if (mDatagramChannel != null) {
			SipL.d(TAG, "connect mDatagramChannel not null");
			reConnect();
			return;
		}
		mIsConnecting = true;
		mIsStop = false;
		// The port is picked before submit, so a retry after BindException goes through reConnect
		// and gets a new number.
		mPort = randomSipPort();
		mExecutor.submit(new Runnable() {
			@Override
			public void run() {
				SipL.d(TAG, "connect");
				try {
					mCheckTime = 0;
					mHeartBeatStartTime = 0;
					mHeartBeatEndTime = 0;
					mHeartBeatCount = 0;
					mIsHeartBeating = false;
					mIsHeartBeated = false;
					// Drops any earlier tick loop before checkConnect posts a new one.
					mHandler.removeCallbacksAndMessages(null);
					mSelector = Selector.open();
					mDatagramChannel = DatagramChannel.open();
					mDatagramChannel.socket().bind(new InetSocketAddress(mPort));
					mDatagramChannel.configureBlocking(false);
					mDatagramChannel.register(mSelector, SelectionKey.OP_READ);
					// The reader loop runs only while mSelector is non-null, so it starts after
					// the channel is registered.
					startServerReplyListener();
					checkConnect();
					ListenerDispatch.onMsgSvrAction("connected");
					mIsConnecting = false;
				} catch (BindException e) {
					e.printStackTrace();
					// Only an "Address already in use" bind error leads to a retry with another
					// random port.
					if (e.getMessage().contains("Address already in use")) {
						SipL.d(TAG, "prot++");
						mIsConnecting = false;
						reConnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
					mIsConnecting = false;
				}
			}
		});
	}

	private int randomSipPort() {
		Random mRandom = new Random();
		// nextInt(64531) yields 0..64530, so the port falls in 1000..65530.
		int port = mRandom.nextInt(64531) + 1000;
		if (checkPort(port)) {
			return port;
		} else {
			return randomSipPort();
		}
	}

	private boolean checkPort(int port) {
		boolean checkResult = false;
		try {
			// Opening and closing a TCP ServerSocket is the test of whether a number is free;
			// connect's UDP bind can still throw BindException.
			new ServerSocket(port).close();
			checkResult = true;
			SipL.d(TAG, "Port : " + port + " is Ok");
		} catch (IOException e) {
			checkResult = false;
			SipL.d(TAG, "Port : " + port + " is occupied");
		}
		return checkResult;
	}

	/**
	 * The finally block nulls both fields and calls connect even when closing threw; after stop
	 * the method returns at once.
	 */
	private synchronized void reConnect() {
		if (mIsStop) {
			SipL.d(TAG, "reConnect stoped");
			return;
		}
		try {
			SipL.d(TAG, "reConnect");
			mIsConnecting = false;
			mHandler.removeCallbacksAndMessages(null);
			if (mDatagramChannel != null) {
				try {
					mSelector.close();
					mDatagramChannel.disconnect();
					mDatagramChannel.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			SipL.d(TAG, "close finish");
			ListenerDispatch.onMsgSvrAction("stop");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSelector = null;
			mDatagramChannel = null;
			connect();
		}

	}

	public synchronized void stop() {
		// Set first so that a ClosedChannelException in a writer during shutdown does not call
		// reConnect.
		mIsStop = true;
		mIsConnecting = false;
		try {
			SipL.d(TAG, "stop");
			mToken = null;
			mReqMap.clear();
			mHandler.removeCallbacksAndMessages(null);
			if (mDatagramChannel != null) {
				try {
					mSelector.close();
					mDatagramChannel.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mDatagramChannel.close();
			}
			SipL.d(TAG, "stop finish");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mSelector = null;
			mDatagramChannel = null;
		}
		ListenerDispatch.onMsgSvrAction("stop");
	}

	public void handleNetworkChange() {
		if (mIsStop) {
			SipL.d(TAG, "handleNetworkChange stoped");
			return;
		}
		if (SipNetWorkState.isNetworkAvailable(VoipApp.getApplication())) {
			SipL.d(TAG, "handleNetworkChange ok");
			if (!mIsStop) {
				// Sends one heartbeat at once without setting mIsHeartBeating, so no retry
				// tracking follows it.
				exeHeartBeat();
			}

		} else {
			SipL.d(TAG, "handleNetworkChange no net");
		}
	}

	/**
	 * Posts a tick that reposts itself every 3 s. Each tick advances mCheckTime and either follows
	 * up on an unanswered heartbeat or starts a new one when the interval has passed.
	 */
	public void checkConnect() {

		mHandler.removeCallbacksAndMessages(null);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				long span = System.currentTimeMillis() - mLastCheckTime;
				mLastCheckTime = System.currentTimeMillis();
				// A zero or negative gap, from the clock moving back or two ticks in the same
				// millisecond, adds 40 s and so brings the next heartbeat due.
				if (span > 0) {
					mCheckTime += span;
				} else {
					mCheckTime += HEART_BEAT_SPAN;
				}
				if (mIsHeartBeating) {
					// The start time is not moved on retry, so once 3 s pass each tick resends.
					// With a start at S, resends come near S+3, S+6 and S+9 (count 1 to 3), and
					// near S+12 the wait is abandoned.
					if ((mCheckTime - mHeartBeatStartTime) >= HEART_NO_ANSWER_SPAN) {
						if (mHeartBeatCount < MAX_HEARTBEAT_NO_ANSWER_COUNT) {
							SipL.d(TAG, "heart no answer retry:" + mHeartBeatCount);
							mHeartBeatCount++;
							exeHeartBeat();
						} else {
							SipL.e(TAG, "heart no answer ");
							mHeartBeatEndTime = mCheckTime;
							mIsHeartBeating = false;
							mHeartBeatCount = 0;
						}
					}
					mHandler.postDelayed(this, HEART_BEAT_NO_ANSWER_SPAN);
				} else {
					// After the first heartbeat the gap is 40 s in the background and 20 s in the
					// foreground. With a reply at T in the foreground, the next send is on the
					// first tick where mCheckTime is at least T+20000.
					int heartSpan = mIsHeartBeated ? (VoipApp.isApplicationBroughtToBackground() ? HEART_BEAT_SPAN : FOREIGN_HEART_BEAT_SPAN) : 0;
					if (Math.abs(mCheckTime - mHeartBeatEndTime) >= heartSpan) {
						SipL.d(TAG, "exe heartbeat");
						mHeartBeatStartTime = mCheckTime;
						mIsHeartBeating = true;
						mHeartBeatCount = 0;
						exeHeartBeat();
					}
					mHandler.postDelayed(this, HEART_BEAT_NO_ANSWER_SPAN);
				}

			}
		});
	}

	/**
	 * 发送心跳
	 */
	private void exeHeartBeat() {
		mIsHeartBeated = true;
		mWriteExecutor.submit(new Runnable() {
			@Override
			public void run() {
				SipL.d(TAG, "exe heartbeating  " + mServerHost + "  " + mServerPort);
				SipL.d(TAG, "exe heartbeating----" + UserInfoCache.getUserInfo().getServerInfo().getMsgServer());
				try {
					McTransAgre agre = new McTransAgre();
					agre.setHeader(TransHeader.HEARTBEAT.getValue());
					agre.setTk(mToken);
					// The heartbeat payload is the device id plus "_pad" or "_mobile"; mToken may
					// be empty if no login has loaded it.
					agre.setObj(PhoneUtils.getUuidDeviceId() + "_" + (VoipApp.isPad() ? "pad" : "mobile"));
					writeData(agre);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void startServerReplyListener() {
		new Thread() {
			public void run() {
				super.run();
				try {
					// The loop ends when select returns 0 or throws, as it does once stop or
					// reConnect closes the selector; then the thread logs and exits.
					while ((mSelector != null) && (mSelector.select() > 0)) {
						Iterator<SelectionKey> it = mSelector.selectedKeys().iterator();
						while (it.hasNext()) {
							SelectionKey key = it.next();
							it.remove();
							// Each datagram gets a fresh 200 KB buffer; per DatagramChannel, bytes
							// past that size are dropped.
							ByteBuffer receiveBuffer = ByteBuffer.allocate(READ_BUFFER_SIZE);

							DatagramChannel mDatagramChannel = ((DatagramChannel) key.channel());
							receiveBuffer.clear();
							// In non-blocking mode receive returns null when no datagram is ready,
							// and such keys are skipped.
							InetSocketAddress isa = (InetSocketAddress) mDatagramChannel.receive(receiveBuffer);
							receiveBuffer.flip();
							if (isa != null) {
								String receiveData = mCharset.decode(receiveBuffer).toString();
								if (receiveData != null && receiveData.length() > 0) {
									// writeData ends each message with "\n", so one datagram may
									// hold several messages.
									String datas[] = receiveData.split("\n");
									if (datas != null && datas.length > 0) {
										for (int i = 0; i < datas.length; i++) {
											handleRecvData(datas[i]);
										}
									}
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				SipL.e(TAG, "startServerReplyListener   no  data left,server disconnect----------------------------");

			}
		}.start();

	}

	/**
	 * 处理接受到的数据
	 * @param recvData
	 */
	private void handleRecvData(String recvData) {
		if (!TextUtils.isEmpty(recvData)) {
			try {
				recvData = CodeData.decryptData(recvData);
				SipL.d(TAG, "response:" + recvData);
				McTransResponse tsResponse = SipJson.getObjectByStr(recvData, McTransResponse.class);
				// Any heartbeat reply ends the wait and resets the retry count, whether or not it
				// reports success.
				if (TransHeader.HEARTBEAT.getValue().equals(tsResponse.getHeader())) {
					mHeartBeatEndTime = mCheckTime;
					mIsHeartBeating = false;
					mHeartBeatCount = 0;
					if (tsResponse.isSuccess()) {
						ListenerDispatch.onMsgSvrAction("heart_beat");
						Map<String, McTransAgre> pending;
						synchronized (mReqMap) {
							// The copy is taken under the map's lock, so resending, which puts
							// into mReqMap, never iterates the live map.
							pending = new HashMap<String, McTransAgre>(mReqMap);
						}
						for (Iterator<Map.Entry<String, McTransAgre>> iter = pending.entrySet().iterator(); iter.hasNext();) {
							Map.Entry<String, McTransAgre> entry = iter.next();
							SipL.d(TAG, "mReqMap key:" + entry.getKey() + "   " + SipJson.toJson(entry.getValue()));
							// Unanswered requests are resent after each successful heartbeat until
							// a reply arrives or removeData drops them.
							sendData(entry.getValue());
						}
					}else{
						if("410".equals(tsResponse.getCode())){
							// A 410 reply means a kick only when its obj equals the token this
							// socket holds.
							if (!TextUtils.isEmpty(mToken) && mToken.equals(String.valueOf(tsResponse.getObj()))) {
								SipL.e(TAG, "kick user ");
								ListenerDispatch.onKick();
							} else {
								SipL.e(TAG, "kick user failed not current extno" + "  " + tsResponse.getObjData());
							}
						}
					}
				} else {
					SipL.d(TAG, "mReqMap size:" + mReqMap.size());
					// A reply with a stored id is removed first, so heartbeats stop resending it,
					// then acknowledged and passed to its listener.
					if (mReqMap.get(tsResponse.getId()) != null) {
						mReqMap.remove(tsResponse.getId());
						answer(tsResponse.getId());
						UdpRespListenerDispatch.onResponse(tsResponse);
					} else {
						SipL.d(TAG, "mReqMap not exist reqid:");
						// Other messages are server pushes and are parsed only while a token is
						// held.
						if (TextUtils.isEmpty(mToken)) {
							SipL.e(TAG, "recv conf ,  user not login-------:");
						} else {
							BizDataParser.onReceiveConfData(tsResponse.getHeader(), tsResponse.getObjData());
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 服务器通知答复
	 * @param id
	 */
	public void answer(String id) {
		// An acknowledgment carries only the id, header and token, with no obj.
		final McTransAgre agre = new McTransAgre();
		agre.setId(id);
		agre.setHeader(TransHeader.ANSWER.getValue());
		agre.setTk(mToken);
		mWriteExecutor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					writeData(agre);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 发送数据
	 * @param agre
	 */
	public void sendData(final McTransAgre agre) {
		// The request is stored before any write, so when the write is skipped (no channel, still
		// connecting, no network) the next successful heartbeat resends it; a repeated id replaces
		// the stored entry.
		if (!isTokenNull()) {
			agre.setTk(mToken);
			mReqMap.put(agre.getId(), agre);
			if (mDatagramChannel == null) {
				connect();
			} else {
				if (!mIsConnecting) {
					mWriteExecutor.submit(new Runnable() {
						@Override
						public void run() {
							try {
								SipL.d(TAG, "write data:" + SipJson.toJson(agre));
								writeData(agre);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}

	/**
	 * 移除数据
	 * @param agreId
	 */
	public void removeData(String agreId) {
		mReqMap.remove(agreId);
	}

	/**
	 * 写数据到服务器
	 * @param agre
	 * @throws Exception
	 */
	private void writeData(McTransAgre agre) throws Exception {
		try {
			if ((agre != null)) {
				// With no network or no channel the message is dropped after a log line, and
				// stored requests stay in mReqMap.
				if (SipNetWorkState.isNetworkAvailable(VoipApp.getApplication()) && (mDatagramChannel != null)) {
					// Each message is encrypted, given a trailing "\n", UTF-8 encoded and sent as
					// one datagram; the host name is resolved for every send.
					mDatagramChannel.send(mCharset.encode(CodeData.encryptData(agre) + "\n"), new InetSocketAddress(mServerHost, mServerPort));
				} else {
					SipL.d(TAG, "network not available:");
				}
			} else {
				SipL.e(TAG, "data null or stoped");
			}
		} catch (ClosedChannelException e) {
			e.printStackTrace();
			if (!mIsStop) {
				reConnect();
			}
		}
	}

	/**
	 * An empty token is reloaded from UserInfoCache, so a login after construction or after stop
	 * is picked up here.
	 */
	public boolean isTokenNull() {
		if (TextUtils.isEmpty(mToken)) {
			mToken = UserInfoCache.getToken();
		}
		return TextUtils.isEmpty(mToken);
	}
}
