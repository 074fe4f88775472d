/*
 * Shows the signed-in user's avatar, nickname and phone number read from stored preferences, and
 * lets the user change the avatar or the nickname. An avatar change starts in the photo dialog and
 * goes either to the album picker or, once the runtime camera permission is granted, to a camera
 * capture. The picked or captured image then goes to the system crop screen and comes back through
 * onActivityResult to saveCropImage and uploadUserImage. On success, uploadUserImage stores and
 * shows the image address the server returns. A nickname change goes through a dialog to the
 * presenter, and its success callback getDataSuccess applies the name kept in nameInput. Both
 * paths post "notifyLoginUpdateUI" on RxBus after updating the stored value.
 */
package com.miberia.dingdong.clients.activity.more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.MorePersonDataPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.BitmapFileUtil;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.PhotoDialog;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;
import com.miberia.dingdong.module_common.constant.URL;

/**
 * 更多 个人资料 界面
 */
public class MorePersonDataActivity extends NewBaseActivity<HaveFinishView,MorePersonDataPresenter> implements HaveFinishView {

    /**
     * Request codes for the album, camera and crop activities; onActivityResult switches on them,
     * so the three values must stay distinct.
     */
    private static final int PICTAKEPHOTO = 1; //拍照获取图片
    private static final int PICINTUKU = 2;    //从相册里面获取图片
    private static final int PHOTO_CUT = 3;    //裁剪图片

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.person_data_head_img)
    RoundImageView personDataHeadImg; //用户头像
    @BindView(R.id.person_data_phone_tv)
    TextView personDataPhoneTv; //手机号
    @BindView(R.id.person_data_nick_name_tv)
    TextView personDataNickNameTv; //昵称
    /**
     * File URI the crop activity is told to write into; startPhotoZoom sets it and the PHOTO_CUT
     * branch reads it, so it must hold its value between the two calls.
     */
    private Uri uritempFile;
    /**
     * Camera output path, set just before the camera starts and checked for existence when the
     * PICTAKEPHOTO result comes back.
     */
    private String cutImgPath;
    /**
     * Dereferenced in initListeners and onClick, so it must already have been created in
     * initViews.
     */
    private PhotoDialog photoDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.more_person_data_layout;
    }

    @Override
    protected MorePersonDataPresenter createPresenter() {
        return new MorePersonDataPresenter(mContext);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        //头像
        GlideUtils.loadImageWithPlaceHolder(mContext, personDataHeadImg, BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userImage"));
        //昵称
        personDataNickNameTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userName"));
        //手机号
        personDataPhoneTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userPhone"));
        // Created here, after the views are filled, because initListeners attaches its listener to
        // this instance.
        photoDialog = new PhotoDialog(MorePersonDataActivity.this);
    }

    @Override
    protected void initListeners() {
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(int position) {
                // Position 0 from the photo dialog opens the album; any other position takes the
                // camera path.
                if (position == 0) { //相册
                    //获取系统相册
                    Photo.systemPhotoAlbum(MorePersonDataActivity.this, PICINTUKU);
                } else { // 拍照
                    // The camera is only started after the CAMERA permission is granted; a denial
                    // opens the settings prompt instead.
                    RxPermissions rxPermission = new RxPermissions(MorePersonDataActivity.this);
                    rxPermission.request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    LogUtil.d("获取到了运行权限:" + aBoolean);
                                    if (aBoolean) {
                                        //启动相机
                                        cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                                        // Each capture goes to a new file named with the current
                                        // time in milliseconds, and the path is kept in cutImgPath
                                        // so the result handler can find it.
                                        Photo.startComer(MorePersonDataActivity.this, PICTAKEPHOTO, cutImgPath);
                                    } else {
                                        showNoPermissionsDialog();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An error from the permission request is only logged, with no
                                    // dialog and no camera.
                                    throwable.printStackTrace();
                                    LogUtil.d("获取权限失败", throwable.getMessage());
                                }
                            });
                }
            }
        });
    }

    /**
     * On confirm, opens the system app-details settings for this package through a "package:" URI
     * so the user can grant the permission by hand; cancel does nothing.
     */
    private void showNoPermissionsDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(MorePersonDataActivity.this);
        dialog.setMessageStr("当前功能缺失必要权限,请手动开启");
        dialog.setPositiveBtnStr("手动开启");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Installs the toolbar as the action bar, with the page title and an up arrow.
     */
    private void initToolbarHelper() {
        //自定义标题栏
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getResources().getString(R.string.more_person_data));
        getSupportActionBar().setHomeButtonEnabled(true);//设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回箭头
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {

    }

    /**
     * One handler for four views; the binding class routes each of their clicks here.
     */
    @OnClick({R.id.person_data_head_img_root_rl, R.id.person_data_nick_name_root, R.id.person_data_head_img, R.id.more_baby_info_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_data_head_img_root_rl:
                //修改头像 弹出pop框
                photoDialog.show();
                break;
            case R.id.person_data_nick_name_root:
                //修改昵称 弹出对话框
                showNicknameDailog();
                break;
            case R.id.person_data_head_img:
                //查看头像
                if (!TextUtils.isEmpty(BaseApplication.spUtil.getStrPreferenceByParamName(MorePersonDataActivity.this, "userImage"))) {
                    // The full-screen view opens only when a stored avatar address exists; with an
                    // empty one the tap does nothing.
                    showAvatar();
                }
                break;
            case R.id.more_baby_info_root:
                //宝宝信息
                Intent intent = new Intent(MorePersonDataActivity.this, MoreBabyInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 点击头像查看用户头像
     */
    private void showAvatar() {
        //将图片放入到Bundle中，并将Bundle传递到Intent中
        List<String> list = new ArrayList<>();
        // Swaps the "/bp/" path segment for "/mp/", e.g. ".../bp/a.png" becomes ".../mp/a.png".
        // The browser gets a one-item list, start position 0 and the isAvatar flag.
        list.add(BaseApplication.spUtil.getStrPreferenceByParamName(MorePersonDataActivity.this, "userImage").replace("/bp/", "/mp/"));
        Intent intent = new Intent(MorePersonDataActivity.this, ImageListBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        bundle.putBoolean("isAvatar", true);
        intent.putExtras(bundle);
        // 当前page的值
        intent.putExtra("position", 0);
        startActivity(intent);
    }


    /**
     * startActivityForResult方法的回调，获得照片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch needs RESULT_OK and usable storage, then crops the captured file. The
        // album branch crops whatever URI the returned data carries. The crop branch loads from
        // uritempFile whenever that field is set.
        switch (requestCode) {
            case PICTAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    if (HtUtils.hasSdcard() && !HtUtils.isEmpty(cutImgPath)) {
                        File file = new File(cutImgPath);
                        // A missing capture file stops here with a toast, and no crop is started.
                        if (!file.exists()) {
                            ToastUtil.showToast(mContext, "图片不存在！");
                            return;
                        }
                        LogUtil.d("cutImgPath:" + cutImgPath);
                        startPhotoZoom(Uri.fromFile(file));
                    } else {
                        // Reached when storage is unavailable or no capture path was recorded.
                        ToastUtil.showToast(mContext, "未找到存储卡，无法存储照片！");
                    }

                }
                break;
            case PICINTUKU:  //相册图片
                if (data != null) {
                    LogUtil.d("data:" + data);
                    Uri uri = data.getData();
                    if (uri != null) {
                        LogUtil.d("uri:" + uri);
                        startPhotoZoom(uri);
                    }
                }
                break;

            case PHOTO_CUT:
                if (uritempFile != null) {
                    saveCropImage(uritempFile);
                }
                break;
            default:
                break;
        }
    }

    //获取并保存裁剪后的图片
    private void saveCropImage(Uri uritempFile) {
        // Decodes the crop output. A null bitmap ends the flow with nothing uploaded; otherwise
        // saveBitmap at quality 90 returns the path that is handed to the upload.
        Bitmap bitmapFromUri = BitmapFileUtil.getBitmapFromUri(uritempFile, this);
        if (bitmapFromUri != null) {
            uploadUserImage(BitmapFileUtil.saveBitmap(bitmapFromUri, 90)); // 上传用户头像
        }

    }

    /**
     * 图片剪切的方法
     */
    public void startPhotoZoom(Uri uri) {
        // Asks for a square 500×500 JPEG crop that is written to a fresh temp file rather than
        // returned inside the result intent ("return-data" is false).
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // On API 24 and above, the crop activity gets read permission on the source URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);    //去黑边
        intent.putExtra("scaleUpIfNeeded", true);    //去黑边
        // aspectX,aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); //关闭面部识别
        //裁剪结果的保存路径
        String cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        // Overwrites the field so the next PHOTO_CUT result reads this particular output file.
        uritempFile = Uri.fromFile(new File(cutImgPath));
        //设置输出
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("return-data", false);
        // If no activity handles the crop action, starting it throws; the exception is caught,
        // logged and reported with a toast.
        try {
            startActivityForResult(intent, PHOTO_CUT);
        } catch (Exception e) {
            LogUtil.d("hththt", e.toString());
            ToastUtil.showToast(mContext, "无法裁剪图片");
        }

    }


    /**
     * 上传用户头像至服务器
     */
    public void uploadUserImage(String path) {
        // The loading view is hidden on every exit: a compression failure, a server success, or a
        // network failure.
        showLoadView();
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("platform", "ANDROID");
        ajaxParams.put("version", BaseApplication.versionCode);
        ajaxParams.put("token", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
        ajaxParams.put("udid", BaseApplication.deviceId);
        ajaxParams.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid"));
        ajaxParams.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid"));
        //avatartype:1代表用户头像
        ajaxParams.put("avatartype", "1");
        // The compressed copy goes to another timestamped temp file. A null result or a
        // FileNotFoundException aborts before any request is sent.
        String filepath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        try {
            File img = BitmapFileUtil.compressBmpToFile(90, path, filepath);
            if (img != null) {
                ajaxParams.put("img", img);
            } else {
                ToastUtil.showToast(this, "图片路径错误");
                hidLoadView();
                return;
            }
            LogUtil.e("MorePersonDataActivity", "img: " + img);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "图片路径错误");
            hidLoadView();
            return;
        }
        // Posts the form fields and the image file to the avatar endpoint, whose address is
        // resolved through URL.server.
        BaseApplication.http.post(URL.server("http://resource.app.example/web/avatar.ashx"), ajaxParams, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                hidLoadView();
                LogUtil.e("MorePersonDataActivity", "onSuccess: " + s);
                try {
                    // The response must carry an "exeustate" object. Only state "1" with a
                    // non-empty msg counts as success, and msg is then the new image address. A
                    // missing key throws, which the catch below reports as an upload failure.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject exeustate = jsonObject.getJSONObject("exeustate");
                    String state = exeustate.getString("state");
                    String msg = exeustate.getString("msg");
                    if (!HtUtils.isEmpty(state) && state.equals("1") && !HtUtils.isEmpty(msg)) {
                        LogUtil.d("msg: " + msg);
                        // Storing the new address lets initViews and showAvatar use it on their
                        // next run.
                        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "userImage", msg);
                        // Glide caches the source image and shows the default avatar while loading
                        // and on error.
                        Glide.with(MorePersonDataActivity.this).load(msg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar)
                                .into(personDataHeadImg);
                        //此处一般需要发送Rxbus更新用户资料昵称头像
                        RxBus.get().post("notifyLoginUpdateUI", 1);
                        ToastUtil.showToast(MorePersonDataActivity.this, "修改成功");
                    } else {
                        ToastUtil.showToast(MorePersonDataActivity.this, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(MorePersonDataActivity.this, "上传失败");
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                LogUtil.d("MorePersonDataActivity", "onFailure: " + strMsg);
                hidLoadView();
                ToastUtil.showToast(MorePersonDataActivity.this, "网络异常");
            }
        });
    }


    /**
     * 修改昵称弹框
     */
    private void showNicknameDailog() {
        // The dialog is shown first and its window content is replaced afterwards. The widgets are
        // looked up in the window, not in the view inflated on the next lines.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_person_data_nick_name, null);
        alertDialog.setView(view);
        alertDialog.show();
        //显示后再设置对话框内容
        Window window = alertDialog.getWindow();
        // The EditText and the buttons found below come from this layout, which is set on the
        // window.
        window.setContentView(R.layout.dialog_person_data_nick_name);
        window.setGravity(Gravity.CENTER);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //宽高自适应内容
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText nickNameEt = window.findViewById(R.id.dialog_person_data_nick_name_et);
        Button conformBtn = window.findViewById(R.id.dialog_person_data_nick_name_conform_btn);
        Button cancelBtn = window.findViewById(R.id.dialog_person_data_nick_name_cancel_btn);
        //显示上次的昵称
        nickNameEt.setText(personDataNickNameTv.getText().toString());
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the input is checked, so empty input just closes it and
                // shows a toast. Non-empty input is kept in nameInput and sent to the presenter
                // with "1" while the loading view shows.
                alertDialog.dismiss();
                nameInput = nickNameEt.getText().toString();
                if (!HtUtils.isEmpty(nameInput)) {
                    showLoadView();
                    mPresenter.saveUserData(nameInput,"1");
                } else {
                    ToastUtil.showToast(MorePersonDataActivity.this, "您还没有输入内容");
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Last submitted nickname; getDataSuccess applies it after the presenter call, so it must be
     * set before saveUserData runs.
     */
    private String nameInput; //修改的昵称

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object o, String msg) {
        // Ignores both arguments and applies nameInput to the label, the stored "userName" and the
        // RxBus notice.
        personDataNickNameTv.setText(nameInput);
        BaseApplication.spUtil.setStrPreference(BaseApplication.app, "userName", nameInput);
        //此处一般需要发送Rxbus更新用户资料昵称头像
        RxBus.get().post("notifyLoginUpdateUI", 1);
    }

}
