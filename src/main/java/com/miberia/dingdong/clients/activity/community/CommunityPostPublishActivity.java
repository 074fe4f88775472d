/*
 * Screen for writing a community post or, when started as a reply, a reply to a post, built from a
 * list of paragraph views that each hold text and images. Paragraph callbacks record which
 * paragraph is current, so gallery, camera and preview results are routed to it. Sending first
 * checks the inputs. A topic then passes through a tag-picking dialog that fills subids, while a
 * reply goes straight on. A worker thread uploads the images and builds the body text and
 * attachids, then hands the body to callBackHandler, which calls the presenter; getDataSuccess
 * opens the new post or returns the reply id and finishes.
 */
package com.miberia.dingdong.clients.activity.community;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.image.PhotoListActivity;
import com.miberia.dingdong.clients.view.PublishTopicParagraphLayout;
import com.miberia.dingdong.clients.view.PublishTopicTagView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.CommunityPostPublishPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.TheradPoolUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.utils.UploadUtil;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.dialog.PhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.miberia.dingdong.module_common.constant.URL;

/**
 * 大社区帖子发布页面
 */
@SuppressWarnings("ALL")
public class CommunityPostPublishActivity extends NewBaseActivity<HaveFinishView, CommunityPostPublishPresenter> implements View.OnClickListener, PublishTopicParagraphLayout.onParagraphListener, PublishTopicTagView.OnFlowTagViewListener, HaveFinishView {
    /**
     * Request code for the camera capture started in initListeners and handled in
     * onActivityResult.
     */
    private static final int PICTAKEPHOTO = 0x01;
    /**
     * Matches any run of commas at the start or end of a string, so it trims separators: ",3,7,"
     * becomes "3,7".
     */
    private static final String REGEX = "^,*|,*$";
    /**
     * Request code for the preview screen opened by showImage; its result lists the paths to
     * remove from the current paragraph.
     */
    private static final int IMAGELISTBROWSE = 0x03;
    /**
     * Image cap, checked per paragraph in addImage; the gallery picker is asked only for the slots
     * that remain.
     */
    private static final int MAXPHOTOCOUNT = 9;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.community_post_publish_paragaraph_ll)
    LinearLayout paragaraphLayout;
    @BindView(R.id.community_post_publish_sv)
    NestedScrollView scrollView;
    @BindView(R.id.community_post_publish_bottom_root_add_paragraph)
    TextView addParagraphView;
    @BindView(R.id.community_post_publish_bottom_root_send_btn)
    Button sendBtn;
    @BindView(R.id.community_post_publish_toolbar_title_tv)
    TextView textCenterTV;
    @BindView(R.id.community_post_publish_title_et)
    EditText titleEt;

    private AlertDialog tagSelectDialog; //标签选择界面
    private LinearLayout tagview_root_ll; //标签容器布局
    private List<TagFilter> tagFilters; //过滤标签数据源
    private List<PublishTopicTagView> tagLayouts = new ArrayList<>(); //标签View列表
    private List<PublishTopicParagraphLayout> listParagaraphView = new ArrayList<>(); //段落View列表

    private List<ModularTab> modularlist;
    private String currentModularId; //当前选中的modularId:从实体对象中取出
    private String modularname;
    /**
     * Paragraph whose addImage, editInput or showImage callback fired last; gallery, camera and
     * preview results are applied to it.
     */
    private PublishTopicParagraphLayout currentParagaraphView;
    private PhotoDialog photoDialog;
    /**
     * Output path handed to the camera; it is read back when the PICTAKEPHOTO result arrives.
     */
    private String cutImgPath;
    private boolean isReply; //是否为帖子的回复
    private String topicid; //帖子ID
    private String replyid; //回复ID
    private String parentid; //父级ID 对应多级回复
    private String attachids = ""; //记录附件ID
    private String subids = ""; //标签对应键值拼接
    private int imageCount; //图片总数

    @Override
    protected int setLayoutId() {
        return R.layout.community_post_publish;
    }

    @Override
    protected CommunityPostPublishPresenter createPresenter() {
        return new CommunityPostPublishPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        // Every extra is optional: a missing boolean leaves reply mode off, and missing strings or
        // lists stay null.
        Intent intent = getIntent();
        if (intent != null) {
            isReply = intent.getBooleanExtra("isReply", false);
            currentModularId = intent.getStringExtra("modularid");
            modularname = intent.getStringExtra("modularname");
            modularlist = (List<ModularTab>) intent.getSerializableExtra("modularlist");
            tagFilters = (List<TagFilter>) intent.getSerializableExtra("modularfilters");
            topicid = intent.getStringExtra("topicid");
            replyid = intent.getStringExtra("replyid");
            parentid = intent.getStringExtra("parentid");
        }
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        //初始化标题栏
        initToolbarHelper(isReply);
        // Replies have no title and no section choice, so the title field and the tappable section
        // label are hidden.
        if (isReply) {
            titleEt.setVisibility(View.GONE);
            textCenterTV.setVisibility(View.GONE);
        } else {
            titleEt.setVisibility(View.VISIBLE);
            textCenterTV.setVisibility(View.VISIBLE);
        }
        textCenterTV.setOnClickListener(this);

        // The label shows the section name only when one was passed in; otherwise its text is left
        // unchanged.
        if (!HtUtils.isEmpty(modularname)) {
            textCenterTV.setText(String.format(getString(R.string.community_post_publis_title_format), modularname.trim()));
        }

        //初始化添加一段
        addParagraph();

        //设置按钮监听
        addParagraphView.setOnClickListener(this);
        sendBtn.setOnClickListener(this);

        photoDialog = new PhotoDialog(this);
    }

    @Override
    protected void initListeners() {
        // Option 0 opens the gallery picker for at most MAXPHOTOCOUNT minus imageCount pictures,
        // e.g. 9 - 4 = 5. Any other option opens the camera, but only once CAMERA permission is
        // granted.
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(int i) {
                if (i == 0) {
                    // Request code 5 is matched literally at the top of onActivityResult, where
                    // the picked paths arrive under the "list" extra.
                    PhotoListActivity.startActivityForResult(CommunityPostPublishActivity.this, 5, MAXPHOTOCOUNT - imageCount);
                } else {
                    new RxPermissions(CommunityPostPublishActivity.this).request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // A millisecond timestamp gives each capture its own file name in
                                // the temp image folder, and the path is kept so the result
                                // handler can find the file.
                                cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                                Photo.startComer(CommunityPostPublishActivity.this, PICTAKEPHOTO, cutImgPath);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed permission request is only logged, and no camera is opened.
                            throwable.printStackTrace();
                            LogUtil.d("CommunityPostPublishActivity", "observable error: " + throwable.getMessage());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery picks use request code 5, which is not a case of the switch below, so this block
        // alone handles them; an empty pick returns early.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("list");
            if (list == null || list.isEmpty()) {
                return;
            }

            if (currentParagaraphView != null) {
                currentParagaraphView.addImageList(list);
            }
        }
        switch (requestCode) {
            case PICTAKEPHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera writes to cutImgPath. The file is checked first, then its
                    // absolute path is added to the current paragraph as a one-item list.
                    if (HtUtils.hasSdcard() && !HtUtils.isEmpty(cutImgPath)) {
                        File file = new File(cutImgPath);
                        if (!file.exists()) {
                            ToastUtil.showToast(mContext, "图片不存在！");
                            return;
                        }

                        String path = file.getAbsolutePath();

                        List<String> list = new ArrayList<>();
                        list.add(path);

                        currentParagaraphView.addImageList(list);

                    } else {
                        ToastUtil.showToast(mContext, "未找到存储卡，无法存储照片！");
                    }
                }
                break;
            case IMAGELISTBROWSE:
                // The preview screen returns the paths to drop under "pathList", and they are
                // removed from the paragraph that opened it.
                if (data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("pathList");
                    if (currentParagaraphView != null) {
                        currentParagaraphView.delImageList(list);
                    }
                }
                break;
        }
    }

    /**
     * 初始化标题栏辅助方法
     */
    protected void initToolbarHelper(boolean reply) {
        // The toolbar must be installed as the action bar before getSupportActionBar returns it.
        // Replies get a fixed title and topics leave it blank.
        setSupportActionBar(toolbar);
        if (reply) {
            getSupportActionBar().setTitle("回帖");
        } else {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * 发布贴子
     */
    public void sendPosts() {
        // Checks run in order and stop at the first failure: the title (topics only), then at
        // least one paragraph, then no paragraph empty in both text and images.
        if (!isReply && HtUtils.isEmpty(titleEt.getText().toString())) {
            ToastUtil.showToast(mContext, "请输入标题");
            return;
        }

        if (listParagaraphView == null || listParagaraphView.isEmpty()) {
            ToastUtil.showToast(mContext, "请添加内容");
            return;
        }

        for (PublishTopicParagraphLayout paragraph : listParagaraphView) {
            // A paragraph with only images or only text passes; one with neither blocks the whole
            // send.
            if (HtUtils.isEmpty(paragraph.getText()) && paragraph.getImageList().isEmpty()) {
                ToastUtil.showToast(mContext, "请输入内容");
                return;
            }
        }

        // Topics go through the tag dialog, whose send button starts the same upload path; replies
        // start it here.
        if (!isReply) {
            //弹出标签选择框
            showTagSelectDialog();
        } else {
            //处理完段落内容
            showLoadView();
            // getContent uploads images synchronously, so it runs on the pool, and its result is
            // handed back through callBackHandler.
            TheradPoolUtil.getInstant().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.obj = getContent();
                    callBackHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * 拼接段落内容，同时上传图片并记录附件ID
     */
    public String getContent() {
        // Joins each paragraph's text, followed by one [attachimg]id[/attachimg] tag per uploaded
        // image, with paragraphs separated by CRLF. As a side effect it collects the ids into
        // attachids.
        StringBuilder content = new StringBuilder();
        StringBuilder contentAttachIds = new StringBuilder();

        if (listParagaraphView != null && !listParagaraphView.isEmpty()) {
            for (int i = 0; i < listParagaraphView.size(); i++) {
                PublishTopicParagraphLayout paragraphView = listParagaraphView.get(i);
                content.append(paragraphView.getText());

                List<String> mList = paragraphView.getImageList();
                int listLen = mList.size();
                String mediaId;
                for (int mi = 0; mi < listLen; mi++) {
                    mediaId = "";
                    String src = mList.get(mi);
                    if (!HtUtils.isEmpty(src)) {

                        // Replies upload without a section id; topics send currentModularId with
                        // each upload.
                        if (isReply) {
                            mediaId = UploadUtil.uploadPic(URL.server("http://resource.upload.example/web/UploadAttach.ashx"), src, "");
                        } else {
                            mediaId = UploadUtil.uploadPic(URL.server("http://resource.upload.example/web/UploadAttach.ashx"), src, currentModularId);
                        }

                        // A failed upload gives an empty id, and that image is left out of both
                        // the body and the id list.
                        if (!HtUtils.isEmpty(mediaId)) {
                            contentAttachIds.append(mediaId);

                            if (mi + 1 < listLen) {
                                contentAttachIds.append(",");
                            }

                            content.append("[attachimg]");
                            content.append(mediaId);
                            content.append("[/attachimg]");

                        }

                    }
                }

                // A comma also follows each paragraph but the last, so separators can double or
                // trail; the cleanup below removes them.
                if (i + 1 < listParagaraphView.size()) {
                    contentAttachIds.append(",");
                }

                if (i + 1 < listParagaraphView.size()) {
                    content.append("\r\n");
                }
            }
        }
        // Example: paragraph one has an image uploaded as 11 and a failed one, and paragraph two
        // has none. The builder holds "11,,", collapsing comma runs gives "11,", and REGEX trims
        // that to "11". The body is text1[attachimg]11[/attachimg], then CRLF, then text2.
        attachids = contentAttachIds.toString().replaceAll(",+", ",").replaceAll(REGEX, "");
        return content.toString();
    }

    /**
     * 进行Handler回调处理
     */
    @SuppressLint("HandlerLeak")
    Handler callBackHandler = new Handler() {
        // Built with no Looper argument, so it is bound to the thread that constructs the
        // activity. handleMessage runs there with the body in msg.obj and passes it to the
        // presenter.
        @Override
        public void handleMessage(Message msg) {
            // The location sent is the stored province and city preferences joined with no
            // separator.
            String city = BaseApplication.spUtil.getStrPreferenceByParamName(CommunityPostPublishActivity.this, "loc_province") + BaseApplication.spUtil.getStrPreferenceByParamName(CommunityPostPublishActivity.this, "loc_city");
            if (isReply) {
                showLoadView();
                // The reply call passes the topic, parent and reply ids from the intent, with
                // empty strings in the first and fifth slots.
                mPresenter.doPublishReply("", topicid, parentid, replyid, "", msg.obj.toString(), attachids, city);
            } else {
                showLoadView();
                // The topic call sends section, title, body, attachment ids, tag ids and location;
                // the result comes back through getDataSuccess.
                mPresenter.doPublishTopic(currentModularId, titleEt.getText().toString(), msg.obj.toString(), attachids, subids, city);
            }
        }
    };

    /**
     * Each tag view reports selection changes to setTagCheck, which reads every view in
     * tagLayouts, so the view must also be added to that list.
     */
    private void addTagView(TagFilter tagFilter) {
        PublishTopicTagView ptTagView = new PublishTopicTagView(this);
        ptTagView.setOnTopicTagViewListener(this);
        ptTagView.setTagData(tagFilter);
        tagview_root_ll.addView(ptTagView);
        tagLayouts.add(ptTagView);
    }

    protected void showTagSelectDialog() {
        // Starts from no tags picked, since a fresh dialog is built on every send.
        tagLayouts.clear();
        subids = "";
        //Dialog赋值
        tagSelectDialog = new AlertDialog.Builder(this).create();
        // The window content is set after show. ColorDrawable(0) gives the window a transparent
        // background behind the custom layout.
        tagSelectDialog.show();
        //设置内容区域
        Window window = tagSelectDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(R.layout.dialog_tag_select);
        window.setGravity(Gravity.CENTER);

        tagview_root_ll = window.findViewById(R.id.my_dialog_tag_select_tagview_root_ll);
        Button buttonView = window.findViewById(R.id.my_dialog_tag_select_send_btn);

        // One tag view per filter of the current section.
        for (int i = 0; i < tagFilters.size(); i++) {
            LogUtil.e("CommunityPostPublishActivity", "tagFilters: " + tagFilters.get(i).getItems().size());
            addTagView(tagFilters.get(i));
        }

        //Dialog操作按钮响应
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭Dialog
                tagSelectDialog.dismiss();
                // The views are removed and the list cleared, but subids keeps the choice for the
                // publish call.
                tagview_root_ll.removeAllViews();
                tagLayouts.clear();
                //处理完段落内容
                showLoadView();
                TheradPoolUtil.getInstant().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.obj = getContent();
                        callBackHandler.sendMessage(message);
                    }
                });

            }
        });
    }

    /**
     * 添加一个段落
     */
    private void addParagraph() {
        // The activity listens to each paragraph, which reports deletion, image and edit events
        // back to it.
        PublishTopicParagraphLayout ptParagraph = new PublishTopicParagraphLayout(this);
        ptParagraph.setonParagraphListener(this);

        listParagaraphView.add(ptParagraph);
        paragaraphLayout.addView(ptParagraph);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.community_post_publish_bottom_root_send_btn:
                //发送帖子
                sendPosts();
                break;
            case R.id.community_post_publish_bottom_root_add_paragraph:
                //添加一行段落视图
                addParagraph();
                //设置滚动到底部
                scrollView.post(runnable);
                //并且收起键盘
                hideSoftInputView();
                break;
            case R.id.community_post_publish_toolbar_title_tv:
                // The section label opens the section chooser.
                showBottomListDialog();
                break;
        }
    }

    /**
     * Kept in a field so onDestroy can remove it if it is still pending.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 滚动到底部
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    };

    private void showBottomListDialog() {
        // Names are the trimmed section names; when there are no sections, a one-button dialog
        // reports the failure instead.
        String[] names = new String[]{};

        if (modularlist != null && !modularlist.isEmpty()) {
            names = new String[modularlist.size()];
            for (int i = 0; i < modularlist.size(); i++) {
                names[i] = modularlist.get(i).getName().trim();
            }
        }

        if (names.length > 0) {
            android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
            alertDialogBuilder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    //设置TitleBar修改
                    textCenterTV.setText(String.format(getString(R.string.community_post_publis_title_format), modularlist.get(i).getName().trim()));

                    // The chosen section's id is then used both for image uploads and for the
                    // publish call.
                    currentModularId = modularlist.get(i).getId();
                    // the new section's tags, and no tag picked yet
                    tagFilters = modularlist.get(i).getFilters();
                    tagLayouts.clear();
                    subids = "";
                }
            }).show();
        } else {
            OneBtnDialog dialog = new OneBtnDialog(this);
            dialog.setMessage("加载失败");
            dialog.show();
        }
    }

    @Override
    public void delItemView(PublishTopicParagraphLayout currentLayout) {
        // Removed from both the layout and the list, so sendPosts and getContent no longer see it.
        paragaraphLayout.removeView(currentLayout);
        listParagaraphView.remove(currentLayout);
    }

    @Override
    public void addImage(PublishTopicParagraphLayout currentLayout) {
        currentParagaraphView = currentLayout;
        // The count is reset and then set from this paragraph alone, so the cap applies per
        // paragraph: with 9 images here the toast shows and no picker opens.
        imageCount = 0;
        imageCount = imageCount + currentLayout.getImageListCount();
        if (imageCount >= MAXPHOTOCOUNT) {
            ToastUtil.showToast(mContext, "上传最多不超过9张！");
            return;
        }
        photoDialog.show();
    }

    @Override
    public void editInput(PublishTopicParagraphLayout currentLayout) {
        currentParagaraphView = currentLayout;
    }

    /**
     * 上传图片进行预览
     */
    @Override
    public void showImage(PublishTopicParagraphLayout currentLayout, int position) {
        currentParagaraphView = currentLayout;
        // Copied into an ArrayList so it can go into the bundle as a Serializable; position picks
        // the image shown first.
        List<String> list = currentLayout.getImageList();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(list);

        Intent intent = new Intent(this, ImageListBrowseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pathlist", arrayList);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivityForResult(intent, IMAGELISTBROWSE);
    }

    @Override
    public void setTagCheck(PublishTopicTagView currentLayout) {
        // A comma follows only non-empty keys, so no inner double commas arise. For keys 3, empty,
        // 7 this gives "3,7"; for 3, 7, empty, the builder holds "3,7," and REGEX trims it to
        // "3,7".
        StringBuilder tagKeys = new StringBuilder();
        int tagCount = tagLayouts.size();
        for (int i = 0; i < tagCount; i++) {
            String key = tagLayouts.get(i).getSubid();
            LogUtil.d("CommunityPostPublishActivity", "subid:" + key);
            if (!HtUtils.isEmpty(key)) {
                tagKeys.append(key);
                if (i + 1 < tagCount) {
                    tagKeys.append(",");
                }
            }
        }
        subids = tagKeys.toString().replaceAll(REGEX, "");
    }

    @Override
    protected void onDestroy() {
        // Pending scroll and publish messages are dropped, so neither runs after the screen is
        // destroyed.
        super.onDestroy();
        hidLoadView();
        scrollView.removeCallbacks(runnable);
        //移除Handler的回调处理
        callBackHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finishRequest() {
        // Hides the loading view shown before publishing.
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String flag) {
        // The flag tells which presenter call returned. A new topic opens its detail page with the
        // file path plus user, platform, version, device, baby and token query values, and the
        // screen finishes even when the data is null.
        switch (flag) {
            case "community_publishTopic":
                TopicData topicData = (TopicData) data;
                if (topicData != null) {
                    Intent postDetail = new Intent(this, CommunityPostDetailActivity.class);
                    postDetail.putExtra("URL", topicData.getFilepath() + "?userid=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid") + "&platform=ANDROID&version=" + BaseApplication.versionCode + "&udid=" + BaseApplication.deviceId + "&babyid=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid") + "&token=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
                    postDetail.putExtra("topicid", topicData.getTopicid()); //帖子ID
                    startActivity(postDetail);
                }
                finish();
                break;
            case "community_publishReply":
                // A reply hands its id back to the caller as the RESULT_OK extra "postid"; with no
                // id, no result is set before finishing.
                String postid = (String) data;
                if (!HtUtils.isEmpty(postid)) {
                    Intent intent = new Intent();
                    intent.putExtra("postid", postid);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

}
