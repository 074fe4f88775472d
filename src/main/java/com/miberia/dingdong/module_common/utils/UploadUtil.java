/*
 * Uploads an image and returns the id the server gives it, or "" on any failure. Each method first
 * compresses the picture at picPath at quality 90 into a new PNG in the temp image directory,
 * named by the current time in milliseconds. It then posts the file and waits for the reply. The
 * three AjaxParams methods send the stored userid, babyid and token with the file through
 * BaseApplication.http.postSync, while upLoadFile posts only the file through OkHttp. Each method
 * reads the id from a different place in the reply.
 */
package com.miberia.dingdong.module_common.utils;

import com.alibaba.fastjson.JSON;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDIYWorkPicBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DIYWorkPicBean;
import com.miberia.dingdong.module_common.network.OkHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.tsz.afinal.http.AjaxParams;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UploadUtil {
    /**
     * 通用方法上传图片 获取attachid
     * @param url
     * @param picPath
     * @param modularid 上传的资源ID
     * @return attachid，失败时为空字符串
     */
    public static String uploadPic(String url, String picPath,String modularid) {
        LogUtil.d("hththt","cccccccccccccccccurl-->"+url+"   picPath-->"+picPath+"   modularid--> "+modularid);
        AjaxParams params = new AjaxParams();
        params.put("modularid", modularid);
        File pic = BitmapFileUtil.compressBmpToFile(90,picPath, FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png");
        // A null file means the compression produced nothing, and the method returns before any
        // request.
        if (pic == null) {
            return "";
        }
        try {
            // Putting a File into AjaxParams can throw FileNotFoundException; the method then
            // returns "" without posting.
            params.put("filedata", pic);
            params.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid"));
            params.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "babyid"));
            params.put("version", BaseApplication.versionCode);
            params.put("uuid",BaseApplication.deviceId);
            params.put("token",BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(),"token"));
            LogUtil.d("UploadPic", "pic: " + pic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String attachid = "";
        try {
            // Any exception from the post or from parsing, including a reply with no exeustate, is
            // logged and leaves attachid as "".
            Object result = BaseApplication.http.postSync(url, params);
            LogUtil.d("UploadPic", " params : " + params);
            if (result != null) {
                String strResult = result.toString();
                LogUtil.d("UploadPic", "result: " + strResult);
                ResBaseBean resBaseBean = JSON.parseObject(strResult, ResBaseBean.class);
                String serverMsg = resBaseBean.getExeustate().getMsg();//服务器返回的信息
                // In this variant the id is the server's message text itself, taken only when the
                // state is OK and the message is not empty.
                if (!HtUtils.isEmpty(serverMsg) && resBaseBean.isStateOK()) {
                    attachid =serverMsg;
                }
            }
        } catch (Exception e) {
            LogUtil.d("UploadPic", "e:" + e);
            e.printStackTrace();
        }
        return attachid;
    }

    /**
     * 上传图片
     * @param url
     * @param picPath 图片路径
     * @param category 图片类别
     * @return attachid，失败时为空字符串
     */
    public static String commonUploadPic(String url, String picPath, String category) {

        AjaxParams params = new AjaxParams();
        // category is sent in place of modularid. The other fields match uploadPic, except that
        // platform is fixed to ANDROID and the device id goes out as udid instead of uuid.
        params.put("category", category);
        File pic = BitmapFileUtil.compressBmpToFile(90,picPath, FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png");
        if (pic == null) {
            return "";
        }
        try {
            params.put("filedata", pic);
            params.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid"));
            params.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "babyid"));
            params.put("platform", "ANDROID");
            params.put("udid", BaseApplication.deviceId);
            params.put("version", BaseApplication.versionCode);
            params.put("token",BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(),"token"));
            LogUtil.d("UploadPic", "pic: " + pic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String attachid = "";
        try {
            Object result = BaseApplication.http.postSync(url, params);
            LogUtil.d("UploadPic", " params : " + params);
            if (result != null) {
                String strResult = result.toString();
                LogUtil.d("UploadPic", "result: " + strResult);
                JSONObject jb = new JSONObject(strResult);
                // The id is read from data.attachid. If the reply has no data object,
                // optJSONObject gives null, the next call throws, and the catch below returns "".
                String attachID = jb.optJSONObject("data").optString("attachid");

                if (!HtUtils.isEmpty(attachID)){
                    attachid = attachID;
                }

            }
        } catch (Exception e) {
            LogUtil.d("UploadPic", "e:" + e);
            e.printStackTrace();
        }
        return attachid;
    }

    /**
     * Sends the same request as the three-argument uploadPic but without modularid, and takes the
     * id from the reply's data.imageid instead of the message text.
     */
    public static String uploadPic(String url, String picPath) {
        LogUtil.d("UploadUtil", "picPath: " + picPath);
        AjaxParams params = new AjaxParams();
        File pic = BitmapFileUtil.compressBmpToFile(90,picPath, FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png");
        if (pic == null) {
            return "";
        }
        try {
            params.put("filedata", pic);
            params.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userid"));
            params.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "babyid"));
            params.put("version", BaseApplication.versionCode);
            params.put("uuid",BaseApplication.deviceId);
            params.put("token",BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(),"token"));
            LogUtil.d("UploadUtil", "pic: " + pic);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String attachid = "";
        try {
            Object result = BaseApplication.http.postSync(url, params);
            LogUtil.d("UploadUtil", " params : " + params);
            if (result != null) {
                String strResult = result.toString();
                LogUtil.d("UploadUtil", "result: " + strResult);
                ResGetDIYWorkPicBean resBaseBean = JSON.parseObject(strResult, ResGetDIYWorkPicBean.class);
                DIYWorkPicBean data = resBaseBean.getData();
                String serverMsg = resBaseBean.getExeustate().getMsg();//服务器返回的错误提示
                // When the state is not OK or data is missing, the server message is only logged
                // and "" is returned.
                if (resBaseBean.isStateOK() && data != null) {
                    attachid = data.getImageid();
                }else if (!HtUtils.isEmpty(serverMsg)){
                    LogUtil.d(serverMsg);
                }
            }
        } catch (Exception e) {
            LogUtil.d("UploadUtil", "e:" + e);
            e.printStackTrace();
        }
        return attachid;
    }
    /**
     * 图片上传，不同于别的上传
     * @param afile
     * @param picPath
     * @return
     */
    public static String upLoadFile(String afile,String picPath) {

        // afile is the target URL. Unlike the other methods, no user, baby or token fields are
        // sent, only one multipart part named "file".
        String attachid = "";
        String filePathName = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        File pic = BitmapFileUtil.compressBmpToFile(90,picPath,filePathName);
        if (pic == null) {
            return attachid;
        }

        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), pic);

        // The part's file name is the full temp path, not just the base name.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filePathName, fileBody)
                .build();

        Request request = new Request.Builder().url(afile).post(requestBody).build();

        try {
            // execute() runs the call on the calling thread and blocks until the response arrives.
            Response response = OkHttpUtils.newInstance().newCall(request).execute();
            // A reply is parsed only for a successful status with a body; body().string() reads
            // the whole body and closes it.
            if(response.isSuccessful() && response.body() != null){
                String strResult = response.body().string();
                ResGetDIYWorkPicBean resBaseBean = JSON.parseObject(strResult, ResGetDIYWorkPicBean.class);
                DIYWorkPicBean data = resBaseBean.getData();
                String serverMsg = resBaseBean.getExeustate().getMsg();//服务器返回的错误提示
                if (resBaseBean.isStateOK() && data != null) {
                    attachid = data.getImageid();
                }else if (!HtUtils.isEmpty(serverMsg)){
                    LogUtil.d(serverMsg);
                }

            }else {
                LogUtil.d("UploadUtil", "response onFailure:  ");
                // On a failed status the body is closed so the connection is released.
                if (response.body() != null) {
                    response.body().close();
                }
            }

        } catch (Exception e) {
            LogUtil.d("UploadUtil", "e:" + e);
            e.printStackTrace();
        }
        return attachid;
    }
}
