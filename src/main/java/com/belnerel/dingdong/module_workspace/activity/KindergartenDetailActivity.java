/*
 * Shows the details of one kindergarten identified by the kinderid passed in the intent. The
 * presenter loads the info, and getDataSuccess writes each non-empty field into its text view and
 * fills the director list adapter. The course list from that response backs a count label; tapping
 * the label shows the trimmed course names in a bottom sheet, or a dialog when there are none. The
 * error-correction label opens another screen with the same id. The toolbar title uses the passed
 * name when one is given.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.KindergartenDetailDirectorAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.KindergartenDetailPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 园所信息
 */
public class KindergartenDetailActivity extends NewBaseActivity<HaveErrorAndFinishView, KindergartenDetailPresenter> implements HaveErrorAndFinishView {
    private TextView kindergartenDetailNameTv;
    private TextView kindergartenDetailCourseTv;
    private KindergartenDetailDirectorAdapter adapter;
    private TextView kindergartenDetailStucountTv;
    private TextView kindergartenDetailAddressTv;
    private TextView kindergartenDetailTimeTv;
    private NoScrollListView kindergartenDetailDirectorListLv;
    private TextView kindergartenDetailStreetTv;
    private Toolbar toolbar;
    /**
     * Read from the intent and used both for the info request and as the id passed to the
     * error-correction screen.
     */
    private String kinderid;
    private String kindergartenname;
    /**
     * Stays null until a successful response, so tapping the course label before then shows the
     * no-data dialog.
     */
    private List<String> courselist;
    private TextView tvCorrectionError;
    private TextView tvBuild;
    private TextView tvfees;

    /**
     * kindergartenName may be null; the toolbar then falls back to a fixed title.
     */
    public static void startActivity(Context context, String kinderId, String kindergartenName) {
        Intent intent = new Intent(context, KindergartenDetailActivity.class);
        intent.putExtra("kinderid", kinderId);
        intent.putExtra("kindergartenname", kindergartenName);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.kindergarten_detail_layout;
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            kinderid = getIntent().getStringExtra("kinderid");
            // Reads the name only when the extra is present; otherwise kindergartenname stays null
            // and initToolbarHelper picks the fallback title.
            if (getIntent().hasExtra("kindergartenname")) {
                kindergartenname = getIntent().getStringExtra("kindergartenname");
            }
        }
    }

    @Override
    protected KindergartenDetailPresenter createPresenter() {
        return new KindergartenDetailPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        kindergartenDetailAddressTv = (TextView) findView(R.id.kindergarten_detail_address_tv);
        kindergartenDetailNameTv = (TextView) findView(R.id.kindergarten_detail_name_tv);
        kindergartenDetailStucountTv = (TextView) findView(R.id.kindergarten_detail_stucount_tv);
        kindergartenDetailCourseTv = (TextView) findView(R.id.kindergarten_detail_course_tv);
        kindergartenDetailTimeTv = (TextView) findView(R.id.kindergarten_detail_time_tv);
        kindergartenDetailStreetTv = (TextView) findView(R.id.kindergarten_detail_street_tv);
        kindergartenDetailDirectorListLv = (NoScrollListView) findView(R.id.kindergarten_detail_director_list_lv);
        tvCorrectionError = (TextView) findView(R.id.kindergarten_detail_error_correction_tv);
        tvBuild = (TextView) findView(R.id.tv_build);
        tvfees = (TextView) findView(R.id.tv_fees);
        initToolbarHelper();
        kindergartenDetailDirectorListLv.setFocusable(false);
        adapter = new KindergartenDetailDirectorAdapter(this);
        kindergartenDetailDirectorListLv.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetKindergartenInfo(kinderid);
    }

    @Override
    protected void initListeners() {
        kindergartenDetailCourseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCourses();
            }
        });
        tvCorrectionError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KindergartenInfoErrorCorrectActivity.startActivity(mContext, kinderid);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Uses the passed name when it is non-empty, and otherwise the fixed title.
            if (!HtUtils.isEmpty(kindergartenname)) {
                getSupportActionBar().setTitle(kindergartenname);
            } else {
                getSupportActionBar().setTitle("园所信息");
            }
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void showCourses() {
        // A null list or an empty list both mean no courses to show.
        if (courselist==null||courselist.isEmpty()){
            OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
            oneBtnDialog.setMessage("未找到科目数据");
            oneBtnDialog.show();
        }else {
            // Each entry is trimmed into a new array, for example " Art " becomes "Art". The
            // source list itself is not changed.
            String[] dateList = new String[courselist.size()];
            for (int i = 0; i < courselist.size(); i++) {
                String s = courselist.get(i);
                dateList[i]=s.trim();
            }
            showCourseBottomSheet(dateList);
        }


    }

    private void showCourseBottomSheet(String[] dateList) {
        final MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(this);
        // The array is copied into an ArrayList because Arrays.asList returns a fixed-size view of
        // the array.
        List<String> datas =new ArrayList<String>(Arrays.asList(dateList));
        bottomSheetDialog.setList(datas);
        bottomSheetDialog.setTitlestr("使用课程如下");
        bottomSheetDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishRequest() {
        // Hides the loading view when the presenter's request ends.
        hidLoadView();
    }

    @Override
    public void onShowError() {
        // Replaces the content with the error view when the request fails.
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        // Only the kindergarten-info tag is handled; success callbacks with any other tag are
        // ignored.
        if ("getKindergartenInfo".equals(tag)) {
            GetKindergartenInfoBean bean = (GetKindergartenInfoBean) data;
            GetKindergartenInfoBean.KindergartenBean kindergartenBean = bean.getKindergarten();
            if (kindergartenBean != null) {
                String address = kindergartenBean.getAddress();
                String kindergarten = kindergartenBean.getKindergartenname();
                courselist = kindergartenBean.getCourselist();
                String count = kindergartenBean.getCount();
                String time = kindergartenBean.getUsetime();
                String street = kindergartenBean.getStreet();
                String symbol = kindergartenBean.getSymbol();
                String termfee = kindergartenBean.getTermfee();
                List<GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean> directorlist = kindergartenBean.getAppraiserlist();
                // Each view is updated only when its value is non-empty, so missing fields keep
                // the text the layout already shows.
                if (!AsStrUtils.isEmpty(address))
                    kindergartenDetailAddressTv.setText(address);
                if (!AsStrUtils.isEmpty(kindergarten))
                    kindergartenDetailNameTv.setText(kindergarten);
                if (!AsStrUtils.isEmpty(street))
                    kindergartenDetailStreetTv.setText(street);
                if (!AsStrUtils.isEmpty(count))
                    kindergartenDetailStucountTv.setText(count);
                if (!AsStrUtils.isEmpty(time))
                    kindergartenDetailTimeTv.setText(time);
                if (!AsStrUtils.isEmpty(symbol))
                    tvBuild.setText(symbol);
                if (!AsStrUtils.isEmpty(termfee))
                    tvfees.setText(termfee);

                // The label shows the course count, for example 3 courses gives "3门课程". A null
                // list leaves the label unchanged.
                if (courselist != null) {
                    kindergartenDetailCourseTv.setText(courselist.size() + "门课程");
                }
                if (directorlist != null) {
                    // Appends the directors to whatever the adapter already holds.
                    adapter.appendToList(directorlist);
                }
            }
        }

    }
}
