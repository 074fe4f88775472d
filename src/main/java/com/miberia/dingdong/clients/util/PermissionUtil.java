/*
 * Lazily created singleton that holds a fixed map from three runtime permissions to display labels
 * and reports which of them an activity has not been granted. isOverMarshmallow lets callers gate
 * that check to API 23 and above.
 */
package com.miberia.dingdong.clients.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PermissionUtil {
    private static PermissionUtil permissionUtil;

    private PermissionUtil(){
        mListPermissions=new HashMap<>();
        mListPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"访问存储");
        mListPermissions.put(Manifest.permission.READ_PHONE_STATE,"手机状态");
        mListPermissions.put(Manifest.permission.ACCESS_COARSE_LOCATION,"位置信息");
    }

    public static PermissionUtil getInstance(){
        if(permissionUtil==null){
            permissionUtil=new PermissionUtil();
        }
        return permissionUtil;
    }

    public boolean isOverMarshmallow(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;

    }


    /**
     * Keys are manifest permission names and values are the Chinese labels shown for them; the map
     * is filled once in the constructor.
     */
    private HashMap<String,String> mListPermissions;

    @TargetApi(Build.VERSION_CODES.M)
    public HashMap<String,String> findDeniedPermissions(Activity mActivity){
        HashMap<String,String> deniedPermissions=new HashMap<String,String>();
        for(Map.Entry<String,String> entry:mListPermissions.entrySet()){
            String permission=entry.getKey();
            String permissiongroup=entry.getValue();
            // checkSelfPermission exists only from API 23, so this method must not run on older
            // devices; callers check isOverMarshmallow first.
            if(mActivity.checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED){
                deniedPermissions.put(permission,permissiongroup);
            }

        }
        // A new map is built on each call; an empty map means all three permissions are granted.
        return deniedPermissions;
    }



    public interface PermissionCallBack{
        void onPermissionGetSuccess();

        void onPermissionGetFail();
    }





}
