/*
 * Binds each training record to a RecyclerView row whose content, icon and actions depend on the
 * record's status and on the viewer's role. convert sets the date, time and name fields and picks
 * a status icon into stateimg. It then shows either the trainer layout (role "kinder") or the
 * kindergarten layout with appraiser, share link and correction remark. Delete, row taps and
 * confirmed remarks go out through the callBack, which must be set with setCallBack before any of
 * these clicks. Positions passed to it are data indexes, found by taking the header count off the
 * holder's layout position.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_workspace.view.dialog.TraingRecordDialog;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

/**
 * 培训记录adapter
 */
public class TrainingRecordAdapter extends BaseQuickAdapter<GetTrainingRecordListBean.ListBean, BaseViewHolder> {
    public TrainingRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTrainingRecordListBean.ListBean item) {
        // Marks the holder non-recyclable, so each row keeps its own views and the listeners set
        // below.
        helper.setIsRecyclable(false);

        LogUtil.d("hththt", item.getAppraiser() + item.getAreaname() + item.getAppraiser() + item.getName());

        // Date and area name are joined by one space; a null getter value shows as the text
        // "null".
        helper.setText(R.id.trainingrecord_item_date_tv, item.getTraindate() + " " + item.getAreaname());
        if (!AsStrUtils.isEmpty(item.getTraintime())) {
            helper.setText(R.id.trainingrecord_item_time_tv, item.getTraintime());
        } else {
            helper.setText(R.id.trainingrecord_item_time_tv, "--");
        }

        // Layout position minus header count gives the data index: with one header, the row at
        // layout position 3 reports index 2.
        helper.getView(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.deleteItem(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.ClickContentItem(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        //状态
        int stateimg = 0;
        // stateimg stays 0 when status is empty or unmatched, or when status "4" has an empty or
        // unlisted satisfaction; that 0 is then handed to the image loader.
        String status = item.getStatus();
        if (!AsStrUtils.isEmpty(status)) {
            switch (status) {

                // Statuses "1" and "2" share one icon, the blue background and a visible
                // right-hand panel.
                case "1":
                case "2":

                    stateimg = R.drawable.icon_trainrecord_status_waitingprocess;
                    helper.getView(R.id.content).setBackgroundResource(R.drawable.bluetowhite_color_shape);
                    helper.getView(R.id.right).setVisibility(View.VISIBLE);
                    break;
                case "3":

                    stateimg = R.drawable.icon_trainrecord_status_waitingevaluation;
                    helper.getView(R.id.content).setBackgroundResource(R.drawable.bluetowhite_color_shape);
                    helper.getView(R.id.right).setVisibility(View.GONE);

                    break;
                // Status "4" uses a white background and picks its icon from satisfaction values
                // "1" to "4".
                case "4":
                    helper.getView(R.id.content).setBackgroundResource(R.color.white);
                    helper.getView(R.id.right).setVisibility(View.GONE);
                    if (!AsStrUtils.isEmpty(item.getSatisfaction())) {
                        String satisfaction = item.getSatisfaction();
                        switch (satisfaction) {
                            case "1":
                                stateimg = R.drawable.icon_trainrecord_status_verysatisfied;
                                break;
                            case "2":
                                stateimg = R.drawable.icon_trainrecord_status_satisfied;
                                break;
                            case "3":

                                stateimg = R.drawable.icon_trainrecord_status_normal;
                                break;
                            case "4":
                                stateimg = R.drawable.icon_trainrecord_status_dissatisfied;
                                break;
                        }


                    }

                    break;
                // Unknown statuses only hide the right panel; the content background is not
                // touched.
                default:
                    helper.getView(R.id.right).setVisibility(View.GONE);
                    break;
            }
        }
        // An empty role skips this whole block, so title, names, remark, share and status icon are
        // not bound at all.
        if (!AsStrUtils.isEmpty(item.getRole())) {
            // For role "kinder" the title reads as trainer name and the trainer's name is shown.
            // The share, remark and director views are hidden, and the first status image is used.
            if (item.getRole().equals("kinder")) {
                helper.setText(R.id.trainingrecord_item_schoolname_title_tv, mContext.getString(R.string.trainer_name));
                if (!AsStrUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.trainingrecord_item_schoolname_tv, item.getName());
                } else {
                    helper.setText(R.id.trainingrecord_item_schoolname_tv, "--");
                }

                helper.getView(R.id.trainingrecord_item_share_tv).setVisibility(View.GONE);
                helper.getView(R.id.tv_remark).setVisibility(View.GONE);
                helper.getView(R.id.trainingrecord_item_directorinfo_title_tv).setVisibility(View.GONE);
                helper.getView(R.id.trainingrecord_item_directorinfo_tv).setVisibility(View.GONE);

                helper.getView(R.id.trainingrecord_item_status_iv2).setVisibility(View.GONE);
                helper.getView(R.id.trainingrecord_item_status_iv).setVisibility(View.VISIBLE);

                GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.trainingrecord_item_status_iv), stateimg);

            } else {
                // For any other role the title reads as garden name, and the kindergarten's name
                // and the appraiser are shown. The share link and the remark appear as the status
                // allows.
                helper.setText(R.id.trainingrecord_item_schoolname_title_tv, mContext.getString(R.string.garden_name));
                if (!AsStrUtils.isEmpty(item.getKindergartenname())) {
                    helper.setText(R.id.trainingrecord_item_schoolname_tv, item.getKindergartenname());
                } else {
                    helper.setText(R.id.trainingrecord_item_schoolname_tv, "--");
                }

                helper.getView(R.id.trainingrecord_item_directorinfo_title_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.trainingrecord_item_directorinfo_tv).setVisibility(View.VISIBLE);
                if (!AsStrUtils.isEmpty(item.getAppraiser())) {
                    helper.setText(R.id.trainingrecord_item_directorinfo_tv, item.getAppraiser());
                } else {
                    helper.setText(R.id.trainingrecord_item_directorinfo_tv, "--");
                }

                // The share link is offered only for status "3"; its click hands the record's
                // share URL to UrlUtil.
                if ("3".equals(status)) {
                    helper.getView(R.id.trainingrecord_item_share_tv).setVisibility(View.VISIBLE);
                    helper.getView(R.id.trainingrecord_item_share_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlUtil.handelUrl(mContext, item.getShareactionurl(), true);
                        }
                    });

                } else {
                    helper.getView(R.id.trainingrecord_item_share_tv).setVisibility(View.GONE);
                }

                // For status "4" the remark button is shown with the correction text, and the
                // remark title and content are hidden when that text, trimmed, is empty.
                if ("4".equals(status)) {
                    helper.getView(R.id.tv_remark).setVisibility(View.VISIBLE);
                    // The correction is set, then read back from the view and trimmed into
                    // remarkStr, so a null value becomes an empty string; the dialog below shows
                    // that same trimmed text.
                    helper.setText(R.id.tv_renark_content, item.getCorrectinfo());
                    //纠错原因
                    String remarkStr = ((TextView) helper.getView(R.id.tv_renark_content)).getText().toString().trim();
                    if (AsStrUtils.isEmpty(remarkStr)) {
                        helper.getView(R.id.tv_renark_title).setVisibility(View.GONE);
                        helper.getView(R.id.tv_renark_content).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_renark_title).setVisibility(View.VISIBLE);
                        helper.getView(R.id.tv_renark_content).setVisibility(View.VISIBLE);
                    }
                    helper.getView(R.id.tv_remark).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens a dialog with the correction heading and the current remark.
                            // Confirming sends the record id, the entered text and the row's data
                            // index to commitRemark, while cancel does nothing.
                            TraingRecordDialog dialog = new TraingRecordDialog(mContext);
                            dialog.setMessageStr("纠错说明");
                            dialog.setContent(remarkStr);
                            dialog.setLsn(new TraingRecordDialog.onConfirmDialogListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm(String text) {
                                    callBack.commitRemark(item.getRecordid(), text, helper.getLayoutPosition() - getHeaderLayoutCount());
                                }
                            });
                            dialog.show();

                        }


                    });
                } else {
                    // Other statuses hide the remark button and both remark views.
                    helper.getView(R.id.tv_remark).setVisibility(View.GONE);
                    helper.getView(R.id.tv_renark_title).setVisibility(View.GONE);
                    helper.getView(R.id.tv_renark_content).setVisibility(View.GONE);
                }
                // This layout shows the status icon in the second image view and hides the first.
                helper.getView(R.id.trainingrecord_item_status_iv2).setVisibility(View.VISIBLE);
                helper.getView(R.id.trainingrecord_item_status_iv).setVisibility(View.GONE);
                GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.trainingrecord_item_status_iv2), stateimg);

            }
        }


    }

    /**
     * Receiver for row actions; it stays null until setCallBack is called, and a click before then
     * throws NullPointerException.
     */
    public callBack callBack;

    /**
     * Actions the hosting screen handles; every position passed is a data index with headers
     * already subtracted.
     */
    public interface callBack {
        void deleteItem(int position);

        void commitRemark(String recordid, String text, int position);

        void ClickContentItem(int position);
    }

    public void setCallBack(TrainingRecordAdapter.callBack callBack) {
        this.callBack = callBack;
    }
}
