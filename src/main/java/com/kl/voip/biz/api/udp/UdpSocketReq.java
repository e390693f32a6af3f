/*
 * Sends one request to the message server with its own resend and timeout. sendReq registers a
 * listener under the request's id, hands the request to UdpSocket and starts a one-second
 * main-thread tick. A reply or the timeout calls cancel, which stops the tick and removes both the
 * stored request and the listener. Each sendReq overwrites the fields, so one instance follows one
 * request at a time.
 */
package com.kl.voip.biz.api.udp;

import android.os.Handler;
import android.os.Looper;

import com.kl.voip.biz.data.model.trans.McTransAgre;
import com.kl.voip.biz.data.model.trans.TransHeader;
import com.kl.voip.biz.listener.conf.ServerResListener;
import com.kl.voip.log.SipL;

public class UdpSocketReq {
	private final String TAG = UdpSocketReq.class.getSimpleName();

	private int mTimeCount;
	private McTransAgre mTransAgre;
	private Handler mHandler;
	private ServerResListener mListener;
	private final int SECOND = 1000;
	private int TIMEOUT = 15 * SECOND;
	private int RETRY_SPAN = 4 * SECOND;
	/**
	 * The tick count rises by 1000 each second, so only multiples of 1000 ever match. With the
	 * default 4 s, resends come at 4, 8 and 12 s, and 408 at 15 s.
	 */
	private int mTimeoutSpan = 4 * SECOND;

	public UdpSocketReq() {
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void sendReq(TransHeader header, Object obj, final ServerResListener listener) {
		McTransAgre agre = new McTransAgre();
		agre.setHeader(header.getValue());
		agre.setObj(obj);
		mTransAgre = agre;
		mListener = listener;
		UdpRespListenerDispatch.setResponseListener(agre.getId(), new ServerResListener() {

			@Override
			public void onSuccess(String result) {
				mListener.onSuccess(result);
				cancel();
			}

			@Override
			public void onFailure(String code, String error) {
				mListener.onFailure(code, error);
				cancel();
			}
		});
		// Without a token sendData sends nothing, but the timer still runs and reports 408.
		UdpSocket.getInstance().sendData(agre);
		mTimeCount = 0;
		startTimer();
		SipL.d(TAG, "sendReq");
	}

	public void cancel() {
		mHandler.removeCallbacksAndMessages(null);
		if (mTransAgre != null) {
			UdpSocket.getInstance().removeData(mTransAgre.getId());
			UdpRespListenerDispatch.removeResponseListener(mTransAgre.getId());
		} else {
			SipL.d(TAG, "cancel failure mtr");
		}
	}

	private void startTimer() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTimeCount += SECOND;
				if (mTimeCount >= TIMEOUT) {
					mListener.onFailure("408", "time out");
					cancel();
				} else {
					if ((mTimeCount % mTimeoutSpan) == 0) {
						UdpSocket.getInstance().sendData(mTransAgre);
					}
					mHandler.postDelayed(this, SECOND);
				}
			}
		}, SECOND);
	}

	/**
	 * Read on every tick, so it can change mid-request; zero would make the modulo throw
	 * ArithmeticException.
	 */
	public UdpSocketReq setTimeoutSpan(int timeoutSpan) {
		mTimeoutSpan = timeoutSpan;
		return this;
	}
}
