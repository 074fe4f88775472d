/*
 * Shows the user's points: current level, a progress bar from the level's starting score to its
 * ending score, the total score, and a list of menu cells that each open a URL. onCreate binds the
 * views, sets up the toolbar and list, and then asks MorePointsPresenter for the page. The
 * presenter answers through the loading and error callbacks, loadData for the score profile, and
 * loadCellsData for the menu. The totalscore from the last loadData is what the detail row passes
 * to MorePointsDetialActivity, and the refresh button repeats the same request.
 */
package com.miberia.dingdong.clients.activity.more;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MorePointsMenuListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.FloatTextProgressBar;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreProfile;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MorePointsPresenter;
import com.miberia.dingdong.module_common.mvp.view.MorePointsView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分
 */

public class MorePointsActivity extends BaseActivity implements MorePointsView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.more_points_detial_tv)
    TextView morePointsDetialTv;
    @BindView(R.id.more_points_start_tv)
    TextView morePointsStartTv;
    @BindView(R.id.more_points_start_img)
    ImageView morePointsStartImg;
    @BindView(R.id.more_points_end_img)
    ImageView morePointsEndImg;
    @BindView(R.id.more_points_end_tv)
    TextView morePointsEndTv;
    @BindView(R.id.more_points_progressbar)
    FloatTextProgressBar morePointsProgressbar;
    @BindView(R.id.more_points_current_level_tv)
    TextView morePointsCurrentLevelTv;
    @BindView(R.id.more_points_menu_listview)
    NoScrollListView morePointsMenuListview;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * The adapter is created in initView and filled by loadCellsData; cellsList is the flattened
     * menu it receives.
     */
    private MorePointsPresenter presenter;
    private MorePointsMenuListAdapter adapter;
    private List<CellsBean> cellsList = new ArrayList<>();
    /**
     * Copied from each profile in loadData; totalscore stays null until the first response arrives
     * and is what a tap on the detail row passes on.
     */
    private String totalscore;
    private String scorerule;
    private String scorepage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_points_layout);
        ButterKnife.bind(this);
        initView();
        // The presenter is created after initView, so the list adapter already exists when
        // loadCellsData is called.
        presenter = new MorePointsPresenter(this, this);
        doGetMyScorePage();
    }

    private void doGetMyScorePage() {
        presenter.doGetMyScorePage();
    }


    private void initView() {
        initToolbarHelper();
        adapter = new MorePointsMenuListAdapter(this);
        morePointsMenuListview.setAdapter(adapter);
        morePointsMenuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked cell is read back from the list's own adapter and cast to CellsBean,
                // and its action URL is then handed to UrlUtil.handelUrl.
                Adapter adapter = parent.getAdapter();
                CellsBean bean = (CellsBean) adapter.getItem(position);
                String actionUrl = bean.getActionurl();
                UrlUtil.handelUrl(MorePointsActivity.this,actionUrl,true);
            }
        });
    }


    private void initToolbarHelper() {
        setSupportActionBar(toolbar);// 设置ToolBar
        if (getSupportActionBar() != null) {
            // The title comes from the string resource more_my_points.
            getSupportActionBar().setTitle(getResources().getString(R.string.more_my_points));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @OnClick({R.id.more_points_detial_root, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more_points_detial_root:
                // Passes totalscore as it stands, which is null if no profile has loaded yet.
                MorePointsDetialActivity.startActivity(this, totalscore);
                break;
            case R.id.btn_refresh:
                doGetMyScorePage();
                break;
        }
    }

    @Override
    public void showLoadingView() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadData(ScoreProfile data) {
        String currentLevel = data.getCurrentlevel();
        String currentscore = data.getCurrentscore();
        String beginscore = data.getBeginscore();
        String endscore = data.getEndscore();
        totalscore = data.getTotalscore();
        scorerule = data.getScorerule();
        scorepage = data.getScorepage();
        // The header is filled only when the begin score, end score, current score, level and
        // total are all non-empty; otherwise the views keep their earlier values.
        if (!HtUtils.isEmpty(beginscore) && !HtUtils.isEmpty(endscore) && !HtUtils.isEmpty(currentscore) && !HtUtils.isEmpty(currentLevel) && !HtUtils.isEmpty(totalscore)) {

            morePointsStartTv.setText(beginscore);
            morePointsEndTv.setText(endscore);
            morePointsCurrentLevelTv.setText(String.format(getString(R.string.more_points_current_level), currentLevel));
            morePointsDetialTv.setText(totalscore);
            // The start icon shows the current level and the end icon shows the next one; for
            // example, level 3 gives v3 and v4.
            setLevelIcon(morePointsStartImg, Integer.parseInt(currentLevel));
            setLevelIcon(morePointsEndImg, Integer.parseInt(currentLevel) + 1);

            float curScoreInt = Float.parseFloat(currentscore);
            float begScoreInt = Float.parseFloat(beginscore);
            float endScoreInt = Float.parseFloat(endscore);
            // The percentage of the way through the current level: begin 100, end 300 and current
            // 150 give (150 - 100) / (300 - 100) * 100 = 25.
            float progress = (curScoreInt - begScoreInt) / (endScoreInt - begScoreInt) * 100;

            LogUtil.d("MorePointsActivity","curScoreInt:"+curScoreInt);
            LogUtil.d("MorePointsActivity","begScoreInt:"+begScoreInt);
            LogUtil.d("MorePointsActivity","endScoreInt:"+endScoreInt);
            LogUtil.d("MorePointsActivity","progress:"+progress);

            morePointsProgressbar.setProgress(progress);
            // The bar gets the percentage as its progress and the raw current score, parsed as an
            // int, as its count.
            morePointsProgressbar.setProgressCount(Integer.parseInt(currentscore));
        }
    }

    @Override
    public void loadCellsData(List<List<CellsBean>> data) {
        // Clears cellsList and then flattens the nested lists into it, group by group and in
        // order, before handing it to the adapter.
        cellsList.clear();
        for (List<CellsBean> cellsBeanList : data) {
            for (CellsBean cellsBean : cellsBeanList) {
                cellsList.add(cellsBean);
            }
        }
        adapter.appendToList(cellsList);
    }

    /**
     * Maps levels 1 to 6 onto their drawables; any other level leaves resID at 0, and that value
     * is still passed to setImageResource.
     */
    private void setLevelIcon(ImageView imageView, int currentLevel) {
        int resID = 0;
        switch (currentLevel) {
            case 1:
                resID = R.drawable.icon_level_v1;
                break;
            case 2:
                resID = R.drawable.icon_level_v2;
                break;
            case 3:
                resID = R.drawable.icon_level_v3;
                break;
            case 4:
                resID = R.drawable.icon_level_v4;
                break;
            case 5:
                resID = R.drawable.icon_level_v5;
                break;
            case 6:
                resID = R.drawable.icon_level_v6;
                break;
        }
        imageView.setImageResource(resID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter once the activity is destroyed.
        presenter.detachView();
    }
}
