package com.alnerio.idstagent.utils;

import cn.memedai.log.LogHelper;

/**
 * 本类包含Android log类共用的一些功能接口
 */
public class Logger {

	/**
	 * Log debug控制开关，true 时输出日志
	 */
	private static boolean isDebug = true;
	private static String TAG = "stone";

	/**
	 * 设置log前缀
	 * @param tag
	 */
	public static void setTAG(String tag) {
		TAG = tag;
	}

	/**
	 * log.i
	 *
	 * @param msg
	 */
	public static void i(String msg) {
		// isDebug is private and never reassigned here, so every method always forwards to
		// LogHelper.
		if (isDebug){
			LogHelper.i(msg);
		}
	}
	
	/**
	 * log.e
	 *
	 * @param msg
	 */
	public static void e(String msg) {
		if (isDebug){
			LogHelper.e(msg);
		}
	}

	/**
	 * log.d
	 *
	 * @param msg
	 */
	public static void d(String msg) {
		if (isDebug){
			LogHelper.d(msg);
		}
	}

	/**
	 * log.d，tag 参数不参与输出
	 *
	 * @param tag msg
	 */
	public static void d(String tag,String msg) {
		if (isDebug){
			LogHelper.d(msg);
		}
	}

	/**
	 * log.w
	 *
	 * @param msg
	 */
	public static void w(String msg) {
		if (isDebug){
			LogHelper.w(msg);
		}
	}

	/**
	 * Print throwable
	 *
	 * @param msg
	 * @param tr
	 */
	public static void e(String msg, Throwable tr) {
		if (isDebug){
			// LogHelper takes the throwable first and the message second.
			LogHelper.e(tr, msg);
		}
	}

	/**
	 * Print json data
	 *
	 * @param msg
	 */
	public static void json(String msg) {
		if (isDebug){
			LogHelper.json(msg);
		}
	}

	/**
	 * Print xml data
	 *
	 * @param msg
	 */
	public static void xml(String msg) {
		if (isDebug){
			LogHelper.xml(msg);
		}
	}

}
