/*
 * Turns codes and status names into string resources by building a resource name and looking it up
 * at run time. Each lookup returns null when the context is null or no string has that name, so
 * callers must handle null. The class also holds int codes from 0 to 6 and an image address
 * prefix.
 */
package com.alnerio.idstagent.utils;

import android.content.Context;

/**
 * 通过资源名称动态获取字符串资源
 */
public class ResourceUtils {

	//========================public 参数=====================
	public static final int MY_AGENT_CODE = 0;
	public static final int MY_RECORD_CODE = 1;
	public static final int MY_REVIEW_CODE = 2;
	public static final int MY_PRODUCT_CODE = 3;
	public static final int POLICY_CODE = 4;
	public static final int BUILD_PROJECT_CODE = 5;
	public static final int BID_PROJECT_CODE = 6;

	public static final String PIC_PREFIX = "http://pic.example/";//图片前缀

    //========================public 方法=====================
	/**
	 * 通过字符串名称在资源文件里面获取字符串内容
	 * @param context
	 * @param id 资源文件名称
	 * @return 要获取的string资源，出错时为null
	 */
	public static String getStringFromResByName(Context context, String id) {
		String str = null;
		// getIdentifier returns 0 when no resource matches; getString(0) then throws, which is
		// caught, and null is returned.
		int res = context.getResources().getIdentifier(id, "string",
				context.getPackageName());
		try {
			str = context.getResources().getString(res);
		} catch (Exception e) {
			str = null;
		}
		return str;
	}
	
	/**
	 * 根据错误码获取错误提示，负数错误码对应 error_tip_minus_ 前缀
	 */
	public static String getErrorTipByName(Context context, int code) {
		String str;
		if(null == context) {
			str = null;
		} else {
			String id;
			// Example: 1003 gives "error_tip_1003", while -2 gives "error_tip_minus_2", since a
			// resource name cannot contain '-'. For Integer.MIN_VALUE, -code stays negative, so
			// the name keeps a minus sign and no resource is found.
			if(code >= 0) {
				id = "error_tip_" + code;
			} else {
				id = "error_tip_minus_" + (-code);
			}
			str = getStringFromResByName(context, id);
		}
		return str;
	}

	/**
	 * 获取当前状态的显示名称
	 * @param context
	 * @param statusName
	 */
	public static String getCheckInStatus(Context context, String statusName) {
		String status;
		if(null == context) {
			status = null;
		} else {
			// statusName is added as is, e.g. "working" gives "check_in_working", and a null gives
			// "check_in_null".
			String id = "check_in_" + statusName;
			status = getStringFromResByName(context, id);
		}
		return status;
	}

	/**
	 * 获取项目状态的显示名称
	 * @param context
	 * @param statusName
	 */
	public static String getProjectStatus(Context context, String statusName) {
		String status;
		if(null == context) {
			status = null;
		} else {
			// Same lookup as getCheckInStatus, with the "project_status_" prefix.
			String id = "project_status_" + statusName;
			status = getStringFromResByName(context, id);
		}
		return status;
	}

	/**
	 * 获取审核状态的显示名称
	 * @param context
	 * @param statusName
	 */
	public static String getReviewStatus(Context context, String statusName) {
		String status;
		if(null == context) {
			status = null;
		} else {
			// Same lookup, with the "review_status_" prefix.
			String id = "review_status_" + statusName;
			status = getStringFromResByName(context, id);
		}
		return status;
	}

	/**
	 * 获取项目审核状态的显示名称
	 * @param context
	 * @param statusName
	 */
	public static String getProjectReviewStatus(Context context, String statusName) {
		String status;
		if(null == context) {
			status = null;
		} else {
			// Same lookup, with the "project_review_status_" prefix.
			String id = "project_review_status_" + statusName;
			status = getStringFromResByName(context, id);
		}
		return status;
	}

}
