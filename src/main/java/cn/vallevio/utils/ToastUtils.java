/*
 * Shows Android toasts from text or a string resource, with a short, long or caller-chosen
 * duration. The public enabled flag gates all of them, so toasts can be switched off globally. The
 * class is static only, and its constructor throws to prevent instances.
 */
package cn.vallevio.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 * 
 */
public class ToastUtils {

	/**
	 * Checked on every call, so setting it to false silences all later toasts without changing
	 * callers.
	 */
	public static boolean enabled = true;

	private ToastUtils()
	{
		/** cannot be instantiated **/
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/** 短时间显示Toast **/
	public static void showShort(Context context, CharSequence message) {
		if (enabled)
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	 /** 短时间显示Toast **/
	public static void showShortRes(Context mContext, int resId) {
		if (enabled)
			Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}

	/** 长时间显示Toast **/
	public static void showLong(Context context, CharSequence message) {
		if (enabled)
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
	
	  /** 长时间显示Toast **/
	public static void showLongRes(Context mContext, int resId) {
		if (enabled)
			Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show();
	}

	/** 自定义显示Toast时间 **/
	public static void show(Context context, CharSequence message, int duration) {
		// duration goes straight to Toast.makeText, normally as Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		if (enabled)
			Toast.makeText(context, message, duration).show();
	}

	/** 自定义显示Toast时间 **/
	public static void showRes(Context mContext, int resId, int duration) {
		if (enabled)
			Toast.makeText(mContext, resId, duration).show();
	}

}
