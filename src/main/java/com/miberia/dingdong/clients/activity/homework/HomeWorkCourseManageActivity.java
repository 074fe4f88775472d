/*
 * Lets the user switch courses on or off in a list. Each change goes through
 * HomeWorkCourseManagePresenter, and other screens are told over RxBus when a change succeeds.
 * onCreate binds the views, reads the optional role extra, sets up the list and asks the presenter
 * for the current courses. The presenter answers through the view methods: loadData fills the
 * list, loadSuccess refills it and posts to coursemanage, and loadFail flips the last touched
 * switch back. The loading and error layouts are shown and hidden on the presenter's request, and
 * the retry button reloads the list.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkCourseManageRecycleAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkCourseManagePresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkCourseManageView;
import com.miberia.dingdong.module_common.utils.RxBus;

public class HomeWorkCourseManageActivity extends BaseActivity implements HomeWorkCourseManageView{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_course_manage_add_list_rv)
    RecyclerView homeworkCourseManageAddListRv;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private HomeWorkCourseManageRecycleAdapter addAdapter;

    private HomeWorkCourseManagePresenter presenter;

    /**
     * Optional role from the launching intent. It is null when the screen is opened through
     * StartActivity, which adds no extras. It is passed to every presenter call and chooses the
     * value posted in loadSuccess.
     */
    private String role;

    public static void StartActivity(Context context) {
        Intent intent = new Intent(context, HomeWorkCourseManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_course_manage_layout);
        ButterKnife.bind(this);
        // parseIntent must run before the first request so that role is set when doGetOwnCourse is
        // called.
        parseIntent();
        intiView();
        presenter = new HomeWorkCourseManagePresenter(this, this);
        presenter.doGetOwnCourse(role, true);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            role = intent.getStringExtra("role");
        }
    }


    private void intiView() {
        initToolbarHelper();
        addAdapter = new HomeWorkCourseManageRecycleAdapter(R.layout.homework_course_manage_list_item);
        homeworkCourseManageAddListRv.setLayoutManager(new LinearLayoutManager(this));
        homeworkCourseManageAddListRv.setAdapter(addAdapter);
        addAdapter.setListener(new HomeWorkCourseManageRecycleAdapter.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView switchView, String courseid, boolean isChecked) {

                // The switch is remembered so loadFail can undo its visual change.
                HomeWorkCourseManageActivity.this.switchView = switchView;

                // Turning a course on sends operation 2 and turning it off sends 1. showLoadDialog
                // pairs 1 with the removing text.
                if (isChecked) {
                    presenter.doManageOwnCourse(role, courseid, 2);
                }else{
                    presenter.doManageOwnCourse(role, courseid, 1);
                }
            }
        });

    }



    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.course_management);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public void showLoadDialog(int courseoprationid) {
        // Any id other than 1 shows the adding text.
        String text = courseoprationid == 1 ? "正在移除..." :"正在添加...";
        showLoadDialog(text);
    }

    @Override
    public void hideLoadDialog() {
        dismissLoadDialog();
    }

    @Override
    public void loadData(Homework_GetOwnCourseBean bean) {
        addAdapter.setNewData(bean.getCourselist());
    }

    @Override
    public void loadSuccess(Homework_GetOwnCourseBean bean) {
        addAdapter.setNewData(bean.getCourselist());
        // Posts 2 when role is "baby" and 1 otherwise. HomeWorkActivity reloads only on 1, so when
        // the screen is opened without a role, as StartActivity opens it, that list reloads.
        int type = !TextUtils.isEmpty(role) && role.equals("baby") ? 2 : 1;
        RxBus.get().post("coursemanage", type);
    }

    @Override
    public void loadFail() {
        // The field is null until a switch has been touched. Setting the switch to the opposite of
        // its current state reverts the user's toggle.
        if (switchView != null) {
            switchView.toggleSwitch(!switchView.isOpened());
        }
    }

    @Override
    public void showLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // Retry repeats the first request with the same role.
        presenter.doGetOwnCourse(role, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
    /**
     * Most recently changed switch, set in the adapter listener and read in loadFail.
     */
    private SwitchView switchView;

}
