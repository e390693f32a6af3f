/*
 * Controls incoming-call alerting and call audio routing through static state shared across the
 * app. vibrtRing starts a repeating vibration and a looping default ringtone, routing it to the
 * speaker unless a headset is plugged in; stop cancels both plus the outgoing ringback tone, and
 * reSet also returns the audio mode to normal with the speaker on. mIsVibRing prevents the alert
 * being started twice until stop clears it. ringBkTone plays a looping SoundPool clip for outgoing
 * calls until stopBkTone releases it. Most public methods are synchronized on the class, so they
 * serialize with each other.
 */
package com.welravia.ipcall.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.welravia.ipcall.IpApp;
import com.welravia.ipcall.R;
import com.kl.voip.VoipApp;

import java.lang.reflect.Field;

/**
 * @Component :震动铃声辅助
 */

public class VibratorToneHelper
{
	private static final String TAG = VibratorToneHelper.class.getSimpleName();
	private static boolean mIsVibRing= false;// 是否是标志指示震动铃声的开启
	private static AudioManager mAudioManager = (AudioManager) VoipApp
			.getApplication().getSystemService(Context.AUDIO_SERVICE);
	private static Vibrator mVibrator = (Vibrator) VoipApp.getApplication()
			.getSystemService(Context.VIBRATOR_SERVICE);
	private static Ringtone mRingtone;									 // 播放
	private static SoundPool mSoundPool;

	// 设置SoundPool加载铃声的id
	private static int mSoundId;

	/**
	 * 震动和响铃
	 */
	public  static synchronized void vibrtRing()
	{
		// The finally block sets the flag even after an exception, so a failed start is not
		// retried by later calls until stop resets it.
		try
		{
			IpL.e(TAG, "no vibrtRing ");
			if (!mIsVibRing)
			{
				IpL.e(TAG, "vibrtRing ");
				// ringTone must run before setSpeakerOn, which needs mRingtone assigned and
				// playing to decide the routing.
				vibrate();
				ringTone();
				setSpeakerOn();
				mIsVibRing= true;

			}
		} catch (Exception e)
		{
			IpL.e(TAG, "vibrtRing error" + e.toString());
			e.printStackTrace();
		} finally
		{
			mIsVibRing = true;
		}


	}

	/**
	 * 停止震动和响铃
	 */
	public static synchronized void stop()
	{
		// 停止呼出回铃
        stopBkTone();
        // The ringback is stopped unconditionally, while vibration and ringtone are stopped only
        // if an alert was started.
        if (mIsVibRing)
		{
			mVibrator.cancel();
			if(mRingtone != null){
				mRingtone.stop();
			}
			mRingtone= null;
			mIsVibRing = false;
		}
	}

	/**
	 * 设置扬声器状态
	 */
	public  static synchronized void setSpeaker(boolean on)
	{
        if(mAudioManager != null){
			mAudioManager.setSpeakerphoneOn(on);
		}
	}

	/**
	 * 检测扬声器状态
	 */
	public  static synchronized boolean isSpeakerOn()
	{
		boolean speakehphoneon = false;
		if(mAudioManager != null){
			speakehphoneon = mAudioManager.isSpeakerphoneOn();
		}else{
			Log.e(TAG,"error mAudioManager  null");
		}
		return speakehphoneon;
	}

	/**
	 * 设置静音状态
	 */
	public  static synchronized void setMute(boolean on)
	{

		if(mAudioManager != null){
			// setMicrophoneMute is only called when the requested state differs from the current
			// one.
			if(on != mAudioManager.isMicrophoneMute()){
				mAudioManager.setMicrophoneMute(on);
			}
			Log.e(TAG,"setMute "+on);
		}else{
			Log.e(TAG,"setMute  audio manger nu;;");
		}
	}

	/**
	 * 返回麦克风是否为静音
	 */
	public  static synchronized boolean isMute()
	{
		boolean isMute = false;

		if(mAudioManager != null){
			isMute= mAudioManager.isMicrophoneMute();
		}else{
			Log.e(TAG,"isMute  audio manger nu;;");
		}

		return isMute;
	}

	/**
	 * 设置声音模式为通讯
	 */
	public  static synchronized void setCommunicating()
	{
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	public static synchronized void reSet()
	{
		// Order matters: alerts are stopped before the mode goes back to normal, and the speaker
		// is switched on last.
		stop();
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		setSpeaker(true);

	}

	/**
	 * 设置扬声器播放状态
	 */
	private static void setSpeakerOn()
	{
		// Null when ringTone returned early in silent mode, so routing is left unchanged.
		if(mRingtone == null){
			Log.e(TAG,"ringtone is  null");
			return;
		}
		if (mRingtone.isPlaying())
		{
			// 判断是否插着耳机
			if (HeadSetHelper.isHeadSetOn())
			{
				mAudioManager.setSpeakerphoneOn(false);
			} else
			{

				mAudioManager.setSpeakerphoneOn(true);
			}
		}
	}

	/**
	 * 开启响铃
	 */
	private static void ringTone()
	{
		// In silent mode no ringtone plays, though vibrate has already started.
		if(mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT){
			Log.e(TAG,"in slient mode now");
			return;
		}

		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		mRingtone = RingtoneManager.getRingtone(VoipApp.getApplication(), uri);


		mAudioManager.setMode(AudioManager.MODE_RINGTONE);
        setRingtoneRepeat(mRingtone);
		if(!mRingtone.isPlaying()){
			mRingtone.play();
		}
	}

    // 通过反射让铃声的内部播放器循环播放
    private static void setRingtoneRepeat(Ringtone ringtone) {
        Class<Ringtone> ringtoneClass = Ringtone.class;
        try {
            // Reads a private platform field by reflection; if it is missing, inaccessible or
            // null, the exception is printed and the ringtone plays once without looping.
            Field field = ringtoneClass.getDeclaredField("mLocalPlayer");
            field.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) field.get(ringtone);
            mediaPlayer.setLooping(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 手机震动
	 */
	private static void vibrate()
	{
		long[] pattern = { 1500, 1000, 1500, 1000 }; // OFF/ON/OFF/ON.
		// Repeat index 0 restarts the whole pattern, giving a 5000 ms cycle that runs until cancel
		// is called.
		mVibrator.vibrate(pattern, 0);
	}

	/**
	 * 循环播放呼出回铃
	 */
	public static void ringBkTone()
	{
		// A new pool allowing one stream is created on each call; playback can only start once
		// loading finishes asynchronously.
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		mSoundId = mSoundPool.load(
				IpApp.getApplication(), R.raw.call, 1);
		mSoundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
				{
					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
					{
						// Status 0 means the load succeeded; the null check skips playback if
						// stopBkTone released the pool before loading completed, and a loop count
						// of Integer.MAX_VALUE repeats it until release.
						if (status == 0 && mSoundPool != null)
						{
							mSoundPool.play(mSoundId, 1, 1, 0, Integer.MAX_VALUE,
									1);
						}
					}
				});
	}
	
	/**
	 * 停止回铃
	 */
	public static void stopBkTone()
	{
		if (null != mSoundPool)
		{
			// Releasing frees the pool and stops its sound; nulling the field makes later calls
			// no-ops.
			mSoundPool.release();
			mSoundPool = null;
		}
	}

}
