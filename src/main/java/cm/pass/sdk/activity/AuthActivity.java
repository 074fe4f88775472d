/*
 * Shows a login screen that asks for an access token for the device's own number and hands the
 * outcome back through RequestBusiness. onCreate reads the launch extras, builds the views and may
 * start the request at once. startLogin checks the operator type, sends the request and posts an
 * 8-second timeout. The callback and the timeout both check the shared finished flag, so once any
 * path has set it they do nothing. Results go into loginResult and are delivered by
 * ActivityHandler messages, where finishLogin passes loginResult to the token listener and closes
 * the screen.
 */
package cm.pass.sdk.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.pass.sdk.auth.AuthResult;
import cm.pass.sdk.statistics.StatisticsReporter;
import cm.pass.sdk.interfaces.TokenCallback;
import cm.pass.sdk.net.RequestManager;
import cm.pass.sdk.utils.RequestBusiness;
import cm.pass.sdk.utils.Logger;
import cm.pass.sdk.utils.ResourceUtils;
import cm.pass.sdk.utils.PermissionHelper;
import cm.pass.sdk.utils.PreferenceStore;
import cm.pass.sdk.utils.SimUtils;
import cm.pass.sdk.utils.NetworkTypeUtils;
import cm.pass.sdk.utils.NetUtils;
import cm.pass.sdk.widget.LoadingDialog;
import cm.pass.sdk.widget.LoadingImageVIew;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/***************************************************************************************************************
 * 授权登录页
 *
 ***************************************************************************************************************/
public class AuthActivity extends BaseActivity {

	protected static final String TAG = AuthActivity.class.getSimpleName();

	/**
	 * Holds a default until initData replaces it, and the next one too, with the localized
	 * resource strings; both are static, so every instance shares the replaced text.
	 */
	private static String autoLoginText = "本机号码登录中";// 自动登录按钮文字描述

	private static String oneKeyLoginText = "本机号码一键登录";

	private Context context; // 上下文

	private LoadingImageVIew loadingView; // 等待环视图

	private TextView freeSmsText; // 免费的SMS文字

	private TextView titleNameText; // 标题文字

	private TextView titleSwitchButton; // 标准栏切换方式按钮

	private Button titleReturnButton; // 标准栏返回按钮

	private TextView loginText; // 登录按钮文字

	private RelativeLayout loginButtonLayout; // 登录按钮

	private TextView exceptionText; // 异常文字

	private LinearLayout exceptionLayout; // 异常布局

	private LinearLayout capaidsLayout; // 能力布局

	private LinearLayout serverLayout; // 服务布局

	private CheckBox capabilityCheckBox; // 业务功能勾

	/**
	 * Refreshed in startLogin; "-1" makes onCreate and startLogin show the network error, and "3"
	 * and "4" choose the label in getNetworkLabel.
	 */
	private String operatorType = ""; // 运营商类别

	/**
	 * Comes from the "key_sessionid" extra; it is the key for cancelling the request in
	 * RequestManager and is reported in the timeout statistics.
	 */
	private String sessionId;

	private String appId = ""; // 应用id

	private String appKey = ""; // 应用key

	private String capAids = ""; // 能力ID

	private String relayState = ""; // 状态

	/**
	 * Set right after the request is issued, as milliseconds in decimal text, and only read by the
	 * timeout report.
	 */
	private String requestTime; // 请求时间
	private LoadingDialog loadingDialog; // 点击服务布局时显示的对话框

	private ActivityHandler handler;

	/**
	 * Read from the "key_logintype" extra and passed along with every failure report and token
	 * callback.
	 */
	private int loginType; // 登录类型

	/**
	 * From the KEY_LOADING extra; while true, initView starts the login on its own, and the
	 * callback clears it.
	 */
	private boolean loadingShown = false; // 是否显示loading

	private ImageView logImage;

	private String errorDesc = ""; // 异常信息

	private boolean unusedAuth; // 是否不用能力勾选框

	/**
	 * Built by the timeout, cancel or callback path and delivered by finishLogin, or directly by
	 * cancelLogin.
	 */
	private JSONObject loginResult = null;

	// 登录超时处理
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			// Runs 8000 ms after startLogin unless closeActivity or the switch button removed it;
			// if the callback already set finished, no second result is produced.
			if (finished) {
				return;
			}
			// Setting the flag here makes a later network callback skip its result handling.
			finished = true; // 设置标识位

			RequestManager.getInstance().cancelRequest(sessionId); // 取消应用请求

			StatisticsReporter.report(context, sessionId, "1", "-1", "", appId, requestTime, "",
					"", "1", "", "显示登录超时");
			showIdleState();

			// With a network, the failure is reported and the screen closes without building
			// loginResult; without one, a 102102 result is stored and SWITCH_BASIC_TYPE makes
			// finishLogin deliver it.
			if (NetUtils.isNetworkAvailable(context)) {
				showIdleState();
				NetUtils.reportLoginFailure(context, appId, appKey, getString(ResourceUtils.getResourceId(context, "umcsdk_login_failure")), loginType);
				closeActivity();
			} else {
				loginResult = AuthResult.build("102102", "",
						"", "", "", "", operatorType);
				handler.sendEmptyMessage(ActivityHandler.SWITCH_BASIC_TYPE);

			}
		}
	};

	/**
	 * Reset to false by startLogin and set to true by the callback, timeout, cancel or switch
	 * path.
	 */
	private boolean finished = false; // 是否已经结束

	/**
	 * True from startLogin until the callback; refreshLayout uses it to restore the spinner, and
	 * initView uses it to avoid starting a second request.
	 */
	private boolean requesting = false; // 是否正在请求

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initData must come first: it calls requestWindowFeature, which Android accepts only
		// before setContentView, and it creates context and handler, which initView uses.
		initData(); // 初始化数据

		initView(); // 初始化View

		// A "-1" operator type replaces any KEY_DESC message with the network error text.
		if ("-1".equals(operatorType)) {
			errorDesc = "网络连接异常";
			Logger.info(TAG, "onCreate errordesc is " + errorDesc);
		}

		if (!TextUtils.isEmpty(errorDesc)) {
			Logger.info(TAG, "errordesc not null");
			showException(errorDesc);
		}

	}

	@Override
	protected void onDestroy() {
		RequestManager.getInstance().cancelRequest(sessionId); // 取消应用请求
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Both orientations get the same refresh; any other orientation value leaves the layout as
		// it is.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.verbose("", "onConfigurationChanged ORIENTATION_LANDSCAPE");
			refreshLayout();
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger.verbose("", "onConfigurationChanged ORIENTATION_PORTRAIT");
			refreshLayout();
		}
	}

	/**
	 * 刷新布局
	 */
	private void refreshLayout() {
		// 刷新异常显示
		errorDesc = exceptionText.getText().toString().trim();

		// 重新加载布局
		initView();
		// errorDesc was read from the old exceptionText before initView replaced the view tree;
		// showing it again restores the message and posts a fresh hide.
		if (!TextUtils.isEmpty(errorDesc)) {
			showException(errorDesc);
		}

		// 刷新loading状态
		if (requesting) {
			// initView skips the automatic start while a request is pending, so the spinner state
			// has to be put back here.
			showLoadingState();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		context = this;

		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		DisplayMetrics display = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(display);

		operatorType = NetUtils.getOperatorType(this);// 获取运营商类别
		handler = new ActivityHandler(this); // 初始化消息处理器

		Bundle bundle = getIntent().getExtras();
		// These resource strings overwrite the static defaults for the idle and loading button
		// text.
		oneKeyLoginText = getResources().getString(ResourceUtils.getResourceId(context, "umcsdk_login_owner_number"));
		autoLoginText = getResources().getString(ResourceUtils.getResourceId(context, "umcsdk_auto_login_ing"));

		// Without extras, appId, appKey and errorDesc keep their initial values and sessionId
		// stays null.
		if (bundle != null) {
			appId = bundle.getString("KEY_APPID"); // 获取应用id
			appKey = bundle.getString("KEY_APPKEY"); // 获取应用key
			errorDesc = bundle.getString("KEY_DESC"); // 获取异常信息
			Logger.info(TAG, "initData errordesc is " + errorDesc);
			loadingShown = bundle.getBoolean("KEY_LOADING", false); // 获取是否显示登录中
			sessionId = bundle.getString("key_sessionid");
			loginType = bundle.getInt("key_logintype");
			Logger.debug(TAG, "authActivitypage mSessionID value is"
					+ sessionId);
		}

		// 初始化对话框
		loadingDialog = new LoadingDialog(context, android.R.style.Theme_Translucent_NoTitleBar);

		loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Back dismisses only the dialog; returning false lets the dialog's own key
				// handling run as well.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					loadingDialog.dismiss();
				}
				return false;
			}
		});
	}

	/**
	 * 初始化标准栏控件
	 */
	private void initTitleBar() {

		titleNameText = (TextView) findViewById(ResourceUtils.getId(this, "umcsdk_title_name_text"));
		titleSwitchButton = (TextView) findViewById(ResourceUtils.getId(this, "umcsdk_title_switch_button"));
		titleReturnButton = (Button) findViewById(ResourceUtils.getId(this, "umcsdk_title_return_button"));
		

		try {

			// The title is the login string followed by the host application's label; if the
			// package lookup fails, the stack trace is printed and the title keeps its layout
			// text.
			titleNameText.setText(getString(ResourceUtils.getResourceId(this.context, "umcsdk_login"))
					+ getPackageManager().getApplicationLabel(
							getPackageManager().getApplicationInfo(
									getPackageName(), 0)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 返回按钮设置点击事件
		titleReturnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelLogin();
			}
		});

		// 切换登录方式
		titleSwitchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching stops the timeout and sets finished so a late callback is ignored,
				// then reports a failure with an empty message and closes without calling the
				// token listener here.
				handler.removeCallbacks(timeoutTask); // 终止超时线程
				finished = true; // 设置标识位
			
				NetUtils.reportLoginFailure(context, appId, appKey, "", loginType);
				showIdleState();
				closeActivity();
			}
		});

		// 网络可用时才显示切换登录方式按钮
		if (NetUtils.isNetworkAvailable(getApplicationContext())) {
			titleSwitchButton.setVisibility(View.VISIBLE);
		} else {
			titleSwitchButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 初始化Activity布局控件
	 */
	private void initView() {

		// Runs at creation and on each configuration change; every view field below is rebound to
		// the new tree and every listener is attached again.
		setContentView(ResourceUtils.getLayoutId(this, "umcsdk_login"));

		initTitleBar();

		// 本机免费短信
		freeSmsText = (TextView) findViewById(ResourceUtils.getId(context, "umcsdk_free_sms_text"));
		// 登录按钮文字
		loginText = (TextView) findViewById(ResourceUtils.getId(this, "umcsdk_login_text"));
		// 等待环视图
		loadingView = (LoadingImageVIew) findViewById(ResourceUtils.getId(this, "umcsdk_waitbar"));
		// 异常提示文字
		exceptionText = (TextView) findViewById(ResourceUtils.getId(this, "umcsdk_exception_text"));
		// 登录按钮
		loginButtonLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "umcsdk_login_btn"));
		// 异常文字布局 
		exceptionLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "umcsdk_exception_layout"));
		// 业务能力布局 
		capaidsLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "umcsdk_capaids_layout"));
		// 服务布局 
		serverLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "umcsdk_server_layout"));
		// 能力选择框 
		capabilityCheckBox = (CheckBox) findViewById(ResourceUtils.getId(this, "umcsdk_capability_checkbox"));
		// 应用图标
		logImage = (ImageView) findViewById(ResourceUtils.getId(this, "umcsdk_log_image"));

		Drawable appIcon = PermissionHelper.getInstance(this).getAppIcon();

		if (appIcon != null) {
			// setBackground exists from API 16; older releases use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16) {
				logImage.setBackground(appIcon);
			} else {
				logImage.setBackgroundDrawable(appIcon);
			}
		}

		// Read and normalized on every layout pass; startLogin sends it only when the checkbox is
		// checked.
		capAids = NetUtils.normalize(PreferenceStore.getInstance().getString(this, "KEY_CAPAIDS")); // 能力ID

		relayState = PreferenceStore.getInstance().getString(context, "KEY_RELAY_STATE");
		unusedAuth = PreferenceStore.getInstance().getBoolean(context, "KEY_ISUNUSEAUTH", false);

		// An empty capAids hides the block; a non-empty one shows it, and with unusedAuth also
		// makes the checkbox unclickable with the unchecked drawable.
		if (TextUtils.isEmpty(capAids)) {
			capaidsLayout.setVisibility(View.GONE);
		} else if (!TextUtils.isEmpty(capAids) && !unusedAuth) {
			capaidsLayout.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(capAids) && unusedAuth) {
			capaidsLayout.setVisibility(View.VISIBLE);
			capabilityCheckBox.setClickable(false);
			capabilityCheckBox.setBackgroundResource(ResourceUtils.getResourceId(context, "umcsdk_checkbox_uncheck", "drawable"));
		}

		freeSmsText.setVisibility(View.VISIBLE);

		freeSmsText.setText(getNetworkLabel()); // 是设置当前的网络类型

		loginButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLogin();
			}
		});

		// 服务布局点击事件
		serverLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog stays up until the back key or closeActivity dismisses it.
				loadingDialog.show();
			}
		});

		// Login starts on its own when the launcher asked for it. This also runs again after
		// rotation while loadingShown is still true and no request is pending.
		if (loadingShown && !requesting) { // 需要时立即自动开始登录
			startLogin();
		}
	}

	/**
	 * 显示空闲状态
	 */
	private void showIdleState() {
		loginText.setText(oneKeyLoginText);
		freeSmsText.setVisibility(View.VISIBLE);
		loadingView.stopAnimation();

		// Re-enables the button and checkbox that showLoadingState disabled.
		loginButtonLayout.setClickable(true);
		capabilityCheckBox.setClickable(true);
	}

	/**
	 * 显示等待状态
	 */
	private void showLoadingState() {
		loginText.setText(autoLoginText);
		freeSmsText.setVisibility(View.GONE);
		loadingView.startAnimation();

		// Disabling the button while loading keeps a second tap from starting another request.
		loginButtonLayout.setClickable(false);
		capabilityCheckBox.setClickable(false);
	}

	/**
	 * 取消登录
	 */
	private void cancelLogin() {
		// Setting finished first makes a pending callback or timeout ignore its result; the 102121
		// user-cancel result is delivered at once, and closeActivity then removes the timeout.
		finished = true; // 设置标识位
		loginResult = AuthResult.build("102121",
				"", "", "", "用户取消登录", "", "");

		RequestBusiness.getInstance(context).onCallbackTokenListener(
				loginResult, loginType);
		closeActivity();
	}

	/*
	 * 监听物理按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so no key event reaches the default Activity handling; only
		// a first Back press cancels.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			cancelLogin();
		}
		return true;

	}

	/**
	 * 开始登录处理
	 */
	private void startLogin() {
		// The operator type is read again on each attempt; "-1" shows the network error and sends
		// nothing.
		operatorType = NetUtils.getOperatorType(context);
		if (operatorType.equals("-1")) {
			showException(getString(ResourceUtils.getResourceId(context, "umcsdk_network_error")));
			return;
		} else if (operatorType.equals("4")) {
			boolean isSimReady = SimUtils.isSimReady();
			// True when more than 24 * 60 * 60 * 1000 = 86,400,000 ms have passed since
			// KEY_SEND_SMS_TIME; a time stored 25 hours ago gives 90,000,000, so the SMS
			// permission check applies.
			boolean sms_debug = System.currentTimeMillis() - PreferenceStore.getInstance()
					.getLong(context, "KEY_SEND_SMS_TIME") > 24 * 60 * 60 * 1000;

			if (isSimReady && sms_debug && !PermissionHelper.getInstance(this).hasPermission(Manifest.permission.SEND_SMS)) {
				showException("发送短信权限已被禁止,可到应用的权限管理中开启");
				return;
			}
		}

		// Clearing finished lets this attempt's callback and timeout act.
		finished = false; // 设置标识位
		requesting = true;

		showLoadingState();

		TokenCallback callback = new TokenCallback() {

			@Override
			public void onResult(boolean isSuccess, String resultCode, String message, String mobile, String token, String ts, String sign, String authCode, String type, String tid, String operator, String data, String state) {

				// These are cleared on every result, so a rotation after the callback does not
				// start the login again.
				requesting = false;
				loadingShown = false; // 无论如何都设置加载标识为false

				// Skipped when the timeout, cancel or switch path has already finished this
				// attempt.
				if (!finished) {

					finished = true;

					if (isSuccess) {
						loginResult = AuthResult.build(resultCode, token, mobile, ts, message, authCode, state);
						// SHOW_SUCCESS makes showSuccess run on the handler's thread, and it then
						// queues finishLogin 500 ms later.
						handler.sendEmptyMessage(ActivityHandler.SHOW_SUCCESS);

					} else {
						// A failure with a network and a code not starting with "70" is reported
						// and closes without a token callback; otherwise the result, with
						// operatorType as its last value, is delivered through finishLogin.
						if (NetUtils.isNetworkAvailable(context) && !resultCode.startsWith("70")) {
							NetUtils.reportLoginFailure(context, appId, appKey, message, loginType);
							handler.removeCallbacks(timeoutTask);// 终止超时线程
							showIdleState();
							closeActivity();
						} else {
							loginResult = AuthResult.build(resultCode, token, mobile, ts, message, authCode, operatorType);
							handler.sendEmptyMessage(ActivityHandler.SWITCH_BASIC_TYPE);
						}
					}

				}

			}
		};

		RequestBusiness.getInstance(context).getAccessTokenByDisplay(
				appId, appKey, operatorType, relayState, capabilityCheckBox.isChecked() ? capAids : "", sessionId, callback);

		requestTime = System.currentTimeMillis() + "";
		// The timeout is posted after the request is issued; closeActivity or the switch button
		// removes it.
		handler.postDelayed(timeoutTask, 8000);
	}

	/**
	 * 显示成功
	 */
	private void showSuccess() {
		loadingView.setLoadCompleteImage(ResourceUtils
						.getDrawableId(context, "umcsdk_load_complete_w"));
		loginText.setText(getString(ResourceUtils.getResourceId(context, "umcsdk_login_success")));
		// The 500 ms delay keeps the success image and text on screen before finishLogin closes
		// it.
		handler.sendEmptyMessageDelayed(ActivityHandler.SWITCH_BASIC_TYPE, 500);
	}

	/**
	 * 完成登录
	 */
	private void finishLogin() {
		// The token listener gets loginResult before this screen closes and before RequestBusiness
		// finishes its tracked activities.
		RequestBusiness.getInstance(context).onCallbackTokenListener(loginResult, loginType);
		closeActivity();
		RequestBusiness.getInstance(context).finishActivitys();
	}

	/**
	 * 显示异常
	 */
	public void showException(String desc) {
		// Empty or null text is ignored, so any message already shown stays.
		if (TextUtils.isEmpty(desc)) {
			return;
		}

		Logger.info(TAG, "showException errordesc is " + errorDesc);
		this.errorDesc = desc;
		exceptionText.setText(desc);
		exceptionLayout.setVisibility(View.VISIBLE);

		// Each shown message queues a hide 5000 ms later.
		handler.sendEmptyMessageDelayed(ActivityHandler.HIDE_EXCEPTION, 5000); // 隐藏消息
	}

	/**
	 * 隐藏异常
	 */
	private void hideException() {
		this.errorDesc = "";
		exceptionText.setText(errorDesc);
		exceptionLayout.setVisibility(View.GONE);
	}

	/**
	 * 关闭Activity
	 */
	private void closeActivity() {
		handler.removeCallbacks(timeoutTask); // 终止超时线程
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Undoes the registration that BaseActivity.onCreate made.
		RequestBusiness.getInstance(context).removeActivity(this);
		finish();
	}

	/**
	 * 根据运营商和网络类型，返回文本描述
	 */
	public String getNetworkLabel() {

		// Operator "4" picks a Wi-Fi string and "3" a WAP string, each chosen by whether the
		// network type is "1"; for example "3" with type "1" returns umcsdk_cmcc_wap, and any
		// other operator returns "".
		String type = NetworkTypeUtils.getNetworkType(context);

		if ("4".equals(operatorType)) {
			if ("1".equals(type)) {
				return getString(ResourceUtils.getResourceId(context, "umcsdk_cmcc_wifi"));
			}

			return getString(ResourceUtils.getResourceId(context, "umcsdk_other_wifi"));
		} else if ("3".equals(operatorType)) {
			if ("1".equals(type)) {
				return getString(ResourceUtils.getResourceId(context, "umcsdk_cmcc_wap"));
			}

			return getString(ResourceUtils.getResourceId(context, "umcsdk_other_wap"));
		}

		return "";
	}

	/**
	 * 负责线程切换的handler
	 */
	static final class ActivityHandler extends Handler {
		/**
		 * A weak reference keeps queued messages from holding on to the activity; once it has been
		 * collected, messages are dropped.
		 */
		WeakReference<AuthActivity> activityRef;

		static final int SHOW_IDLE = 1;

		static final int SHOW_SUCCESS = 2;

		static final int HIDE_EXCEPTION = 3;

		static final int SWITCH_BASIC_TYPE = 4;

		ActivityHandler(AuthActivity activity) {
			activityRef = new WeakReference<AuthActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The handler is created in initData without a Looper argument, so it is bound to the
			// thread that created it and these UI calls run there.
			AuthActivity activity = activityRef.get();

			if (activity != null) {
				switch (msg.what) {
				case SHOW_IDLE:
					activity.showIdleState();
					break;
				case SHOW_SUCCESS:
					activity.showSuccess();
					break;
				case HIDE_EXCEPTION:
					activity.hideException();
					break;
				case SWITCH_BASIC_TYPE:
					activity.finishLogin();
					break;
				default:
					break;
				}
			}

		}
	}
}
