/*
 * Shows a math game entry screen. For logged-in users its two buttons start a local game page or
 * open the evaluation screen; otherwise they go to login. initViews binds PlaybackService through
 * mConnection, which stores the service in mPlaybackService and mPlayer, and onDestroy unbinds it.
 * Starting the game checks that the math map directory holds files, builds a game URL from stored
 * user values, opens OaGameActivity and pauses the player if it is playing.
 */
package com.miberia.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.mathgame.MathGameEvaluationActivity;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.service.PlaybackService;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.io.File;

@SuppressLint("ValidFragment")
public class MathGameFragment extends NewBaseFragment {

    @BindView(R.id.include_fragment_title_root_left_btn)
    ImageView includeFragmentTitleRootLeftBtn;
    @BindView(R.id.include_fragment_title_root_text)
    TextView includeFragmentTitleRootText;
    @BindView(R.id.include_fragment_title_root_right_text_btn)
    TextView includeFragmentTitleRootRightTextBtn;
    private PlaybackService mPlayer;
    private PlaybackService  mPlaybackService;


    //////////////服务

    private boolean mIsServiceBound;

    /**
     * Both service fields are set on connect and cleared on disconnect; startGame reads only
     * mPlayer.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mPlaybackService = null;
            onPlaybackServiceUnbound();
        }
    };


    @Override
    protected void initViews() {

        includeFragmentTitleRootText.setText(getContext().getText(R.string.tab_maths_game));

        // bindService connects asynchronously, so mPlayer may still be null on an early click;
        // startGame checks for that.
        subscribe();
    }

    @OnClick({R.id.math_game_fragment_start_btn,R.id.math_game_fragment_evaluate_btn})
    public void onViewClicked(View view) {
        // Login is checked before dispatch, so both buttons lead to login when isLogined is false.
        if(BaseApplication.spUtil.getBoolPreferenceByParamName(getContext(),"isLogined")){
            switch (view.getId()) {
                case R.id.math_game_fragment_start_btn:
                    // The start button always passes age code 0.
                    startGame(0);
                    break;
                case R.id.math_game_fragment_evaluate_btn:
                    MathGameEvaluationActivity.startActivity(getContext());
                    break;

            }
        }else {
            ThirdPartyLoginActivity.startActivity(getContext());
        }

    }

    /**
     * Opens the game only when the map directory exists and lists at least one entry; both failure
     * cases show the same file-path error toast.
     */
    public void startGame(int agecode){
        //查看文件夹是否存在
        File file = new File(FileUtils.getMathMapDirectory());
        if(file.isDirectory()){
            if(file.listFiles() != null && file.listFiles().length>0) {


                String userId = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid");
                String baby = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "babyid");
                String appVer = BaseApplication.versionCode;
                String udid = BaseApplication.deviceId;
                String token = BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "token");
                // Current time in milliseconds, as a string, for the timestamp query parameter.
                String ts = System.currentTimeMillis() + "";
                // Arguments fill the query in order: userid, babyid, version, udid, token,
                // timestamp, agecode; age code 0 gives agecode=0.
                String gameurl = String.format("http://0.0.0.0:7768/mathMap/game/0_0_0/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&agecode=%s&bookid=mathMap&inapp=2", userId, baby, appVer, udid, token, ts,agecode);
                OaGameActivity.startActivity(getContext(), gameurl);

                // Pauses playback only when the service is connected and playing, so audio stops
                // while the game runs.
                if (mPlayer != null ) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
            }else{
                ToastUtil.showToast(mContext,getContext().getString(R.string.game_filepath_error));
            }
        }else{
            ToastUtil.showToast(mContext,getContext().getString(R.string.game_filepath_error));
        }
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected NewBasePresenter createPresenter() {
        // No presenter: this screen makes no requests through the MVP layer.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.math_game_fragment_layout;
    }

    public  void onPlaybackServiceBound(PlaybackService service ) {
        mPlayer = service;

    }

    public  void onPlaybackServiceUnbound( ) {
        mPlayer = null;
    }
    private void bindPlaybackService() {
        mContext.bindService(new Intent(mContext, PlaybackService.class), mConnection,
                Context.BIND_AUTO_CREATE);
        // Marked bound right after the request, so unbindPlaybackService unbinds even if
        // onServiceConnected has not run yet.
        mIsServiceBound = true;
    }

    private void unbindPlaybackService() {
        // The flag prevents unbinding twice or unbinding without a prior bind.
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
        super.onDestroy();
        unbindPlaybackService();
    }
}
