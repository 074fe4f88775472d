/*
 * Shows one community tab's posts as a paged list, with a header row of tag filter views built
 * from the tab's filters. The tab arrives in the arguments from getInstance and is read in
 * onCreate. Pull-to-refresh resets the page to 0 and load-more advances it; both send the
 * presenter the tab id, the page and a JSON array of every tag view's filter. The presenter
 * answers through getDataSuccess and finishRequest: page 0 replaces the list and later pages
 * append to it. Becoming visible or checking a tag starts an automatic refresh, and tapping a post
 * opens CommunityPostDetailActivity.
 */
package com.miberia.dingdong.clients.activity.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.adapter.CommunityPostAdapterTwo;
import com.miberia.dingdong.clients.view.TopicTagView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTopicData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.mvp.presenter.CommunityPostPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * <pre>
 *     desc   : 社区里面的帖子界面
 * </pre>
 */

public class CommunityPostFragment extends NewBaseFragment<HaveFinishView, CommunityPostPresenter> implements TopicTagView.OnTopicTagViewListener, HaveFinishView {
    /**
     * CommunityPostFragment_ViewBinding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Read from the arguments in onCreate; its id goes with every list request.
     */
    private ModularTab modularTab;
    private View headView;
    LinearLayout tagviewrootView;
    /**
     * Zero means the first page: onRefresh resets it, and onLoadMore increments it before the
     * request. getDataSuccess reads it to choose between replacing and appending, so after two
     * load-mores a reply for page 2 is appended.
     */
    private int pageNumber = 0;
    /**
     * Holds one view per filter, in filter order, and that order is the order of the JSON array
     * sent with each request.
     */
    private List<TopicTagView> listTagView = new ArrayList<>();
    private List<TagFilter> filters;
    private CommunityPostAdapterTwo adapter;
    /**
     * Set in onViewCreated and cleared whenever setUserVisibleHint does not refresh. After it is
     * cleared, it becomes true again only when onViewCreated runs again.
     */
    private boolean isInit;

    @Override
    protected int setLayoutId() {
        return R.layout.community_post_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance stores the tab under "modularTab". Its filters are kept so initViews can add
        // one tag view per entry.
        if (getArguments() != null) {
            modularTab = (ModularTab) getArguments().getSerializable("modularTab");
            filters = modularTab.getFilters();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isInit = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the first display. A visibility hint that arrives before the view exists finds
        // isInit false and refreshes nothing, so the initial load is started here.
        if (getUserVisibleHint() && isVisible() && isInit) {
            doRefresh();
        }
    }

    /**
     * The tab goes into the arguments as a Serializable, which lets the fragment read it again in
     * onCreate.
     */
    public static CommunityPostFragment getInstance(ModularTab tab) {
        CommunityPostFragment fragment = new CommunityPostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("modularTab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommunityPostPresenter createPresenter() {
        return new CommunityPostPresenter(mContext);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated with no parent. It holds the container that addTagView fills.
        headView = getLayoutInflater().inflate(R.layout.community_post_headview, null);
        adapter = new CommunityPostAdapterTwo(R.layout.community_post_item);
        adapter.bindToRecyclerView(recyclerView);
        adapter.addHeaderView(headView);
        tagviewrootView = (LinearLayout) headView.findViewById(R.id.fragment_community_post_header_tagview_root_ll);
        // With null filters no tag views are added, so requests send the empty array "[]".
        if (filters != null) {
            for (int i = 0; i < filters.size(); i++) {
                addTagView(filters.get(i));
            }
        }
    }

    @Override
    protected void initListeners() {
        // Both callbacks go through doGetTopicList. finishRequest ends whichever animation is
        // running.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                doGetTopicList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                doGetTopicList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicData data = (TopicData) adapter.getData().get(position);
                String filepath = data.getFilepath();
                Intent intent = new Intent(getActivity(), CommunityPostDetailActivity.class);
                if (data.getTopicid() != null) {
                    intent.putExtra("topicid", data.getTopicid());
                }
                // The detail screen gets the file path followed by a query of user id, baby id,
                // platform, version code, device id and token read from preferences. If the path
                // is "p", the URL is
                // "p?userid=…&babyid=…&platform=android&version=…&udid=…&token=…". With a null
                // path, only the topic id, if there is one, is passed.
                if (filepath != null) {
                    intent.putExtra("URL", filepath + String.format("?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s", BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"), BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "babyid"), BaseApplication.versionCode, BaseApplication.deviceId, BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "token")));
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A refresh starts only when the fragment becomes visible to the user after its view was
        // created. Any other hint clears isInit.
        if (isVisibleToUser && isVisible() && isInit) {
            doRefresh();
        } else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setTagCheck(TopicTagView view) {
        // Any tag change reloads from page 0, because autoRefresh goes through onRefresh.
        smartRefreshLayout.autoRefresh();
    }


    /**
     * Each tag view contributes its getFilert value in list order. Two tags give a two-element
     * array, and no tags give "[]". The tab id and the current page go along with it.
     */
    public void doGetTopicList() {
        JSONArray arr = new JSONArray();
        for (int i = 0, size = listTagView.size(); i < size; i++) {
            arr.put(listTagView.get(i).getFilert());
        }
        mPresenter.doGetTopicList(modularTab.getId(), pageNumber, arr.toString());
    }

    public void doRefresh() {
        // The layout is null until the views are bound and again after unbind.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.autoRefresh();
        }
    }

    //添加标签view
    private void addTagView(TagFilter filter) {
        TopicTagView view = new TopicTagView(getActivity());
        view.setOnTopicTagViewListener(this);
        view.setTagData(filter, true);

        // Converts 2dp to pixels. At density 3 each tag gets 6px above and below.
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, (int) (2 * dp), 0, (int) (2 * dp));
        tagviewrootView.addView(view, layoutParams);
        listTagView.add(view);
    }

    /**
     * Refresh and load-more share this callback, so both animations are stopped.
     */
    @Override
    public void finishRequest() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void getDataSuccess(Object object, String TAG) {
        if ("community_getTopicList".equals(TAG)) {
            GetTopicData getTopicData = (GetTopicData) object;
            List<TopicData> topiclist = getTopicData.getTopiclist();
            // Page 0 replaces the list and re-enables load-more. On later pages an empty reply
            // marks the end of the data and leaves the list unchanged, while a non-empty reply is
            // appended.
            if (pageNumber == 0) {
                adapter.setNewData(topiclist);
                smartRefreshLayout.setNoMoreData(false);
            } else {
                if (topiclist.size() == 0) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    adapter.addData(topiclist);
                }
            }
            // The empty view is set only when no posts are held after this reply.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }
}
