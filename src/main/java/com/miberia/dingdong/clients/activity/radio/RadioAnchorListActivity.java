/*
 * Shows a paged list of radio anchors for one category in a ListView inside a pull-to-refresh
 * layout, loading pages through RadioAnchorListPresenter. Each request carries an isRefresh flag
 * that the presenter hands back to finishRefresh and loadData, so a refresh clears and refills the
 * list while a load-more appends. The presenter also decides when no data is left. Tapping an
 * anchor opens its action URL. The toolbar play icon is animated from the intent's play state and
 * from RxBus play-status events, and onDestroy releases the RxBus registration and the presenter.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.miberia.dingdong.clients.adapter.RadioAnchorListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.RadioAnchorListPresenter;
import com.miberia.dingdong.module_common.mvp.view.RadioAnchorListView;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 主播列表界面
 */
public class RadioAnchorListActivity extends BaseActivity implements RadioAnchorListView{
    private static final String TAG = RadioAnchorListActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.radio_anchor_list_lv)
    ListView radioAnchorListLv;
    @BindView(R.id.radio_anchor_list_smartrefreshlayout)
    SmartRefreshLayout radioAnchorListSmartRefreshLayout;
    private RadioAnchorListAdapter radioAnchorListAdapter;

    private RadioAnchorListPresenter presenter;
    /**
     * Zero-based page index sent with every request; onRefresh resets it to 0, and onLoadMore
     * raises it by one.
     */
    private int pageNumber = 0;
    private String category;
    private String categoryName;
    /**
     * Null until onPrepareOptionsMenu runs; startPlayAnimation skips the animation while it is
     * null.
     */
    private MenuItem titleMenu;
    /**
     * Last known play state, reapplied in onWindowFocusChanged once the menu item exists.
     */
    private PlayState playstate;

    private Observable<PlayState> observablePlayState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find the views.
        setContentView(R.layout.radio_anchor_list_layout);
        ButterKnife.bind(this);
        // Runs before initView because the toolbar title comes from categoryName.
        parseIntent();
        initRx();
        initView();
        // Created before autoRefresh, because onRefresh calls doGetRadioAnchorList, which uses the
        // presenter.
        presenter = new RadioAnchorListPresenter(this,this);
        radioAnchorListSmartRefreshLayout.autoRefresh();
    }
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null){
            category = intent.getStringExtra("category");
            categoryName = intent.getStringExtra("categoryName");
            playstate = (PlayState) intent.getSerializableExtra("playstate");
            LogUtil.d(TAG,"playstate:"+playstate);
        }
    }

    private void initRx() {
        observablePlayState = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged",PlayState.class);
        addSubscription(observablePlayState,subscriberPlayState);
    }

    /**
     * Only onNext does work, passing each play-status event to updatePlayToggle; errors and
     * completion are ignored.
     */
    Observer<PlayState> subscriberPlayState = new Observer<PlayState>() {
        @Override
        public void onSubscribe(Disposable d) {

        }
        @Override
        public void onNext(PlayState playState) {
            LogUtil.d(TAG,"change:"+playState);
            updatePlayToggle(playState);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    private void initView() {
        initToolbarHelper();
        getSupportFragmentManager().beginTransaction().replace(R.id.radio_anchor_list_fm,
                PlayerToolbarFragment.getInstance()).commit();
        radioAnchorListAdapter = new RadioAnchorListAdapter(this);
        radioAnchorListLv.setAdapter(radioAnchorListAdapter);
        radioAnchorListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the item from the list's own adapter at the tapped position.
                RadioAnchorListAdapter adapter = (RadioAnchorListAdapter) parent.getAdapter();
                RadioAnchorListData item = adapter.getItem(position);
                String actionurl = item.getActionurl();
                // Anchors without an action URL do nothing when tapped.
                if (!HtUtils.isEmpty(actionurl)){
                    UrlUtil.handelUrl(RadioAnchorListActivity.this,actionurl,true);
                }
            }
        });
        radioAnchorListSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                // false marks this as a load-more, so loadData appends and finishRefresh closes
                // the load-more footer.
                doGetRadioAnchorList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                // true makes loadData clear the list before adding page 0.
                doGetRadioAnchorList(true);
            }
        });
    }
    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // There is no fallback title here, so a missing categoryName extra leaves the title empty.
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LogUtil.d(TAG,"onCreateOptionsMenu");
        getMenuInflater().inflate(R.menu.menu_radio, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        LogUtil.d(TAG,"onPrepareOptionsMenu");
        titleMenu = menu.findItem(R.id.menu_radio);
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d(TAG,"onOptionsItemSelected");
        switch (item.getItemId()) {
            case R.id.menu_radio:
                RadioLocalPlayListActivity.startActivity(RadioAnchorListActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        updatePlayToggle(playstate);
        super.onWindowFocusChanged(hasFocus);
    }

    private void doGetRadioAnchorList(boolean isRefersh) {
        // isRefresh is passed through so the presenter can return it to finishRefresh and
        // loadData.
        presenter.doGetRadioList(category,pageNumber,isRefersh);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // Closes only the animation that belongs to the request that finished.
        if (isRefresh){
            radioAnchorListSmartRefreshLayout.finishRefresh();
        }else {
            radioAnchorListSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean noMoreData) {
        // The presenter decides this; true stops further load-more requests.
        radioAnchorListSmartRefreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void loadData(boolean isRefresh,List<RadioAnchorListData> list) {
        // Example: a refresh returning 15 anchors clears the old list and shows 15; a following
        // load-more returning 15 more shows 30.
        if (isRefresh){
            radioAnchorListAdapter.clearAll();
        }
        radioAnchorListAdapter.appendToList(list);
    }

    @Override
    public void updatePlayToggle(PlayState playstate) {
        this.playstate = playstate;
        LogUtil.d(TAG,"updatePlayToggle playStatus:"+playstate);
        if (playstate == PlayState.PLAY) {
            startPlayAnimation(true);
        } else {
            startPlayAnimation(false);
        }
    }
    public void startPlayAnimation(boolean isPalying) {
        if (titleMenu != null){
            // The menu icon must be an AnimationDrawable for this cast to succeed.
            AnimationDrawable drawable = (AnimationDrawable) titleMenu.getIcon();
            if (isPalying) {
                LogUtil.e(TAG, "animation - start");
                drawable.start();
            } else {
                LogUtil.e(TAG, "animation - stop");
                drawable.stop();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag and observable that initRx registered.
        RxBus.get().unregister("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged",observablePlayState);
        // Detaches this activity from the presenter created in onCreate.
        presenter.detachView();
    }
}
