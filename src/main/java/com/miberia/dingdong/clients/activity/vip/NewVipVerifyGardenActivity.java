/*
 * Screen where a user applies for kindergarten VIP certification and then sees how that
 * application stands. On load it asks the presenter for the current record. Every presenter result
 * comes back through getDataSuccess under a name string, which sends record data to showVipData
 * and course lists to loadCourseList. The field state copies the server status and decides what
 * the bottom button does: -1 is an editable form, 0 rejected, 1 under review and 2 approved. When
 * the form is editable, getAddress fills the address from the stored location, and category with
 * courseid decides which fields a submission needs.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.aishua.lib.utils.AsStrUtils;
import com.alibaba.fastjson.JSON;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.VipVerifyFGardenBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ProvinceData;
import com.miberia.dingdong.module_common.mvp.presenter.NewVipVerifyGardenPresenterImpl;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.AreaSelectorDialog;
import com.miberia.dingdong.module_common.view.dialog.MultipleChoiceDialog;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements HaveErrorAndFinishView so the presenter can report results through getDataSuccess,
 * finishRequest and onShowError.
 */
public class NewVipVerifyGardenActivity extends NewBaseActivity<HaveErrorAndFinishView, NewVipVerifyGardenPresenterImpl>
        implements HaveErrorAndFinishView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_director_name)
    EditText etDirectorName;
    @BindView(R.id.et_director_phone)
    EditText etDirectorPhone;
    @BindView(R.id.et_garden_name)
    EditText etGardenName;
    @BindView(R.id.tv_garden_address)
    TextView tvGardenAddress;
    @BindView(R.id.et_student_num)
    EditText etStudentNum;
    @BindView(R.id.rb_try)
    RadioButton rbTry;
    @BindView(R.id.rb_cooperation)
    RadioButton rbCooper;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.btn_input)
    Button btnInput;
    @BindView(R.id.fab)
    FloatingActionButton fabView;
    @BindView(R.id.tv_error_tips)
    TextView tvErrorTips;
    @BindView(R.id.tv_anditoring)
    TextView tvAnditoring;
    @BindView(R.id.line)
    View lineView;
    @BindView(R.id.ll_user_subject)
    LinearLayout llUserSubject;

    /**
     * Holds the server status once a record arrives, and -1 means the blank, editable form, which
     * refreshView returns to. getAddress and the course and submit click handlers all branch on
     * it.
     */
    private int state = -1;
    /**
     * Entries of the floating button's sheet. showBottomSheet acts only on position 0, which opens
     * the record list.
     */
    private String[] names = new String[]{"我提交的认证"};


    /**
     * Last record received from the server. refreshView reads its phone-edit flag and the submit
     * button reads its action URL, and both check for null before the first load.
     */
    private VipVerifyFGardenBean.VipDataBean vipDataBean;
    //    1：合作资质 2：试用资源
    private int category = 1;
    /**
     * Region id sent with the application. It comes either from the area dialog or, when
     * getAddress fills the address, from the district id, or the city id if the district id is 0.
     */
    private String addressId;

    /**
     * Location names read from preferences, then normalized and replaced by their matches from the
     * bundled region data in getAddress.
     */
    private String province, city, area;
    /**
     * Region ids found in getAddress, where 0 means no match. Only the failure branches of
     * getAddress reset them, so values from an earlier call remain until overwritten.
     */
    private int provinceid = 0;
    private int cityid = 0;
    private int areaid = 0;
    /**
     * Course ids returned by the multiple-choice dialog as one string. Choosing the trial option
     * clears it, and inputData requires it only for category 1.
     */
    private String courseid;

    /**
     * Positions of the matched province, city and district in the region data lists, saved to
     * preferences when an address is resolved.
     */
    private int currintProvince;
    private int currintCity;
    private int currintArea;

    /**
     * Course names from the server record, listed read-only by showCourses when the form is not in
     * the editable state.
     */
    private List<String> courselist;  // [] 使用课程

    @Override
    protected int setLayoutId() {
        // Layout holding the form, the status banner, the error tips and the floating button bound
        // above.
        return R.layout.activity_new_vip_verify_garden;
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
    }

    @Override
    protected NewVipVerifyGardenPresenterImpl createPresenter() {
        return new NewVipVerifyGardenPresenterImpl(mContext);
    }

    @Override
    protected void initDatas() {
        // Shows the loading view before the request; finishRequest hides it when the presenter is
        // done.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        // The result arrives in getDataSuccess under the key "getAuthKindergartenInfo".
        mPresenter.getAuthKindergartenInfo();
    }

    @Override
    protected void initListeners() {
        tvGardenAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the region picker, whose choice replaces both the shown address and
                // addressId.
                showAreaDailog();
            }
        });

        tvCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the editable state the user picks courses from the server list; in any other
                // state the record's courses are only displayed.
                if (state == -1) {
                    showLoadView();
                    // The list comes back as "getKindergartenCourseList" and opens the
                    // multiple-choice dialog through loadCourseList.
                    mPresenter.getKindergartenCourseList("");
                } else {
                    showCourses();
                }
            }
        });


        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 0) { // 被拒绝之后
                    // Clears the form so the user can apply again. Because refreshView sets state
                    // to -1, the next tap submits.
                    refreshView();
                } else if (state == 2) {
                    // Approved: follow the server's action URL and close this screen. With no URL
                    // the tap does nothing.
                    if (vipDataBean != null && !HtUtils.isEmpty(vipDataBean.getActionurl())) {
                        UrlUtil.handelUrl(mContext, vipDataBean.getActionurl(), true);
                        finish();
                    }
                } else {
                    // Covers the editable state. In state 1, showVipData hides the button.
                    inputData();
                }
            }
        });

        fabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet has the single entry from names, which opens the record list.
                showBottomSheet(names);
            }
        });


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { // 关联的事件监听器
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Trial drops any chosen courses and hides the course row, so inputData will not
                // ask for them. Cooperation shows the row again but does not restore an earlier
                // courseid.
                switch (checkedId) {
                    case R.id.rb_try:
                        courseid = "";
                        category = 2;
                        llUserSubject.setVisibility(View.GONE);
                        break;
                    case R.id.rb_cooperation:
                        category = 1;
                        llUserSubject.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Turns a rejected record back into a blank form with state -1, the tips hidden and the fields
     * enabled and emptied. The phone keeps its value and stays locked when the record marks it not
     * editable.
     */
    private void refreshView() {
        state = -1;
        tvAnditoring.setVisibility(View.GONE);
        lineView.setVisibility(View.VISIBLE);
        btnInput.setText("提交申请");
        tvErrorTips.setVisibility(View.GONE);
        if (vipDataBean != null && vipDataBean.getUserphoneisedit() == 0) {
            etDirectorPhone.setEnabled(false);
        } else {
            etDirectorPhone.setEnabled(true);
        }
        etDirectorName.setEnabled(true);
        etGardenName.setEnabled(true);
        tvGardenAddress.setEnabled(true);
        etStudentNum.setEnabled(true);
        // Re-enables the option that setVipData disabled.
        enableRadioGroup(radioGroup);
        // Puts back the dropdown arrow that setVipData removed.
        tvGardenAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_vip_check_down), null);
        etDirectorName.setText("");
        etGardenName.setText("");
        tvGardenAddress.setText("");
        etStudentNum.setText("");
        tvCourse.setText("");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip_authenticate);
        }
        // Since state is now -1, this fills the address from the stored location.
        getAddress();

    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast. When all pass, it
     * submits with the category as a string.
     */
    private void inputData() {
        String name = etDirectorName.getText().toString();
        String phone = etDirectorPhone.getText().toString();
        String gardenName = etGardenName.getText().toString();
        String address = tvGardenAddress.getText().toString(); // 省份+城市
        String count = etStudentNum.getText().toString();
        String subject = tvCourse.getText().toString();

        if (HtUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "园长姓名不能为空");
            return;
        }
        if (HtUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "园长电话不能为空");
            return;
        }
        if (HtUtils.isEmpty(gardenName)) {
            ToastUtil.showToast(mContext, "园所名称不能为空");
            return;
        }
        if (HtUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "园所地址不能为空");
            return;
        }
        if (HtUtils.isEmpty(count)) {
            ToastUtil.showToast(mContext, "园长人数不能为空");
            return;
        }
        // Courses are required only for the cooperation category. A trial application sends
        // courseid as it stands, and choosing trial clears it.
        if (category == 1 && AsStrUtils.isEmpty(courseid)) {
            ToastUtil.showToast(mContext, "使用科目不能为空");
            return;
        }

        // Stored coordinates. A missing value is sent as an empty string.
        String longittude = BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_longitude");
        String lat = BaseApplication.spUtil.getStrPreferenceByParamName(this, "loc_latitude");

        // The reply comes back as "KindergardenAuthApply" and goes through showVipData, which
        // switches the screen to the new status.
        showLoadView();
        mPresenter.KindergardenAuthApply("" + category, name, phone, gardenName,
                address, addressId, "", count, courseid,
                TextUtils.isEmpty(longittude) ? "" : longittude, TextUtils.isEmpty(lat) ? "" : lat);
    }

    @Override
    public void getDataSuccess(Object t, String filename) {
        // Keys are the names the presenter passes with each result, and an unknown key is ignored.
        switch (filename) {
            case "getAuthKindergartenInfo":
                VipVerifyFGardenBean bean = (VipVerifyFGardenBean) t;
                showVipData(bean.getData());
                break;
            case "getKindergartenCourseList":
                ResGetKindergartenCourseListBean courseBean = (ResGetKindergartenCourseListBean) t;
                loadCourseList(courseBean.getData().getCourselist());
                break;
            case "KindergardenAuthApply":
                VipVerifyFGardenBean result = (VipVerifyFGardenBean) t;
                showVipData(result.getData());
                break;
        }
    }

    /**
     * Applies a server record. It fills the phone and locks it as flagged, checks the category's
     * radio button, copies the status into state, then lays out the screen for that status.
     */
    private void showVipData(VipVerifyFGardenBean.VipDataBean bean) {
        vipDataBean = bean;
        if (!HtUtils.isEmpty(bean.getUserphone())) {
            etDirectorPhone.setText(bean.getUserphone());
        }
        if (bean.getUserphoneisedit() == 0) {
            etDirectorPhone.setEnabled(false);
        } else {
            etDirectorPhone.setEnabled(true);
        }
        // A change of check fires the radio group listener, which sets category and the course row
        // just as a user's choice would.
        if (bean.getInfo().getCategory() == 1) {
            rbCooper .setChecked(true);
        } else {
            rbTry.setChecked(true);
        }

        state = bean.getStatus();
        // Runs after state is set, so the address is filled from the location only when the status
        // is -1.
        getAddress();
        courselist = bean.getInfo().getCourselist();
        // Rejected: show the reason in red, fill the locked fields, and relabel the button so a
        // tap calls refreshView.
        if (bean.getStatus() == 0) {
            tvErrorTips.setVisibility(View.VISIBLE);
            tvAnditoring.setVisibility(View.VISIBLE);
            tvAnditoring.setText("抱歉，您的认证申请已被拒绝");
            tvAnditoring.setBackgroundColor(getResources().getColor(R.color.red));
            lineView.setVisibility(View.GONE);
            setVipData(bean);
            if (!HtUtils.isEmpty(bean.getRefusereason())) {
                tvErrorTips.setText("拒绝理由：" + bean.getRefusereason());
            }
            btnInput.setText("重新申请");
        } else if (bean.getStatus() == 1) {
            // Under review: show the notice, fill the locked fields and hide the button, so
            // nothing can be submitted.
            tvAnditoring.setVisibility(View.VISIBLE);
            tvAnditoring.setText("正在审核中，请耐心等待");
            tvAnditoring.setBackgroundColor(getResources().getColor(R.color.color_c9c9c9));
            lineView.setVisibility(View.GONE);
            btnInput.setVisibility(View.GONE);
            setVipData(bean);

        } else if (bean.getStatus() == 2) {
            // Approved users get group id "3" stored, and an RxBus event "notifyLoginUpdateUI"
            // tells subscribers to refresh.
            BaseApplication.spUtil.setStrPreference(mContext, "groupid", "3");
            setVipData(bean);
            tvAnditoring.setVisibility(View.VISIBLE);
            tvAnditoring.setText("审核已通过");
            tvAnditoring.setBackgroundColor(getResources().getColor(R.color.blue_button_nor));
            lineView.setVisibility(View.GONE);
            btnInput.setText("进入园所");
            RxBus.get().post("notifyLoginUpdateUI", 1);
        }
    }


    /* 状态 认证被拒、认证通过时 或者在审核中 */
    public void setVipData(VipVerifyFGardenBean.VipDataBean bean) {
        // Switches to the garden-info title and locks every field. It then fills only the values
        // the record has, so an empty one keeps what the form already shows.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip_gardeninfo);
        }
        etDirectorName.setEnabled(false);
        etDirectorPhone.setEnabled(false);
        etGardenName.setEnabled(false);
        tvGardenAddress.setEnabled(false);
        etStudentNum.setEnabled(false);
        // Only the option that does not match category is disabled, so the chosen one stays
        // visibly checked.
        disableRadioGroup(radioGroup);
        // Removes the dropdown arrow, which refreshView restores.
        tvGardenAddress.setCompoundDrawables(null, null, null, null);
        if (!HtUtils.isEmpty(bean.getInfo().getName())) {
            etDirectorName.setText(bean.getInfo().getName());
        }
        if (!HtUtils.isEmpty(bean.getInfo().getKindergardenname())) {
            etGardenName.setText(bean.getInfo().getKindergardenname());
        }
        if (!HtUtils.isEmpty(bean.getInfo().getAddress())) {
            tvGardenAddress.setText(bean.getInfo().getAddress());
        }
        if (!HtUtils.isEmpty(bean.getInfo().getCount())) {
            etStudentNum.setText(bean.getInfo().getCount());
        }
        if (bean.getInfo().getCourselist() != null) {
            // The row shows only how many courses there are. For example, three names put "3" into
            // the format string.
            tvCourse.setText(String.format(getString(R.string.create_trainningrecord_course_info_format), String.valueOf(bean.getInfo().getCourselist().size())));
        }
    }

    /**
     * Maps each course to an item carrying its id and name for the multiple-choice dialog. A null
     * or empty list shows a one-button notice instead.
     */
    public void loadCourseList(List<KindergartenCourseListItemData> list) {
        List<MultipleChoiceDialgoItemBean> mList = new ArrayList<>();
        if (null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                MultipleChoiceDialgoItemBean itemBean = new MultipleChoiceDialgoItemBean();
                itemBean.setId(list.get(i).getCourseid());
                itemBean.setTitle(list.get(i).getCoursename());
                mList.add(itemBean);
            }
            showCourseBottomDialog(mList);
        } else {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(NewVipVerifyGardenActivity.this);
            oneBtnDialog.setMessage("未找到科目数据");
            oneBtnDialog.show();
        }
    }

    /* 展示课程 */
    private void showCourses() {
        // Trims each stored name and shows them in a plain sheet. With none, it shows the same
        // notice as loadCourseList.
        if (null != courselist && !courselist.isEmpty()) {
            String[] arr = new String[courselist.size()];
            for (int i = 0; i < courselist.size(); i++) {
                arr[i] = courselist.get(i).trim();
            }
            showCourseBottomSheet(arr);
        } else {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(NewVipVerifyGardenActivity.this);
            oneBtnDialog.setMessage("未找到科目数据");
            oneBtnDialog.show();
        }
    }

    private void showCourseBottomSheet(String[] arr) {
        // The sheet has no item listener, so it only displays the names.
        MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(NewVipVerifyGardenActivity.this);
        List<String> mlist = new ArrayList<>(Arrays.asList(arr));
        bottomSheetDialog.setList(mlist);
        bottomSheetDialog.setTitlestr("使用课程如下");
        bottomSheetDialog.show();
    }

    private void showCourseBottomDialog(List<MultipleChoiceDialgoItemBean> mList) {
        MultipleChoiceDialog dialog = new MultipleChoiceDialog(NewVipVerifyGardenActivity.this);
        dialog.setLsit(mList);
        // On confirm the chosen ids replace courseid and the row shows how many were picked.
        // Cancel keeps the earlier choice.
        dialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String ids, int count) {
                courseid = ids;
                tvCourse.setText(String.format(getString(R.string.create_kindergarden_course_format), String.valueOf(count)));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    private void showAreaDailog() {
        AreaSelectorDialog dialog = new AreaSelectorDialog(NewVipVerifyGardenActivity.this);
        dialog.setLsn(new AreaSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String addressStr, String id) {
                // An empty address string leaves the text as it was, but addressId always takes
                // the id from the dialog.
                if (!HtUtils.isEmpty(addressStr)) {
                    tvGardenAddress.setText(addressStr);
                }
                addressId = id;
                LogUtil.d("MoreVipVerifyGardenActi", "addressId:  " + addressId);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    protected void initToolbarHelper() {
        // Clears the toolbar's own title before it becomes the action bar, then sets the
        // certification title and the back arrow.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip_authenticate);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void showBottomSheet(String[] arr) {
        MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(NewVipVerifyGardenActivity.this);

        // Only the first entry has an action, which opens the list of submitted records.
        bottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                if (position == 0) {
                    MoreVipAuthRecordActivity.startActivity(mContext);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        List<String> mlist = new ArrayList<>(Arrays.asList(arr));
        bottomSheetDialog.setList(mlist);
        bottomSheetDialog.show();
    }

    /* 网络请求完成 */
    @Override
    public void finishRequest() {
        // Called when a request finishes and hides the loading view shown before it.
        hidLoadView();
    }

    /* 加载失败 */
    @Override
    public void onShowError() {
        // Replaces the content with the error view when loading fails.
        showErrorView();
    }

    public void disableRadioGroup(RadioGroup radioGroup) {
        // Disables the option that does not match category, leaving the current choice active.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (category == 1) {
                rbTry.setEnabled(false);
            } else {
                rbCooper.setEnabled(false);
            }
        }
    }

    public void enableRadioGroup(RadioGroup radioGroup) {
        // Re-enables the option that disableRadioGroup turned off for the same category.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (category == 1) {
                rbTry.setEnabled(true);
            } else {
                rbCooper.setEnabled(true);
            }
        }
    }

    /**
     * Fills the address from the stored location when the form is editable. It matches the names
     * against the bundled region data and falls back to the first city or district when the
     * located one is absent.
     */
    private void getAddress() {
        if (state == -1) {
            try {
                province = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "loc_province");
                city = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "loc_city");
                area = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "loc_district");
                LogUtil.d("province-->" + province + "    city->" + city + "    area-->" + area);

                // No stored province: clear the names and leave the address empty.
                if (TextUtils.isEmpty(province)) {
                    province = "";
                    city = "";
                    area = "";
                    return;
                } else {
                    // For these four cities the located name carries the 市 suffix, which is
                    // dropped before matching. For example, "北京市" becomes "北京".
                    if ("北京市".equals(province)) {
                        province = "北京";
                    } else if ("天津市".equals(province)) {
                        province = "天津";
                    } else if ("重庆市".equals(province)) {
                        province = "重庆";
                    } else if ("上海市".equals(province)) {
                        province = "上海";
                    }
                    try {
                        // Reads the region tree from the app assets and parses it with fastjson on
                        // each call.
                        InputStream inputStream = mContext.getAssets().open("province_data.json");
                        String str = AsStrUtils.convertStreamToString(inputStream);
                        ProvinceData provinceBeanList = JSON.parseObject(str, ProvinceData.class);
                        if (null == provinceBeanList)
                            return;
                        // 按定位的省、市、区名称查找对应的 id 与下标
                        provinceLoop:
                        for (int i = 0; i < provinceBeanList.getRoot().getProvince().size(); i++) {
                            ProvinceData.RootBean.ProvinceBean bean = provinceBeanList.getRoot().getProvince().get(i);
                            if (province.equals(bean.getName())) {
                                provinceid = provinceBeanList.getRoot().getProvince().get(i).getId();
                                currintProvince = i;
                                // A province with no cities resolves only to its own id. cityid
                                // stays 0, so the address is not filled below.
                                if (bean.getCity() == null) {
                                    city = "";
                                    cityid = 0;
                                    currintCity = 0;
                                    area = "";
                                    areaid = 0;
                                    currintArea = 0;
                                    break;
                                }
                                for (int j = 0; j < bean.getCity().size(); j++) {
                                    ProvinceData.RootBean.ProvinceBean.CityBean cityBean = bean.getCity().get(j);
                                    // On a city match, look for the located district within it. A
                                    // city without districts ends the search with areaid 0.
                                    if (city.equals(cityBean.getName())) {
                                        cityid = cityBean.getId();
                                        currintCity = j;
                                        if (cityBean.getDistrict() == null) {
                                            area = "";
                                            areaid = 0;
                                            currintArea = 0;
                                            break provinceLoop;
                                        }
                                        for (int k = 0; k < cityBean.getDistrict().size(); k++) {
                                            ProvinceData.RootBean.ProvinceBean.CityBean.DistrictBean districtBean = cityBean.getDistrict().get(k);
                                            if (area.equals(districtBean.getName())) {
                                                areaid = districtBean.getId();
                                                currintArea = k;
                                                break provinceLoop;
                                            }
                                        }
                                        // No district matched: use the city's first district
                                        // instead.
                                        if (areaid == 0) {
                                            area = cityBean.getDistrict().get(0).getName();
                                            areaid = cityBean.getDistrict().get(0).getId();
                                            currintArea = 0;
                                            break provinceLoop;
                                        }
                                    }
                                }
                                // The located city is not in this province, so use its first city
                                // and, when that city has districts, its first district.
                                if (cityid == 0) {
                                    city = bean.getCity().get(0).getName();
                                    cityid = bean.getCity().get(0).getId();
                                    currintCity = 0;
                                    if (bean.getCity().get(0).getDistrict() != null) {
                                        area = bean.getCity().get(0).getDistrict().get(0).getName();
                                        areaid = bean.getCity().get(0).getDistrict().get(0).getId();
                                        currintArea = 0;
                                        break;
                                    }
                                }
                            }
                        }
                        // The address is shown only when both province and city matched. For
                        // example, cityid 12 with areaid 0 gives addressId "12"; a nonzero
                        // district id is sent in its place.
                        if (provinceid != 0 && cityid != 0) {
                            tvGardenAddress.setText(province + city + area);
                            addressId = areaid == 0 ? cityid + "" : areaid + "";

                            // Saves the matched positions under the keys provinceindex, cityindex
                            // and districtindex.
                            BaseApplication.spUtil.setIntPreference(mContext, "provinceindex", currintProvince);
                            BaseApplication.spUtil.setIntPreference(mContext, "cityindex", currintCity);
                            BaseApplication.spUtil.setIntPreference(mContext, "districtindex", currintArea);
                        } else {
                            // Partial match: names, ids and positions are all reset and the field
                            // stays empty.
                            province = "";
                            city = "";
                            area = "";
                            provinceid = 0;
                            cityid = 0;
                            areaid = 0;
                            currintProvince = 0;
                            currintArea = 0;
                            currintCity = 0;
                            return;
                        }
                    } catch (Exception e) {
                        // A failure opening or parsing the asset is only logged, and names and ids
                        // keep whatever was set before the error.
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any other failure resets the names, ids and positions, leaving no address
                // filled.
                province = "";
                city = "";
                area = "";
                provinceid = 0;
                cityid = 0;
                areaid = 0;
                currintProvince = 0;
                currintArea = 0;
                currintCity = 0;
            }

        }
    }
}
