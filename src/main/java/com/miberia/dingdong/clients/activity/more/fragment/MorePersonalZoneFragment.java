/*
 * Shows one personal-zone item, passed in as a serialized bundle argument, as two lists: a
 * non-scrolling list of cells and a RecyclerView of articles. getInstance stores the item and
 * onCreate reads it back. onCreateView inflates the layout and binds the two list fields, then
 * onActivityCreated builds the adapters before filling them, so they exist by the time data
 * arrives. Tapping a cell or an article hands that row's action URL to UrlUtil.handelUrl, and a
 * list with no data is hidden.
 */
package com.miberia.dingdong.clients.activity.more.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.miberia.dingdong.clients.adapter.MorePersonalZoneCellsAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MorePersonalZoneFragment extends BaseFragment {
    @BindView(R.id.more_personal_zone_fragment_cells_listview)
    NoScrollListView morePersonalZoneFragmentCellsListview;
    @BindView(R.id.more_personal_zone_fragment_articl_listview)
    RecyclerView morePersonalZoneFragmentArticlListview;
    /**
     * Both adapters are created in initView and filled in setViewData, so they stay null until
     * onActivityCreated has run.
     */
    private MorePersonalZoneCellsAdapter cellsAdapter;
    private GardenServiceArticleListAdapter articleListAdapter;

    private List<ArticlelistBean> articlelist;
    /**
     * The item read from the arguments; it is null when the fragment was built without arguments,
     * and then setViewData leaves both lists as the layout defines them.
     */
    private GetPersonalZoneBean.ItemsBean item;


    /**
     * The item goes into the bundle under the "item" key rather than a field, so it comes back
     * with the arguments if the system recreates the fragment.
     */
    public static BaseFragment getInstance(GetPersonalZoneBean.ItemsBean items) {
        MorePersonalZoneFragment fragment = new MorePersonalZoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("MorePersonalZoneFragmen", "onCreate");
        if (getArguments() != null) {
            // The key must match the one written by getInstance; a missing key gives null.
            item = (GetPersonalZoneBean.ItemsBean) getArguments().getSerializable("item");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_personal_zone_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because setViewData fills the adapters that initView creates.
        initView();
        setViewData();
    }


    private void initView() {
        morePersonalZoneFragmentCellsListview.setFocusable(false);
        morePersonalZoneFragmentArticlListview.setFocusable(false);
        cellsAdapter = new MorePersonalZoneCellsAdapter(getContext());
        // The article adapter starts from the articlelist field, which this class never fills; its
        // rows arrive later through setNewData.
        articleListAdapter = new GardenServiceArticleListAdapter(getContext(), articlelist);
        morePersonalZoneFragmentCellsListview.setAdapter(cellsAdapter);
        // With nested scrolling off, the RecyclerView does not take part in nested scroll
        // gestures, so scrolling is left to the container around it.
        morePersonalZoneFragmentArticlListview.setNestedScrollingEnabled(false);
        morePersonalZoneFragmentArticlListview.setLayoutManager(new LinearLayoutManager(getContext()));
        morePersonalZoneFragmentArticlListview.addItemDecoration(new MyDividerItemDecoration(getContext(), 1));
        morePersonalZoneFragmentArticlListview.setAdapter(articleListAdapter);
        articleListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row at the tapped position supplies the action URL that decides where the
                // tap leads.
                ArticlelistBean articlelistBean = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(), articlelistBean.getActionurl(), true);

            }
        });
        morePersonalZoneFragmentCellsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cells adapter holds the flattened cells, so position indexes straight into
                // that flat list.
                GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean cellsBean = (GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean) parent.getAdapter().getItem(position);
                UrlUtil.handelUrl(getContext(), cellsBean.getActionurl(), true);
            }
        });
    }

    private void setViewData() {
        if (item != null) {
            List<GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean> cellsList = new ArrayList<>();
            // Cells come grouped as a list of lists, while the cells adapter takes one flat list.
            List<List<GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean>> cellsBeenList = item.getContent().getCells();
            List<ArticlelistBean> articlelistBeanList = item.getContent().getArticlelist();
            // Null and empty are treated alike: the list is hidden and its adapter is left
            // untouched.
            if (cellsBeenList == null || cellsBeenList.isEmpty()) {
                morePersonalZoneFragmentCellsListview.setVisibility(View.GONE);
            } else {
                morePersonalZoneFragmentCellsListview.setVisibility(View.VISIBLE);
                cellsList.clear();
                // Groups are joined in order, so [[a, b], [c]] becomes [a, b, c].
                for (List<GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean> beanList : cellsBeenList) {
                    cellsList.addAll(beanList);
                }
                cellsAdapter.appendToList(cellsList);
            }
            if (articlelistBeanList == null || articlelistBeanList.isEmpty()) {
                morePersonalZoneFragmentArticlListview.setVisibility(View.GONE);
            } else {
                morePersonalZoneFragmentArticlListview.setVisibility(View.VISIBLE);
                // setNewData replaces any article rows with this list.
                articleListAdapter.setNewData(articlelistBeanList);
            }
        }

    }
}
