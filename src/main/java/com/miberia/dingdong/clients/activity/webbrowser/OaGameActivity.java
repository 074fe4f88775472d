/*
 * Hosts a full-screen web game in an X5WebView, keeps the screen on, and links the page to native
 * sound playback and audio recording. onCreate hides the system bars and reads the page URL from
 * the "URL" extra. It then starts HttpWebCoreService if that service is not running, subscribes to
 * the "record" RxBus channel, and configures and loads the WebView. Page scripts call the inner
 * bridge registered as "app", which posts each request to the view and drives GameSoundPaly and
 * SoundRecordUtil; native code calls back into the page through the endRecord, stopBGM and playBGM
 * script functions. The lifecycle callbacks pause and resume the page and its sounds, and
 * onDestroy tears everything down and stops the service.
 */
package com.miberia.dingdong.clients.activity.webbrowser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.miberia.dingdong.clients.util.GameSoundPaly;
import com.miberia.dingdong.clients.util.SoundRecordUtil;
import com.miberia.dingdong.clients.view.X5WebView;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.service.HttpWebCoreService;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class OaGameActivity extends BaseActivity {

    /**
     * Set in onCreate before the first hideNavigation call, because hideNavigation reads it and
     * runs again on every focus gain.
     */
    private View decorView;

    /**
     * The page to load, read from the "URL" extra; it stays null when the extra is absent, and
     * then setWebView loads nothing.
     */
    private String url;

    /**
     * Kept so that onDestroy can unregister exactly this stream from the "record" channel.
     */
    private Observable<Integer> observableSoundRecord;

    @BindView(R.id.game_layout_webview)
    X5WebView webView;
    @BindView(R.id.game_layout_root_ll)
    LinearLayout gameLayoutRootLl;

    /**
     * The URL is passed under the "URL" key, which parseIntent reads back.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, OaGameActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * Reacts to any value posted on the "record" RxBus channel and ignores the value itself. Each
     * event tells the page to end recording through its endRecord script function and then tears
     * down SoundRecordUtil, so a recording started by the bridge's record() is stopped by the next
     * event.
     */
    Observer<Integer> subscriberSoundRecord = new Observer<Integer>() {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Integer integer) {
            LogUtil.d(OaGameActivity.class.getSimpleName(), "已检测到外界声音");
            if (webView != null) {
                // The null check guards against webView having already been cleared in onDestroy.
                webView.loadUrl("javascript:endRecord()", null);
            }
            SoundRecordUtil.getInstance().onDestroy();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: decorView must be set before hideNavigation, the views must be bound
        // before setWebView touches webView, and parseIntent must fill url before setWebView loads
        // it.
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        hideNavigation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.game_layout);
        ButterKnife.bind(this);
        parseIntent();
        startWebService();
        initRx();
        setWebView();
    }

    private void initRx(){
        // The stream is handed to addSubscription together with subscriberSoundRecord, and is also
        // stored so onDestroy can unregister it.
        observableSoundRecord = RxBus.get().register("record", Integer.class);
        addSubscription(observableSoundRecord, subscriberSoundRecord);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars can reappear while the window is not focused, so the flags are applied again
        // each time focus returns.
        if (hasFocus) {
            hideNavigation();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideNavigation() {
        // Lays content out behind the status and navigation bars and hides both. With
        // IMMERSIVE_STICKY, a swipe shows the bars only for a moment and does not clear these
        // flags.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    };

    private void parseIntent() {

        Intent intent = this.getIntent();
        // If the extra is missing, url is left null.
        if (intent != null) {
            url = intent.getStringExtra("URL");
        }
    }

    public void startWebService() {
        // The running check goes by the service's class name, so the service is not started a
        // second time; onDestroy stops it whoever started it.
        boolean isServiceRunning = AppUtil.isServiceRunning(this, HttpWebCoreService.class.getName());
        if (!isServiceRunning) {
            LogUtil.e(OaGameActivity.class.getSimpleName(), HttpWebCoreService.class.getName());
            Intent service = new Intent(this, HttpWebCoreService.class);
            startService(service);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setWebView() {
        // JavaScript and DOM storage are on for the game. Zoom is fully off, every load bypasses
        // the cache so the page is fetched fresh, and file access is turned off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置JavaScriptInterface
        webView.addJavascriptInterface(new MyJavascriptInterface(), "app");
        // The page is loaded only when HtUtils.isEmpty reports url as non-empty; otherwise the
        // view stays blank.
        if (!HtUtils.isEmpty(url)) {
            LogUtil.d(OaGameActivity.class.getSimpleName(), url);
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new NoAdX5WebViewClient(OaGameActivity.this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(OaGameActivity.class.getSimpleName(), "shouldOverrideUrlLoading:" + url);
                // The URL is loaded into the same view and true is returned, keeping every
                // navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The superclass handling runs first, and then the error is only logged; no retry
                // or fallback page follows.
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e(OaGameActivity.class.getSimpleName(), " onReceivedError");
            }

        });

    }

    /**
     * 返回键：地图页面或网页无法回退时关闭页面，否则网页回退
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here, while repeats from a held key go to super.
        // The handled event is always consumed, so the default back action never runs for it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (webView != null) {
                String url = webView.getUrl();
                // A URL that contains "map" closes the activity even when there is history.
                // Otherwise the page history is walked back one step per press, and once it is
                // empty the activity closes.
                if (url != null && url.contains("map")) {
                    finish();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                }
                else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks whether file resolves to a location inside baseDir after canonical resolution, which
     * removes ".." segments. Example: base /sdcard/game with /sdcard/game/../x.mp3 resolves to
     * /sdcard/x.mp3 and returns false. /sdcard/game2/a.mp3 also returns false, because the prefix
     * keeps its trailing separator. Any IOException during resolution counts as outside.
     */
    private boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.equals(basePath) || filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 通过反射调用WebView的指定无参方法
     */
    private void callHiddenWebViewMethod(String name) {
        // Looks up a public no-argument method by name on the X5 WebView class, including
        // inherited ones, and invokes it on webView. Lookup and invocation failures are logged and
        // otherwise ignored; any other runtime exception reaches the caller. Nothing happens once
        // webView is null.
        if (webView != null) {
            try {
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {
                LogUtil.i("No such method: " + name, e.toString());
            } catch (IllegalAccessException e) {
                LogUtil.i("Illegal Access: " + name, e.toString());
            } catch (InvocationTargetException e) {
                LogUtil.d("Invocation Target Exception: " + name, e.toString());
            }
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            LogUtil.d(OaGameActivity.class.getSimpleName(), "onPause()");
            // The page's stopBGM script runs first. Then the view and its timers are paused, and
            // every GameSoundPaly sound is paused.
            webView.loadUrl("javascript:stopBGM()", null);
            callHiddenWebViewMethod("onPause");
            webView.onPause();
            webView.pauseTimers();
            GameSoundPaly.getInstance().pauseAll();
            super.onPause();
        }
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            LogUtil.d(OaGameActivity.class.getSimpleName(), "onResume()");
            // This mirrors onPause: playBGM restarts the page's music, the view and its timers
            // resume, and the sounds paused by pauseAll resume.
            webView.loadUrl("javascript:playBGM()", null);
            callHiddenWebViewMethod("onResume");
            webView.onResume();
            webView.resumeTimers();
            GameSoundPaly.getInstance().resumeAll();
        }
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        // Sound and recording are stopped and the "record" channel is unregistered before the view
        // goes away. The view is then cleared, hidden and removed from its parent layout before
        // destroy. Setting the field to null makes later bridge calls skip their webView checks.
        if (webView != null) {
            GameSoundPaly.getInstance().onDestroy();
            SoundRecordUtil.getInstance().onDestroy();
            RxBus.get().unregister("record", observableSoundRecord);
            webView.clearCache(true);
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            gameLayoutRootLl.removeAllViews();
            webView.destroy();
            webView = null;
            LogUtil.d(OaGameActivity.class.getSimpleName(), "onDestroy");
        }
        // The service is stopped every time, even if it was already running before this activity
        // started.
        Intent service = new Intent(this, HttpWebCoreService.class);
        stopService(service);
        super.onDestroy();
    }

    /**
     * javascript调用java方法
     */
    private class MyJavascriptInterface {
        public MyJavascriptInterface() {
        }

        @JavascriptInterface
        public void test(String string) {
            LogUtil.e("MyJavascriptInterface", "string: " + string);
        }

        /**
         * back(0) steps back in the page history, or closes the activity when there is no history.
         * back(1) always closes it, and any other value does nothing. The work is posted to the
         * view so that navigation and finish run on its UI thread.
         */
        @JavascriptInterface
        public void back(final int type) {
            if (webView != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        LogUtil.e("MyJavascriptInterface", "back");
                        if (type==0) {
                            LogUtil.e("MyJavascriptInterface", "backtype = " + type);
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                OaGameActivity.this.finish();
                            }
                        } else if(type==1){
                            LogUtil.e("MyJavascriptInterface", "backtype = " + type);
                            OaGameActivity.this.finish();
                        }
                    }
                });
            }
        }

        /**
         * Plays a sound file under a role key. The file is looked up in the picture-book directory
         * when type is "picture" and in the game directory otherwise. path and name are joined
         * directly, so "bgm/" and "a.mp3" give bgm/a.mp3. A loop of 1 repeats the sound; any other
         * value plays it once. The role becomes a string key, so 2 becomes "2", which stop, pause
         * and resume use to reach the same sound.
         */
        @JavascriptInterface
        public void play(final String type, final String path, final String name, final int loop, final int role) {
            if (webView != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        // Requests that arrive while the activity is not in the foreground are
                        // dropped, so a page still running after onPause cannot start new sounds.
                        if (!AppUtil.isForeground(OaGameActivity.this, OaGameActivity.class.getName())) {
                            return;
                        }
                        LogUtil.e("MyJavascriptInterface", "play");
                        File baseDir;
                        if (type.equals("picture")) {
                            baseDir = new File(FileUtils.getDrwabookDirDirectory(), "");
                        } else {
                            baseDir = new File(FileUtils.getGameDirectory(), "");
                        }
                        File soundFile = new File(baseDir, path + name);
                        // Rejects any path that leaves baseDir, such as one containing "../".
                        if (!isInsideDirectory(baseDir, soundFile)) {
                            return;
                        }

                        LogUtil.e(OaGameActivity.class.getSimpleName(), "soundPath : " + soundFile.getPath());
                        // A file that does not exist is skipped without any error.
                        if (soundFile.exists()) {
                            String soundPath = soundFile.getAbsolutePath();
                            boolean isLoop = loop == 1 ? true : false;
                            LogUtil.e(OaGameActivity.class.getSimpleName(), "isLoop : " + isLoop);

                            GameSoundPaly.getInstance().play("" + role,soundPath, isLoop);
                        }
                    }
                });
            }
        }

        /**
         * Uses the same role key as play, so stop(2) acts on the sound that was played with role
         * 2.
         */
        @JavascriptInterface
        public void stop(final int role) {
            LogUtil.e("MyJavascriptInterface", "stop");
            if (webView != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        GameSoundPaly.getInstance().stop(""+role);
                    }
                });
            }
        }

        /**
         * Pauses only this role's sound, whereas onPause pauses all of them.
         */
        @JavascriptInterface
        public void pause(final int role) {
            LogUtil.e("MyJavascriptInterface", "pause");
            if (webView != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        GameSoundPaly.getInstance().pause(""+role);
                    }
                });
            }
        }

        /**
         * Resumes the role's sound after a matching pause call.
         */
        @JavascriptInterface
        public void resume(final int role) {
            LogUtil.e("MyJavascriptInterface", "resume");
            if (webView != null) {
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        GameSoundPaly.getInstance().resume(""+role);
                    }
                });
            }
        }

        /**
         * Starts recording only after RECORD_AUDIO is granted. A denial does nothing, and an error
         * from the request is only logged. The request runs from the posted runnable on the UI
         * thread, and recording ends when a value arrives on the "record" channel and is handled
         * by subscriberSoundRecord.
         */
        @JavascriptInterface
        public void record(){
            LogUtil.e("MyJavascriptInterface", "record");
            if (webView != null){
                webView.post(new Runnable() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void run() {
                        final RxPermissions rxPermissions = new RxPermissions(OaGameActivity.this);
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO) //请求录音权限
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean){
                                            SoundRecordUtil.getInstance().start();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        LogUtil.d(OaGameActivity.class.getSimpleName(), "observable error: " + throwable.getMessage());
                                    }
                                });
                    }
                });
            }
        }
    }

}
