/*
 * Asks for the storage, phone call, camera and microphone permissions in one system request.
 * checkPermission collects only the permissions not yet granted and requests them under
 * REQUEST_CODE_ASK_PERMISSIONS. When all four are already granted, no request is made.
 */
package com.alnerio.idstagent.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备权限管理
 */
public class PermissionUtils {
    private boolean                   needRequest    = false; // 是否需要申请权限
    private List<String>              permissionsList = new ArrayList<String>(); // 权限列表
    private static PermissionUtils    sInstance = null;  //PermissionUtils实例
    /**
     * The activity's permission result callback should compare its request code with this value to
     * pick out this request.
     */
    public static final int           REQUEST_CODE_ASK_PERMISSIONS = 1; //权限申请的响应回调
	
	//需要申请的权限列表
	private static final String[] permissionsArray = new String[]{  //访问存储、拨打电话、访问相机硬件、访问麦克风权限
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.CALL_PHONE, 
		Manifest.permission.CAMERA,
		Manifest.permission.RECORD_AUDIO
    };
    
    /**
     * 获取权限工具类实例
     */
    public static PermissionUtils getInstance() {
    	if(null == sInstance) {
    		sInstance = new PermissionUtils();
    	}
    	
    	return sInstance;
    }
	
	/**
	 * 申请权限
	 */
	public void checkPermission(Activity activity){
	       // Cleared on each call so that permissions missing from an earlier check do not carry
	       // over.
	       permissionsList.clear();
	       for (String permission : permissionsArray) {  
	            if (ContextCompat.checkSelfPermission(activity, permission)  
	                    != PackageManager.PERMISSION_GRANTED) {  
	                permissionsList.add(permission);  
	                needRequest = true;  
	            }  
	        } 
	       
	        if (needRequest) {
	            // Only the missing permissions are requested; for example, with the camera already
	            // granted, three are asked for.
	            ActivityCompat.requestPermissions(activity, permissionsList.toArray(  
	                    new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);  
	            // Reset so that the next call starts from false; it is true only when at least one
	            // permission was missing.
	            needRequest = false;  
	        }  
	}
}
