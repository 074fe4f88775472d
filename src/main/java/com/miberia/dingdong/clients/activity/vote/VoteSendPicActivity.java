/*
 * Lets the user gather up to nine pictures for a work and send them. Pictures come from the
 * launching intent, the photo picker or the camera, and they are shown in a grid backed by
 * VoteSendPicPicsGridAdapter. The adapter's list is the one working copy: picker and camera
 * results append to it, and the full-screen browser replaces it. Sending needs the agreement box
 * to be checked. getContent then uploads each path on a pool thread, callBackHandler brings the
 * comma-joined URLs back to the main thread, and the presenter registers them against workid. On
 * success an RxBus event is posted and the screen closes.
 */
package com.miberia.dingdong.clients.activity.vote;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.image.PhotoListActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.adapter.VoteSendPicPicsGridAdapter;
import com.miberia.dingdong.clients.util.StatusBarUtils;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.VoteSendPicPresenter;
import com.miberia.dingdong.module_common.mvp.view.VoteSendPicView;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.TheradPoolUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.utils.UploadUtil;
import com.miberia.dingdong.module_common.view.dialog.PhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.miberia.dingdong.module_common.constant.URL;

public class VoteSendPicActivity extends BaseActivity implements VoteSendPicView {
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.vote_send_pic_list_gv)
    GridView voteSendPicListGv;
    @BindView(R.id.vote_send_pic_agreement_cb)
    CheckBox voteSendPicAgreementCb;
    @BindView(R.id.vote_send_pic_agreement_tv)
    TextView voteSendPicAgreementTv;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    /**
     * Request codes for the three screens started for a result; onActivityResult switches on them,
     * so they must stay distinct.
     */
    private static final int PICTAKEPHOTO = 1;
    private static final int PICINTUKU = 2; // 图库
    private static final int IMAGELISTBROWSE = 3; // 图片浏览
    private ArrayList<String> piclists; // 图片List
    private PhotoDialog photoDialog;
    private VoteSendPicPicsGridAdapter adapter;
    /**
     * File the camera is told to write to; it is set just before the camera starts and read back
     * in onActivityResult, so it is kept in the saved instance state.
     */
    private String cutImgPath;
    private static final int MAXPHOTOCOUNT = 9; // 最大上传图片数
    /**
     * Recomputed from the adapter size on each tap of the add tile, then used to cap how many
     * pictures the picker may return.
     */
    private int imageCount; // 已选图片数
    private VoteSendPicPresenter presenter;
    private String workid;
    /**
     * Set in onDestroy so that an upload result arriving after the screen is gone is ignored.
     */
    private boolean destroyed;

    /**
     * The extra keys here must match the ones read in parseIntent.
     */
    public static void startActivity(Context context, ArrayList<String> piclist, String workid) {
        Intent intent = new Intent(context, VoteSendPicActivity.class);
        intent.putStringArrayListExtra("piclist", piclist);
        intent.putExtra("workid", workid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, because a camera result can arrive after the activity was
        // recreated while the camera was open.
        if (savedInstanceState != null) {
            cutImgPath = savedInstanceState.getString("cutImgPath");
        }
        setContentView(R.layout.vote_send_pic_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // Created after the views are bound; its callbacks come back through the VoteSendPicView
        // methods below.
        presenter = new VoteSendPicPresenter(this, this);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            piclists = getIntent().getStringArrayListExtra("piclist");
            workid = getIntent().getStringExtra("workid");
        }
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("上传作品");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
        StatusBarUtils.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(false)
                .process();
        transparencyAppBarLayout.setBackgroundResource(R.drawable.icon_vote_toolbar_bg);
    }

    private void initView() {
        initToolbarHelper();
        voteSendPicAgreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        voteSendPicAgreementTv.getPaint().setAntiAlias(true);
        photoDialog = new PhotoDialog(this);
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @Override
            public void onClick(int i) {
                // i == 0  相册
                if (i == 0) {
                    // The picker may return only the free slots, e.g. with 4 pictures shown it is
                    // limited to 9 - 4 = 5.
                    PhotoListActivity.startActivityForResult(VoteSendPicActivity.this, PICINTUKU, MAXPHOTOCOUNT - imageCount);
                } else {
                    // 其他 拍摄照片
                    RxPermissions rxPermissions = new RxPermissions(VoteSendPicActivity.this);
                    // The camera starts only once the permission is granted; a refusal does
                    // nothing and shows no message.
                    rxPermissions.request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // A timestamped name gives each shot a new file, and the
                                        // path is stored before launching so the result branch can
                                        // find it.
                                        cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                                        Photo.startComer(VoteSendPicActivity.this, PICTAKEPHOTO, cutImgPath);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed permission request is only logged.
                                    throwable.printStackTrace();
                                    LogUtil.d("VoteSendPicActivity", "获取权限失败: " + throwable.getMessage());
                                }
                            });
                }
            }
        });
        voteSendPicListGv.setFocusable(false);
        adapter = new VoteSendPicPicsGridAdapter(this);
        voteSendPicListGv.setAdapter(adapter);
        voteSendPicListGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has one cell after the pictures, the add tile, so a position equal to
                // the list count means "add" and any lower one is a picture.
                if (position == adapter.getListCount()) {
                    // 点击添加照片图标时
                    imageCount = 0;
                    imageCount = imageCount + adapter.getListCount();
                    if (imageCount >= MAXPHOTOCOUNT) {
                        showToast("上传最多不超过9张！");
                        return;
                    }
                    photoDialog.show();
                } else {
                    // 点击图片时,查看大图
                    showSinglePic(position);
                }

            }
        });
        // Pictures passed in by the caller are shown first; later additions are appended after
        // them.
        adapter.appendToList(piclists);
    }

    /**
     * The adapter list is copied into an ArrayList so it can go in the bundle as Serializable; the
     * browser gets the whole list plus the tapped position.
     */
    private void showSinglePic(int position) {
        List<String> phototList = adapter.getList();
        ArrayList<String> pathList = new ArrayList<>();
        pathList.addAll(phototList);
        Intent intent = new Intent(this, ImageListBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pathlist", pathList);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivityForResult(intent, IMAGELISTBROWSE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICTAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    // Both storage and a remembered target path are needed; without the path there
                    // is no file to look for.
                    if (HtUtils.hasSdcard() && !HtUtils.isEmpty(cutImgPath)) {
                        File file = new File(cutImgPath);
                        // The camera can report success without writing the file, so its presence
                        // is checked before adding it.
                        if (!file.exists()) {
                            showToast("图片不存在！");
                            return;
                        }
                        String path = file.getAbsolutePath();
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(path);
                        adapter.appendToList(paths);
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;
            case PICINTUKU:
                // The picker returns its chosen paths under "list"; an empty or missing list
                // leaves the grid unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> path = data.getStringArrayListExtra("list");
                    if (path != null && !path.isEmpty()) {
                        adapter.appendToList(path);
                    }
                }

                break;
            case IMAGELISTBROWSE:
                // This branch ignores resultCode and replaces the whole list with what the browser
                // returns, so pictures removed there also leave the grid.
                if (data != null) {
                    ArrayList<String> pathList1 = data.getStringArrayListExtra("pathList");
                    adapter.clearAll();
                    adapter.appendToList(pathList1);
                }
                break;
        }

    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    /**
     * Called by the presenter once the uploaded URLs are registered.
     */
    @Override
    public void loadAddDIYWorkPhoto() {
        ToastUtil.showToast(this, "上传成功");
        // Subscribers to the "voteuploadpic" tag receive 1 before this screen finishes.
        RxBus.get().post("voteuploadpic", 1);
        finish();
    }

    @Override
    public void showDialog(String msg) {
        showLoadDialog(msg);
    }

    @OnClick({R.id.vote_send_pic_agreement_cb, R.id.vote_send_pic_agreement_tv, R.id.vote_send_pic_send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicking the box itself does nothing; its state is read only when sending.
            case R.id.vote_send_pic_agreement_cb:
                break;
            case R.id.vote_send_pic_agreement_tv:
                // 用户协议
                WebActivity.startActivity(this, UrlUtil.getWebUrl(this, URL.server("http://web.votesite.example/creationofenvironmentprotocol.html")));
                break;
            case R.id.vote_send_pic_send_btn:
                // 发表
                if (voteSendPicAgreementCb.isChecked()) {
                    sendPic();
                } else {
                    ToastUtil.showToast(this, "请先阅读并同意用户协议");
                }
                break;
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there, and
     * it can touch views and the presenter.
     */
    @SuppressLint("HandlerLeak")
    Handler callBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The worker may post after onDestroy has cleared the queue; this flag drops such late
            // results.
            if (destroyed) {
                return;
            }
            dismissDialog();
            // A null obj means getContent found no pictures. An empty string means that no upload
            // returned a URL.
            if (msg == null || msg.obj == null) {
                ToastUtil.showToast(VoteSendPicActivity.this, "您还没有添加图片");
            } else if (!TextUtils.isEmpty(msg.obj.toString())) {
                // msg.obj holds the uploaded URLs joined by commas.
                presenter.doAddDIYWorkPhoto(workid, msg.obj.toString());
            } else {
                ToastUtil.showToast(VoteSendPicActivity.this, "上传失败,请重试");
            }
        }
    };

    /**
     * The loading dialog stays until callBackHandler handles the result, which happens after every
     * upload has finished.
     */
    private void sendPic() {
        showLoadDialog("正在上传...");
        // Uploads go through UploadUtil on a pool thread, and the result returns only by message.
        TheradPoolUtil.getInstant().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.obj = getContent();
                callBackHandler.sendMessage(message);
            }
        });
    }

    /**
     * Uploads the adapter's paths one at a time on the calling thread, skipping empty paths and
     * empty replies. For example, with paths a, b, c where b's upload returns empty, the result is
     * "urlA,urlC". It returns null for an empty list and "" when every upload fails.
     */
    public String getContent() {
        StringBuilder photoUrls = new StringBuilder();
        List<String> stringList = adapter.getList();
        if (stringList == null || stringList.isEmpty()) {
            return null;
        }
        for (int i = 0; i < stringList.size(); i++) {
            LogUtil.d("VoteSendPicActivity", "picpath: " + stringList.get(i));
            if (TextUtils.isEmpty(stringList.get(i))) {
                continue;
            }
            String photoUrl = UploadUtil.upLoadFile(URL.server("http://resource.votesite.example/web/UploadDIYWorkPhoto.ashx"), stringList.get(i));
            if (!TextUtils.isEmpty(photoUrl)) {
                photoUrls.append(photoUrl);
                photoUrls.append(",");
            }
        }
        // Removes the trailing comma, e.g. "u1,u2," becomes "u1,u2". The length check keeps
        // lastIndexOf from being run on an empty builder.
        if (photoUrls.length() > 0) {
            photoUrls.deleteCharAt(photoUrls.lastIndexOf(","));
        }
        return photoUrls.toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cutImgPath", cutImgPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the queue is cleared, so a message the worker sends later is
        // still ignored.
        destroyed = true;
        dismissDialog();
        presenter.detachView();
        // Drops any upload result that is queued but not yet handled.
        callBackHandler.removeCallbacksAndMessages(null);
    }
}
