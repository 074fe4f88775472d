/*
 * Implements the IMainProvider router service registered under "/main/mainService", so other
 * modules can open this module's screens through ARouter without referencing its activity classes.
 * Each method maps one call to one activity start. It either uses the activity's own static
 * starter or builds the Intent here.
 */
package com.miberia.dingdong.clients.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miberia.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.image.PhotoListActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.vip.MoreVipContactActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/mainService")
public class mainService implements IMainProvider {
    @Override
    public void gotoMainActivity(Context context) {
        context.startActivity(new Intent(context,MainActivity.class));
    }

    @Override
    public void gotoThirdPartyLoginActivity(Context context) {
        ThirdPartyLoginActivity.startActivity(context);
    }

    @Override
    public void gotoPhotoListActivity(Context context,int requestCode,int selectNumber) {
        // The context is cast to Activity so that a result can come back; passing any other kind
        // of Context throws ClassCastException.
        PhotoListActivity.startActivityForResult((Activity) context,requestCode,selectNumber);
    }

    @Override
    public void gotoImageListBrowseActivity(Context context, int position,List<String> imageList,String listName) {
        Intent intent = new Intent(context, ImageListBrowseActivity.class);
        intent.putExtra("position",position);
        // The list is stored under the caller-supplied key listName, which the browse screen must
        // read back with the same key, and the cast requires the caller to pass an actual
        // ArrayList.
        intent.putStringArrayListExtra(listName, (ArrayList<String>) imageList);
        // A screen waits for the paths left after deletions, as the result of request code 3.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 3);
        } else {
            // With a plain Context no result can be delivered, so request code 3 is dropped in
            // this branch.
            context.startActivity(intent);
        }
    }

    @Override
    public void gotoMoreVipContactActivity(Context context, boolean isVip) {
        // Like the photo picker, this requires an Activity context because of the cast, and throws
        // ClassCastException otherwise.
        MoreVipContactActivity.startActivityForResult((Activity) context,isVip);
    }

    @Override
    public void gotoWebActivity(Context context, String url) {
        WebActivity.startActivity(context,url);
    }

    @Override
    public void gotoClassOnlineVideoActivity(Context context, String url,String teacherId) {
        ClassOnlineVideoActivity.startActivity(context,url,teacherId);
    }

    @Override
    public void init(Context context) {

    }
}
