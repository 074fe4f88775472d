/*
 * Shows one training record, picked by the recordid and role extras, and lets the viewer act on it
 * based on role and the record's status. On start it asks the presenter for the record's total
 * info. Replies and errors come back through the HaveErrorAndFinishView callbacks, where
 * getDataSuccess branches on a string tag. The record's cells become clickable rows, and
 * changeUiShow picks one of three panels: a read-only result, a trainer form that assigns a
 * director by name and phone, or an evaluation form whose values are collected through dialogs
 * into fields and checked before sending. A successful submission posts a "trainrecordupateui"
 * event on RxBus and then closes the screen, either directly or through a follow-up dialog.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_workspace.view.dialog.TimeSelectorDialog;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingTotalInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.SubmitAssessorPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.ContactPhoneUtils;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own view for SubmitAssessorPresenter. mPresenter and mContext, used throughout, are
 * inherited from NewBaseActivity because they are not declared here.
 */
public class SubmitAssessorActivity extends NewBaseActivity<HaveErrorAndFinishView, SubmitAssessorPresenter> implements HaveErrorAndFinishView {

    private Toolbar toolbar;
    private LinearLayout submitAssessorRecordRoot;
    private EditText submitAssessorDirectorNameInputEt;
    private EditText submitAssessorDirectorPhoneInputEt;
    private ImageView ivDirectorName;//选择园长姓名按钮
    private ImageView ivHistory;

    private LinearLayout submitAssessorInputRoot;
    private TextView submitAssessorKinderStartTimeInputTv;
    private TextView submitAssessorKinderEndTimeInputTv;
    private TextView submitAssessorKinderSatisfactionInputTv;
    private TextView submitAssessorKinderExclassInputTv;
    private TextView submitAssessorKinderCommunicationInputTv;
    private LinearLayout submitAssessorKinderInputRoot;
    private TextView submitAssessorStartTimeTv;
    private TextView submitAssessorEndTimeTv;
    private TextView submitAssessorSatisfactionTv;
    private TextView submitAssessorExclassTv;
    private TextView submitAssessorCommunicationTv;
    private LinearLayout submitAssessorInfoRoot;
    private Button submitAssessorKinderSubmitApplyBtn;
    private Button submitAssessorTrainerSubmitApplyBtn;
    /**
     * Both come from the launch intent. recordid goes to every presenter call about the record. In
     * changeUiShow, role "trainer" selects the trainer form and any other value selects the
     * evaluation form.
     */
    private String recordid;
    private String role;
    /**
     * Date strings handed back by TimeSelectorDialog and sent unchanged to doTrainingFeedback. The
     * text the user sees is kept separately in the start and end input views.
     */
    private String starttime;
    private String endtime;
    /**
     * Option codes taken from the id arrays below at the sheet position the user tapped. Each
     * stays null until a choice is made, and doSubmitAppraiseTraining refuses to submit while any
     * is empty.
     */
    private String communicationid;
    private String satisfactionid;
    private String exclassid;
    private String kindergartenid;//幼儿园编号
    /**
     * Labels and codes are parallel arrays. The sheet lists the labels in order and the tapped
     * position picks the code, so the first label sends "1" and the fourth sends "4". Reordering
     * one array without the other would send the wrong code.
     */
    private String[] satisfactions = new String[]{"非常满意", "满意", "一般", "不满意"};
    private String[] satisfactionids = new String[]{"1", "2", "3", "4"};
    /**
     * Same pairing for the yes/no sheets: the first option sends "1" and the second sends "0".
     */
    private String[] yesorno = new String[]{"是", "否"};
    private String[] yesornoid = new String[]{"1", "0"};
    private LinearLayout llRemark;//修改建议布局
    private TextView tvRemarkContent;//修改建议内容
    /**
     * Hour and minute strings of the chosen start time. The end-time picker will not open until
     * both are set, and it compares its choice against them.
     */
    private String startHour;
    private String startMinute;

    @Override
    protected int setLayoutId() {
        return R.layout.submit_assessor_layout;
    }

    @Override
    protected SubmitAssessorPresenter createPresenter() {
        return new SubmitAssessorPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        // getStringExtra returns null for a missing key, so an absent extra reaches the presenter
        // calls as null.
        if (getIntent() != null) {
            this.recordid = getIntent().getStringExtra("recordid");
            this.role = getIntent().getStringExtra("role");
        }
    }

    @Override
    protected void initViews() {
        // Caches every view the class later touches. The toolbar helper runs last because it needs
        // the toolbar field already set.
        this.toolbar = (Toolbar) findView(R.id.toolbar);
        this.submitAssessorRecordRoot = (LinearLayout) findView(R.id.submit_assessor_record_root);
        this.submitAssessorDirectorNameInputEt = (EditText) findView(R.id.submit_assessor_trainer_director_name_input_et);
        this.submitAssessorDirectorPhoneInputEt = (EditText) findView(R.id.submit_assessor_trainer_director_phone_input_et);
        this.submitAssessorInputRoot = (LinearLayout) findView(R.id.submit_assessor_trainer_input_root);
        this.submitAssessorKinderStartTimeInputTv = (TextView) findView(R.id.submit_assessor_kinder_start_time_input_tv);
        this.submitAssessorKinderEndTimeInputTv = (TextView) findView(R.id.submit_assessor_kinder_end_time_input_tv);
        this.submitAssessorKinderSatisfactionInputTv = (TextView) findView(R.id.submit_assessor_kinder_satisfaction_input_tv);
        this.submitAssessorKinderExclassInputTv = (TextView) findView(R.id.submit_assessor_kinder_exclass_input_tv);
        this.submitAssessorKinderCommunicationInputTv = (TextView) findView(R.id.submit_assessor_kinder_communication_input_tv);
        this.submitAssessorKinderInputRoot = (LinearLayout) findView(R.id.submit_assessor_kinder_input_root);
        this.submitAssessorStartTimeTv = (TextView) findView(R.id.submit_assessor_start_time_tv);
        this.submitAssessorEndTimeTv = (TextView) findView(R.id.submit_assessor_end_time_tv);
        this.submitAssessorSatisfactionTv = (TextView) findView(R.id.submit_assessor_satisfaction_tv);
        this.submitAssessorExclassTv = (TextView) findView(R.id.submit_assessor_exclass_tv);
        this.submitAssessorCommunicationTv = (TextView) findView(R.id.submit_assessor_communication_tv);
        this.llRemark = (LinearLayout) findView(R.id.ll_remark);
        this.tvRemarkContent = (TextView) findView(R.id.tv_remark_content);
        this.submitAssessorInfoRoot = (LinearLayout) findView(R.id.submit_assessor_info_root);
        this.submitAssessorKinderSubmitApplyBtn = (Button) findView(R.id.submit_assessor_kinder_submit_apply_btn);
        this.submitAssessorTrainerSubmitApplyBtn = (Button) findView(R.id.submit_assessor_trainer_submit_apply_btn);
        this.ivDirectorName = (ImageView) findView(R.id.submit_assessor_trainer_director_name_contact_btn);
        this.ivHistory = (ImageView) findView(R.id.submit_assessor_trainer_director_name_history_btn);
        initToolbarHelper();
    }

    @Override
    protected void initDatas() {

        requestData();
    }

    @Override
    protected void requestData() {
        // The reply is handled in getDataSuccess under the tag "getTrainingTotalInfo". It builds
        // the cell rows and picks which panel is shown.
        mPresenter.getTrainingTotalInfo(recordid, role);
    }

    @Override
    protected void initListeners() {
        this.ivDirectorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the main module's service through ARouter by path. If the lookup yields
                // null, the tap does nothing.
                IMainProvider loginService = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(mContext);
                if (loginService != null) {
                    loginService.gotoMoreVipContactActivity(mContext, false);
                }
            }
        });
        this.submitAssessorTrainerSubmitApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmitAssignToAppraiser();
            }
        });

        this.submitAssessorKinderStartTimeInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showStartTimeDialog();
            }


        });

        this.submitAssessorKinderEndTimeInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The end time is checked against the stored start hour and minute, so a start
                // must be chosen first.
                if (startHour == null || startMinute == null) {
                    ToastUtil.showToast(mContext, "请先选择开始时间");
                    return;
                }
                showEndTimeDialog();
            }
        });
        this.submitAssessorKinderSatisfactionInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSatisfactionDialog();
            }
        });
        this.submitAssessorKinderExclassInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExclassDialog();
            }
        });
        this.submitAssessorKinderCommunicationInputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommunicationDialog();

            }
        });
        this.submitAssessorKinderSubmitApplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmitAppraiseTraining();
            }
        });

        this.ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // kindergartenid is set only after the record info has loaded. The reply is
                // handled under the tag "getKindergartenAppraiserList".
                showLoadView();
                mPresenter.getKindergartenAppraiserList(kindergartenid);
            }
        });
        // The refresh button repeats the requestData call, behind a loading view. getDataSuccess
        // clears the old rows before adding new ones, so repeated refreshes do not stack
        // duplicates.
        this.findView(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadView();
                mPresenter.getTrainingTotalInfo(recordid, role);
            }
        });
    }

    /**
     * The extra keys here must match the ones read in initIntentData.
     */
    public static void startActivity(Context context, String recordid, String role) {
        Intent intent = new Intent(context, SubmitAssessorActivity.class);
        intent.putExtra("recordid", recordid);
        intent.putExtra("role", role);
        context.startActivity(intent);

    }


    /**
     * Clears the title so that the only title shown is the one changeUiShow sets for the current
     * role and status. Also turns on the home-as-up arrow.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * A tap stores the yes/no code in communicationid and shows the matching label. Cancelling
     * keeps the earlier choice.
     */
    private void showCommunicationDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                communicationid = yesornoid[position];
                submitAssessorKinderCommunicationInputTv.setText(yesorno[position]);
                LogUtil.d("SubmitAssessorActivity", "communicationid:" + communicationid);
            }

            @Override
            public void onCancelClick() {

            }
        });
        myBottomSheetDialog.setList(new ArrayList<String>(Arrays.asList(yesorno)));
        myBottomSheetDialog.setTitlestr("是否有进行会前会后沟通");
        myBottomSheetDialog.show();

    }

    /**
     * Same flow as the communication sheet, but it fills exclassid and the demonstration-class
     * field.
     */
    private void showExclassDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                exclassid = yesornoid[position];
                submitAssessorKinderExclassInputTv.setText(yesorno[position]);
                LogUtil.d("SubmitAssessorActivity", "exclassid:" + exclassid);

            }

            @Override
            public void onCancelClick() {

            }
        });
        myBottomSheetDialog.setList(new ArrayList<String>(Arrays.asList(yesorno)));
        myBottomSheetDialog.setTitlestr("是否有示范课");
        myBottomSheetDialog.show();

    }

    /**
     * Uses the four-level satisfaction arrays. Tapping position 1 stores "2" and shows the second
     * label.
     */
    private void showSatisfactionDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                satisfactionid = satisfactionids[position];
                submitAssessorKinderSatisfactionInputTv.setText(satisfactions[position]);
                LogUtil.d("SubmitAssessorActivity", "satisfactionid:" + satisfactionid);

            }

            @Override
            public void onCancelClick() {

            }
        });
        myBottomSheetDialog.setList(new ArrayList<String>(Arrays.asList(satisfactions)));
        myBottomSheetDialog.setTitlestr("是否满意本次培训");
        myBottomSheetDialog.show();

    }

    /**
     * Confirming a start clears the shown end text. An end picked against an older start must then
     * be chosen again, because doSubmitAppraiseTraining rejects empty end text. The dialog is
     * dismissed only on confirm.
     */
    private void showStartTimeDialog() {
        final TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(this);
        timeSelectorDialog.setLsn(new TimeSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String timestr, String date, String startHour, String startMinute) {
                submitAssessorKinderEndTimeInputTv.setText("");
                // The callback parameters shadow the fields, so the qualified form is needed to
                // store them.
                SubmitAssessorActivity.this.startHour = startHour;
                SubmitAssessorActivity.this.startMinute = startMinute;
                submitAssessorKinderStartTimeInputTv.setText(timestr);
                starttime = date;
                timeSelectorDialog.dissMiss();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void showEndTimeDialog() {

        final TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(this);
        timeSelectorDialog.setLsn(new TimeSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String timestr, String date, String starthour, String startminute) {
                // starthour and startminute here are the end time's parts; startHour and
                // startMinute are the stored start. An end is accepted only if its hour is later,
                // or the hour is equal and the minute is later. With a start of 9:30, an end of
                // 9:45 enters this block but passes the inner test. An end of 9:30 or 8:50 is
                // rejected. Only hour and minute values are compared; the date strings are not.
                if (startHour == null || starthour == null || Integer.parseInt(starthour) <= Integer.parseInt(startHour)) {
                    if (!(startHour != null && starthour != null && Integer.parseInt(starthour) == Integer.parseInt(startHour) && startMinute != null && startminute != null && Integer.parseInt(startminute) > Integer.parseInt(startMinute))) {
                        ToastUtil.showToast(mContext, "结束时间不得小于等于开始时间");
                        return;
                    }

                }
                // After a rejection the dialog stays open so the user can pick again. It is
                // dismissed only once the end is accepted.
                timeSelectorDialog.dissMiss();
                submitAssessorKinderEndTimeInputTv.setText(timestr);
                endtime = date;
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Checks run in order: name, then phone, then phone format. Only the first failure is shown as
     * a toast. The loading view appears only when every check passes, and the reply is handled
     * under the tag "assignToAppraiser".
     */
    private void doSubmitAssignToAppraiser() {
        String name = submitAssessorDirectorNameInputEt.getText().toString();
        String phone = submitAssessorDirectorPhoneInputEt.getText().toString();
        if (HtUtils.isEmpty(name)) {
            ToastUtil.showToast(mContext, "园长姓名不能为空");
            return;
        }
        if (HtUtils.isEmpty(phone)) {
            ToastUtil.showToast(mContext, "手机号不能为空");
            return;
        }

        if (!ContactPhoneUtils.isMobileNO(phone)) {
            ToastUtil.showToast(mContext, "请输入正确的手机号！");
            return;
        }
        showLoadView();
        mPresenter.assignToAppraiser(recordid, name, phone);

    }

    /**
     * Each value must have both its shown text and its stored date or code non-empty. Checks run
     * in form order and stop at the first failure with a matching toast.
     */
    private void doSubmitAppraiseTraining() {
        String starttimestr = submitAssessorKinderStartTimeInputTv.getText().toString();
        String endtimestr = submitAssessorKinderEndTimeInputTv.getText().toString();
        String satisfactionstr = submitAssessorKinderSatisfactionInputTv.getText().toString();
        String exclassstr = submitAssessorKinderExclassInputTv.getText().toString();
        String communicationstr = submitAssessorKinderCommunicationInputTv.getText().toString();
        if (HtUtils.isEmpty(starttimestr) || HtUtils.isEmpty(starttime)) {
            ToastUtil.showToast(mContext, "开始时间不能为空");
            return;
        }

        if (HtUtils.isEmpty(endtimestr) || HtUtils.isEmpty(endtime)) {
            ToastUtil.showToast(mContext, "结束时间不能为空");
            return;
        }

        if (HtUtils.isEmpty(satisfactionstr) || HtUtils.isEmpty(satisfactionid)) {
            ToastUtil.showToast(mContext, "满意度不能为空");
            return;
        }

        if (HtUtils.isEmpty(exclassstr) || HtUtils.isEmpty(exclassid)) {
            ToastUtil.showToast(mContext, "请选择是否有示范课");
            return;
        }

        if (HtUtils.isEmpty(communicationstr) || HtUtils.isEmpty(communicationid)) {
            ToastUtil.showToast(mContext, "请选择是否有进行会前会后沟通");
            return;
        }
        showLoadView();
        // All six values are sent in one call, and the reply is handled under the tag
        // "TrainingFeedback".
        mPresenter.doTrainingFeedback(recordid, starttime, endtime, satisfactionid, exclassid, communicationid);


    }

    @Override
    public void finishRequest() {
        // Called when a request ends, so the loading view shown before each presenter call is
        // hidden here.
        hidLoadView();
    }


    @Override
    public void onShowError() {
        // Swaps in the error view. Its refresh button, wired in initListeners, retries the record
        // request.
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        List<GetKindergartenAppraiserListBean.ListBean> list;
        switch (tag) {
            case "getTrainingTotalInfo":
                GetTrainingTotalInfoBean getTrainingTotalInfoBean = (GetTrainingTotalInfoBean) data;

                GetTrainingTotalInfoBean.RecordBean record = getTrainingTotalInfoBean.getRecord();
                // With a null record nothing changes. With a null info, changeUiShow is skipped
                // and the panels keep their layout defaults.
                if (record != null) {
                    List<GetTrainingTotalInfoBean.RecordBean.CellBean> cell = record.getCell();
                    GetTrainingTotalInfoBean.RecordBean.InfoBean info = record.getInfo();
                    // Old rows are removed first so that a reload replaces the list instead of
                    // adding to it.
                    this.submitAssessorRecordRoot.removeAllViews();
                    updateCells(cell);
                    if (info != null) {
                        String starttimestr = info.getStarttime();

                        String endtimestr = info.getEndtime();
                        String satisfactionstr = info.getSatisfaction();
                        String exclassstr = info.getIsdemonstrated();
                        String communicationstr = info.getIsinteracted();
                        String status = info.getStatus();
                        String remarkstr = info.getCorrectinfo();
                        // Runs before the read-only fields are filled. For status "4" this reveals
                        // the info panel that those fields belong to.
                        changeUiShow(status);
                        kindergartenid = info.getKindergartenid();
                        // Empty values leave the layout's own text in place instead of blanking
                        // the field.
                        if (!HtUtils.isEmpty(starttimestr))
                            this.submitAssessorStartTimeTv.setText(starttimestr);
                        if (!HtUtils.isEmpty(endtimestr))
                            this.submitAssessorEndTimeTv.setText(endtimestr);
                        if (!HtUtils.isEmpty(satisfactionstr))
                            this.submitAssessorSatisfactionTv.setText(satisfactionstr);
                        if (!HtUtils.isEmpty(exclassstr))
                            this.submitAssessorExclassTv.setText(exclassstr);
                        if (!HtUtils.isEmpty(communicationstr))
                            this.submitAssessorCommunicationTv.setText(communicationstr);
                        // When there is no remark, the whole remark block is hidden rather than
                        // shown empty.
                        if (!AsStrUtils.isEmpty(remarkstr)) {
                            tvRemarkContent.setText(remarkstr);
                        } else {
                            llRemark.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case "getKindergartenAppraiserList":
                GetKindergartenAppraiserListBean getKindergartenAppraiserListBean = (GetKindergartenAppraiserListBean) data;
                list = getKindergartenAppraiserListBean.getList();
                // A null or empty history shows a single-button notice instead of an empty sheet.
                if (list == null || list.isEmpty()) {
                    OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
                    oneBtnDialog.setMessage("未找到历史记录");
                    oneBtnDialog.show();
                } else {

                    final List<GetKindergartenAppraiserListBean.ListBean> finalList = list;
                    String[] names = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        // Each entry is the trimmed name joined to the phone by a dash: name "
                        // Wang " with phone "123" shows as "Wang-123". Entries stay in list order,
                        // so a sheet position indexes the same list entry.
                        names[i] = list.get(i).getAppraisername().trim() + "-" + list.get(i).getAppraiserphone();
                    }
                    showHistorySheet(finalList, names);
                }
                break;
            case "assignToAppraiser":
                // Posting the event lets the record screen refresh before this one finishes.
                ToastUtil.showToast(SubmitAssessorActivity.this, "提交成功");
                //用于通知记录活动更新ui
                RxBus.get().post("trainrecordupateui", 1);
                SubmitAssessorActivity.this.finish();


                break;
            case "TrainingFeedback":
                //用于通知记录活动更新ui
                RxBus.get().post("trainrecordupateui", 1);
                // The dialog cannot be dismissed, so this screen stays open until its button is
                // pressed.
                showFeedBackDialog();
                break;

        }
    }

    /**
     * Adds one 45dp row per cell to the record container, with the icon hidden and the cell title
     * as its text. Tapping a row hands the cell's action URL to UrlUtil.handelUrl. Null or empty
     * input adds nothing.
     */
    private void updateCells(List<GetTrainingTotalInfoBean.RecordBean.CellBean> cells) {
        if (cells == null || cells.isEmpty()) {
            return;
        }
        for (int i = 0; i < cells.size(); i++) {
            final GetTrainingTotalInfoBean.RecordBean.CellBean cellBean = cells.get(i);
            final String actionurl = cellBean.getActionurl();
            String title = cellBean.getTitle();
            // Inflated without a parent, so the layout params are set by hand below before the row
            // is added.
            View view = LayoutInflater.from(this).inflate(R.layout.menu_tab_item_layout, null);
            ImageView icon = (ImageView) view.findViewById(R.id.menu_tab_item_icon_img);
            TextView titleTv = (TextView) view.findViewById(R.id.menu_tab_item_icon_title);
            icon.setVisibility(View.GONE);
            titleTv.setText(title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtil.handelUrl(SubmitAssessorActivity.this, actionurl, true);
                }
            });
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(SubmitAssessorActivity.this, 45)));
            View divider = new View(SubmitAssessorActivity.this);
            divider.setBackgroundResource(R.color.divider_bg);
            divider.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dp2px(SubmitAssessorActivity.this, 0.5f)));
            submitAssessorRecordRoot.addView(view);
            // Dividers go only between rows: three cells give row, divider, row, divider, row,
            // which is five children. The divider built on the last pass is never added.
            if (i < cells.size() - 1) {
                submitAssessorRecordRoot.addView(divider);
            }
        }

    }

    /**
     * A null status leaves the screen as it is. Status "4" shows only the read-only result panel.
     * Any other status hides that panel and shows the form for the viewer's role.
     */
    private void changeUiShow(String status) {
        if (status == null) return;
        if ("4".equals(status)) {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(R.string.train_assessor_result);
            submitAssessorInfoRoot.setVisibility(View.VISIBLE);
            submitAssessorInputRoot.setVisibility(View.GONE);
            submitAssessorKinderInputRoot.setVisibility(View.GONE);
        } else {
            submitAssessorInfoRoot.setVisibility(View.GONE);
            // For a trainer, the title reads "submit assessor" when the status is "2" and "waiting
            // for assessor" otherwise. Every other role gets the waiting title and the evaluation
            // form.
            if (role.equals("trainer")) {
                //培训者
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(status.equals("2") ? R.string.train_submit_assessor : R.string.train_waiting_for_assessor);
                submitAssessorInputRoot.setVisibility(View.VISIBLE);
                submitAssessorKinderInputRoot.setVisibility(View.GONE);
                submitAssessorTrainerSubmitApplyBtn.setText(R.string.train_submit_assessor);
            } else {

                //幼儿园园长
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(R.string.train_waiting_for_assessor);
                submitAssessorKinderInputRoot.setVisibility(View.VISIBLE);
                submitAssessorInputRoot.setVisibility(View.GONE);
                submitAssessorKinderSubmitApplyBtn.setText(R.string.train_submit_assessor_result);
            }
        }
    }

    /**
     * names supplies the sheet labels and list supplies the values. Both are indexed by the same
     * position, so they must have equal length and order.
     */
    private void showHistorySheet(final List<GetKindergartenAppraiserListBean.ListBean> list, String[] names) {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                // The field receives the name as stored, without the trim applied to the sheet
                // label.
                submitAssessorDirectorNameInputEt.setText(list.get(position).getAppraisername());
                submitAssessorDirectorPhoneInputEt.setText(list.get(position).getAppraiserphone());
                LogUtil.d("SubmitAssessorActivity", "Appraisername:" + list.get(position).getAppraisername() + "     Appraiserphone:" + list.get(position).getAppraiserphone());
            }

            @Override
            public void onCancelClick() {

            }
        });
        myBottomSheetDialog.setList(new ArrayList<String>(Arrays.asList(names)));
        myBottomSheetDialog.setTitlestr("您可以选择以下人员");
        myBottomSheetDialog.show();

    }

    /**
     * Pressing the only button opens AssessFeedbackActivity for the same record and then finishes
     * this screen.
     */
    private void showFeedBackDialog() {
        OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
        oneBtnDialog.setCanceledOnTouchOutside(false);
        oneBtnDialog.setCancelable(false);
        oneBtnDialog.setBtnStr("现在就去");
        oneBtnDialog.setMessageStr("感谢您的支持与配合，已经评价成功。再给我们一些意见和建议吧");
        oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                AssessFeedbackActivity.startActivity(SubmitAssessorActivity.this, recordid);
                SubmitAssessorActivity.this.finish();
            }
        });
        oneBtnDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 111 with RESULT_OK and non-null data. Each of the username and
        // phone extras replaces its field only when it is non-empty, so a partial result keeps the
        // other field as it was.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String username = data.getStringExtra("username");
                String phone = data.getStringExtra("phone");
                if (!HtUtils.isEmpty(username)) {
                    submitAssessorDirectorNameInputEt.setText(username);
                }
                if (!HtUtils.isEmpty(phone)) {
                    submitAssessorDirectorPhoneInputEt.setText(phone);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the base class's cleanup.
        super.onDestroy();
    }
}
