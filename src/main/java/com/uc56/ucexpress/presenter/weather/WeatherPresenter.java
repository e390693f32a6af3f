/*
 * Fetches weather at most once per calendar day and queues its reminder text for speech playback.
 * getWeatherInfo starts a request only when none is pending and today's date is not yet stored in
 * preferences. On success the callback stores today's date, then speaks the reminder if the
 * live-weather text is non-empty. Failure or cancel clears the request so a later call can retry.
 */
package com.uc56.ucexpress.presenter.weather;

import android.text.TextUtils;

import com.thinkcore.utils.TTimeUtils;
import com.uc56.ucexpress.beans.resp.weather.RespWeather;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.WeatherApi;
import com.uc56.ucexpress.presenter.base.BasePresenter;

public class WeatherPresenter extends BasePresenter {
    private static final String Tag = WeatherPresenter.class.getCanonicalName();
    private static final String KEY_TODAY_PLAY = Tag + "_key_today_play";
    private WeatherApi weatherApi;

    public void getWeatherInfo() {
        // A non-null weatherApi means a request was already started.
        if (weatherApi != null || isTodayPlayed()) {
            return;
        }
        weatherApi = new WeatherApi();
        weatherApi.getWeather(new RestfulHttpCallback<RespWeather>() {
            @Override
            public void onSucess(RespWeather resp) {
                super.onSucess(resp);
                // release() nulls weatherApi, so a response arriving after release is dropped and
                // the day stays unmarked.
                if(weatherApi == null){
                    return;
                }
                // The day is marked before the text check, so an empty live-weather field still
                // blocks further requests today.
                setTodayPlayed();
                if(TextUtils.isEmpty(resp.getWeatherByLives())){
                    return;
                }
                BMSApplication.sBMSApplication.getTextToSpeechPresenter().playByQueue(resp.getReminder());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                weatherApi = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                weatherApi = null;
            }
        });
    }

    public void release() {
        if(weatherApi != null){
            weatherApi.destory();
        }
        weatherApi = null;
    }

    /**
     * Compares today's year-month-day string with the stored one, which defaults to "" when
     * absent.
     */
    public static boolean isTodayPlayed() {
        return TextUtils.equals(TTimeUtils.getYearMonDay(System.currentTimeMillis()), BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_TODAY_PLAY, ""));
    }

    public static void setTodayPlayed() {
        String value = TTimeUtils.getYearMonDay(System.currentTimeMillis());
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_TODAY_PLAY, value);
    }
}
