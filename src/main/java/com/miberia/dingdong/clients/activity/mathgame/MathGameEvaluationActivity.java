/*
 * Shows a math game ability report. onCreate binds the layout and builds the toolbar and the score
 * list. The list carries two inflated header views, which hold the trophy image, the score, the
 * title and a share button. It then asks the presenter for the report. The presenter reports back
 * through loadData and through the loading and error view methods. loadData fills the radar chart,
 * trophy, score, title and ranking list. Scrolling the NestedScrollView fades the app bar's color
 * in over one action-bar height. The share button screenshots the scroll view, appends a scaled
 * image, saves it and opens the share screen with the file path.
 */
package com.miberia.dingdong.clients.activity.mathgame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MathGameEvaluationScoreListAdapter;
import com.miberia.dingdong.clients.util.ScrollViewScreenShotUtil;
import com.miberia.dingdong.clients.view.AbilityScoreRadarView;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MathGameEvaluationPresenter;
import com.miberia.dingdong.module_common.mvp.view.MathGameEvaluationView;
import com.miberia.dingdong.module_common.utils.BitmapFileUtil;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

public class MathGameEvaluationActivity extends BaseActivity implements MathGameEvaluationView {

    @BindView(R.id.transparency_toolbar)
    Toolbar transparencyToolbar;
    @BindView(R.id.math_game_evaluation_radarview)
    AbilityScoreRadarView mathGameEvaluationRadarview;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;//loadingview
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;//errorview
    @BindView(R.id.math_game_evaluation_scorelist_rv)
    RecyclerView mathGameEvaluationScorelistRv;

    /**
     * These three views live in the list header, not in the activity layout, so initView finds
     * them with findViewById instead of binding them.
     */
    private TextView score_tv;
    private TextView title_tv;
    private ImageView title_img;
    private MathGameEvaluationScoreListAdapter adapter;
    @BindView(R.id.transparency_toolbar_title_img)
    ImageView transparencyToolbarTitleImg;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    @BindView(R.id.math_game_evaluation_nsv)
    NestedScrollView mathGameEvaluationNsv;

    /**
     * The action bar's default height in pixels, set in initToolbarHelper. It is the scroll
     * distance over which the app bar goes from transparent to opaque.
     */
    private float minHeaderHeight;


    private MathGameEvaluationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_game_evaluation_layout);
        ButterKnife.bind(this);
        initView();

        // The views and adapter are set up in initView before the report request starts, so
        // loadData can fill them.
        presenter = new MathGameEvaluationPresenter(this, this);
        presenter.getMathGameAbilityReport();
    }


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MathGameEvaluationActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("PrivateResource")
    private void initToolbarHelper() {
        // This dimension belongs to the support library's private resources, which is why the lint
        // warning is suppressed.
        minHeaderHeight = getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        //将标题图片设为可见
        transparencyToolbarTitleImg.setVisibility(View.VISIBLE);
        // The title text is blanked on both the toolbar and the action bar, so only the title
        // image shows.
        transparencyToolbar.setTitle("");
        setSupportActionBar(transparencyToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    private void initView() {
        initToolbarHelper();
        // Both headers are inflated with no parent, then added to the adapter below in this order.
        View header_view = LayoutInflater.from(this).inflate(R.layout.math_game_evaluation_header, null);
        View header2_view = LayoutInflater.from(this).inflate(R.layout.math_game_evaluation_header2, null);

        title_img = header_view.findViewById(R.id.math_game_evaluation_header_report_iv);
        score_tv = header_view.findViewById(R.id.math_game_evaluation_header_score_tv);
        title_tv = header_view.findViewById(R.id.math_game_evaluation_header_title_tv);
        ImageButton share_btn = header_view.findViewById(R.id.math_game_evaluation_header_share_btn);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //截图前先换上雷达图的截图背景
                mathGameEvaluationRadarview.setBackgroundResource(R.drawable.mathgame_evaluation_radar_bg);
                // Taken while the radar view carries its capture background; the next line
                // restores the untitled one.
                Bitmap screenshotbp = ScrollViewScreenShotUtil.getScrollViewBitmap(mathGameEvaluationNsv);
                //截图好了，再将雷达图背景换回无标题背景
                mathGameEvaluationRadarview.setBackgroundResource(R.drawable.mathgame_evaluation_radar_notitle_bg);
                LogUtil.d("MathGameEvaluationActiv", "screenshotbp.getByteCount():" + screenshotbp.getByteCount());

                //按截图宽度缩放分享底图后拼接到截图上
                Bitmap watermarkBp = BitmapFactory.decodeResource(getResources(), R.drawable.mathgame_picshare_qc_bg);
                // Keeps the image's aspect ratio at the screenshot's width. For example, a 750×300
                // image and a 1080-wide screenshot give 300*1080/750 = 432. Multiplying before
                // dividing avoids losing precision to integer division.
                Bitmap scalewatermarkBp = BitmapFileUtil.scaleBitmap(watermarkBp, screenshotbp.getWidth(), watermarkBp.getHeight() * screenshotbp.getWidth() / watermarkBp.getWidth());
                screenshotbp = BitmapFileUtil.addBitmap(screenshotbp, scalewatermarkBp);
                LogUtil.d("MathGameEvaluationActiv", "  :" + screenshotbp.getByteCount());

                //保存文件
                String bpPath = BitmapFileUtil.saveBitmap(screenshotbp, 100);

                //打开分享图片界面
                MathGameEvaluationSharePicActivity.startActivity(MathGameEvaluationActivity.this,bpPath);

            }
        });


        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so its
        // listener receives the scroll offset.
        mathGameEvaluationScorelistRv.setNestedScrollingEnabled(false);
        adapter = new MathGameEvaluationScoreListAdapter(R.layout.math_game_evaluation_scorelist_item);
        mathGameEvaluationScorelistRv.setLayoutManager(new LinearLayoutManager(this));
        // The 2dp divider thickness is converted to pixels for the current display density.
        mathGameEvaluationScorelistRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(this, 2f), getResources().getColor(R.color.math_game_evaluation_item_divider_blue)));
        adapter.addHeaderView(header_view);
        adapter.addHeaderView(header2_view);
        mathGameEvaluationScorelistRv.setAdapter(adapter);

        mathGameEvaluationNsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setToolbarStatus(scrollY);
            }
        });
    }

    private void setToolbarStatus(int scrollY) {
        // Negative offsets are ignored.
        if (scrollY < 0)
            return;

        //Calculate ratio between toolbar and animation background image
        float ratio = (float) Math.max((minHeaderHeight - scrollY) / minHeaderHeight, 0);

        //根据滑动距离改变toolbar背景透明度
        float imageAlpha = 1 - ratio;
        float headerHeight = minHeaderHeight;
        // Past the header height the color is fully opaque. This matches the formula, because
        // ratio is 0 there.
        if (scrollY >= headerHeight) {
            // 完全显示当前页面的背景
            transparencyAppBarLayout.setBackgroundColor(Color.argb(255, 44, 160, 221));
        } else {
            // 显示当前页面的背景
            transparencyAppBarLayout.setBackgroundColor(Color.argb((int) (255 * imageAlpha), 44, 160, 221));
        }
    }


    @Override
    public void loadData(GetMathGameAbilityReportBean data) {
        //雷达图 能力等级

        List<GetMathGameAbilityReportBean.AbilitylistBean> abilitylist = data.getAbilitylist();
        // One float per ability, in list order, for the radar chart.
        float[] datas = new float[abilitylist.size()];
        for (int i = 0; i < abilitylist.size(); i++) {
            datas[i] = Float.valueOf(abilitylist.get(i).getTypepercent());
        }
        mathGameEvaluationRadarview.setPercentData(datas);
        //头部标题 分数  评级
        int imgRes = R.drawable.icon_mathgame_evaluation_trophy;//没奖杯的情况 显示默认奖杯图
        // A trophy value of 0, or any value other than 1 to 3, keeps the default trophy image.
        switch (data.getTrophy()) {
            case 0:
                //没奖杯的情况 使用默认奖杯图
                break;
            case 1:
                imgRes = R.drawable.icon_mathgame_evaluation_trophy1;
                break;
            case 2:
                imgRes = R.drawable.icon_mathgame_evaluation_trophy2;
                break;
            case 3:
                imgRes = R.drawable.icon_mathgame_evaluation_trophy3;
                break;
        }
        title_img.setImageResource(imgRes);
        score_tv.setText(data.getTotal().getScore());
        title_tv.setText(data.getTotal().getTitle());

        //排行榜
        adapter.setNewData(data.getTotal().getRanklist());
    }


    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        // Sends the same report request that onCreate makes.
        presenter.getMathGameAbilityReport();
    }

    @Override
    public void hideErrorView() {

        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {

        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {

        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {

        loadingLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
