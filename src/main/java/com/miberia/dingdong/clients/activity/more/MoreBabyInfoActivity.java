/*
 * Shows the baby's profile (avatar, nickname, sex, birthday, relationship and ID) from shared
 * preferences and lets the user edit each item through its own dialog. Text edits go through
 * MoreBabyInfoPresenter.saveBabyData(value, type), where type is "1" for nickname, "2" for sex,
 * "3" for birthday and "4" for relationship. Before each call the activity stores type and the
 * pending value in fields, and the view callback loadData later reads them back to update the
 * label and the matching preference. The avatar takes its own path: album or camera, then the
 * system crop activity, then saveCropImage and a direct multipart POST whose reply carries the new
 * avatar URL. cutImgPath goes into the saved instance state so the camera's output path survives
 * if the activity is recreated while the camera is in front.
 */
package com.miberia.dingdong.clients.activity.more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.adapter.RelationShipGridAdapter;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RelationItemData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreBabyInfoPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreBabyInfoView;
import com.miberia.dingdong.module_common.utils.BitmapFileUtil;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.PhotoDialog;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;
import com.miberia.dingdong.module_common.constant.URL;

/**
 * 更多中的宝宝信息页面
 * */

public class MoreBabyInfoActivity extends BaseActivity implements MoreBabyInfoView{

	@BindView(R.id.toolbar) Toolbar toolbar;//toolbar
	@BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
	@BindView(R.id.baby_info_head_img) RoundImageView babyInfoHeadImg;//头像控件
	@BindView(R.id.baby_info_nick_name_tv) TextView babyInfoNickNameTv;//昵称
	@BindView(R.id.baby_info_sex_tv) TextView babyInfoSexTv;//性别
	@BindView(R.id.baby_info_birth_tv) TextView babyInfoBirthTv;//生日
	@BindView(R.id.baby_info_relationship_tv) TextView babyInfoRelationshipTv;//和宝宝关系
	@BindView(R.id.baby_info_id_tv) TextView babyInfoIdTv;//宝宝的ID

	/**
	 * Created once and changed by every date-picker listener, so it keeps the last picked date
	 * across birthday dialogs and seeds the picker when the birthday label is empty.
	 */
	private Calendar calendar;
	/**
	 * Parses the birthday label and formats picked dates, so stored and displayed birthdays share
	 * the year-month-day pattern.
	 */
	private SimpleDateFormat sdf;
	/**
	 * Crop output file, set by startPhotoZoom before the crop activity starts and read back for
	 * PHOTO_CUT; unlike cutImgPath it is not put in the saved instance state.
	 */
	private Uri uritempFile;//截图文件
	/**
	 * Set just before each saveBabyData call to the same code passed as its second argument, so
	 * loadData knows which label and preference to update.
	 */
	private String type;//表示要修改哪个具体的信息
	/**
	 * Cleared each time the birthday dialog opens and set only by the picker listeners, so it is
	 * non-null only after a pick in the current dialog.
	 */
	private String dateTime;//选择出生日期的时间
	private String nameInput;//获得并返回给服务器呢称
	private String relationInput;//关系自定义输入
	/**
	 * The picker's starting date, formatted with sdf; the confirm button writes it back to the
	 * label when no new date was picked.
	 */
	private String initDateTime;
	/**
	 * "1" for male and "0" for female, matching the value sent to the server.
	 */
	private String sextype;//性别类型
	private String relationName;//和宝宝的关系
	private String cutImgPath;//截图的路径地址
	/**
	 * Last tapped grid position; -1 until a cell is tapped, and it keeps its value across
	 * relationship dialogs because it is a field.
	 */
	private int adapterPosition = -1;
	/**
	 * Built once in onCreate and handed to every new relationship adapter.
	 */
	private List<RelationItemData> list;//定义和宝贝的关系名称集合

	/**
	 * Request codes that tell the camera, album and crop results apart in onActivityResult.
	 */
	private static final int PICTAKEPHOTO = 1;//相机
	private static final int PICINTUKU = 2;//相册
	private static final int PHOTO_CUT = 3;//截图

	/**
	 * Created at the end of onCreate and detached in onDestroy.
	 */
	private MoreBabyInfoPresenter presenter;
	/**
	 * Created once in initView and reused each time the avatar row is tapped.
	 */
	private PhotoDialog photoDialog;//选择照片的小弹窗

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before initView so a camera result that arrives after recreation can still find
		// the photo file.
		if (savedInstanceState != null) {
			cutImgPath = savedInstanceState.getString("cutImgPath");
		}
		setContentView(R.layout.more_baby_info_layout);
		ButterKnife.bind(this);
		initData();
		initRelationshipData();
		initView();

		presenter = new MoreBabyInfoPresenter(this,this);
	}

	private void initData(){
		sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//获取格式化工具
		calendar = Calendar.getInstance();//获取日期实例
	}

	private void initView() {
		initToolbarHelper();
		Glide.with(this)
				.load(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"babyAvatar"))
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.placeholder(R.drawable.icon_defult_avatar)
				.error(R.drawable.icon_defult_avatar)
				.into(babyInfoHeadImg);
		if (BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"babyname") != null){
			babyInfoNickNameTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,
					"babyname"));
		}

		babyInfoBirthTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"birthday"));
		// Only the stored value "1" shows male; any other value, or no value, shows female.
		if (BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "sex") != null
				&& BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "sex").equals("1")){
			babyInfoSexTv.setText("男");//1是男
		}else {
			babyInfoSexTv.setText("女");//2是女
		}


		babyInfoRelationshipTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"userChengwei"));
		babyInfoIdTv.setText(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"babyid"));
		photoDialog = new PhotoDialog(this);
		photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
			@SuppressLint("CheckResult") //去掉警告
			@Override
			public void onClick(int which) {
				// Album picking needs no runtime permission here, while the camera path first asks
				// for CAMERA through RxPermissions.
				if(which == 0){//系统相册
					Photo.systemPhotoAlbum(MoreBabyInfoActivity.this, PICINTUKU);
				}else{//调用系统相机拍照
					//申请相机的权限
					RxPermissions rxPermissions = new RxPermissions(MoreBabyInfoActivity.this);
					rxPermissions.request(Manifest.permission.CAMERA)
							.subscribe(new Consumer<Boolean>() {
								@Override
								public void accept(Boolean granted) throws Exception {
									LogUtil.d("获取到了运行权限:" + granted);
									if (granted){
										// A fresh timestamp-based path for each capture, kept in
										// the field so onActivityResult can open the file the
										// camera wrote.
										cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis();
										//调用系统相机
										Photo.startComer(MoreBabyInfoActivity.this, PICTAKEPHOTO, cutImgPath);
									}else {
										// On denial the user is offered a shortcut to the app's
										// settings instead of retrying the request.
										showNoPermissionsDialog();
									}
								}
							}, new Consumer<Throwable>() {
								@Override
								public void accept(Throwable e) throws Exception {
									e.printStackTrace();
									LogUtil.d("MoreBabyInfoActivity","observable error: " + e.getMessage());
								}
							});
				}
			}
		});
	}

	/**
	 * 提醒用户权限不足
	 * */
	private void showNoPermissionsDialog() {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessageStr("当前功能缺失必要权限,请手动开启");
		dialog.setPositiveBtnStr("手动开启");
		dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
			@Override
			public void onConfirm() {
				// Opens this package's system details page, where permissions can be granted by
				// hand; nothing checks them again on return.
				Uri packageURI = Uri.parse("package:" + getPackageName());
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivity(intent);
			}

			@Override
			public void onCancel() {
			}
		});
		dialog.show();
	}

	private void initToolbarHelper() {
		// Must run before getSupportActionBar, which returns the toolbar only once it is
		// installed.
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null){
			getSupportActionBar().setTitle(getResources().getString(R.string.more_baby_info));
		}
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	/**
	 * Tapping the avatar row opens the photo source dialog, but tapping the image itself opens the
	 * full view, and only when an avatar URL is stored.
	 */
	@OnClick({R.id.baby_info_head_img_root_rl, R.id.baby_info_nick_name_root, R.id.baby_info_sex_root,
			R.id.baby_info_birth_root, R.id.baby_info_id_qr_code_root, R.id.baby_info_relationship_root,
			R.id.baby_info_head_img})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.baby_info_head_img_root_rl://修改头像
				photoDialog.show();
				break;
			case R.id.baby_info_nick_name_root://修改昵称
				showNicknameDailog();
				break;
			case R.id.baby_info_sex_root://修改性别
				showSetSexDailog();
				break;
			case R.id.baby_info_birth_root://修改生日
				showBirthDailog();
				break;
			case R.id.baby_info_id_qr_code_root://二维码图片
				showQrCodeDailog();
				break;
			case R.id.baby_info_relationship_root://和宝宝关系
				showRelationShip();
				break;
			case R.id.baby_info_head_img://头像控件
				if (!TextUtils.isEmpty(BaseApplication.spUtil.getStrPreferenceByParamName(this,
						"babyAvatar"))){//头像不为空
					showAvatar();
				}
				break;
		}
	}

	/**
	 * 显示头像
	 * */
	private void showAvatar() {
		ArrayList<String> list = new ArrayList<>();
		// Every "/bp/" in the stored avatar URL becomes "/mp/" before the single-item list is
		// passed to the browser at position 0 with the isAvatar flag.
		list.add(BaseApplication.spUtil.getStrPreferenceByParamName(this,"babyAvatar").replace("/bp/", "/mp/"));
		Intent intent = new Intent(this,ImageListBrowseActivity.class );
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", list);
		bundle.putBoolean("isAvatar", true);
		intent.putExtras(bundle);
		intent.putExtra("position", 0);
		startActivity(intent);
	}

	/**
	 * 设置生日的弹窗
	 * */
	private void showBirthDailog() {
		// The dialog is shown before its window content is replaced, and the custom layout then
		// fills the whole window.
		AlertDialog dateDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
		dateDialog.setView((LinearLayout) ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_data_picker,null));
		dateDialog.show();
		Window window = dateDialog.getWindow();
		// A transparent background lets the layout's own shape show in place of the default dialog
		// frame.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setContentView(R.layout.dialog_data_picker);
		window.setGravity(Gravity.CENTER);
		//datepicker控件
		DatePicker datePicker = (DatePicker) window.findViewById(R.id.dialog_datepicker);
		// Reset before the picker is set up so a date picked in an earlier dialog is not saved by
		// this one.
		dateTime = null;
		// The current label seeds the picker; an empty label falls back to calendar.
		initDataPicker(datePicker,babyInfoBirthTv.getText().toString().trim());//当前日期
		TextView cancelBtn = (TextView) window.findViewById(R.id.dialog_datepicker_cancel_btn);//取消
		TextView confirmBtn = (TextView) window.findViewById(R.id.dialog_datepicker_conform_btn);//确定
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateDialog.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateDialog.dismiss();
				// A non-empty dateTime means a date was picked in this dialog. Otherwise the label
				// is reset to the date the picker opened with.
				if (!HtUtils.isEmpty(dateTime)){
					showLoadDialog();
					type = "3";
					presenter.saveBabyData(dateTime,"3");
				}else {
					babyInfoBirthTv.setText(initDateTime);
				}
			}
		});
	}
	//初始化时间
	private void initDataPicker(DatePicker datePicker, String trim) {
		// With a label, the picker starts at the parsed date; without one, it starts at calendar's
		// date.
		if (!HtUtils.isEmpty(trim)){
			try {
				Date date = sdf.parse(trim);
				// %tm yields a month from 01 to 12 while DatePicker months run from 0, hence the
				// minus one: a label month "03" becomes picker month 2.
				String yearStr = String.format("%tY",date);
				String monthStr = String.format("%tm",date);
				String dayStr = String.format(Locale.CHINA, "%td", date);
				datePicker.init(Integer.parseInt(yearStr), Integer.parseInt(monthStr) - 1,
						Integer.parseInt(dayStr), new DatePicker.OnDateChangedListener() {
							@Override
							public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								calendar.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
								// dateTime is only assigned when the user actually changes the
								// date. If the dialog is confirmed without a change, it stays
								// null, since it is cleared each time the dialog opens. In that
								// case the confirm handler restores initDateTime instead of saving.
								dateTime = sdf.format(calendar.getTime());
							}
						});
				// calendar is moved to the starting date so initDateTime matches what the picker
				// shows.
				calendar.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
				initDateTime = sdf.format(calendar.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else {
			// calendar is today on first use, or the last date picked in an earlier dialog, since
			// it is never reset.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE),
					new DatePicker.OnDateChangedListener() {
						@Override
						public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							calendar.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth());
							dateTime = sdf.format(calendar.getTime());
						}
					});
			initDateTime = sdf.format(calendar.getTime());
		}
	}

	private void showRelationShip(){//和宝宝关系
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_baby_info_relationship,null));
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_baby_info_relationship);//显示到视图
		window.setGravity(Gravity.CENTER);//显示在中间
		window.setBackgroundDrawable(new ColorDrawable(0));//去掉默认背景
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		GridView gridView = (GridView) window.findViewById(R.id.dialog_baby_info_relationship_gv);//gv
		Button confirmBtn = (Button) window.findViewById(R.id.dialog_baby_info_relationship_conform_btn);//确定按钮
		Button otherBtn = (Button) window.findViewById(R.id.dialog_baby_info_relationship_other_btn);//其他．．．

		// The current relation is both the adapter's default selection and relationName's starting
		// value, so confirming without a tap sends the current relation again.
		String defultMen = babyInfoRelationshipTv.getText().toString();//默认选择项
		relationName = defultMen;
		final RelationShipGridAdapter adapter = new RelationShipGridAdapter(this,defultMen);
		gridView.setAdapter(adapter);//数据添加
		// Each new adapter receives the same list instance built in initRelationshipData.
		adapter.appendToList(list);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RelationShipGridAdapter adapter = (RelationShipGridAdapter) parent.getAdapter();
				// setSelected marks the tapped cell, and notifyDataSetChanged redraws the grid so
				// the checked icon moves.
				if (adapterPosition != position){
					adapterPosition = position;
				}
				adapter.setSelected(adapterPosition);
				RelationItemData data = (RelationItemData) adapter.getItem(position);
				relationName = data.getName();
				adapter.notifyDataSetChanged();
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {//确定按钮的监听
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showLoadDialog();
				type = "4";
				// relationType "1" tells loadData to take the value from relationName rather than
				// relationInput.
				relationType = "1";
				presenter.saveBabyData(relationName,"4");
			}
		});

		otherBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				// Closes the grid and switches to free-text entry.
				showOtherRelationshipDailog();
			}
		});
	}

	/**
	 * "1" when the relation comes from the grid, "2" when it is typed in; set together with type
	 * "4".
	 */
	private String relationType;

	/**
	 * 其他关系
	 * */
	private void showOtherRelationshipDailog() {
		// Reuses the nickname dialog layout, changing only the hint and the icon.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_person_data_nick_name,null));
		alertDialog.show();

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_person_data_nick_name);
		window.setGravity(Gravity.CENTER);//显示在中间
		window.setBackgroundDrawable(new ColorDrawable(0));//去掉默认背景
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		final EditText nick_name_et = (EditText) window.findViewById(R.id.dialog_person_data_nick_name_et);
		nick_name_et.setHint("输入和孩子的关系");
		ImageView imageView = (ImageView) window.findViewById(R.id.dialog_person_data_nick_name_img);
		Button confirmBtn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_conform_btn);
		Button cancelBtn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_cancel_btn);

		imageView.setImageResource(R.drawable.icon_baby_info_relation_big);

		confirmBtn.setOnClickListener(new View.OnClickListener() {//确定按钮的监听
			@Override
			public void onClick(View v) {
				relationInput = nick_name_et.getText().toString();
				// Unlike the nickname dialog, this one stays open on empty input so the user can
				// still type.
				if (!HtUtils.isEmpty(relationInput)){//内容是否为空
					alertDialog.dismiss();
					showLoadDialog();
					type = "4";
					relationType = "2";
					presenter.saveBabyData(relationInput,"4");
				}else {
					ToastUtil.showToast(MoreBabyInfoActivity.this,"你还没有输入内容");
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {//取消监听
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Six preset relations, each with a normal and a checked drawable; their order here is their
	 * order in the grid.
	 */
	private void initRelationshipData(){
		list = new ArrayList<>();

		RelationItemData babe = new RelationItemData();
		babe.setName("爸爸");
		babe.setPicNomal(R.drawable.icon_relationship_baba_normal);
		babe.setPicChecked(R.drawable.icon_relationship_baba_checked);

		RelationItemData mama = new RelationItemData();
		mama.setName("妈妈");
		mama.setPicNomal(R.drawable.icon_relationship_mama_normal);
		mama.setPicChecked(R.drawable.icon_relationship_mama_checked);

		RelationItemData yeye = new RelationItemData();
		yeye.setName("爷爷");
		yeye.setPicNomal(R.drawable.icon_relationship_yeye_normal);
		yeye.setPicChecked(R.drawable.icon_relationship_yeye_checked);

		RelationItemData nainai = new RelationItemData();
		nainai.setName("奶奶");
		nainai.setPicNomal(R.drawable.icon_relationship_nainai_normal);
		nainai.setPicChecked(R.drawable.icon_relationship_nainai_checked);

		RelationItemData waigong = new RelationItemData();
		waigong.setName("外公");
		waigong.setPicNomal(R.drawable.icon_relationship_waigong_normal);
		waigong.setPicChecked(R.drawable.icon_relationship_waigong_checked);

		RelationItemData waipo = new RelationItemData();
		waipo.setName("外婆");
		waipo.setPicNomal(R.drawable.icon_relationship_waipo_normal);
		waipo.setPicChecked(R.drawable.icon_relationship_waipo_checked);

		list.add(babe);
		list.add(mama);
		list.add(yeye);
		list.add(nainai);
		list.add(waigong);
		list.add(waipo);
	}

	/**
	 * 显示二维码
	 * */
	private void showQrCodeDailog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_baby_info_qrcode);
		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

		ImageView imageView = (ImageView) window.findViewById(R.id.dialog_baby_info_qrcode_img);
		// Builds a link string that carries the stored baby ID and encodes it synchronously, on
		// the UI thread, into a QR bitmap of size 350.
		Bitmap bitmap = QRCodeEncoder
				.syncEncodeQRCode("tiandilixin://Action?type=qrcode&babyid=" + BaseApplication.spUtil
						.getStrPreferenceByParamName(BaseApplication.app,"babyid"), 350);
		imageView.setImageBitmap(bitmap);
	}


	/**
	 * 设置性别的弹窗
	 * */
	private void showSetSexDailog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_baby_info_sex);
		window.setGravity(Gravity.CENTER);//显示在中间
		window.setBackgroundDrawable(new ColorDrawable(0));//去掉默认背景
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		TextView maleTv = (TextView) window.findViewById(R.id.dialog_baby_sex_male_tv);
		TextView femaleTv = (TextView) window.findViewById(R.id.dialog_baby_sex_female_tv);

		// Highlights the current sex; no preselection when the label holds neither value.
		String sexText = babyInfoSexTv.getText().toString();//当前性别
		if (!HtUtils.isEmpty(sexText)){
			if (sexText.equals("男")){
				maleTv.setTextColor(getResources().getColor(R.color.blue_button_nor));
			}else if (sexText.equals("女")){
				femaleTv.setTextColor(getResources().getColor(R.color.blue_button_nor));
			}
		}
		maleTv.setOnClickListener(new View.OnClickListener() {//男
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showLoadDialog();
				type = "2";
				// The server receives "1" for male; loadData then stores preference "1".
				sextype = "1";
				presenter.saveBabyData("1","2");
			}
		});
		femaleTv.setOnClickListener(new View.OnClickListener() {//女
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showLoadDialog();
				type = "2";
				// The server receives "0" for female, while loadData stores preference "2", the
				// value initView also reads as female.
				sextype = "0";
				presenter.saveBabyData("0","2");
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the camera path is saved; the crop output URI and the pending edit fields are not.
		outState.putString("cutImgPath", cutImgPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode){
			case PICTAKEPHOTO:
				// -1 is Activity.RESULT_OK; a cancelled camera leaves nothing to crop.
				if (resultCode == -1){
					if(HtUtils.hasSdcard() && !HtUtils.isEmpty(cutImgPath)){//有内存卡
						File picture = new File(cutImgPath);
						// The camera may return OK without having written the file, so it is
						// checked before cropping.
						if (picture.exists()){
							LogUtil.d("cutImgPath:" + cutImgPath);
							startPhotoZoom(Uri.fromFile(picture));
						}else {
							showToast("图片不存在！");
						}
					}else{
						showToast("未找到存储卡，无法存储照片！");
					}
				}
				break;
			case PICINTUKU:
				// The album result's content URI goes straight to the crop step.
				if (data != null){
					Uri uri = data.getData();
					if (uri != null)startPhotoZoom(uri);
				}
				break;
			case PHOTO_CUT:
				// The result code is not checked here; saveCropImage goes on only if a bitmap can
				// be read from the crop output.
				if (uritempFile != null){
					saveCropImage(uritempFile);
				}
				break;
		}
	}

	public void startPhotoZoom(Uri uri) {//图片裁切
		// Asks the crop activity for a 1:1 image scaled to 340 by 340 and written to a file
		// instead of returned in the intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		// From API 24 the crop app needs explicit read access to the source URI.
		if (android.os.Build.VERSION.SDK_INT >= 24) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("scale", true);//若超出指定大小的话缩放到指定大小
		intent.putExtra("scaleUpIfNeeded",true);
		intent.putExtra("aspectX", 1);//宽高的比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 340);//接收宽度
		intent.putExtra("outputY", 340);//接收高度
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);//取消人人脸识别
		intent.putExtra("return-data",false);//不直接返回数据

		//创建放置照片的文件

		String tempImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis()+".png";
		// Stored in the field because the PHOTO_CUT result is matched to this file through
		// uritempFile.
		uritempFile = Uri.fromFile(new File(tempImgPath));
		intent.putExtra("output",uritempFile);//必须保存文件的时候打开
		intent.putExtra("return-data",false);
		// If no activity handles the crop action, the failure is only logged and the avatar stays
		// as it was.
		try {
			startActivityForResult(intent, PHOTO_CUT);
		} catch (Exception e) {
			LogUtil.d("hththt",e.toString());
		}
	}

	//将裁切过的图片数据保存
	private void saveCropImage(Uri data) {
		// A null bitmap ends the flow quietly: no upload, no message.
		Bitmap minHead = BitmapFileUtil.getBitmapFromUri(data, this);//从uri获取到bitmap图像
		String imgPath = null;
		if (minHead != null){
			// Writes the bitmap to a file at quality 90 and passes its path to the upload.
			imgPath = BitmapFileUtil.saveBitmap(minHead, 90);
			uploadUserImage(imgPath);
		}
	}

	//上传宝宝头像	/web/avatar.ashx
	public void uploadUserImage(String imgUrl) {
		// Form fields carry the session token, device ID and both the baby and user IDs;
		// avatartype "2" marks a baby avatar.
		showLoadDialog();
		final AjaxParams ps = new AjaxParams();
		ps.put("platform", "ANDROID");
		ps.put("version", BaseApplication.versionCode);
		ps.put("token", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"token"));
		ps.put("udid", BaseApplication.deviceId);
		ps.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid"));
		ps.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid"));
		ps.put("avatartype","2");// 用户头像：1，宝贝头像：2，
		// The saved image is compressed again into a new timestamped temp file, and that file is
		// what gets uploaded.
		File file = BitmapFileUtil.compressBmpToFile(90, imgUrl, FileUtils.getTempImageStorageDirectory()
				+ System.currentTimeMillis() + ".png");//压缩图片
		try {
			// If the file cannot be opened the error is only logged and the request is still
			// posted without an image.
			ps.put("img", file);
			LogUtil.e("MorePersonDataActivity","img: " + file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		BaseApplication.http.post(URL.server("https://resource.avatarhost.example/web/avatar.ashx"), ps, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String strMsg) {
						LogUtil.d("MoreBabyInfoActivity","上传宝宝头像:" + strMsg);
						super.onSuccess(strMsg);
						try {
							// 返回的JSONObject
							JSONObject jsonObject = new JSONObject(strMsg);

							// Success needs exeustate.state equal to "1" and a non-empty msg; msg
							// holds the new avatar URL, which is stored as babyAvatar and loaded
							// into the header.
							JSONObject jsonObj = jsonObject.getJSONObject("exeustate");
							String state = jsonObj.getString("state");//状态
							String result = jsonObj.getString("msg");//sucess信息
							if (!HtUtils.isEmpty(state) && state.equals("1") && !HtUtils.isEmpty(result)){//修改成功
								BaseApplication.spUtil.setStrPreference(BaseApplication.app,"babyAvatar",result);
								Glide.with(MoreBabyInfoActivity.this)
										.load(result)
										.dontAnimate()
										.diskCacheStrategy(DiskCacheStrategy.SOURCE)
										.placeholder(R.drawable.icon_defult_avatar)
										.error(R.drawable.icon_defult_avatar)
										.into(babyInfoHeadImg);
								ToastUtil.showToast(MoreBabyInfoActivity.this,"修改成功");
							}else {
								ToastUtil.showToast(MoreBabyInfoActivity.this,"上传失败");
							}
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showToast(MoreBabyInfoActivity.this,"上传失败");
						}
						// Runs after both the success and the parse-error branches, so the loading
						// dialog always closes.
						dismissLoadDialog();
					}

					/**
					 * 请求失败的回调处理
					 */
					@Override
					public void onFailure(Throwable t, String strMsg) {
						LogUtil.e("MoreBabyInfoActivity", "onFailure strMsg: " + strMsg);
						super.onFailure(t, strMsg);
						// On network failure the loading dialog is closed and a generic network
						// error toast is shown.
						dismissLoadDialog();
						ToastUtil.showToast(MoreBabyInfoActivity.this,"网络异常");
					}
				});
	}

	/**
	 * 设置昵称的弹窗
	 * */
	private void showNicknameDailog(){
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setView(((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_person_data_nick_name,null));
		alertDialog.show();

		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.dialog_person_data_nick_name);
		window.setGravity(Gravity.CENTER);//显示在中间
		window.setBackgroundDrawable(new ColorDrawable(0));//去掉默认背景
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		final EditText nick_name_et = (EditText) window.findViewById(R.id.dialog_person_data_nick_name_et);
		ImageView imageView = (ImageView) window.findViewById(R.id.dialog_person_data_nick_name_img);
		Button confirmBtn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_conform_btn);
		Button cancelBtn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_cancel_btn);

		imageView.setImageResource(R.drawable.icon_baby_info_nick_name_big);
		// Prefilled with the current nickname so small edits don't need retyping.
		nick_name_et.setText(babyInfoNickNameTv.getText().toString());

		confirmBtn.setOnClickListener(new View.OnClickListener() {//确定按钮的监听
			@Override
			public void onClick(View v) {
				// The dialog closes before the input is checked, so empty input shows the toast
				// and drops what was typed.
				alertDialog.dismiss();
				nameInput = nick_name_et.getText().toString();
				if (!HtUtils.isEmpty(nameInput)){//内容是否为空
					showLoadDialog();
					type = "1";
					presenter.saveBabyData(nameInput,"1");
				}else {
					ToastUtil.showToast(MoreBabyInfoActivity.this,"你还没有输入内容");
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {//取消监听
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * MoreBabyInfoView接口的实现
	 * */
	@Override
	public void showLoading() {
		// Both loading callbacks delegate to the loading dialog inherited from BaseActivity.
		showLoadDialog();
	}

	@Override
	public void dismissLoading() {
		dismissLoadDialog();
	}

	@Override
	public void loadData() {
		// Applies the edit recorded by the last dialog: type picks the field, and nameInput,
		// sextype, dateTime, relationName or relationInput supplies the value for both the label
		// and the preference.
		switch (type){
			case "1":
				babyInfoNickNameTv.setText(nameInput);
				BaseApplication.spUtil.setStrPreference(BaseApplication.app,"babyname",nameInput);
				break;
			case "2":
				// Preference "1" for male; any other sextype stores "2".
				if (sextype.equals("1")){
					babyInfoSexTv.setText("男");
					BaseApplication.spUtil.setStrPreference(BaseApplication.app,"sex","1");
				}else {
					babyInfoSexTv.setText("女");
					BaseApplication.spUtil.setStrPreference(BaseApplication.app,"sex","2");
				}
				break;
			case "3":
				babyInfoBirthTv.setText(dateTime);
				BaseApplication.spUtil.setStrPreference(BaseApplication.app,"birthday",dateTime);
				break;
			case "4":
				// "1" means a grid pick held in relationName; any other value takes the typed
				// relationInput.
				if (relationType.equals("1")){
					babyInfoRelationshipTv.setText(relationName);
					BaseApplication.spUtil.setStrPreference(BaseApplication.app,"userChengwei",relationName);
				}else {
					babyInfoRelationshipTv.setText(relationInput);
					BaseApplication.spUtil.setStrPreference(BaseApplication.app,"userChengwei",relationInput);
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching stops the presenter from calling back into this activity after it is
		// destroyed.
		presenter.detachView();
	}
}
