/*
 * Shows the personal-center screen: a header with avatar, name, phone, level icon, VIP flag and
 * points button, a horizontal shortcut menu, and a vertical list of menu cells. At start-up it
 * first paints any cached GetPersonalCenterBean for the current user, then asks
 * MorePersonalCenterPresenter for fresh data. getDataSuccess stores the level and score-page
 * values in preferences, rewrites the cache under the same key and repaints through updateView.
 * Pull-to-refresh and RxBus login events trigger the same request, and finishRequest ends the
 * refresh animation. Login state is read from the isLogined preference each time it is needed
 * rather than kept in a field.
 */
package com.miberia.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.more.MorePersonDataActivity;
import com.miberia.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.miberia.dingdong.clients.activity.more.MoreSettingActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.adapter.MoreMenuRecycleAdapter;
import com.miberia.dingdong.clients.adapter.ParentMainPageMenuBabyRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalCenterBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PersonalCenter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;
import com.miberia.dingdong.module_common.mvp.presenter.MorePersonalCenterPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.CacheDataUtil;
import com.miberia.dingdong.module_common.utils.HmacUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MoreFragment extends NewBaseFragment<HaveFinishView, MorePersonalCenterPresenter> implements HaveFinishView {
    /**
     * Header views live in the separately inflated more_header layout rather than the bound
     * layout, so they are looked up by hand in initViews and stay null until then.
     */
    private RecyclerView moreHomeworkRV;
    private ConstraintLayout myHeadTopRoot;
    private RoundImageView myHead;
    private TextView useLoginWarnTv;
    private TextView useNameTv;
    private TextView useAccountTv;
    private ImageView moreUserLevelImg;
    private Button morePointsBtn;
    private ImageView moreTopVipFlag;
    private MoreMenuRecycleAdapter cellRecycleAdapter;
    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;
    @BindView(R.id.include_fragment_title_root_right_btn)
    ImageView includeFragmentTitleRootRightBtn;
    @BindView(R.id.more_menu_list)
    RecyclerView moreMenuList;
    @BindView(R.id.more_smartrefreshlayout)
    SmartRefreshLayout moreSmartRefreshLayout;

    /**
     * Flattened, filtered copy of the server's grouped cells; it is cleared and refilled on each
     * update that carries cells, then handed to the cell adapter.
     */
    private List<PersonalCenterMenuData> localCellList = new ArrayList<>();
    /**
     * Held so onDestroy can unregister exactly this subscription from the notifyLoginUpdateUI
     * topic.
     */
    private Observable<Integer> observable;
    private ParentMainPageMenuBabyRecycleAdapter topMenuRvAdapter;

    @Override
    protected void initRx() {
        observable = RxBus.get().register("notifyLoginUpdateUI", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Values 1 and 3 only reload. Value 2 first resets the header, so the old user's
                // details disappear at once instead of after the response. Any other value is
                // ignored.
                if (integer == 1 || integer == 3) {// 登录成功后刷新ui
                    LogUtil.e("morefragment", "type = 1,登录成功后刷新ui");
                    mPresenter.doGetPersonalCenter();
                } else if (integer == 2) {
                    LogUtil.e("morefragment", "type = 2,退出登录成功后刷新ui");
                    changeDefaultView();
                    mPresenter.doGetPersonalCenter();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("MoreFragment", throwable.getMessage());
            }
        });
    }

    @Override
    protected MorePersonalCenterPresenter createPresenter() {
        return new MorePersonalCenterPresenter(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.more_layou;
    }

    @Override
    protected void initViews() {
        includeFragmentTitleRootText.setText(getString(R.string.tab_mine));
        includeFragmentTitleRootRightBtn.setVisibility(View.VISIBLE);
        includeFragmentTitleRootRightBtn.setImageResource(R.drawable.icon_title_setting);

        // Inflated without a parent and attached to the menu adapter as a header view, so it
        // scrolls together with the cell list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.more_header, null);
        myHeadTopRoot = view.findViewById(R.id.more_top_root_view);
        myHead = view.findViewById(R.id.more_top_img);
        useLoginWarnTv = view.findViewById(R.id.more_user_login_warn_tv);
        useNameTv = view.findViewById(R.id.more_user_name_tv);
        useAccountTv = view.findViewById(R.id.more_user_account_tv);
        moreUserLevelImg = view.findViewById(R.id.more_user_level_img);
        morePointsBtn = view.findViewById(R.id.more_points_btn);
        moreTopVipFlag = view.findViewById(R.id.more_top_vip_flag);
        moreHomeworkRV = view.findViewById(R.id.more_homework_rv);

        moreMenuList.setFocusable(false);
        cellRecycleAdapter = new MoreMenuRecycleAdapter(R.layout.more_menu_item_layout, getContext());
        moreMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
        cellRecycleAdapter.addHeaderView(view);
        moreMenuList.setAdapter(cellRecycleAdapter);

        // The shortcut menu sits inside the header; it scrolls horizontally and has nested
        // scrolling turned off, so its movement is not passed on to the vertical list around it.
        topMenuRvAdapter = new ParentMainPageMenuBabyRecycleAdapter(R.layout.parent_main_page_menu_item_layout);
        moreHomeworkRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        moreHomeworkRV.setAdapter(topMenuRvAdapter);
        moreHomeworkRV.setNestedScrollingEnabled(false);

        // Runs last because updateView needs the header views and both adapters built above; it
        // shows cached data before any network reply arrives.
        loadLocalData();
    }

    @Override
    protected void initDatas() {
        mPresenter.doGetPersonalCenter();
    }

    /**
     * Uses the header views and adapters created in initViews, so it must run after them or these
     * references are null.
     */
    @Override
    protected void initListeners() {
        myHeadTopRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")) {
                    startActivity(new Intent(getActivity(), MorePersonDataActivity.class));
                } else {
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
            }
        });

        morePointsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score page address comes from preferences written in getDataSuccess;
                // updateView makes this button visible only when that value is non-empty.
                String url = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "scorepage");
                String goUrl = UrlUtil.getWebUrl(getContext(), url);
                WebActivity.startActivity(getContext(), goUrl);
            }
        });

        cellRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalCenterMenuData data = (PersonalCenterMenuData) adapter.getItem(position);
                String url = data.getActionurl();
                // Cells without an action URL do nothing when tapped.
                if (!HtUtils.isEmpty(url)) {
                    UrlUtil.handelUrl(getContext(), url, true);
                }
            }
        });

        moreSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.doGetPersonalCenter();
            }
        });

        topMenuRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the cell list, the action URL is passed on without an emptiness check.
                MainPageMenuData data = (com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData) adapter.getData().get(position);
                UrlUtil.handelUrl(getContext(), data.getActionurl(), true);
            }
        });
    }

    /**
     * Repaints the header and both lists from a bean, whether it came from the cache or the
     * network. User details are read from preferences rather than from the bean, so callers with
     * new values must store them first, as getDataSuccess does.
     */
    private void updateView(GetPersonalCenterBean bean) {
        List<List<PersonalCenterMenuData>> cells = bean.getCells();
        List<MainPageMenuData> menulist = bean.getMenulist();

        // When the bean has no cells, the previous list is kept. An empty list is also never
        // pushed to the adapter, so the screen keeps showing the last non-empty menu.
        if (cells != null) {
            localCellList.clear();
            for (List<PersonalCenterMenuData> temp : cells) {
                for (PersonalCenterMenuData cell : temp) {
                    // Groups [[A, B], [C]] flatten to [A, B, C]; any cell whose title equals this
                    // fixed string is left out.
                    if (TextUtils.equals("\u516c\u53f8\u7b80\u4ecb", cell.getTitle())) {// 隐藏公司简介的cell
                        continue;
                    } else {
                        localCellList.add(cell);
                    }
                }
            }
        }

        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
            useLoginWarnTv.setVisibility(View.GONE);
            useNameTv.setVisibility(View.VISIBLE);
            useAccountTv.setVisibility(View.VISIBLE);
            String userPhone = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userPhone");
            useAccountTv.setText(userPhone);
            String userImage = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userImage");
            String userlevel = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userlevel");
            String pointUrl = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "scorepage");
            String userName = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "userName");

            if (!HtUtils.isEmpty(userName)) {
                useNameTv.setText(userName);
                useNameTv.setTextColor(getResources().getColor(R.color.content_text_color));
            } else {// 表示昵称为空的处理
                useNameTv.setText(getString(R.string.more_no_name_text));
                useNameTv.setTextColor(getResources().getColor(R.color.orange));
            }
            if (!HtUtils.isEmpty(userlevel)) {
                moreUserLevelImg.setVisibility(View.VISIBLE);
                // parseInt throws NumberFormatException if the stored level is not a whole number.
                setLevelIcon(moreUserLevelImg, Integer.parseInt(userlevel));
            }
            // Without an image URL the avatar keeps whatever it showed before. The placeholder and
            // the error image both fall back to the default avatar, and SOURCE disk caching stores
            // the downloaded original.
            if (!HtUtils.isEmpty(userImage)) {
                Glide.with(this).load(userImage).placeholder(R.drawable.icon_defult_avatar)
                        .error(R.drawable.icon_defult_avatar)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(myHead);
            }
            // This listener is attached only on the logged-in path, yet it checks isLogined again.
            // After logout, changeDefaultView leaves it in place, and a tap must then lead to
            // login instead.
            myHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!BaseApplication.spUtil.getBoolPreferenceByParamName(mContext, "isLogined")) {
                        Intent intent = new Intent(mContext, ThirdPartyLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // Opens the user's own zone by passing the stored userid as the owner id.
                    Intent intent = new Intent(getContext(), MorePersonalZoneActivity.class);
                    intent.putExtra("ownerid", BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"));
                    startActivity(intent);
                }
            });
            if (BaseApplication.isMaster()) {// 表示已经是会员
                moreTopVipFlag.setVisibility(View.VISIBLE);
            } else {
                moreTopVipFlag.setVisibility(View.GONE);
            }
            if (!HtUtils.isEmpty(pointUrl)) {
                morePointsBtn.setVisibility(View.VISIBLE);
            } else {
                morePointsBtn.setVisibility(View.GONE);
            }
        } else {
            changeDefaultView();
        }
        if (localCellList != null && !localCellList.isEmpty()) {
            cellRecycleAdapter.setNewData(localCellList);
        }
        if (menulist != null && !menulist.isEmpty()) {
            moreHomeworkRV.setVisibility(View.VISIBLE);
            topMenuRvAdapter.setNewData(menulist);
        } else {
            moreHomeworkRV.setVisibility(View.GONE);
        }
    }

    /**
     * Maps levels 1 to 6 to their icons; any other value leaves id at 0, which is passed to
     * setImageResource as is.
     */
    private void setLevelIcon(ImageView levelImg, int level) {
        int id = 0;
        switch (level) {
            case 1:
                id = R.drawable.icon_level_v1;
                break;
            case 2:
                id = R.drawable.icon_level_v2;
                break;
            case 3:
                id = R.drawable.icon_level_v3;
                break;
            case 4:
                id = R.drawable.icon_level_v4;
                break;
            case 5:
                id = R.drawable.icon_level_v5;
                break;
            case 6:
                id = R.drawable.icon_level_v6;
                break;
        }
        levelImg.setImageResource(id);
    }

    /**
     * The cache key is built with HmacUtil.hmacEncode from the device id and a fixed prefix plus
     * the stored userid. getDataSuccess saves under the same formula, so each user on a device has
     * a separate entry. Nothing is drawn when no entry exists.
     */
    public void loadLocalData() {
        GetPersonalCenterBean localBean = (GetPersonalCenterBean) CacheDataUtil.readCacheData
                (HmacUtil.hmacEncode(BaseApplication.deviceId, "getpersonalcenterbean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        LogUtil.d("MoreFragment", "loadLocalData");
        if (localBean != null) {
            updateView(localBean);
        }
    }

    @OnClick(R.id.include_fragment_title_root_right_btn)
    public void onClick(View view) {
        // Settings needs a login; without one the tap opens the login screen instead.
        if (BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined")) {
            switch (view.getId()) {
                case R.id.include_fragment_title_root_right_btn:
                    startActivity(new Intent(getActivity(), MoreSettingActivity.class));
                    break;
            }
        } else {
            ThirdPartyLoginActivity.startActivity(getContext());
        }
    }

    /**
     * Puts the header back into its logged-out state: login prompt shown, default avatar, and
     * user-specific items hidden. The lists are left untouched.
     */
    private void changeDefaultView() {
        useLoginWarnTv.setVisibility(View.VISIBLE);
        myHead.setImageResource(R.drawable.icon_defult_avatar);
        useNameTv.setVisibility(View.GONE);
        useAccountTv.setVisibility(View.GONE);
        moreUserLevelImg.setVisibility(View.GONE);
        morePointsBtn.setVisibility(View.GONE);
        moreTopVipFlag.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same topic and observable that initRx registered, so events stop reaching a
        // destroyed fragment.
        RxBus.get().unregister("notifyLoginUpdateUI", observable);
    }

    /**
     * 网络请求结束后的回调
     */
    @Override
    public void finishRequest() {
        moreSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(Object data, String message) {
        // The presenter's result must be a GetPersonalCenterBean, or this cast throws.
        GetPersonalCenterBean bean = (GetPersonalCenterBean) data;
        PersonalCenter personalcenter = bean.getPersonalcenter();
        // Level and score page are saved before updateView, because updateView reads them back
        // from preferences. If personalcenter is absent, the previously stored values stay.
        if (personalcenter != null) {
            BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "userlevel", personalcenter.getUserlevel());
            BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "scorepage", personalcenter.getScorepage());
        }
        LogUtil.d("MoreFragment", "loadGetData saveCacheData updateView");
        // Saved under the same key that loadLocalData reads, so the next start shows this data
        // immediately.
        CacheDataUtil.saveCacheData(bean,
                HmacUtil.hmacEncode(BaseApplication.deviceId, "getpersonalcenterbean" + BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")));
        updateView(bean);
    }

}
