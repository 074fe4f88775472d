/*
 * Screen that either creates a new training kindergarten or binds an existing one to a record,
 * chosen by whether a non-empty record id arrives in the intent. In bind mode, picking an area
 * asks the presenter for kindergartens there; choosing one loads its details into the form, while
 * an empty result or the dialog's button falls back to manual entry. Course choices are fetched
 * once and cached as dialog items, and the selected ids drive both the used-course picker and the
 * intention-course picker. Submitting validates the form, reads stored coordinates and sends
 * everything through one presenter call, and every presenter reply comes back through
 * getDataSuccess keyed by its method name.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.view.dialog.SchoolBottomDialog;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.service.LocationService;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.AreaSelectorDialog;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.miberia.dingdong.module_common.view.dialog.MultipleChoiceDialog;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 创建园所页面
 */
public class CreateKindergartenActvity extends NewBaseActivity<HaveFinishView, CreateKindergartenPresenter> implements HaveFinishView {
    /**
     * Area id from the address picker; it is sent with every submit and, in bind mode, is also the
     * query key for the kindergarten list.
     */
    private String addressId;
    /**
     * Id of the kindergarten picked from the school dialog; only the bind submit path sends it,
     * while the create path sends an empty string in its place.
     */
    private String kinderid;
    /**
     * recordid comes from the intent and decides the starting mode; courseid and intentionCourseid
     * hold the id strings returned by the multiple-choice dialogs (courseid is split on commas),
     * and both are reset when another kindergarten loads or input is cleared.
     */
    private String recordid, courseid, intentionCourseid;
    /**
     * Course names the loaded kindergarten already used; its size is the threshold below which the
     * drop reason becomes required in bind mode.
     */
    private List<String> courselist;
    /**
     * Pre-marks items in the course dialog; it is filled from the loaded kindergarten, then
     * replaced by the ids of each confirmed course selection, and its ids are excluded from the
     * intention dialog.
     */
    private List<String> coursecodelist;//已选过的科目ID集合

    private TextView createKindergartenAddressInputTv;
    private TextView createKindergartenCourseInputTv, tvOldSubject;
    private TextView createKindergartenTimeInputTv, tvIntention;
    private Toolbar toolbar;

    private EditText createKindergartenNameInputEt,etBuild;
    private EditText createKindergartenStreetInputEt, etReason;
    private EditText createKindergartenStucountInputEt, etFees;
    private Button btnSubmitApply;
    private LinearLayout createKindergartenBottomRootLl, llReason, llOldSubject;
    /**
     * isBind is fixed in initViews and later decides the screen after a successful submit;
     * isNewCreate starts as its opposite but flips in bind mode (false after picking a school,
     * true after falling back to manual input) and picks the validation path and whether the date
     * picker opens.
     */
    private boolean isNewCreate, isBind;
    private LocationService locationService;//定位服务
    /**
     * Cache of all courses returned by the presenter, as dialog items; once non-empty, the course
     * picker reuses it instead of requesting again. Intentionlist holds the same item objects, so
     * selection flags set through one list show in the other.
     */
    private List<MultipleChoiceDialgoItemBean> dialoglist = new ArrayList<>();
    private List<MultipleChoiceDialgoItemBean> Intentionlist = new ArrayList<>();//选择新增意向科目对话框的Lsit

    @Override
    protected int setLayoutId() {
        return R.layout.create_kindergarten_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected CreateKindergartenPresenter createPresenter() {
        return new CreateKindergartenPresenter(mContext);
    }

    /**
     * 获取意图信息
     */
    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            // A null or empty value means create mode; initViews reads this field, so this method
            // must run before it.
            recordid = getIntent().getStringExtra("recordid");
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        createKindergartenAddressInputTv = (TextView) findView(R.id.create_kindergarten_address_input_tv);
        createKindergartenNameInputEt = (EditText) findView(R.id.create_kindergarten_name_input_et);
        createKindergartenStucountInputEt = (EditText) findView(R.id.create_kindergarten_stucount_input_et);
        createKindergartenCourseInputTv = (TextView) findView(R.id.create_kindergarten_course_input_tv);
        createKindergartenTimeInputTv = (TextView) findView(R.id.create_kindergarten_time_input_tv);
        createKindergartenBottomRootLl = (LinearLayout) findView(R.id.create_kindergarten_bottom_root_ll);
        createKindergartenStreetInputEt = (EditText) findView(R.id.create_kindergarten_street_input_et);
        //提交申请按钮
        btnSubmitApply = (Button) findView(R.id.create_kindergarten_submit_apply_btn);
        this.btnSubmitApply = (Button) findView(R.id.create_kindergarten_submit_apply_btn);
        this.etBuild = (EditText) findView(R.id.et_build);
        this.llOldSubject = (LinearLayout) findView(R.id.ll_old_subject);
        this.tvOldSubject = (TextView) findView(R.id.tv_old_subject);
        this.etFees = (EditText) findView(R.id.et_fees);
        this.tvIntention = (TextView) findView(R.id.tv_intention);
        this.llReason = (LinearLayout) findView(R.id.ll_reason);
        this.etReason = (EditText) findView(R.id.et_reason);
        // Periodic location updates start here and stop in onDestroy; doCreate reads coordinates
        // from preferences rather than from this object.
        locationService = new LocationService(this);
        locationService.requestPeriodLocationUpdate();

        // A non-empty record id opens in bind mode: the name will come from the chosen
        // kindergarten, and the detail section stays hidden until a kindergarten is loaded or
        // manual entry is chosen.
        if (!AsStrUtils.isEmpty(recordid)) {
            isNewCreate = false;
            isBind = true;
            //园所名称设置为不可输入
            createKindergartenNameInputEt.setEnabled(false);
            //隐藏底部详细信息界面
            createKindergartenBottomRootLl.setVisibility(View.GONE);

        } else {
            isNewCreate = true;
            isBind = false;
            //园所名称设置为可输入
            createKindergartenNameInputEt.setEnabled(true);
            //显示底部详细信息界面
            createKindergartenBottomRootLl.setVisibility(View.VISIBLE);
        }

        //为toolbar设置显示标题
        initToolbarHelper();

    }

    @Override
    protected void initListeners() {
        createKindergartenAddressInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });


        createKindergartenCourseInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取课程信息
                getCourse();

            }
        });

        // The date can only be picked while creating; once an existing kindergarten's info is
        // loaded, isNewCreate is false and the loaded date stays fixed.
        createKindergartenTimeInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNewCreate) {
                    getTime();
                }

            }
        });


        //申请按钮
        btnSubmitApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });

        //选择更换的科目
        this.tvIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Intention courses are filtered against the used selection, so a confirmed
                // used-course choice (non-empty courseid) is required before this dialog opens.
                if (TextUtils.isEmpty(courseid))
                    ToastUtil.showToast(mContext, "请先选择现使用的科目");
                else
                    showIntentionDialog();
            }
        });

        //显示园所已使用的课程
        tvOldSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCourses();
            }
        });

    }

    /**
     * Launcher for this screen; a null or empty recordId opens it in create mode, any other value
     * in bind mode.
     */
    public static void startActivity(Context mContext, String recordId) {
        Intent intent = new Intent(mContext, CreateKindergartenActvity.class);
        intent.putExtra("recordid", recordId);
        mContext.startActivity(intent);
    }

    /**
     * 为toolbar设置显示标题
     */
    private void initToolbarHelper() {
        // Called after isNewCreate is set in initViews, so the title reflects the starting mode
        // only; later mode flips do not retitle the bar.
        setSupportActionBar(toolbar);
        String title = "新建培训园所";
        if (!isNewCreate) {
            title = "绑定培训园所";
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * 当点击确认时，检验规则。
     */
    private void doCreate() {
        // Values are read here and checked by the mode-specific method; address, name and time are
        // taken as shown, the other text fields are trimmed first.
        String address = createKindergartenAddressInputTv.getText().toString();
        String name = createKindergartenNameInputEt.getText().toString();
        String street = createKindergartenStreetInputEt.getText().toString().trim();
        String build = this.etBuild.getText().toString().trim();
        String stucount = createKindergartenStucountInputEt.getText().toString().trim();
        String reason = this.etReason.getText().toString().trim();
        String fees = this.etFees.getText().toString().trim();
        String time = createKindergartenTimeInputTv.getText().toString();
        //经度
        String longitude = BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_longitude");
        //纬度
        String latitude = BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_latitude");
        LogUtil.d("CreateKindergartenActvi","longitude:  "+longitude);
        LogUtil.d("CreateKindergartenActvi","latitude:  "+latitude);
        // isNewCreate, not isBind, picks the path, so a bind-mode screen that fell back to manual
        // entry uses the create rules. Missing or null coordinates are sent as empty strings.
        if (isNewCreate) {
            //新建园所
            doCreateKindergarten(address, name, street, build, stucount,  fees, time, TextUtils.isEmpty(longitude)?"":longitude, TextUtils.isEmpty(latitude)?"":latitude);
        } else {
            //准备绑定一个已有的园所
            doBoundKindergarten(address, name, street, build, stucount, reason, fees, time, TextUtils.isEmpty(longitude)?"":longitude, TextUtils.isEmpty(latitude)?"":latitude);
        }

    }

    /**
     * @param streetStr 所在街道
     * @param stucountStr 学生人数
     * @param dateStr 使用年月
     */
    private void doCreateKindergarten(String address, String nameStr, String streetStr, String buildStr,
                                      String stucountStr, String feesStr, String dateStr, String longitude, String latitude) {


        // Checks run in form order and return at the first empty value, so one tap shows at most
        // one toast; with both street and fees empty, only the street message appears.
        if (AsStrUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "园所地址不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(mContext, "园所名称不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(streetStr)) {
            ToastUtil.showToast(mContext, "园所所在街道不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(stucountStr)) {
            ToastUtil.showToast(mContext, "学生人数不能为空");
            return;
        } else if (AsStrUtils.isEmpty(this.courseid)) {
            ToastUtil.showToast(mContext, "使用科目不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(feesStr)) {
            ToastUtil.showToast(mContext, "学期收费标准不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(dateStr)) {
            ToastUtil.showToast(mContext, "合作时间不能为空");
            return;
        }

        LogUtil.d("CreateKindergartenActvity", "新建申请: recordid: " + recordid
                + "; addressId: " + addressId
                + "; buildStr: " + buildStr
                + "; nameStr: " + nameStr
                + "; dateStr: " + dateStr
                + "; stucountStr: " + stucountStr
                + "; courseid: " + courseid
                + "; intentionCourseid: " + intentionCourseid
                + "; feesStr: " + feesStr
                + "; streetStr: " + streetStr
                + "; longitude: " + longitude
                + "; latitude: " + latitude);

        // The loading view raised here is hidden again by finishRequest.
        showLoadView();

        // Creation sends an empty kindergarten id and an empty reason, and passes recordid through
        // unchanged, so it may be null or empty; the two empty strings near the end are fixed
        // arguments.
        mPresenter.chooseAddKindergarten(recordid, "", addressId, buildStr, nameStr, dateStr, stucountStr, courseid, "", this.intentionCourseid, feesStr, streetStr, "", "", longitude, latitude);
    }


    /**
     * @param feesStr    学期收费标准
     * @param streetStr  街道
     * @param stucountStr 学生数
     * @param dateStr    合作时间
     */
    private void doBoundKindergarten(String address, String nameStr, String streetStr, String buildStr,
                                     String stucountStr, String reason, String feesStr,
                                     String dateStr, String longitude, String latitude) {
        if (AsStrUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "园所地址不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(nameStr)) {
            ToastUtil.showToast(mContext, "园所名称不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(streetStr)) {
            ToastUtil.showToast(mContext, "园所所在街道不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(stucountStr)) {
            ToastUtil.showToast(mContext, "学生人数不能为空");
            return;
        }
        // The drop reason is required only while its row is visible, which the course dialog sets
        // in bind mode when fewer courses are chosen than the kindergarten used before.
        if (llReason.getVisibility() == View.VISIBLE && AsStrUtils.isEmpty(reason)) {
            ToastUtil.showToast(mContext, "掉量原因不能为空");
            return;
        } else if (AsStrUtils.isEmpty(this.courseid)) {
            ToastUtil.showToast(mContext, "使用科目不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(feesStr)) {
            ToastUtil.showToast(mContext, "学期收费标准不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(dateStr)) {
            ToastUtil.showToast(mContext, "合作时间不能为空");
            return;
        }

        LogUtil.d("CreateKindergartenActvity", "新建申请: recordid: " + recordid
                + "; addressId: " + addressId
                + "; buildStr: " + buildStr
                + "; nameStr: " + nameStr
                + "; dateStr: " + dateStr
                + "; stucountStr: " + stucountStr
                + "; courseid: " + courseid
                + "; intentionCourseid: " + intentionCourseid
                + "; feesStr: " + feesStr
                + "; streetStr: " + streetStr
                + "; longitude: " + longitude
                + "; latitude: " + latitude);

        // Same argument order as the create call, but with the picked kinderid and the entered
        // reason filled in.
        mPresenter.chooseAddKindergarten(recordid, this.kinderid, this.addressId, buildStr, nameStr, dateStr, stucountStr, this.courseid, reason, this.intentionCourseid, feesStr, streetStr, "", "", longitude, latitude);
    }


    /**
     * 显示历史已合作过的科目
     */
    private void showCourses() {
        // Course names come from the loaded kindergarten and are trimmed before display; with no
        // list loaded or an empty one, a message dialog is shown instead.
        if(courselist!=null && !courselist.isEmpty()) {
            String[] array = new String[courselist.size()];
            for (int i = 0; i < courselist.size(); i++) {
                array[i] = courselist.get(i).trim();
            }
            showCourseBottomSheet(array);
        }else{
            final OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
            oneBtnDialog.setMessage("未找到科目数据");
            oneBtnDialog.show();
        }
    }


    //显示已使用课程的对话框
    private void showCourseBottomSheet(String[] array) {
        // Arrays.asList gives a fixed-size view backed by the array; wrapping it in a new
        // ArrayList hands the dialog its own resizable list.
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(array)));
        myBottomSheetDialog.setTitlestr("使用课程如下");
        myBottomSheetDialog.show();
    }


    /**
     * 获取时间
     */
    private void getTime() {
        // The field holds year-month only, so a day of 01 is appended to give the dialog a full
        // date to start from; an empty field is passed as it is.
        String time = this.createKindergartenTimeInputTv.getText().toString();
        if (!AsStrUtils.isEmpty(time)) {
            time += "-01";
        }
        DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(this, time,true);
        LogUtil.d("CreateTrainingRecordAct", "setInitDateTime: " + time);
        dateSelectorDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String dataStr) {
                if (!AsStrUtils.isEmpty(dataStr)) {
                    // The picked value is split on '-' and only its first two parts are kept,
                    // turning a year-month-day result into year-month; this needs at least two
                    // parts.
                    String[] dateSplit = dataStr.split("-");
                    dataStr = dateSplit[0] + "-" + dateSplit[1];
                    LogUtil.d("CreateKindergartenActvi", "dateYM: " + dataStr);

                    CreateKindergartenActvity.this.createKindergartenTimeInputTv.setText(dataStr);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //获取科目数据
    private void getCourse() {
        // Courses are requested only while the cache is empty; the server reply fills the cache
        // and opens the dialog itself from getDataSuccess.
        if (dialoglist != null && dialoglist.size() > 0) {
            showCourseBottomDialog();
        } else {
            mPresenter.getKindergartenCourseList("");
        }
    }

    /**
     * 地址选择
     */
    private void showAddressDialog() {
        AreaSelectorDialog areaSelectorDialog = new AreaSelectorDialog(this);
        areaSelectorDialog.setLsn(new AreaSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String address, String id) {
                //有值才能设置
                if (!AsStrUtils.isEmpty(address)) CreateKindergartenActvity.this.createKindergartenAddressInputTv.setText(address);
                // The id is stored only when non-empty, so a blank result keeps the earlier one;
                // in bind mode each new area starts a kindergarten search whose result arrives as
                // getKindergartenList.
                if (!AsStrUtils.isEmpty(id)) {
                    CreateKindergartenActvity.this.addressId = id;

                    if(CreateKindergartenActvity.this.isBind){
                        //绑定时按地址查询园所列表
                        showLoadView();
                        mPresenter.getKindergartenList(CreateKindergartenActvity.this.addressId);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        areaSelectorDialog.show();
    }


    /**
     * 从多选对话框中选择使用科目
     */
    private void showCourseBottomDialog() {
        //遍历列出的科目列表，将coursecodelist中有的标记下
        for (int i = 0; i < dialoglist.size(); i++) {
            // Marks are recomputed from coursecodelist on every open, overwriting flags left on
            // the shared items by the intention dialog; with coursecodelist holding a and c and
            // items a, b, c, items a and c open marked.
            dialoglist.get(i).setSelected(false);
            if (coursecodelist == null) continue;

            for (int j = 0; j < coursecodelist.size(); j++) {
                if (coursecodelist.get(j).equals(dialoglist.get(i).getId())) {
                    dialoglist.get(i).setSelected(true);
                    break;
                }
            }
        }

        // 弹出一个对话框体
        MultipleChoiceDialog multipleChoiceDialog = new MultipleChoiceDialog(this);
        multipleChoiceDialog.setLsit(dialoglist);
        //设置回调接口
        multipleChoiceDialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String id, int selectedNum) {
                LogUtil.d("CreateKindergartenActvity", "courseid:" + id + "        selectedNum:" + selectedNum);
                // The returned id string is split on commas into coursecodelist, so the next open
                // pre-marks exactly this selection; an empty id leaves the list empty.
                CreateKindergartenActvity.this.courseid = id;

                //显示已选科目数量
                createKindergartenCourseInputTv.setText(String.format(getString(R.string.create_kindergarden_course_format), String.valueOf(selectedNum)));
                if (coursecodelist == null) {
                    coursecodelist = new ArrayList<>();
                }
                coursecodelist.clear();
                if (!TextUtils.isEmpty(courseid)) {
                    String[] split = courseid.split(",");
                    coursecodelist.addAll(Arrays.asList(split));
                    LogUtil.d("hththt", "coursecodelist-->" + coursecodelist.size());
                }
                tvIntention.setText("");
                intentionCourseid = "";//选择了新的使用科目，意向科目跟着置空
                if (isNewCreate) {//新建园所
                    llReason.setVisibility(View.GONE);
                } else {
                    // In bind mode the reason row appears only when fewer courses are chosen than
                    // before: with 3 old courses, selecting 2 shows it and selecting 3 hides it.
                    // With courselist null the row stays hidden.
                    if (courselist != null && selectedNum < courselist.size()) {
                        llReason.setVisibility(View.VISIBLE);
                    } else {//科目数量没有减少，不用填写原因
                        llReason.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
        multipleChoiceDialog.show();

    }

    /**
     * 选择意向科目对话框
     */
    private void showIntentionDialog() {
        // Clearing flags makes the intention dialog open with nothing marked; because the items
        // are shared with dialoglist, this also clears the used-course marks, which
        // showCourseBottomDialog rebuilds on its next open.
        for (int i = 0; i < dialoglist.size(); i++) {
            dialoglist.get(i).setSelected(false);
        }
        Intentionlist.clear();
        Intentionlist.addAll(dialoglist);
        // Removing at i and stepping i back keeps the following item from being skipped; with
        // items a, b, c and coursecodelist holding a, a is removed and b is then checked at index
        // 0.
        for (int i = 0; i < Intentionlist.size(); i++) {//剔除列表中已被选过的科目
            for (int j = 0; j < coursecodelist.size(); j++) {
                if (Intentionlist.get(i).getId().equals(coursecodelist.get(j))) {
                    Intentionlist.remove(i);
                    i--;
                    break;
                }
            }
        }
        final MultipleChoiceDialog multipleChoiceDialog = new MultipleChoiceDialog(this);
        multipleChoiceDialog.setLsit(Intentionlist);
        multipleChoiceDialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String id, int selectedNum) {
                // Only the intention id and its count label change here; the used courses and the
                // reason row are left as they are.
                CreateKindergartenActvity.this.intentionCourseid = id;
                LogUtil.d("CreateKindergartenActvity", "intentionCourseid:" + id + "        selectedNum:" + selectedNum);
                tvIntention.setText(String.format(getString(R.string.create_kindergarden_course_format), String.valueOf(selectedNum)));
            }

            @Override
            public void onCancel() {
            }
        });
        multipleChoiceDialog.show();
    }


    /**
     * 显示合作园所 以供用户选择
     */
    private void showSchoolBottomDialog(List<KindergartenListItemData> data) {
        // Back presses and outside touches do not close this dialog, so the user has to pick a
        // school or press its button to switch to manual entry.
        SchoolBottomDialog schoolBottomDialog = new SchoolBottomDialog(this);
        schoolBottomDialog.setCanceledOnTouchOutside(false);
        schoolBottomDialog.setCancelable(false);
        schoolBottomDialog.setLsit(data);

        schoolBottomDialog.setLsn(new SchoolBottomDialog.onShcoolBottomDialogListener() {
            @Override
            public void onItemClick(int position, String id, String data) {

                // Picking a school moves submission to the bind path and requests the school's
                // details, which arrive as getKindergartenInfo and fill the form.
                kinderid = id;//绑定时使用
                LogUtil.d("CreateKindergartenActvity", "kinderid:" + kinderid);
                isNewCreate = false;

                createKindergartenNameInputEt.setEnabled(false);//不可手输
                createKindergartenNameInputEt.setText(data);//显示这个园所的名

                showLoadView();
                mPresenter.getKindergartenInfo(id);//获取园所信息
            }

            @Override
            public void onBtnClick() {
                cleanInput();
            }
        });
        schoolBottomDialog.show();
    }

    /**
     * 清空输入，改为手动新建园所
     */
    private void cleanInput() {
        // Returns to create mode: isNewCreate becomes true, so the date picker opens again and
        // submission uses the create rules, while isBind keeps its value and still decides the
        // screen after submit. Course state is emptied so nothing from a previously loaded
        // kindergarten carries over.
        coursecodelist = new ArrayList<>();
        courselist = new ArrayList<>();
        isNewCreate = true;
        courseid = "";
        intentionCourseid = "";
        tvIntention.setText("");

        //清空园所名称输入框 并 可手输
        createKindergartenNameInputEt.setText("");
        createKindergartenNameInputEt.setEnabled(true);

        //显示底部详细信息界面
        createKindergartenBottomRootLl.setVisibility(View.VISIBLE);

        createKindergartenStreetInputEt.setText("");
        createKindergartenStucountInputEt.setText("");

        createKindergartenTimeInputTv.setText("");

        createKindergartenCourseInputTv.setText("");

        createKindergartenStreetInputEt.setEnabled(true);
        createKindergartenStucountInputEt.setEnabled(true);
        // Restores the drop-down icon that getKindergartenInfo removes from the date field.
        createKindergartenTimeInputTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_vip_check_down), null);
    }

    @Override
    public void finishRequest() {
        // Hides the loading view raised before presenter requests.
        hidLoadView();
    }

    /**
     * @param data is returned by the P of specific RequestMethod
     */
    @Override
    public void getDataSuccess(Object data, String method) {
        // Each case casts data to the type its request returns; a method string that matches no
        // case is ignored, since there is no default branch.
        switch (method) {
            case "chooseAddKindergarten":
                //选择园所提交绑定
                String keyId = (String) data;
                // isBind rather than isNewCreate chooses the follow-up, so a bind-mode screen that
                // fell back to manual creation still opens the next activity with the returned key
                // id.
                if (this.isBind) {
                    //选择园所
                    AddCompetingInformationActivity.startActivity(mContext, recordid, keyId, "trainer");
                    CreateKindergartenActvity.this.finish();
                } else {
                    OneBtnDialog oneBtnDialog = new OneBtnDialog(mContext);
                    oneBtnDialog.setMessageStr("创建成功!");
                    oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            CreateKindergartenActvity.this.finish();
                        }
                    });
                    oneBtnDialog.show();
                }
                //刷新园所信息
                RxBus.get().post("trainrecordupateui", 1);
                break;

            case "getKindergartenCourseList":
                //获取课程列表
                List<KindergartenCourseListItemData> kindergartenCourseListItemDatas = (List<KindergartenCourseListItemData>) data;
                // The cache is rebuilt from scratch; an empty reply leaves it empty, so the next
                // tap on the course field requests again.
                dialoglist.clear();
                if (kindergartenCourseListItemDatas != null && !kindergartenCourseListItemDatas.isEmpty()) {
                    for (int i = 0; i < kindergartenCourseListItemDatas.size(); i++) {

                        MultipleChoiceDialgoItemBean multipleChoiceDialgoItemBean = new MultipleChoiceDialgoItemBean();
                        multipleChoiceDialgoItemBean.setId(kindergartenCourseListItemDatas.get(i).getCourseid());
                        multipleChoiceDialgoItemBean.setTitle(kindergartenCourseListItemDatas.get(i).getCoursename());
                        dialoglist.add(multipleChoiceDialgoItemBean);
                    }
                    showCourseBottomDialog();
                }else{
                    OneBtnDialog oneBtnDialog = new OneBtnDialog(mContext);
                    oneBtnDialog.setMessage("未找到科目数据");
                    oneBtnDialog.show();
                }

                break;

            case "getKindergartenList":
                //选择园所的获取园所列表
                List<KindergartenListItemData> content = (List<KindergartenListItemData>) data;
                // With no kindergartens in the area the screen switches to manual creation but
                // keeps isBind true, which still routes a successful submit to the next activity.
                if (content == null || content.isEmpty()) {
                    OneBtnDialog oneBtnDialog1 = new OneBtnDialog(mContext);
                    oneBtnDialog1.setMessage("未找到合作园所数据,请手动输入");
                    oneBtnDialog1.show();
                    //未找到合作园所，则需要手动新建培训园所
                    this.isNewCreate = true;
                    //清空园所名称输入框
                    createKindergartenNameInputEt.setText("");
                    createKindergartenNameInputEt.setEnabled(true);
                    //显示底部详细信息界面
                    createKindergartenBottomRootLl.setVisibility(View.VISIBLE);
                    break;
                }

                showSchoolBottomDialog(content);
                break;

            case "getKindergartenInfo":
                //初始化园所详细信息模块
                GetKindergartenInfoBean res =(GetKindergartenInfoBean) data;
                // The detail section becomes visible now that a kindergarten is chosen, including
                // in bind mode where it started hidden.
                createKindergartenBottomRootLl.setVisibility(View.VISIBLE);

                //将旧合作科目所id存入一个list中
                String street = res.getKindergarten().getStreet();
                String stucount = res.getKindergarten().getCount();
                // A missing course code list becomes an empty list so both course dialogs can loop
                // over it without a null check.
                courselist = res.getKindergarten().getCourselist();
                if (res.getKindergarten().getCoursecodelist() != null) {
                    coursecodelist = res.getKindergarten().getCoursecodelist();
                } else {
                    coursecodelist = new ArrayList<>();
                }
                String usetime = res.getKindergarten().getUsetime();
                String symbol=res.getKindergarten().getSymbol();
                String termfee = res.getKindergarten().getTermfee();//学期收费标准

                if (!AsStrUtils.isEmpty(street)) {
                    createKindergartenStreetInputEt.setText(street);
                } else {
                    createKindergartenStreetInputEt.setText("");
                }
                if (!AsStrUtils.isEmpty(symbol)) {
                    etBuild.setText(symbol);
                }else{
                    etBuild.setText("");
                }


                if (!AsStrUtils.isEmpty(stucount)) {
                    createKindergartenStucountInputEt.setText(stucount);
                } else {
                    createKindergartenStucountInputEt.setText("");
                }
                llOldSubject.setVisibility(View.VISIBLE);
                //显示园所旧合作科目数量
                if(courselist !=null){
                    tvOldSubject.setText(courselist.size()+"门课程");
                }
                //清空之前选过的科目
                courseid="";
                createKindergartenCourseInputTv.setText("");

                // Selections tied to the previous kindergarten are cleared so they cannot be
                // submitted against this one.
                etReason.setText("");
                tvIntention.setText("");
                intentionCourseid="";
                if (!AsStrUtils.isEmpty(termfee)) {
                    etFees.setText(termfee);
                } else {
                    etFees.setText("");
                }
                // Use time is written only when present, otherwise the field keeps its earlier
                // text; either way it stays read-only because isNewCreate is now false.
                if (!AsStrUtils.isEmpty(usetime)) {
                    createKindergartenTimeInputTv.setText(usetime);
                }

                //隐藏合作时间的下拉图标
                createKindergartenTimeInputTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }
    }

    //取消定位
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initViews.
        locationService.stopLocation();

    }
}
