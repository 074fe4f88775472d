/*
 * Shows one kindergarten's membership details and lets the user list the courses it uses. onCreate
 * binds the views, reads the kindergarten id from the intent, sets up the toolbar, and asks the
 * presenter to load data for that id. The presenter then calls back through the
 * MoreVipGardenInfoView methods to toggle the loading and error panels and to hand the result to
 * LoadData. LoadData fills the text views and keeps the course list in a field, which the course
 * label's click handler later reads to build a bottom sheet. The refresh button repeats the same
 * request, and onDestroy detaches the activity from the presenter.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreVipGardenInfoPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreVipGardenInfoView;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 会员-园所信息界面
 */
public class MoreVipGardenInfoActivity extends BaseActivity implements MoreVipGardenInfoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_vip_garden_info_director_name_tv)
    TextView moreVipGardenInfoDirectorNameTv;
    @BindView(R.id.more_vip_garden_info_director_phone_tv)
    TextView moreVipGardenInfoDirectorPhoneTv;
    @BindView(R.id.more_vip_garden_info_garden_name_tv)
    TextView moreVipGardenInfoGardenNameTv;
    @BindView(R.id.more_vip_garden_info_garden_address_tv)
    TextView moreVipGardenInfoGardenAddressTv;
    @BindView(R.id.more_vip_garden_info_students_count_tv)
    TextView moreVipGardenInfoStudentsCountTv;
    @BindView(R.id.more_vip_garden_info_use_course_tv)
    TextView moreVipGardenInfoUseCourseTv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.tv_director_type)
    TextView tvDirectorType;
    /**
     * Kindergarten id from the intent extra; it stays null when the extra is missing and is passed
     * as it is to every request.
     */
    private String kinderid;
    private MoreVipGardenInfoPresenter presenter;
    /**
     * Course names from the latest load that carried info; null until LoadData sets it, and read
     * by showCourseDialog.
     */
    private List<String> courselist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_garden_info_layout);
        // Binding must come before initView, because initToolbarHelper uses the toolbar field
        // injected here.
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // The presenter is created after the views are ready, since its callbacks write to
        // loadingLayout, errorLayout and the text views.
        presenter = new MoreVipGardenInfoPresenter(this, this);
        presenter.doGetVipKindergartenInfo(kinderid);

    }

    private void parseIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("kinderid")) {
                kinderid = getIntent().getStringExtra("kinderid");
            }
        }
    }

    /**
     * Installs the bound toolbar as the action bar with an up arrow; the empty toolbar title is
     * then replaced by the vip_gardeninfo string resource.
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip_gardeninfo);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initView() {
        initToolbarHelper();
    }

    @Override
    public void LoadData(GetVipKindergartenInfoBean bean) {

        // A null info leaves every view as it was, so a refresh that returns no info keeps the
        // earlier values on screen.
        GetVipKindergartenInfoBean.InfoBean info = bean.getInfo();
        if (info == null) {
            return;
        }
        String address = info.getAddress();
        String count = info.getCount();
        courselist = info.getCourselist();
        String kindergardenname = info.getKindergardenname();
        String name = info.getName();
        String phone = info.getPhone();
        String category = info.getCategory();
        // Each field is written only when non-empty, so a blank value keeps the previous or
        // layout-default text rather than clearing it.
        if (!TextUtils.isEmpty(name)) {
            moreVipGardenInfoDirectorNameTv.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            moreVipGardenInfoDirectorPhoneTv.setText(phone);
        }
        if (!TextUtils.isEmpty(kindergardenname)) {
            moreVipGardenInfoGardenNameTv.setText(kindergardenname);
        }
        if (!TextUtils.isEmpty(address)) {
            moreVipGardenInfoGardenAddressTv.setText(address);
        }
        if (!TextUtils.isEmpty(count)) {
            moreVipGardenInfoStudentsCountTv.setText(count);
        }
        // The label shows the count followed by the Chinese word for courses; three entries give
        // "3门课程", while a null list leaves the label unchanged.
        if (courselist != null) {
            moreVipGardenInfoUseCourseTv.setText(courselist.size() + "门课程");
        }

        // Comparing from the literal side also handles a null category; only "1" shows cooperating
        // kindergarten, and every other value, null included, shows trial kindergarten.
        if ("1".equals(category)) {
            tvDirectorType.setText("合作园所");
        } else {
            tvDirectorType.setText("试用园所");
        }

    }


    @Override
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_refresh, R.id.more_vip_garden_info_use_course_tv})
    public void onViewClicked(View view) {
        // Both the refresh button and the course label route here; refresh reuses the same
        // kinderid.
        switch (view.getId()) {
            case R.id.btn_refresh:
                presenter.doGetVipKindergartenInfo(kinderid);
                break;
            case R.id.more_vip_garden_info_use_course_tv:
                showCourseDialog();
                break;
        }
    }

    private void showCourseDialog() {
        // With no course data, a one-button dialog saying no subject data was found is shown
        // instead of an empty sheet.
        if (courselist == null || courselist.isEmpty()) {
            OneBtnDialog dialog = new OneBtnDialog(this);
            dialog.setMessage("未找到科目数据");
            dialog.show();
            return;
        }
        String[] course = new String[courselist.size()];
        // Each entry is trimmed, so " Art " in the list appears as "Art" in the sheet.
        for (int i = 0; i < courselist.size(); i++) {
            course[i] = courselist.get(i).trim();
        }
        showCourseBottomSheet(course);
    }

    private void showCourseBottomSheet(String[] courses) {
        MyBottomSheetDialog sheetDialog = new MyBottomSheetDialog(this);
        // Arrays.asList returns a fixed-size list backed by the array, so it is copied into an
        // ArrayList before being handed to the dialog.
        List<String> listOfStrings = new ArrayList<>(Arrays.asList(courses));
        sheetDialog.setList(listOfStrings);
        sheetDialog.setTitlestr("使用课程如下");
        sheetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter once the superclass teardown has run.
        presenter.detachView();
    }
}
