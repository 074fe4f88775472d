/*
 * Final step of linking a child to the user. It reads the child's name, ID and avatar from the
 * launching Intent and shows them. The user then picks a relationship from a grid dialog of six
 * preset entries, or types a custom one into a second dialog. Both dialogs write into the shared
 * relationName field, which doAddBaby requires before it hands childid and relationName to the
 * presenter. When loadData receives the child's details, it saves them to preferences, finishes
 * the activities held by AppManager and opens MainActivity.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.adapter.RelationShipGridAdapter;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RelationItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.AddBabyBoundCompletePresenter;
import com.miberia.dingdong.module_common.mvp.view.AddBabyBoundCompleteView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AddBabyBoundCompleteActivity extends BaseActivity implements AddBabyBoundCompleteView{

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.app_bar_layout)
	AppBarLayout appBarLayout;
	@BindView(R.id.add_baby_bound_complete_img)
	RoundImageView addBabyBoundCompleteImg;
	@BindView(R.id.add_baby_bound_complete_name_tv)
	TextView addBabyBoundCompleteNameTv;
	@BindView(R.id.add_baby_bound_complete_account_tv)
	TextView addBabyBoundCompleteAccountTv;
	@BindView(R.id.add_baby_bound_complete_relationship_tv)
	TextView addBabyBoundCompleteRelationshipTv;

	/**
	 * The child fields stay null when the Intent lacks the extra. relationName stays null until
	 * the user picks or types a relationship, and doAddBaby will not submit while it is empty.
	 */
	private String childname, childid, childavatar, relationName;
	private AddBabyBoundCompletePresenter presenter;
	/**
	 * Preset relationship entries, built once in onCreate and appended to each new grid dialog's
	 * adapter.
	 */
	private List<RelationItemData> list;
	
	/**
	 * Index of the last grid cell tapped, where -1 means none. It is a field of the activity, not
	 * of the dialog, so it keeps its value when the dialog is closed and opened again.
	 */
	private int adapterPosition = -1;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_baby_bound_complete_layout);
		// Binding must come before initView, which writes into the bound TextViews and image.
		ButterKnife.bind(this);
        // parseIntent fills the child fields that initView reads, so it has to run first.
        parseIntent();
        initRelationshipData();
        initView();
        
        // The presenter is created after the views are ready, and onDestroy detaches it.
        presenter = new AddBabyBoundCompletePresenter(AddBabyBoundCompleteActivity.this, this);
	}
	
	private void initView(){
		initToolbarHelper();
		
		// A null or empty value leaves the layout's default text in place instead of showing a
		// bare label.
		if(!HtUtils.isEmpty(childname)){
			addBabyBoundCompleteNameTv.setText("关联宝宝 : " + childname);
		}
		if(!HtUtils.isEmpty(childid)){
			addBabyBoundCompleteAccountTv.setText("宝宝ID : " + childid);
		}
		// Only a null avatar skips loading. An empty or unreachable URL ends on the default avatar
		// through the error drawable. DiskCacheStrategy.SOURCE caches the downloaded original
		// rather than resized copies.
		if(childavatar != null){
			Glide.with(AddBabyBoundCompleteActivity.this)
			.load(childavatar)
			.dontAnimate()
			.diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.placeholder(R.drawable.icon_defult_avatar)
			.error(R.drawable.icon_defult_avatar)
			.into(addBabyBoundCompleteImg);
		}
	}
	
	private void parseIntent(){
		Intent intent = getIntent();
		// Without an Intent, all three child fields stay null, and initView and doAddBaby both
		// handle that.
		if(intent != null){
			childname = intent.getStringExtra("childname");
			childid = intent.getStringExtra("childid");
			childavatar = intent.getStringExtra("childavatar");
		}
	}
	
	private void initToolbarHelper(){
		// The toolbar must be installed as the action bar before getSupportActionBar can be used
		// for the settings below.
		this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("绑定宝宝");//设置标题
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
	}
	
	/**
	 * Both bound views are routed here by the binding class through its debouncing click
	 * listeners.
	 */
	@OnClick({R.id.add_baby_bound_complete_relationship_root, R.id.add_baby_conform_btn})
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.add_baby_bound_complete_relationship_root:
				showRelationShip();
				break;
			case R.id.add_baby_conform_btn:
				doAddBaby();
				break;
			default:
				break;
		}
	}
	
	private void doAddBaby(){
		// With no child ID there is nothing to link, so the tap is ignored silently, unlike a
		// missing relationship, which shows a toast.
		if(HtUtils.isEmpty(childid))
			return;
		
		if(HtUtils.isEmpty(relationName)){
			ToastUtil.showToast(AddBabyBoundCompleteActivity.this, "您还没有选择和宝宝的关系哦");
			return;
		}
		
		// Only the ID and the relation carry values; the three middle arguments are passed as
		// empty strings.
		presenter.addBaby(childid, "", "", "", relationName);
	}
	
	private void showRelationShip(){
		final AlertDialog noticeDialog;
		// The dialog is shown first, and its window content is then set again from the same
		// layout.
		noticeDialog = new AlertDialog.Builder(AddBabyBoundCompleteActivity.this).create();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_baby_info_relationship, null);
		noticeDialog.setView(layout);
		noticeDialog.show();
		
		// Because the window content is replaced, the views below are looked up on the window, not
		// on the inflated layout.
		Window window = noticeDialog.getWindow();  
		window.setContentView(R.layout.dialog_baby_info_relationship);  
        window.setGravity(Gravity.CENTER);  
        // A transparent window background lets only the custom layout show, without the default
        // dialog frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //窗口背景色 
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        GridView grid = (GridView) window.findViewById(R.id.dialog_baby_info_relationship_gv);
        Button conButton = (Button) window.findViewById(R.id.dialog_baby_info_relationship_conform_btn);
        Button otherButton = (Button) window.findViewById(R.id.dialog_baby_info_relationship_other_btn);
        
       // The adapter is given the relationship text currently shown in the label, and the preset
       // list is appended after the adapter is attached to the grid.
       final RelationShipGridAdapter adapter = new RelationShipGridAdapter(AddBabyBoundCompleteActivity.this, addBabyBoundCompleteRelationshipTv.getText().toString());
       grid.setAdapter(adapter);
       adapter.appendToList(list);
        grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RelationShipGridAdapter adapter = (RelationShipGridAdapter) parent.getAdapter();  
				// adapterPosition always ends equal to the tapped position, so this check only
				// skips an assignment that changes nothing.
				if(adapterPosition != position)
					adapterPosition = position;
			
				adapter.setSelected(adapterPosition);
				RelationItemData itemData = (RelationItemData) adapter.getItem(position);
				// relationName changes as soon as a cell is tapped, even if the dialog is closed
				// without the confirm button; confirm only copies the value to the label.
				relationName = itemData.getName();
				adapter.notifyDataSetChanged();
			}
		});
        
        conButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noticeDialog.dismiss();
				addBabyBoundCompleteRelationshipTv.setText(relationName);
			}
		});
        otherButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// This dialog is dismissed before the free-text dialog opens, so the two never
				// show at once.
				noticeDialog.dismiss();
				showOtherRelationshipDailog();
			}
		});
	}
	
	 //显示输入其他关系的Dialog
    private void showOtherRelationshipDailog() {
        // Reuses the nickname-edit layout, setting a relationship hint and icon in place of its
        // own.
        final AlertDialog noticeDialog;
        noticeDialog = new AlertDialog.Builder(AddBabyBoundCompleteActivity.this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_person_data_nick_name, null);
        noticeDialog.setView(layout);
        noticeDialog.show();

        Window window = noticeDialog.getWindow();
        window.setContentView(R.layout.dialog_person_data_nick_name);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //窗口背景色 
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        final EditText nick_name_et = (EditText) window.findViewById(R.id.dialog_person_data_nick_name_et);
        nick_name_et.setHint("输入和孩子的关系");
        ImageView nick_name_img = (ImageView) window.findViewById(R.id.dialog_person_data_nick_name_img);
        Button conWeiGht_btn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_conform_btn);
        Button cancelWeiGht_btn = (Button) window.findViewById(R.id.dialog_person_data_nick_name_cancel_btn);
        nick_name_img.setImageResource(R.drawable.icon_baby_info_relation_big);
        
        conWeiGht_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickName = nick_name_et.getText().toString();
				// Empty input keeps the dialog open and shows a toast. Only non-empty text
				// replaces relationName and the label.
				if(!HtUtils.isEmpty(nickName)){
					noticeDialog.dismiss();
					relationName = nickName;
					addBabyBoundCompleteRelationshipTv.setText(nickName);
				} else {
					ToastUtil.showToast(AddBabyBoundCompleteActivity.this, "你还没有输入内容");
					return;
				}
			}
		});
        cancelWeiGht_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling leaves relationName and the label as they were.
				noticeDialog.dismiss();
			}
		});
    }
	
	private void initRelationshipData(){
		// Six fixed entries in display order. Each has a name plus a normal and a checked
		// drawable.
		list = new ArrayList<RelationItemData>();
		RelationItemData relationItemData_1 = new RelationItemData();
		relationItemData_1.setName("爸爸");
		relationItemData_1.setPicNomal(R.drawable.icon_relationship_baba_normal);
		relationItemData_1.setPicChecked(R.drawable.icon_relationship_baba_checked);
		
		RelationItemData relationItemData_2 = new RelationItemData();
		relationItemData_2.setName("妈妈");
		relationItemData_2.setPicNomal(R.drawable.icon_relationship_mama_normal);
		relationItemData_2.setPicChecked(R.drawable.icon_relationship_mama_checked);
		
		RelationItemData relationItemData_3 = new RelationItemData();
		relationItemData_3.setName("爷爷");
		relationItemData_3.setPicNomal(R.drawable.icon_relationship_yeye_normal);
		relationItemData_3.setPicChecked(R.drawable.icon_relationship_yeye_checked);
		
		RelationItemData relationItemData_4 = new RelationItemData();
		relationItemData_4.setName("奶奶");
		relationItemData_4.setPicNomal(R.drawable.icon_relationship_nainai_normal);
		relationItemData_4.setPicChecked(R.drawable.icon_relationship_nainai_checked);
		
		RelationItemData relationItemData_5 = new RelationItemData();
		relationItemData_5.setName("外公");
		relationItemData_5.setPicNomal(R.drawable.icon_relationship_waigong_normal);
		relationItemData_5.setPicChecked(R.drawable.icon_relationship_waigong_checked);
		
		RelationItemData relationItemData_6 = new RelationItemData();
		relationItemData_6.setName("外婆");
		relationItemData_6.setPicNomal(R.drawable.icon_relationship_waipo_normal);
		relationItemData_6.setPicChecked(R.drawable.icon_relationship_waipo_checked);
		
		list.add(relationItemData_1);
		list.add(relationItemData_2);
		list.add(relationItemData_3);
		list.add(relationItemData_4);
		list.add(relationItemData_5);
		list.add(relationItemData_6);
		
	}

	@Override
	public void showLoading() {
		showLoadDialog();
	}

	@Override
	public void dismissLoading() {
		dismissLoadDialog();
	}

	@Override
	public void loadData(SysLoginBabylistBean data) {
		// Each field of the returned child is stored under a fixed preference key, and complete is
		// then set to "1".
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "babyid", data.getBabyid());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "babyname", data.getBabyname());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "sex", data.getSex());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "birthday", data.getBirthday());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "userChengwei", data.getTitle());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "babyAvatar", data.getBabyavatar());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "babyage", data.getBabyage());
		// agecode is the only value stored as an int; the rest are strings.
		BaseApplication.spUtil.setIntPreference(AddBabyBoundCompleteActivity.this, "agecode", data.getAgecode());
		BaseApplication.spUtil.setStrPreference(AddBabyBoundCompleteActivity.this, "complete", "1");
		// Clearing the activities held by AppManager before starting MainActivity means back
		// navigation does not return to this flow.
		AppManager.getAppManager().finishAllActivity();
		startActivity(new Intent(AddBabyBoundCompleteActivity.this, MainActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter was created in onCreate, so it is set here whenever onCreate completed.
		presenter.detachView();
	}
}
