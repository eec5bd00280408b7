/*
 * Reads and writes single string and boolean values in one SharedPreferences file. A static handle
 * to it is opened lazily by whichever method runs first. Every write commits synchronously before
 * returning. The first call fixes the handle: a multi-process method opens the file in
 * MODE_MULTI_PROCESS only if it runs before any private-mode method, and changing prefsName has no
 * effect once the handle exists.
 */
package cn.vallevio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
	
	/**
	 * Read only when the handle is first opened.
	 */
	public static String prefsName = "session";
	private static SharedPreferences sharedPrefs;
	
	public static SharedPreferences.Editor saveString(Context context,String key,String value){
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		sharedPrefs.edit().putString(key, value).commit();
		// The value is already saved by the commit above; the returned editor is a fresh one with
		// no pending changes.
		return sharedPrefs.edit();
	}
	
	
	public static SharedPreferences.Editor saveStringMultiProcess(Context context,String key,String value){
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		}
		sharedPrefs.edit().putString(key, value).commit();
		return sharedPrefs.edit();
	}

	public static SharedPreferences.Editor removeKey(Context context, String key) {
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		sharedPrefs.edit().remove(key).commit();
		return sharedPrefs.edit();
	}

	public static SharedPreferences.Editor removeKeyMultiProcess(Context context, String key) {
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		}
		sharedPrefs.edit().remove(key).commit();
		return sharedPrefs.edit();
	}

	
	public static String getString(Context context,String key,String defaultValue){
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharedPrefs.getString(key, defaultValue);
	}
	
	
	public static String getStringMultiProcess(Context context,String key,String defaultValue){
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		}
		return sharedPrefs.getString(key, defaultValue);
	}
	
	/**
	 * A null Boolean is unboxed by putBoolean and throws NullPointerException.
	 */
	public static void saveBoolean(Context context,String key,Boolean value){
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		sharedPrefs.edit().putBoolean(key, value).commit();
	}
	
	public static Boolean getBoolean(Context context,String key,Boolean defaultValue){
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return sharedPrefs.getBoolean(key, defaultValue);
	}
	/**
	 * 清空所有数据
	 */
	public static void clearAll(Context context) {
		if (sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			sharedPrefs.edit().clear().commit();
		}
		// Removes every key in the file, including those LoginSession writes through its own
		// editor, because both use the same file name by default.
		sharedPrefs.edit().clear().commit();
	}
	
}
