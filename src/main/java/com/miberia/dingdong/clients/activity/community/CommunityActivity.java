package com.miberia.dingdong.clients.activity.community;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.fragment.CommunityPostFragment;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.miberia.dingdong.module_common.mvp.presenter.CommunityPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页: one tab of posts per section (CommunityPostFragment), the latest notice with the unread
 * count, and a button that publishes a post to the section on show.
 */
public class CommunityActivity extends NewBaseActivity<HaveErrorAndFinishView, CommunityPresenter> implements HaveErrorAndFinishView {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView noticeTv;
    private TextView unreadTv;
    private View publishBtn;

    private List<ModularTab> modularlist = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("社区");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tabLayout = findView(R.id.community_tab_layout);
        viewPager = findView(R.id.community_viewpager);
        noticeTv = findView(R.id.community_notice_tv);
        unreadTv = findView(R.id.community_unread_tv);
        publishBtn = findView(R.id.community_publish_btn);
        publishBtn.setVisibility(View.GONE);
    }

    @Override
    protected void initDatas() {
        requestData();
    }

    @Override
    protected void requestData() {
        showLoadView();
        mPresenter.doGetModularList();
    }

    @Override
    protected void initListeners() {
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPublish();
            }
        });
    }

    @Override
    protected CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void getDataSuccess(Object data, String methodName) {
        if ("community_getModularList".equals(methodName)) {
            updateUI((ModularData) data);
        }
    }

    private void updateUI(ModularData data) {
        noticeTv.setText(data.getKeyword());
        int unread = 0;
        if (!HtUtils.isEmpty(data.getUnread())) {
            try {
                unread = Integer.parseInt(data.getUnread().trim());
            } catch (NumberFormatException e) {
                unread = 0;
            }
        }
        if (unread > 0) {
            unreadTv.setText(String.valueOf(unread));
            unreadTv.setVisibility(View.VISIBLE);
        } else {
            unreadTv.setVisibility(View.GONE);
        }

        modularlist = data.getModularlist();
        final List<Fragment> fragments = new ArrayList<>();
        for (ModularTab tab : modularlist) {
            fragments.add(CommunityPostFragment.getInstance(tab));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return modularlist.get(position).getName();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        publishBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the publish screen on the section shown, with every section and that section's tag
     * filters; a guest is sent to log in first.
     */
    private void doPublish() {
        if (!BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isLogined")) {
            ThirdPartyLoginActivity.startActivity(this);
            return;
        }
        if (modularlist == null || modularlist.isEmpty()) {
            return;
        }
        ModularTab current = modularlist.get(viewPager.getCurrentItem());
        Intent intent = new Intent(this, CommunityPostPublishActivity.class);
        intent.putExtra("isReply", false);
        intent.putExtra("modularid", current.getId());
        intent.putExtra("modularname", current.getName());
        intent.putExtra("modularlist", (Serializable) modularlist);
        List<TagFilter> filters = current.getFilters();
        intent.putExtra("modularfilters", (Serializable) (filters != null ? filters : new ArrayList<TagFilter>()));
        startActivity(intent);
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }
}
