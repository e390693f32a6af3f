/*
 * Wraps one named SharedPreferences file with typed put and get calls. Each write, removal or
 * clear takes a fresh editor and calls apply. apply updates the in-memory values at once and
 * writes to disk asynchronously. Getters return false, null or 0 for missing keys.
 */
package com.welravia.ipcall.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravia.ipcall.IpApp;

/**
 * SPref操作的帮助类
 */

public class SPrefHelper {
	private SharedPreferences mSPref;
	private SharedPreferences.Editor mEditor;

	public SPrefHelper(String name){
		// MODE_PRIVATE limits the file to this app. Every instance built with the same name works
		// on the same file.
		mSPref = IpApp.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
		mEditor = mSPref.edit();
	}

	public void put(String key, boolean value){
		// Replaces the editor on every call, so no edit from an earlier call is carried into this
		// one.
		mEditor = mSPref.edit();
		mEditor.putBoolean(key, value);
		mEditor.apply();
	}

	public void put(String key, String value){
		mEditor = mSPref.edit();
		mEditor.putString(key, value);
		mEditor.apply();
	}

	public void put(String key, int value){
		mEditor = mSPref.edit();
		mEditor.putInt(key, value);
		mEditor.apply();
	}

	public void put(String key, long value){
		mEditor = mSPref.edit();
		mEditor.putLong(key, value);
		mEditor.apply();
	}

	public void put(String key, float value){
		mEditor = mSPref.edit();
		mEditor.putFloat(key, value);
		mEditor.apply();
	}

	public boolean getBoolean(String key) {
		return mSPref.getBoolean(key, false);
	}

	public String getString(String key) {
		return mSPref.getString(key, null);
	}

	public int getInt(String key) {
		return mSPref.getInt(key, 0);
	}

	public long getLong(String key) {
		return mSPref.getLong(key, 0);
	}

	public float getFloat(String key) {
		return mSPref.getFloat(key, 0);
	}

	public boolean contains(String key){
		return mSPref.contains(key);
	}

	public void remove(String key){
		mEditor = mSPref.edit();
		mEditor.remove(key);
		mEditor.apply();
	}

	public void clear() {
		mEditor = mSPref.edit();
		mEditor.clear();
		mEditor.apply();
	}
}
