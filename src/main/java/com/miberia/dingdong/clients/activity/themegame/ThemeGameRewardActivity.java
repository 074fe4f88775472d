package com.miberia.dingdong.clients.activity.themegame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ThemeGameRewardRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.ThemeGameRewardPresenter;
import com.miberia.dingdong.module_common.mvp.view.ThemeGameRewardView;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * The theme game's rewards, three to a row; a tap opens the reward's action URL. The refresh
 * button of the error view asks again.
 */
public class ThemeGameRewardActivity extends BaseActivity implements ThemeGameRewardView {

    private RelativeLayout loadingLayout;
    private RelativeLayout errorLayout;
    private ThemeGameRewardRecycleAdapter adapter;
    private ThemeGameRewardPresenter presenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ThemeGameRewardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_game_reward_layout);
        presenter = new ThemeGameRewardPresenter(this, this);
        initView();
        presenter.getThemeRewardList();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的奖励");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        findViewById(R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getThemeRewardList();
            }
        });

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.theme_game_reward_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ThemeGameRewardRecycleAdapter(R.layout.theme_game_reward_item_layout);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetThemeRewardListBean.RewardsBean item = (GetThemeRewardListBean.RewardsBean) adapter.getItem(position);
                if (!HtUtils.isEmpty(item.getActionurl())) {
                    UrlUtil.handelUrl(ThemeGameRewardActivity.this, item.getActionurl(), true);
                }
            }
        });
    }

    @Override
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData(GetThemeRewardListBean data) {
        // The presenter passes the data on unchecked, so a missing list shows as empty.
        adapter.setNewData(data == null ? null : data.getRewards());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
