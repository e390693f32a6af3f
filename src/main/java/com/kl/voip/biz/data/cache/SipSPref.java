/*
 * Wraps one named private SharedPreferences file with typed puts and gets. Every write takes a
 * fresh editor and commits synchronously. A missing key reads as false, null or zero, depending on
 * the getter.
 */
package com.kl.voip.biz.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.kl.voip.VoipApp;

public class SipSPref {

    private SharedPreferences mSPref;
    private SharedPreferences.Editor mEditor;

    /**
     * Needs the application from VoipApp to exist when constructed, including from static field
     * initializers.
     */
    public SipSPref(String sprefName)
    {
        mSPref = VoipApp.getApplication().getSharedPreferences (
                sprefName, Context.MODE_PRIVATE);
        mEditor = mSPref.edit();
    }

    /**
     * commit blocks until written, and its success result is ignored.
     */
    public void put(String key, boolean value) {
        mEditor = mSPref.edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public void put(String key, String value) {
        mEditor = mSPref.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public void put(String key, int value) {
        mEditor = mSPref.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public void put(String key, long value) {
        mEditor = mSPref.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public void put(String key, float value) {
        mEditor = mSPref.edit();
        mEditor.putFloat(key, value);
        mEditor.commit();
    }

    public boolean getBoolean(String key) {
        return mSPref.getBoolean(key, false );
    }

    public String getString(String key) {
        return mSPref.getString(key, null );
    }

    public int getInt(String key) {
        return mSPref.getInt(key, 0 );
    }

    public long getLong(String key) {
        return mSPref.getLong(key, 0 );
    }

    public float getFloat(String key) {
        return mSPref.getFloat(key, 0 );
    }

    public boolean contains(String key) {
        return mSPref.contains(key);
    }

    public void remove(String key) {
        mEditor = mSPref.edit();
        mEditor.remove(key);
        mEditor.commit();
    }

    /**
     * Removes every key in this file only; other preference files are untouched.
     */
    public void clear() {
        mEditor = mSPref.edit();
        mEditor.clear();
        mEditor.commit();
    }
}
