/*
 * Lists course videos, tracks which one is selected, and exchanges selection and progress with
 * other components over RxBus. onCreate and initViews both take the last entry with playon == 1 as
 * the selected index and share URL. Integers posted on "classonline_progress" update the selected
 * bean and refresh its row. Tapping another row posts that bean on "classonline_video_play",
 * resets all progress and moves the check mark. The subscription is registered in initViews and
 * unregistered in onDestroy.
 */
package com.miberia.dingdong.clients.activity.classonline.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ClassOnlineVideoAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

public class ClassOnlineVideoListFragment extends NewBaseFragment {
    /**
     * Beans from the arguments; the progress subscriber and the tap handler edit them in place.
     */
    private List<GetOnlineClassVideoBean.VideolistBean> videolist;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.class_online_video_fab)
    FloatingActionButton classOnlineVideoFab;
    private ClassOnlineVideoAdapter adapter;
    private Observable<Integer> observable;
    private boolean isInit;
    private String shareactionurl;
    /**
     * Index of the selected video in videolist and the adapter; stays 0 when no entry has playon
     * == 1.
     */
    private int checkItem = 0;
    /**
     * Cleared by a tap that selects a new video. The next non-limit progress value is then skipped
     * and the flag is reset. Example: tap, then 30 arrives and is ignored; 31 is written.
     */
    private boolean isCanChangeProgress = true;

    public static ClassOnlineVideoListFragment newInstance(List<GetOnlineClassVideoBean.VideolistBean> list) {
        ClassOnlineVideoListFragment fragment = new ClassOnlineVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videolist", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videolist = (List<GetOnlineClassVideoBean.VideolistBean>) getArguments().getSerializable("videolist");

            // Keeps the last index with playon 1; example: playon values [0,1,1] give checkItem 2.
            // newInstance must get a non-null list, since size() is called on it.
            for (int i = 0; i < videolist.size(); i++) {
                if (videolist.get(i).getPlayon() == 1) {
                    checkItem = i;
                }
            }
        }
    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.divider_bg)));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new ClassOnlineVideoAdapter(R.layout.class_online_video_list_item_new);
        adapter.bindToRecyclerView(recyclerView);

        // Same scan as onCreate: the last playon == 1 entry supplies shareactionurl and the scroll
        // position.
        for (int i = 0; i < videolist.size(); i++) {
            if (videolist.get(i).getPlayon() == 1) {
                shareactionurl = videolist.get(i).getShareactionurl();
                recyclerView.scrollToPosition(i);
                adapter.notifyDataSetChanged();
            }
        }
        //注册rxbus
        observable = RxBus.get().register("classonline_progress", Integer.class);
        // Observed on the main thread because the handler changes beans and notifies the adapter.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                LogUtil.d("hththt","integer-->"+integer);
                // A value matching the selected video's limitedtime marks it qualified and leaves
                // progress unchanged. Example: limitedtime 60 and value 60 give isqualified 1;
                // value 45 sets progress 45 unless a tap just cleared isCanChangeProgress.
                if(integer==videolist.get(checkItem).getLimitedtime()){
                    videolist.get(checkItem).setIsqualified(1);
                }else {
                    if(isCanChangeProgress){
                        videolist.get(checkItem).setProgress(integer);
                    }else {
                        isCanChangeProgress =true;
                    }
                }
                // Only the selected row is rebound, whichever branch ran.
                adapter.notifyItemChanged(checkItem);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged; under RxJava rules an error ends this subscription, so
                // later posts are not received.
                LogUtil.d("ClassOnlineVideoActivity", "observable error: " + throwable.getMessage());
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        classOnlineVideoFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the share URL last set by the initial scan or a tap; it is null if neither
                // found one.
                UrlUtil.handelUrl(mContext, shareactionurl, true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already-selected row does nothing.
                if (checkItem != position) {
                    checkItem = position;
                    GetOnlineClassVideoBean.VideolistBean videolistBean = (GetOnlineClassVideoBean.VideolistBean) adapter.getItem(position);
                    // Marks the bean played; then the button is shown only for a non-empty share
                    // URL, and the bean is posted on "classonline_video_play" for subscribers.
                    videolistBean.setIsplayed(1);
                    shareactionurl = videolistBean.getShareactionurl();
                    if (!TextUtils.isEmpty(shareactionurl)) {
                        LogUtil.d("ClassOnlineVideoActivit", "shareactionurl: " + shareactionurl);
                        classOnlineVideoFab.setVisibility(View.VISIBLE);
                    } else {
                        classOnlineVideoFab.setVisibility(View.GONE);
                    }

                    RxBus.get().post("classonline_video_play", videolistBean);
                    // Resets every row's progress to 0 before moving the check mark, then redraws
                    // the whole list.
                    for (int i = 0; i < ClassOnlineVideoListFragment.this.adapter.getData().size(); i++) {
                        ClassOnlineVideoListFragment.this.adapter.getData().get(i).setProgress(0);
                    }
                    ClassOnlineVideoListFragment.this.adapter.setCheckItemPosition(checkItem);
                    ClassOnlineVideoListFragment.this.adapter.notifyDataSetChanged();
                    // Set last so the next progress value is skipped; see isCanChangeProgress.
                    isCanChangeProgress = false;
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.class_online_video_list_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Same isInit and visibility gating as the detail page, but setNewData hands the whole
        // list to the adapter instead of appending.
        if (getUserVisibleHint() && isVisible() && isInit) {
            adapter.setNewData(videolist);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible() && isInit) {
            adapter.setNewData(videolist);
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


    @Override
    public void onDestroy() {
        // Unregisters with the same tag and Observable used in initViews, stopping progress
        // deliveries to this fragment.
        RxBus.get().unregister("classonline_progress", observable);
        super.onDestroy();
    }
}
