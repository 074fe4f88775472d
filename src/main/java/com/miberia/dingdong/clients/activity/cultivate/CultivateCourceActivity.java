/*
 * Lists training course videos for a category, filtered by a drop-down menu built from a JSON
 * filter list that arrives as an intent extra. Each filter adds one tab header and one popup view.
 * Picking an option writes its id into filterMap under that filter's key and starts an
 * auto-refresh. Each request flattens filterMap into a brace-wrapped key:value string and sends it
 * with the category and pageNumber to the presenter. filterList must be parsed in initIntentData
 * before initViews runs initMenu.
 */
package com.miberia.dingdong.clients.activity.cultivate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.CultivateCourceAdapter;
import com.miberia.dingdong.clients.adapter.GardenMenuClassifyAdapter;
import com.miberia.dingdong.clients.adapter.GardenMenuClassifyChildAdapter;
import com.miberia.dingdong.clients.adapter.GardenMenuClassifySingleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.DownMenu.DropDownMenu;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;
import com.miberia.dingdong.module_common.mvp.presenter.CultivateCourcePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CultivateCourceActivity extends NewBaseActivity<HaveErrorAndFinishView,CultivateCourcePresenter> implements HaveErrorAndFinishView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;

    private String title,category;
    /**
     * Zero-based page index: a refresh sets it to 0 and a load-more increments it before
     * requesting.
     */
    private int pageNumber = 0;
    private CultivateCourceAdapter adapter;
    /**
     * Each key is a filter's key. It starts at that filter's own id and is overwritten by each
     * menu choice.
     */
    private HashMap<String, String> filterMap = new HashMap<>();//保存具体的筛选值
    /**
     * Parsed from the "filters" extra; initMenu replaces null with an empty list.
     */
    private List<GardenManagementFilter> filterList;
    /**
     * headers and popupViews are filled together in filterList order, so index i in each list
     * belongs to filter i, which the tab loop at the end of initMenu relies on.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();

    @Override
    protected CultivateCourcePresenter createPresenter() {
        return new CultivateCourcePresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null){
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            // If the extra is missing or fails to parse, filterList stays null, and initMenu then
            // treats it as empty.
            String filters = getIntent().getStringExtra("filters");
            if(filters != null){
                LogUtil.d("CultivateCourceActivity",filters);
                try{
                    // fastjson maps each element of the JSON array onto a GardenManagementFilter.
                    filterList = JSON.parseArray(filters,GardenManagementFilter.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        adapter = new CultivateCourceAdapter(R.layout.class_online_module_item);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_height_ten,null);
        adapter.addHeaderView(headView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);

        initMenu();
    }

    @Override
    protected void initDatas() {
        // autoRefresh shows the refresh header and goes through onRefresh, so the first request is
        // sent with page 0.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void requestData()
    {
        doGetArticleList();
    }

    @Override
    protected void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                requestData();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CultivateCourceBean.CultivateCourceDataBean.VideolistBean videolistBean = (CultivateCourceBean.CultivateCourceDataBean.VideolistBean) adapter.getItem(position);
                UrlUtil.handelUrl(mContext,videolistBean.getActionurl(),true);
            }
        });
    }

    /**
     * Builds the filter parameter from filterMap. For example, {grade=3, type=7} becomes
     * "{grade:3,type:7}", with keys and values written without quotes and in HashMap iteration
     * order. An empty map gives "{}".
     */
    private void doGetArticleList(){
        LogUtil.d("CultivateCourceActivity","filterMap: "+filterMap.toString());
        StringBuffer buffer=new StringBuffer();
        buffer.append("{");
        for(Map.Entry<String,String> entry:filterMap.entrySet()){
            buffer.append(entry.getKey());
            buffer.append(":");
            buffer.append(entry.getValue());
            buffer.append(",");
        }
        // strip the trailing comma, if any entry was appended
        String paramStr = buffer.length() > 1 ? buffer.substring(0,buffer.length()-1) : buffer.toString();
        paramStr+="}";
        LogUtil.d("CultivateCourceActivity","paramStr: "+paramStr);
        // The reply is matched in getDataSuccess by the tag "getTeachingVideoList".
        mPresenter.doGetDateList(category,paramStr,pageNumber);
    }

    @Override
    public void finishRequest() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        hidLoadView();
    }

    @Override
    public void onShowError() {
        // A failed first page shows the error view. A failed later page steps the index back, so
        // the next load-more asks for that page again.
        if (pageNumber == 0){
            showErrorView();
        }else{
            pageNumber--;
        }
    }

    @Override
    public void getDataSuccess(Object object, String tag) {
        if ("getTeachingVideoList".equals(tag)){
            List<CultivateCourceBean.CultivateCourceDataBean.VideolistBean> mData = (List<CultivateCourceBean.CultivateCourceDataBean.VideolistBean>) object;
            // Page 0 replaces the list. An empty later page is not appended and instead marks no
            // more data; a non-empty later page is appended.
            if (pageNumber == 0){
                adapter.setNewData(mData);
                smartRefreshLayout.setNoMoreData(false);//使能够再次上啦加载
            }else if (mData.size() == 0){
                smartRefreshLayout.setNoMoreData(true);
            }else{
                adapter.addData(mData);
            }
            // The empty view is set only when no rows remain at all.
            if (adapter.getData().size() == 0){
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cultivate_cource;
    }

    /**
     * Runs the same path as a pull-down, so every filter change reloads from page 0 with the
     * updated filterMap.
     */
    private void doPullRefreshing() {
        if (smartRefreshLayout != null)
            smartRefreshLayout.autoRefresh();
    }

    /**
     * toolbar的简单配置
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !HtUtils.isEmpty(title)){
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Builds one tab per filter according to its layer: 2 gives a two-column group/child list, 1
     * gives a single list, and any other value gives a hidden placeholder. Tabs whose layer is 0
     * are then made unclickable and greyed out.
     */
    private void initMenu() {
        if (filterList == null){
            filterList = new ArrayList<>();
        }
        for (final GardenManagementFilter gardenManagementFilter :
                filterList) {
            // Before the user picks anything, the filter's own id is the value sent for its key.
            filterMap.put(gardenManagementFilter.getKey(),gardenManagementFilter.getId());
            headers.add(gardenManagementFilter.getName());
            View view = null;
            if (gardenManagementFilter.getLayer() == 2){
                final GardenMenuClassifyAdapter leftAdapter = new GardenMenuClassifyAdapter(this);

                final GardenMenuClassifyChildAdapter rightAdapter = new GardenMenuClassifyChildAdapter(this);
                // Kept per filter: currentPos is the confirmed left-hand group and groupPos the
                // group last tapped. currentChildPos is the checked right-hand row, which is
                // restored only when the confirmed group is shown again.
                final int[] currentPos = {0};
                final int[] groupPos = {0};
                final int[] currentChildPos = {0};
                leftAdapter.appendToList(gardenManagementFilter.getItems());
                // The right column starts with the children of group 0, so a layer-2 filter is
                // expected to have at least one group.
                rightAdapter.appendToList(gardenManagementFilter.getItems().get(0).getItems());
                view = getLayoutInflater().inflate(R.layout.gm_classify_layout, null);
                ListView leftListView = (ListView) view.findViewById(R.id.env_classify_left_listview);
                ListView rightListView = (ListView) view.findViewById(R.id.env_classify_right_listview);
                leftListView.setAdapter(leftAdapter);
                rightListView.setAdapter(rightAdapter);
                leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        // Remembers the tapped group even when it is not confirmed yet, so that a
                        // later tap on the right column knows which group the child belongs to.
                        groupPos[0] = pos;
                        leftAdapter.setCheckItemPosition(pos);
                        //点击不同的左侧条目，刷新右侧listview
                        //判断是否有子类可选
                        List<GardenManagementFilter.ItemsGroup.ItemsChild> itemsChild = gardenManagementFilter.getItems().get(pos).getItems();
                        // A group with no children or only one child is chosen directly: the
                        // group's own id goes into filterMap, the tab shows the group name, and
                        // the list reloads.
                        if (itemsChild == null || itemsChild.isEmpty() || itemsChild.size() == 1){
                            filterMap.put(gardenManagementFilter.getKey(),leftAdapter.getItem(pos).getId());
                            dropDownMenu.setTabText(leftAdapter.getItem(pos).getName());//点击左侧item关闭菜单
                            dropDownMenu.closeMenu();
                            currentPos[0] = pos;
                            doPullRefreshing();
                        }
                        // For example, if group 1 with child 2 is confirmed, tapping group 0 shows
                        // no checked row, and tapping group 1 again restores the check on row 2.
                        if (currentPos[0] != pos){
                            rightAdapter.setCheckItemPosition(-1);
                        }else{
                            rightAdapter.setCheckItemPosition(currentChildPos[0]);
                        }
                        rightAdapter.clearAll();//清空之前的数据
                        // Replaces the right column with the children of the tapped group.
                        rightAdapter.appendToList(leftAdapter.getItem(pos).getItems());
                    }
                });

                rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        String id = rightAdapter.getItem(pos).getId();
                        // Tapping row 0 labels the tab with the group name; tapping any other row
                        // labels it with that row's name.
                        if (pos == 0)
                            dropDownMenu.setTabText(leftAdapter.getItem(groupPos[0]).getName());
                        else
                            dropDownMenu.setTabText(rightAdapter.getItem(pos).getName());
                        //这个点击发送不同的请求
                        filterMap.put(gardenManagementFilter.getKey(),id);
                        rightAdapter.setCheckItemPosition(pos);
                        currentChildPos[0] = pos;
                        dropDownMenu.closeMenu();
                        // Confirms the group that was last tapped, so reopening that group
                        // restores this child's check.
                        currentPos[0] = groupPos[0];
                        doPullRefreshing();
                    }
                });
            }else if (gardenManagementFilter.getLayer() == 1){
                //单个条目切换
                final GardenMenuClassifySingleAdapter singleAdapter = new GardenMenuClassifySingleAdapter(this);
                view = getLayoutInflater().inflate(R.layout.grade_classify_layout, null);
                ListView gradeListView = (ListView) view.findViewById(R.id.grade_classify_listview);
                gradeListView.setAdapter(singleAdapter);
                // A single list holds the filter's items directly, and each tap selects one item.
                singleAdapter.appendToList(gardenManagementFilter.getItems());
                gradeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                        singleAdapter.setCheckItemPosition(pos);
                        dropDownMenu.setTabText(singleAdapter.getItem(pos).getName());
                        dropDownMenu.closeMenu();
                        // The chosen item's id replaces this filter's value before the reload.
                        filterMap.put(gardenManagementFilter.getKey(),singleAdapter.getItem(pos).getId());
                        doPullRefreshing();
                    }
                });
            }else{
                // Any other layer still adds a view, which is kept hidden, so that popupViews
                // stays aligned with headers.
                view = getLayoutInflater().inflate(R.layout.grade_classify_layout, null);
                view.setVisibility(View.GONE);
            }
            popupViews.add(view);
        }
        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // initialize dropDownMenu
        dropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        // Tab i belongs to filterList.get(i), because headers were added in that order.
        for (int i = 0; i < filterList.size(); i++) {
            if (filterList.get(i).getLayer() == 0){
                dropDownMenu.setTabUnClickableByIndex(i);
                dropDownMenu.setTabTextColor(i,R.color.content_hint_text_color);
            }
        }
    }
}
