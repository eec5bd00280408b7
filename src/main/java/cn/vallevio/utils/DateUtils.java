/*
 * Formats dates as strings with SimpleDateFormat in the device's default locale and time zone,
 * building a new formatter on every call.
 */
package cn.vallevio.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getCurrentYearMonth() {
		// The pattern gives the year, then 年, then a zero-padded month, then 月; month 3 becomes
		// 03.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}
	
	public static String formatDateTime(Date date){
		// Logs the epoch millis before formatting; a null date throws NullPointerException here.
		Log.d("getTime()", "choice date millis: " + date.getTime());
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date); // 时间显示格式
	}
	
	public static String formatYearMonth(Date date){
		Log.d("getTime()", "choice date millis: " + date.getTime());
		return new SimpleDateFormat("yyyy年MM月").format(date); // 时间显示格式
	}
	
}
