/*
 * Shows a paged list of radio albums for one category, loaded through RadioAlbumListPresenter into
 * a RecyclerView inside a pull-to-refresh layout. A refresh resets pageNumber to 0 and replaces
 * the list, and a load-more raises pageNumber and appends to it. The presenter reports back
 * through getDataSuccess, finishRequest and onShowError. Tapping an album opens its action URL
 * with the album name attached. The toolbar play icon is animated from three sources: the intent's
 * play state, play-status events on RxBus, and the status read from PlaybackService once it binds.
 * onDestroy undoes both the RxBus registration and the service binding.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.player.fragment.PlayerToolbarFragment;
import com.miberia.dingdong.clients.adapter.RadioAlbumListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.mvp.presenter.RadioAlbumListPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RadioAlbumListActivity extends NewBaseActivity<HaveErrorAndFinishView, RadioAlbumListPresenter> implements HaveErrorAndFinishView{
    private static final String TAG = RadioAlbumListActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    private RadioAlbumListAdapter adapter;
    /**
     * Category key sent to the presenter with each page request; it also picks the fallback title
     * in initToolbarHelper.
     */
    private String category;
    private String categoryName;
    /**
     * Zero-based page index; 0 means the next result replaces the list, and any higher value means
     * it is appended.
     */
    private int pageNumber = 0;
    /**
     * Menu item whose icon animates while playing; it stays null until onPrepareOptionsMenu runs,
     * and startPlayAnimation does nothing while it is null.
     */
    private MenuItem titleMenu;
    /**
     * Last known play state, kept so onWindowFocusChanged can reapply it once the menu item
     * exists.
     */
    private PlayState playstate;
    /**
     * True from bindPlaybackService until unbindPlaybackService, so unbindService only runs for a
     * binding this activity made.
     */
    private boolean mIsServiceBound;
    private Observable<PlayState> observablePlayState;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it is null until the binding
     * completes.
     */
    private PlaybackService mPlaybackService;
    /**
     * 创建 Presenter 对象
     */
    @Override
    protected RadioAlbumListPresenter createPresenter() {
        return new RadioAlbumListPresenter(mContext);
    }

    /**
     * 设置当前界面的 LayoutId
     */
    @Override
    protected int setLayoutId() {
        return R.layout.radio_album_list_layout;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null){
            category = intent.getStringExtra("category");
            categoryName = intent.getStringExtra("categoryName");
            // Any missing extra stays null; a null playstate is treated as not playing by
            // updatePlayToggle.
            playstate = (PlayState) intent.getSerializableExtra("playstate");
            LogUtil.d(TAG,"playstate:"+playstate);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initRx() {
        // Listens for play-status events posted on RxBus under this tag and delivers them on the
        // main thread, because updatePlayToggle touches the menu icon. The returned Disposable is
        // not kept; onDestroy unregisters this observable under the same tag.
        observablePlayState = RxBus.get().register("com.miberia.dingdong.clients.ACTION.onPlayStatusChanged",PlayState.class);
        observablePlayState.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlayState>() {
                    @Override
                    public void accept(PlayState playState) throws Exception {
                        LogUtil.d(TAG,"change:"+playState);
                        updatePlayToggle(playState);
                    }
                });
    }

    @Override
    protected void initViews() {
        // Binding completes asynchronously, so the current status normally arrives later through
        // mConnection.onServiceConnected.
        subscribe();//绑定播放服务
        initToolbarHelper();
        // Puts the shared player toolbar fragment into the radio_album_list_fm container.
        getSupportFragmentManager().beginTransaction().replace(R.id.radio_album_list_fm,
                                                PlayerToolbarFragment.getInstance()).commit();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RadioAlbumListAdapter(R.layout.radio_album_list_item,false);
        // bindToRecyclerView attaches the adapter to the list so it can inflate the empty view set
        // in getDataSuccess.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initDatas() {
        // autoRefresh fires the onRefresh listener set in initListeners, which loads page 0, so
        // the adapter and that listener must already exist.
        smartRefreshLayout.autoRefresh();
    }
    @Override
    protected void requestData() {
        // Results return through the view callbacks below, and getDataSuccess reads pageNumber at
        // that point to decide between replacing and appending.
        mPresenter.doGetRadioAlbumList(category,pageNumber);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are the RadioPageAlbumData objects given to the adapter in getDataSuccess.
                RadioPageAlbumData radioPageAlbumData = (RadioPageAlbumData) adapter.getItem(position);
                String actionurl = radioPageAlbumData.getActionurl();
                String albumname = radioPageAlbumData.getAlbumname();

                // Items without an action URL do nothing when tapped.
                if (!HtUtils.isEmpty(actionurl)){
                    // albumname is appended URL-encoded twice (UrlUtil.handelUrl decodes the whole
                    // URL once before reading its parameters); a null name becomes the text "null".
                    String url = actionurl +"&albumname=" + Uri.encode(Uri.encode(albumname));
                    UrlUtil.handelUrl(RadioAlbumListActivity.this,url,true);
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; a failure shows the error view, whose
                // retry asks for that page again.
                pageNumber ++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 0 makes getDataSuccess replace the list and re-enable
                // load-more.
                pageNumber = 0;
                requestData();
            }
        });
    }

    /**
     * Makes the toolbar the action bar with an up button. The title comes from the categoryName
     * extra or, when that is empty, from a fixed name for one of four known category keys; any
     * other key leaves the title as it came.
     */
    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        if (TextUtils.isEmpty(categoryName)){
            switch (category){
                case "top":
                    categoryName = "推荐专辑";
                    break;
                case "newest":
                    categoryName = "最新首发";
                    break;
                case "music":
                    categoryName = "热门儿歌";
                    break;
                case "universal":
                    categoryName = "听听";
                    break;
            }
        }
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
        // Kept so startPlayAnimation can reach this item's icon.
        titleMenu = menu.findItem(R.id.menu_radio);
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d(TAG,"onOptionsItemSelected");
        switch (item.getItemId()) {
            // The radio item opens the local play list; every other item goes to the base class.
            case R.id.menu_radio:
                RadioLocalPlayListActivity.startActivity(RadioAlbumListActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the stored state, because any update that arrived before titleMenu was set was
        // skipped by startPlayAnimation.
        updatePlayToggle(playstate);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void finishRequest() {
        // Ends both the refresh and the load-more animation, since this callback does not say
        // which one started the request.
        hidLoadView();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object t, String tag) {
        // Only results tagged getRadioAblumList are handled here.
        if ("getRadioAblumList".equals(tag)) {
            List<RadioPageAlbumData> list = (List<RadioPageAlbumData>) t;
            // Example: a refresh with 10 items replaces the list and clears no-more-data;
            // load-more page 1 with 10 items grows it to 20; page 2 with 0 items marks no more
            // data and leaves 20.
            if (pageNumber == 0){
                adapter.setNewData(list);
                smartRefreshLayout.setNoMoreData(false);
            }else{
                if (list.size() == 0){
                    smartRefreshLayout.setNoMoreData(true);
                }else {
                    adapter.addData(list);
                }
            }
            // The empty view appears only when the whole list is empty, for example when page 0
            // returned nothing.
            if (adapter.getData().size() == 0){
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }
    /**
     * Stores the state and runs the icon animation only for PLAY; null and every other state stop
     * it.
     */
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
        // Does nothing unless bindPlaybackService ran.
        unbindPlaybackService();
    }
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to PlaybackService.LocalBinder to reach the service object
            // directly.
            PlaybackService.LocalBinder binder = (PlaybackService.LocalBinder) service;
            mPlaybackService = binder.getService();
            if (mPlaybackService != null) {
                // Reads the current status at once, so the icon matches playback without waiting
                // for an RxBus event.
                updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlaybackService = null;
        }
    };
    public void bindPlaybackService() {
        bindService(new Intent(mContext, PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        // Set right after the bind request, so onDestroy knows to unbind.
        mIsServiceBound = true;
    }
    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            unbindService(mConnection);
            mIsServiceBound = false;
        }
    }
    /**
     * Binds the service, then updates the icon only if a service reference already exists and is
     * playing. On a first call the reference is still null, and the state arrives through
     * onServiceConnected instead.
     */
    public void subscribe() {
        bindPlaybackService();
        if (mPlaybackService != null) {
            if (mPlaybackService.isPlaying()) {
                updatePlayToggle(mPlaybackService.getPlayStatus());
            }
        }
    }
}
