/*
 * Runs in one of two modes, chosen by whether the intent carries a record id: with none it shows
 * an input form for a new training record; with one it hides the form and fills a read-only panel
 * from the presenter's loadInfo callback. In the form, photos come from a picker screen or the
 * camera and are uploaded on a background thread. The adapter shows local paths while picStrng
 * keeps the returned server URLs at matching indices, and the image browse result prunes both
 * together. doCreate validates the fields, joins the URLs with commas and hands everything to the
 * presenter, whose loadSucceed callback moves on and closes this screen.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aishua.lib.utils.AsAppUtils;
import com.aishua.lib.utils.AsStrUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.CreateTrainingRecordAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.TimeAllocationDialog;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingBasicInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.CreateTrainingRecordPresenter;
import com.miberia.dingdong.module_common.mvp.view.CreateTrainingRecordView;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.UploadUtil;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.miberia.dingdong.module_common.view.dialog.MultipleChoiceDialog;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.dialog.PhotoDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.miberia.dingdong.module_common.constant.URL;

/**
 * The presenter drives this activity through the view interface: it calls back showDailog,
 * dismissDailog, loadCourseList, loadInfo and loadSucceed, plus the loading and error toggles
 * below.
 */
public class CreateTrainingRecordActivity extends BaseActivity implements CreateTrainingRecordView {

    private View headView;
    private CreateTrainingRecordAdapter recordAdapter;
    private CreateTrainingRecordAdapter lookAdapter;
    private Toolbar toolbar;
    /**
     * Null or empty means create mode (input form visible); anything else means view mode (info
     * panel visible, details fetched in onCreate).
     */
    private String recordid;
    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private CreateTrainingRecordPresenter presenter;
    private EditText createTrainingrecordTrainernameInputEt;
    private TextView createTrainingrecordDateInputTv;
    private TextView createTrainingrecordCourseInputTv;
    private EditText createTrainingrecordContentInputEt;
    private EditText createTrainingrecordExcourseInputEt;
    private Button createTrainingrecordSubmitApplyBtn;
    private LinearLayout createTrainingrecordInputRoot;
    private LinearLayout createTrainingrecordInfoRoot;
    private TextView createTrainingrecordInfoDurationTv;
    private TextView createTrainingrecordInfoTrainernameTv;
    private TextView createTrainingrecordInfoDateTv;
    private TextView createTrainingrecordInfoCourseTv;
    private TextView createTrainingrecordInfoContentTv;
    private TextView createTrainingrecordInfoExcourseTv;
    private TextView createTrainingrecordDurationInputTv;
    /**
     * Last confirmed duration, fed back into TimeAllocationDialog so it reopens at the previous
     * choice; both start at 0.
     */
    private int hourNum =0;
    private int minuteNum =0;
    /**
     * Time string from the duration dialog, sent to the presenter as-is; it stays null until the
     * dialog is confirmed.
     */
    private String durationtime;
    /**
     * Camera output path, saved in onSaveInstanceState and restored in onCreate so the camera
     * result can still find the file if the activity is recreated while the camera app is in
     * front.
     */
    private String cutImgPath;
    /**
     * Request code for the camera; the gallery picker uses the literal 5, which onActivityResult
     * handles before its switch.
     */
    private static final int PICTAKEPHOTO = 1;
    /**
     * Set by the multiple-choice course dialog; doCreate will not submit while it is empty.
     */
    private String courseid;
    /**
     * Server URLs of uploaded photos, kept index-aligned with recordAdapter's data of local paths;
     * doCreate joins these for submission.
     */
    private List<String> picStrng =new ArrayList<>();
    /**
     * Scratch list of URLs, rebuilt only while pruning after the browse screen returns.
     */
    private List<String> modulePicList =new ArrayList<>();
    /**
     * Request code matched in onActivityResult for the image browse result.
     */
    private static final int IMAGELISTBROWSE = 3;
    /**
     * Staging list of local paths: it holds only the newly uploaded photos before they are
     * appended to the adapter, and during pruning it briefly holds a snapshot of the adapter data.
     */
    private List<String> picUrlList =new ArrayList<>();
    /**
     * Scratch list of local paths, rebuilt together with modulePicList while pruning.
     */
    private List<String> modulePicURLList =new ArrayList<>();
    private RecyclerView recycleSubmit;
    private RecyclerView recycleLook;
    /**
     * Photo cap, enforced by the header click check and by the available count handed to the
     * picker.
     */
    private static final int MAXPHOTOCOUNT = 9;
    private PhotoDialog photoDialog;
    /**
     * Holds every upload subscription; onDestroy disposes it so results are not delivered to views
     * after the activity is gone.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the camera path first, so a result arriving after recreation can locate the
        // photo file.
        if (savedInstanceState != null) {
            cutImgPath = savedInstanceState.getString("cutImgPath");
        }

        setContentView(R.layout.layout_create_trainingrecord);
        // Must run before initView, which picks the mode and the toolbar title from recordid.
        paresIntent();
        initView();
        initListeners();
        // The presenter is created after the views exist, because its callbacks write into them.
        presenter =new CreateTrainingRecordPresenter(this,this);
        // Only view mode loads an existing record; create mode starts from the defaults set in
        // initView.
        if(!AsStrUtils.isEmpty(recordid)) {
            presenter.getTrainingBasicInfo(recordid);
        }

    }

    /**
     * Entry point for other screens; pass a null or empty id to open the empty form, or a record
     * id to show that record.
     */
    public static void startActivity(Context context ,String recordid){
        Intent intent =new Intent(context,CreateTrainingRecordActivity.class);
        intent.putExtra("recordid",recordid);
        context.startActivity(intent);
    }

    private void paresIntent() {
        if(getIntent()!=null){
            recordid=getIntent().getStringExtra("recordid");
        }
    }

    private void initView() {
        toolbar= (Toolbar) findView(R.id.toolbar);
        loadingLayout= (RelativeLayout) findView(R.id.loading_layout);
        errorLayout= (RelativeLayout) findView(R.id.error_layout);
        createTrainingrecordTrainernameInputEt= (EditText) findView(R.id.create_trainingrecord_trainername_input_et);
        createTrainingrecordDateInputTv= (TextView) findView(R.id.create_trainingrecord_date_input_tv);
        createTrainingrecordCourseInputTv= (TextView) findView(R.id.create_trainingrecord_course_input_tv);
        createTrainingrecordContentInputEt= (EditText) findView(R.id.create_trainingrecord_content_input_et);
        createTrainingrecordExcourseInputEt= (EditText) findView(R.id.create_trainingrecord_excourse_input_et);
        createTrainingrecordSubmitApplyBtn= (Button) findView(R.id.create_trainingrecord_submit_apply_btn);
        createTrainingrecordInputRoot= (LinearLayout) findView(R.id.create_trainingrecord_input_root);
        createTrainingrecordInfoDurationTv= (TextView) findView(R.id.create_trainingrecord_info_duration_tv);
        createTrainingrecordInfoTrainernameTv= (TextView) findView(R.id.create_trainingrecord_info_trainername_tv);
        createTrainingrecordInfoDateTv= (TextView) findView(R.id.create_trainingrecord_info_date_tv);
        createTrainingrecordInfoCourseTv= (TextView) findView(R.id.create_trainingrecord_info_course_tv);
        createTrainingrecordInfoContentTv= (TextView) findView(R.id.create_trainingrecord_info_content_tv);
        createTrainingrecordInfoExcourseTv= (TextView) findView(R.id.create_trainingrecord_info_excourse_tv);
        createTrainingrecordInfoRoot= (LinearLayout) findView(R.id.create_trainingrecord_info_root);
        createTrainingrecordDurationInputTv= (TextView) findView(R.id.create_trainingrecord_duration_input_tv);
        recycleSubmit= (RecyclerView) findView(R.id.recycleView_submit);
        recycleLook= (RecyclerView) findView(R.id.recycleView_look);

        initToolbarHelper();
        // Default training date is today, formatted as a four-digit year, month and day joined by
        // dashes, which is also the text getDate passes into the date picker.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Trainer name is prefilled from the stored "userName" preference; the user can still edit
        // it.
        createTrainingrecordTrainernameInputEt.setText(BaseApplication.spUtil.getStrPreferenceByParamName(this,"userName"));
        createTrainingrecordDateInputTv.setText(date);
        // Both panels live in one layout; visibility alone decides which mode the user sees.
        if(AsStrUtils.isEmpty(recordid)){
            createTrainingrecordInputRoot.setVisibility(View.VISIBLE);
            createTrainingrecordInfoRoot.setVisibility(View.GONE);
        }else{
            createTrainingrecordInputRoot.setVisibility(View.GONE);
            createTrainingrecordInfoRoot.setVisibility(View.VISIBLE);
        }

        recycleSubmit.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recordAdapter = new CreateTrainingRecordAdapter(mContext,R.layout.item_create_training_record_adapter);
        // Same pixel gap for both rows, applied to the right side of each child by
        // SpaceItemDecoration.
        int p = getResources().getDimensionPixelSize(R.dimen.time_margin_bottom);
        recycleSubmit.addItemDecoration(new SpaceItemDecoration(p));
        // The header acts as the add-photo button at the start of the row; it is not part of
        // getData(), so photo counts elsewhere exclude it.
        headView = View.inflate(mContext, R.layout.header_create_training_record_adapter, null);
        recordAdapter.addHeaderView(headView, -1, LinearLayout.HORIZONTAL);
        recycleSubmit.setAdapter(recordAdapter);

        recycleLook.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The read-only row gets no header, so nothing can be added to a viewed record.
        lookAdapter = new CreateTrainingRecordAdapter(mContext,R.layout.item_create_training_record_adapter);
        recycleLook.addItemDecoration(new SpaceItemDecoration(p));
        recycleLook.setAdapter(lookAdapter);

        // One dialog instance is reused; type 0 means pick from the gallery, and any other type
        // means take a picture.
        photoDialog =new PhotoDialog(this);
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(int type) {
                if(type == 0){
                    int size = recordAdapter.getData().size();
                    // Picker limit is what remains under the cap, e.g. 7 photos already shown lets
                    // the picker return at most 2.
                    int availableNum = MAXPHOTOCOUNT - size;
                    // The provider is found through an ARouter path; if it cannot be resolved, the
                    // tap does nothing.
                    IMainProvider notifyProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                    if (notifyProvider != null) {
                        // Request code 5 routes the picked paths to the first branch of
                        // onActivityResult.
                        notifyProvider.gotoPhotoListActivity(mContext,5, availableNum);
                    }
                }else{
                    // Camera permission is requested first; if it is denied, nothing further
                    // happens.
                    RxPermissions rxPermission =new RxPermissions((Activity) mContext);
                    rxPermission.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // A fresh name from the current milliseconds gives each shot its
                                // own file, and storing it in the field lets onActivityResult find
                                // it.
                                cutImgPath = FileUtils.getTempImageStorageDirectory() +
                                        System.currentTimeMillis() + ".png";
                                // 拍照
                                Photo.startComer((Activity) mContext,PICTAKEPHOTO,cutImgPath);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
                }
            }
        });

    }

    private void initListeners() {
        headView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // At 9 photos the dialog is not opened; only a toast is shown.
                if (recordAdapter.getData().size() >= MAXPHOTOCOUNT) {
                    showToast("上传最多不超过9张！");
                    return;
                }
                photoDialog.show();
            }
        });

        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The browse screen gets a copy of the local paths and the tapped position, and
                // its result comes back through IMAGELISTBROWSE to prune the lists.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(adapter.getData());
                IMainProvider notifyProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                if (notifyProvider != null) {
                    notifyProvider.gotoImageListBrowseActivity(mContext,position,list,"pathlist");
                }
            }
        });
        lookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The read-only row passes its attachment strings with a different tag than the
                // editable row.
                ArrayList<String> list =new ArrayList<String>();
                list.addAll(adapter.getData());
                IMainProvider notifyProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                if (notifyProvider != null) {
                    notifyProvider.gotoImageListBrowseActivity(mContext,position,list,"list");
                }
            }
        });

        // Each field opens its own picker, and the chosen value lands in the text view or field
        // that doCreate reads.
        createTrainingrecordDateInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });

        createTrainingrecordCourseInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCourseList();
            }
        });

        createTrainingrecordDurationInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDurationTimeDialog();
            }
        });
        createTrainingrecordSubmitApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putString("cutImgPath", cutImgPath);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker result, handled before the switch; since 5 is no case there, it then falls
        // through to default.
        if (requestCode == 5 && resultCode == RESULT_OK) {//添加照片
            // Cleared so only this batch's paths are appended to the adapter when the uploads
            // finish.
            picUrlList.clear();
            if (data != null) {
                List<String> temList = data.getStringArrayListExtra("list");
                if (temList != null && !temList.isEmpty()) {
                    showLoadingView();
                    uploadDisposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> oe) throws Exception {
                            // Uploads run one after another on a single new thread, and an empty
                            // result skips that photo in both lists, keeping picStrng aligned with
                            // the adapter; e.g. 3 picked with the second failing appends paths 1
                            // and 3 and their two URLs.
                            for (int i = 0; i < temList.size(); i++) {
                                String picUrl = UploadUtil.commonUploadPic(URL.server("http://resource.example/web/UploadAttachment.ashx"), temList.get(i),
                                        "training");
                                if(!HtUtils.isEmpty(picUrl)){
                                    picStrng.add(picUrl);
                                    picUrlList.add(temList.get(i));
                                }
                            }
                            // The single emission is the signal that the batch is done; the
                            // main-thread consumer then shows the staged paths.
                            oe.onNext("");
                        }
                    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            hideLoadingView();
                            recordAdapter.addData(picUrlList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtil.e("hththt", "error-->"+throwable.toString());
                            hideLoadingView();
                            showToast("图片上传失败");
                        }
                    }));
                }
            }
        }
        switch (requestCode) {
            case PICTAKEPHOTO://拍照图片
                if (resultCode == RESULT_OK) {
                    // The photo is only used if storage is available and a path was recorded
                    // before launching the camera.
                    if (AsAppUtils.hasSdcard() && !AsStrUtils.isEmpty(cutImgPath)) {//有sd卡,并且图片路径不为空
                        File cutImgFile = new File(cutImgPath);
                        // The camera can return OK without writing the file; the user gets a toast
                        // and nothing is uploaded.
                        if (!cutImgFile.exists()) {
                            //图片文件不存在
                            showToast("图片不存在！");
                            return;
                        }
                        final String item = cutImgFile.getAbsolutePath();
                        showLoadingView();
                        uploadDisposables.add(Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> oe) throws Exception {
                                // cleared up front so a failed upload does not re-add earlier photos
                                picUrlList.clear();
                                String picUrl = UploadUtil.commonUploadPic(URL.server("http://resource.example/web/UploadAttachment.ashx"), item, "training");
                                if(!HtUtils.isEmpty(picUrl)){
                                    picStrng.add(picUrl);
                                    picUrlList.add(item);
                                }
                                // When the URL is empty, picUrlList stays empty, so the consumer's
                                // addData appends nothing.
                                oe.onNext(picUrl);
                            }
                        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                hideLoadingView();
                                recordAdapter.addData(picUrlList);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.e("hththt", "error-->" + throwable.toString());
                                hideLoadingView();
                                showToast("图片上传失败");
                            }
                        }));
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;

            case IMAGELISTBROWSE:
                if (data != null) {
                    // pathList holds the paths the browse screen kept, possibly fewer than were
                    // sent.
                    ArrayList<String> temList = data.getStringArrayListExtra("pathList");
                    modulePicURLList.clear();
                    modulePicList.clear();
                    picUrlList.clear();
                    picUrlList.addAll(recordAdapter.getData());
                    int size2 = picUrlList.size();
                    // Both lists are rebuilt in the order of the returned paths, taking each URL
                    // from the same index j as its path, e.g. paths [a,b,c] with URLs [A,B,C] and
                    // result [a,c] give [a,c] and [A,C]; the break maps a duplicate path to its
                    // first match.
                    for (int i = 0; i < temList.size(); i++) {
                        for (int j = 0; j < size2; j++) {
                            if (temList.get(i).equals(picUrlList.get(j))) {
                                modulePicURLList.add(picUrlList.get(j));
                                modulePicList.add(picStrng.get(j));
                                break;
                            }
                        }
                    }
                    picUrlList.clear();
                    picUrlList.addAll(modulePicURLList);
                    picStrng.clear();
                    picStrng.addAll(modulePicList);
                    // Replaces rather than appends, since the rebuilt list is the complete new
                    // set.
                    recordAdapter.replaceData(picUrlList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title reflects the mode, and the home button is shown as an up arrow.
     */
    private void initToolbarHelper() {

        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            String titlestr = "";
            if (AsStrUtils.isEmpty(recordid)) {
                titlestr = "新建培训记录";
            } else {
                titlestr = "培训记录";
            }
            getSupportActionBar().setTitle(titlestr);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * The dialog starts from the last confirmed hour and minute; on confirm, its display text goes
     * into the field and its time string is kept for submission.
     */
    private void showDurationTimeDialog() {
        TimeAllocationDialog timeAllocationDialog =new TimeAllocationDialog(this,hourNum,minuteNum);
        timeAllocationDialog.setLsn(new TimeAllocationDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String toast, String time, int hourNum, int minuteNum) {
                CreateTrainingRecordActivity.this.hourNum =hourNum;
                CreateTrainingRecordActivity.this.minuteNum =minuteNum;
                createTrainingrecordDurationInputTv.setText(toast);
                durationtime = time;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Results arrive asynchronously in loadCourseList, which opens the selection dialog.
     */
    private void getCourseList() {
        presenter.getKindergartenCourseList("");
    }

    /**
     * The current field text seeds the picker, and an empty selection leaves the field unchanged.
     */
    private void getDate() {
        String date = createTrainingrecordDateInputTv.getText().toString();

        DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(this,date,false);
        LogUtil.d("CreateTrainingRecordAct","setInitDateTime: "+date);
        dateSelectorDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String s) {
                if(!AsStrUtils.isEmpty(s)){
                    createTrainingrecordDateInputTv.setText(s);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }
    /**
     * Checks run in a fixed order and the first failure shows its toast and stops: name, date,
     * course, content, duration, then at least one photo.
     */
    @SuppressLint("CheckResult")
    private void doCreate() {
        String trainername = createTrainingrecordTrainernameInputEt.getText().toString();
        String date = createTrainingrecordDateInputTv.getText().toString();
        String content = createTrainingrecordContentInputEt.getText().toString();
        String excourse = createTrainingrecordExcourseInputEt.getText().toString();
        String durationStr = createTrainingrecordDurationInputTv.getText().toString();
        if(AsStrUtils.isEmpty(trainername)){
            showToast("课程名称不能为空");
            return;
        }
        if(AsStrUtils.isEmpty(date)){
            showToast("培训日期不能为空");
            return;
        }
        if(AsStrUtils.isEmpty(courseid)){
            showToast("培训科目不能为空");
            return;
        }
        if(AsStrUtils.isEmpty(content)){
            showToast("培训内容不能为空");
            return;
        }
        // Validity is judged by the duration field's text, while the value sent is durationtime
        // from the dialog.
        if(AsStrUtils.isEmpty(durationStr)){
            showToast("培训时长不能为空");
            return;
        }

        // Last stored location from preferences; missing values are sent as empty strings below.
        String longitude = BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_longitude");
        String latitude = BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_latitude");

        LogUtil.d("CreateTrainingRecordAct", "longitude:  " + longitude + ";  latitude:  " + latitude);

        StringBuilder picpath = new StringBuilder();

        //图片url
        int count = recordAdapter.getData().size();
        // The count is taken from the adapter, i.e. photos currently shown, not from picStrng.
        if(count == 0){
            showToast("请上传图片");
            return;
        }
        showLoadingView();

        // Non-empty URLs are joined, with a comma added while the next index is below count, e.g.
        // three URLs and count 3 give "A,B,C".
        for (int i =0;i<picStrng.size();i++){
            if(!AsStrUtils.isEmpty(picStrng.get(i))){
                picpath.append(picStrng.get(i));
                if(i+1 < count){
                    picpath.append(",");
                }
            }
        }

        LogUtil.d("hththt", picpath.toString());
        // The outcome comes back through loadSucceed or the dialog and error callbacks.
        presenter.addTrainingRecordWithAttach(
                trainername,
                date,
                durationtime,
                courseid,
                content,
                excourse,
                TextUtils.isEmpty(longitude)?"":longitude,
                TextUtils.isEmpty(latitude)?"":latitude,
                picpath.toString()
        );

    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    /**
     * The returned string is handed to CreateKindergartenActvity, the "trainrecordupateui" event
     * is posted on RxBus for any listener, and finish() removes this form from the back stack.
     */
    @Override
    public void loadSucceed(String s) {
        CreateKindergartenActvity.startActivity(this, s);
        RxBus.get().post("trainrecordupateui",1);
        finish();
    }

    /**
     * Each course becomes an id/title item for the multiple-choice dialog; a null or empty list
     * shows a one-button hint instead.
     */
    @Override
    public void loadCourseList(List<KindergartenCourseListItemData> s) {
        List<MultipleChoiceDialgoItemBean> lsit = new ArrayList<>();
        if(s!= null && !s.isEmpty()){
            for (int i =0;i<s.size();i++){
                MultipleChoiceDialgoItemBean item =new MultipleChoiceDialgoItemBean();
                item.setId(s.get(i).getCourseid());
                item.setTitle(s.get(i).getCoursename());
                lsit.add(item);
            }
            showCourseBottomDialog(lsit);
        }else{
            OneBtnDialog hintDialog = new OneBtnDialog(this);
            hintDialog.setMessage("未找到科目数据");
            hintDialog.show();
        }
    }

    /**
     * With no record in the response nothing changes; each text view is set only when its value is
     * non-empty, so layout defaults stay otherwise.
     */
    @Override
    public void loadInfo(GetTrainingBasicInfoBean s) {
        GetTrainingBasicInfoBean.RecordBean record = s.getRecord();
        if(record!= null){
            String name = record.getName();
            String kindergartenname = record.getKindergartenname();
            String trainingdate = record.getTrainingdate();
            String exname = record.getExname();
            String information = record.getInformation();
            List<String> courselist = record.getCourselist();
            String trainingduration = record.getTrainingduration();
            List<String> attachlist = record.getAttachlist();
            lookAdapter.setNewData(attachlist);

            if(!AsStrUtils.isEmpty(name)){
                createTrainingrecordInfoTrainernameTv.setText(name);
            }
            if(!AsStrUtils.isEmpty(trainingdate)){
                createTrainingrecordInfoDateTv.setText(trainingdate);
            }
            if(courselist != null){
                // The label shows only the course count; tapping it opens a sheet with the full
                // course list.
                createTrainingrecordInfoCourseTv.setText(String.format(getString(R.string.create_trainningrecord_course_info_format), String.valueOf(courselist.size())));
                createTrainingrecordInfoCourseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCourseSheet(courselist);
                    }
                });
            }

            if(!AsStrUtils.isEmpty(information)){
                createTrainingrecordInfoContentTv.setText(information);
            }
            if(!AsStrUtils.isEmpty(exname)){
                createTrainingrecordInfoExcourseTv.setText(exname);
            }
            if(!AsStrUtils.isEmpty(trainingduration)){
                createTrainingrecordInfoDurationTv.setText(trainingduration);
            }


        }

    }
    /**
     * Read-only list of the record's course strings in a bottom sheet.
     */
    private void showCourseSheet(List<String> courses) {
        MyBottomSheetDialog dialog =new MyBottomSheetDialog(this);
        dialog.setList(courses);
        dialog.setTitlestr("培训科目如下");
        dialog.show();
    }
    /**
     * The dialog returns the chosen ids as one string, stored in courseid for doCreate, and the
     * field shows how many were selected.
     */
    private void showCourseBottomDialog(List<MultipleChoiceDialgoItemBean> s) {
        MultipleChoiceDialog dialog =new MultipleChoiceDialog(this);
        dialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String courseid, int selectedNum) {
                CreateTrainingRecordActivity.this.courseid = courseid;
                LogUtil.d("CreateTrainingRecordActivity","courseid:"+courseid+"        selectedNum:"+selectedNum);
                createTrainingrecordCourseInputTv.setText(String.format(getString(R.string.create_kindergarden_course_format),String.valueOf(selectedNum)));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setLsit(s);
        dialog.show();
    }

    /**
     * These toggles are null-guarded and are called both from this activity and by the presenter.
     */
    @Override
    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Pending uploads are cut off before the presenter is detached, so no callback reaches this
     * view afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadDisposables.dispose();
        presenter.detachView();
    }



    /**
     * Adds a right-side gap of space pixels after each child in the row, the header included,
     * leaving the other sides at zero.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, space, 0);
        }
    }
}
