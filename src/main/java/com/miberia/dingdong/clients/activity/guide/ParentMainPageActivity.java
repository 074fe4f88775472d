/*
 * Builds a four-tab screen the same way MainActivity does, but with a different set of fragments.
 * initViews creates one fragment per tab. updateBar then attaches them to the
 * parent_main_page_fragment_content container through the BottomBar field that
 * ParentMainPageActivity_ViewBinding fills. Afterwards the saved "se_actionurl" is handled. The
 * other lifecycle hooks are empty, and no presenter is created.
 */
package com.miberia.dingdong.clients.activity.guide;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.fragment.DrawBookCatalogMainPageFragment;
import com.miberia.dingdong.clients.fragment.MathGameFragment;
import com.miberia.dingdong.clients.fragment.ParentMainPageFragment;
import com.miberia.dingdong.clients.fragment.ThemeGameFragment;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.widget.bottombar.BottomBar;
import com.miberia.dingdong.clients.widget.bottombar.FragmentTab;
import com.miberia.dingdong.clients.widget.bottombar.TabSelectImage;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;

public class ParentMainPageActivity extends NewBaseActivity {
    /**
     * Set by ParentMainPageActivity_ViewBinding; it must be bound before initViews runs, because
     * updateBar uses bar right away.
     */
    @BindView(R.id.parent_main_page_bottombar)
    BottomBar bar;
    private int hostView;
    private ParentMainPageFragment parentMainPageFragment;//宝贝乐园
    private MathGameFragment mathGameFragment;//数学游戏
    private ThemeGameFragment themegameMainPageFragment;//人生百态
    private DrawBookCatalogMainPageFragment drawBookCatalogMainPageFragment;//一课一绘


    @Override
    protected void initViews() {
        hostView = R.id.parent_main_page_fragment_content;
        parentMainPageFragment = new ParentMainPageFragment();
        mathGameFragment = new MathGameFragment();
        themegameMainPageFragment = new ThemeGameFragment();
        drawBookCatalogMainPageFragment = new DrawBookCatalogMainPageFragment(1);
        updateBar();
        // Runs after the tabs exist and handles the stored action URL with the same true flag
        // MainActivity uses.
        UrlUtil.handelUrl(this, BaseApplication.spUtil.getStrPreferenceByParamName(this, "se_actionurl"), true);
    }

    private void updateBar() {
        // Clearing first keeps repeated calls from duplicating tabs, and init has to precede every
        // addTab.
        bar.removeTab();
        bar.init(hostView, this);
        // Tab indices 0 to 3 follow the order of the addTab calls; only this first tab passes true
        // as the last argument.
        bar.addTab(new FragmentTab(parentMainPageFragment, 0, getString(R.string.tab_baby_paradise), new TabSelectImage(R.drawable.tab_baby_paradise_nor, R.drawable.tab_baby_paradise_pre), true));
        bar.addTab(new FragmentTab(mathGameFragment, 1, getString(R.string.tab_maths_game), new TabSelectImage(R.drawable.tab_math_nor, R.drawable.tab_math_pre), false));
        bar.addTab(new FragmentTab(themegameMainPageFragment, 2, getString(R.string.tab_life), new TabSelectImage(R.drawable.tab_life_nor, R.drawable.tab_life_pre), false));
        bar.addTab(new FragmentTab(drawBookCatalogMainPageFragment, 3, getString(R.string.tab_book), new TabSelectImage(R.drawable.tab_book_nor, R.drawable.tab_book_pre), false));
    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.parent_main_page_layout;
    }
}
