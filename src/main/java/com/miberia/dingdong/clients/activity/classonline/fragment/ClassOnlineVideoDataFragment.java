/*
 * Shows a list of text lines passed in at creation, plus a floating button that acts on the
 * hosting ClassOnlineVideoActivity's current video resource. The string list travels from
 * newInstance's argument Bundle into deslist in onCreate. It reaches the adapter only after
 * onViewCreated has set isInit and the fragment is visible to the user. On click, if the activity
 * allows the action, a two-item bottom sheet opens; otherwise a confirm dialog offers to switch
 * the activity's view pager to page 0. Every access to the host casts getActivity() to
 * ClassOnlineVideoActivity, so it must be hosted there.
 */
package com.miberia.dingdong.clients.activity.classonline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aishua.lib.utils.AsStrUtils;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.miberia.dingdong.clients.adapter.ClassOnlineVideoDetialAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.utils.UtilAndroid;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassOnlineVideoDataFragment extends NewBaseFragment {
    /**
     * Lines handed in through newInstance; stays null if the fragment has no arguments, and is
     * only ever read when appended to the adapter.
     */
    private List<String> deslist;
    @BindView(R.id.class_online_video_detial_list_lv)
    ListView classOnlineVideoDetialListLv;
    private ClassOnlineVideoDetialAdapter adapter;
    /**
     * Set true in onViewCreated and cleared by any setUserVisibleHint call that does not append;
     * it gates the appends in onActivityCreated and setUserVisibleHint.
     */
    private boolean isInit;
    @BindView(R.id.class_online_video_fab)
    FloatingActionButton classOnlineVideoFab;
    /**
     * Bottom sheet entries; their indexes are the positions handled in showMenuDialog's switch, so
     * reordering them changes which action each entry runs.
     */
    private String[] menulist = new String[]{"复制到剪切板", "分享到QQ"};

    /**
     * The list is stored under the key "deslist" via putSerializable, so a non-null list must
     * implement Serializable or the cast throws ClassCastException.
     */
    public static ClassOnlineVideoDataFragment newInstance(List<String> list) {
        ClassOnlineVideoDataFragment fragment = new ClassOnlineVideoDataFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("deslist", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deslist = (List<String>) getArguments().getSerializable("deslist");
        }
    }

    @Override
    protected NewBasePresenter createPresenter() {
        // Returns null, so no presenter backs this fragment; data comes only from the arguments
        // and the host activity.
        return null;
    }

    @Override
    protected void initViews() {
        // The adapter starts empty; rows arrive later through appendToList from the visibility
        // callbacks.
        adapter = new ClassOnlineVideoDetialAdapter(getContext());
        classOnlineVideoDetialListLv.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        classOnlineVideoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click, so the activity's state at that moment decides between
                // the menu and the prompt.
                if (((ClassOnlineVideoActivity) getActivity()).isCanDownloadVidoData()) {
                    showMenuDialog();
                } else {
                    final ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.setTitleStr("温馨提示");
                    dialog.setMessageStr("您有视频观看时长未达时");
                    dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Any exception from the activity cast or its pager is swallowed, so
                            // the dialog below is still dismissed.
                            try {
                                ((ClassOnlineVideoActivity) getActivity()).getViewPager().setCurrentItem(0);
                            } catch (Exception e) {
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.class_online_video_data_layout;
    }


    private void showMenuDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(getActivity());
        // Wraps menulist in a new ArrayList, giving setList a resizable copy instead of the
        // fixed-size view that Arrays.asList returns.
        ArrayList<String> menu = new ArrayList<>(Arrays.asList(menulist));
        myBottomSheetDialog.setList(menu);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onSheetItemClick(View view, int position) {
                // Position 0 copies the video resource's auxiliary text; position 1 passes its
                // action URL to UrlUtil.handelUrl. Any exception, such as a NullPointerException
                // from a null video resource, shows a toast instead.
                switch (position) {
                    case 0:
                        try {
                            UtilAndroid.copyText(mContext, ((ClassOnlineVideoActivity) getActivity()).getVideoRes().getAuxiliary());
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "数据异常");
                        }
                        break;
                    case 1:
                        try {
                            UrlUtil.handelUrl(mContext, ((ClassOnlineVideoActivity) getActivity()).getVideoRes().getActionurl(), true);
                        } catch (Exception e) {
                            ToastUtil.showToast(mContext, "数据异常");
                        }
                        break;
                }
            }
        });
        myBottomSheetDialog.show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a page shown first can get setUserVisibleHint(true) before onViewCreated, while
        // isInit is still false, so its append happens here instead.
        if (getUserVisibleHint() && isInit) {
            adapter.appendToList(deslist);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Appends only when shown after the view exists. Any other call, including hiding, clears
        // isInit, so a hide followed by a re-show does not append until onViewCreated runs again.
        if (isVisibleToUser && isInit) {
            adapter.appendToList(deslist);
        } else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }

    /**
     * Hides the floating button when the activity's video resource has an empty action URL;
     * nothing here shows it again. Needs the view bound and a non-null video resource.
     */
    public void initView() {
        if (AsStrUtils.isEmpty(((ClassOnlineVideoActivity) getActivity()).getVideoRes().getActionurl())) {
            classOnlineVideoFab.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
