/*
 * Shows the game tab, whose two buttons both send a user without the saved login flag to the login
 * screen. For a logged-in user, the start button opens the game page when the game's files are on
 * the device and pauses any playing audio. When the files are absent, it asks the presenter for
 * the game's package details, and getDataSuccess then shows a download dialog for them. initViews
 * binds the playback service through subscribe so startGame can pause it, and onDestroy unbinds it
 * before the base class tears down.
 */
package com.miberia.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.themegame.ThemeGameRewardActivity;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.clients.service.DownLoadGameServer;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.miberia.dingdong.module_common.mvp.presenter.ThemeGamePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.io.File;

/**
 * 类的功能描述：主题游戏
 */
@SuppressLint("ValidFragment")
public class ThemeGameFragment extends NewBaseFragment<HaveFinishView,
        ThemeGamePresenter> implements HaveFinishView {




    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;


    /**
     * Created on the first package-info response and reused for later ones.
     */
    private DownLoadGameServer server;


    @Override
    protected ThemeGamePresenter createPresenter() {
        return new ThemeGamePresenter(mContext);
    }


    /**
     * Nothing loads at start; the presenter is called only from startGame.
     */
    @Override
    protected void initDatas() {

    }


    @Override
    protected void initViews() {
        includeFragmentTitleRootText.setText(getString(R.string.tab_life));
        // subscribe only binds the playback service.
        subscribe();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.theme_game_fragment_layout;
    }




    @OnClick({R.id.theme_game_fragment_reward_btn, R.id.theme_game_fragment_start_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.theme_game_fragment_reward_btn:
                // Login state comes from the saved "isLogined" flag. A logged-in user sees the
                // reward screen, and anyone else the login screen.
                boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined");
                if (isLogined)
                    ThemeGameRewardActivity.startActivity(getContext());
                else
                    ThirdPartyLoginActivity.startActivity(getContext());
                break;
            case R.id.theme_game_fragment_start_btn:
                boolean isLogined2 = BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(), "isLogined");
                if (isLogined2)
                    startGame();
                else
                    ThirdPartyLoginActivity.startActivity(getContext());
                break;
        }
    }

    public void startGame() {
        // The game counts as present only if this path is a directory that lists at least one
        // file. listFiles returns null for a missing path, hence the null check.
        File file = new File(FileUtils.getLiveMapDirectory());
        File[] files = file.listFiles();
        if (file.isDirectory() && files != null && files.length > 0) {
            String Userid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),
                    "userid");
            String Babyid = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),
                    "babyid");
            String Token = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),
                    "token");
            String deviceid = BaseApplication.deviceId;
            // The six %s are filled in order: userid, babyid, versionCode, device id, token and
            // the current time in milliseconds, so each launch carries a new timestamp. bookid and
            // inapp are fixed.
            String url = String.format("http://0.0.0.0:7768/liveMap/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=liveMap&inapp=2",
                    Userid, Babyid
                    , BaseApplication.versionCode, deviceid, Token, System
                            .currentTimeMillis());
            OaGameActivity.startActivity(getContext(), url);
            // mPlayer stays null until the service connects, and in that case nothing is paused.
            if (mPlayer != null && mPlayer.isPlaying())
                mPlayer.pause();
        } else {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.game_filepath_error));
            // The game is not on the device: offer its package for download.
            mPresenter.getThemeGameAPKinfo();
        }
    }

    @Override
    public void getDataSuccess(Object data, String method) {
        // Only the response tagged "getThemegameAPKInfo" is handled; its package url and size feed
        // the download dialog. Other methods are ignored.
        if ("getThemegameAPKInfo".equals(method)) {
            ResDownLoadGames.DataBean bean = (ResDownLoadGames.DataBean) data;
            if (null == server)
                server = new DownLoadGameServer();
            server.showCheckUpdataDialog(mContext, bean.getApkinfo().getApkurl(),
                    bean.getApkinfo().getApksize());
        }
    }


    private boolean mIsServiceBound;
    /**
     * mPlayer and mPlaybackService are set and cleared together by the connection callbacks, and
     * startGame reads mPlayer.
     */
    private PlaybackService mPlayer;
    private PlaybackService mPlaybackService;

    public void onPlaybackServiceBound(PlaybackService service) {
        mPlayer = service;
    }

    public void onPlaybackServiceUnbound() {
        mPlayer = null;
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            mPlaybackService = ((PlaybackService.LocalBinder) iBinder)
                    .getService();
            onPlaybackServiceBound(mPlaybackService);
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
            onPlaybackServiceUnbound();
        }
    };

    private void bindPlaybackService() {
        mContext.bindService(new Intent(mContext, PlaybackService.class), mConnection, Context.BIND_AUTO_CREATE);
        // The flag is set as soon as the bind request is made, so unbindPlaybackService unbinds
        // even if no connection has arrived yet.
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        if (mIsServiceBound) {
            mContext.unbindService(mConnection);
            mIsServiceBound = false;
        }
    }

    public void subscribe() {
        bindPlaybackService();
    }

    @Override
    public void onDestroy() {
        // The flag skips unbinding when no bind was ever requested.
        unbindPlaybackService();
        super.onDestroy();
    }
}
