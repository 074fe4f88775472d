/*
 * Shows a member garden's home page: a banner pager of cover images, a row of menu entries and a
 * list of members, all filled from one member-list bean that the presenter hands to LoadData. The
 * presenter is created in onCreate after the views are bound. It reloads on pull-to-refresh, on a
 * tap of the error layout, after a successful cover upload, and on "vipupdateui" events with value
 * 1 or 3 on RxBus, which this activity's own success callbacks post. The viewer's isadmin and
 * isMaster flags from the last load decide which member actions the bottom sheet offers, whether
 * the cover-upload menu item shows, and how a banner tap opens the image browser. A cover upload
 * passes through camera or gallery, then the system crop screen, then a multipart post, with
 * cutImgPath and uritempFile carrying file locations between these steps.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.adapter.MoreVipGardenHomeMemberListAdapter;
import com.miberia.dingdong.clients.util.StatusBarUtils;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.dialog.EditTextDialog;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MoreVipGardenItemType;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreVipGardenHomePresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreVipGardenHomeView;
import com.miberia.dingdong.module_common.utils.BitmapFileUtil;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;
import com.miberia.dingdong.module_common.constant.URL;

public class MoreVipGardenHomeActivity extends BaseActivity implements MoreVipGardenHomeView {

    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    @BindView(R.id.more_vip_gardenhome_smartrefreshlayout)
    SmartRefreshLayout moreVipGardenhomeSmartRefreshLayout;
    @BindView(R.id.more_vip_gardenhome_scrollview)
    NestedScrollView moreVipGardenHomeScrollview;
    @BindView(R.id.more_vip_gardenhome_vp)
    IndicatorHackyViewPager moreVipGardenhomeVp;
    @BindView(R.id.more_vip_gardenhome_address_tv)
    TextView moreVipGardenHomeAddressTv;
    @BindView(R.id.more_vip_gardenhome_name_tv)
    TextView moreVipGardenHomeNameTv;
    @BindView(R.id.more_vip_gardenhome_menu_root)
    LinearLayout moreVipGardenHomeMenuRoot;
    @BindView(R.id.more_vip_gardenhome_member_lv)
    NoScrollListView moreVipGardenHomeMemberLv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    /**
     * Built in onCreate after the views are bound; every reload and member action goes through it,
     * and onDestroy detaches it.
     */
    private MoreVipGardenHomePresenter presenter;

    /**
     * Inner-class adapter, so it can reach the pager view and the viewer's role flags directly.
     */
    private MyPagerAdapter viewPagerAdapter;

    private float headerHeight;//顶部banner高度
    private float minHeaderHeight;//最小高度

    private MoreVipGardenHomeMemberListAdapter adapter;

    /**
     * The viewer's admin flag from the last loaded bean, where 1 means admin; it stays 0 until the
     * first LoadData, so the upload menu item starts hidden.
     */
    private int isadmin;
    /**
     * Label list for the member bottom sheet, reused across calls: it is cleared and refilled
     * rather than reallocated.
     */
    private List<String> strList;
    /**
     * The viewer's master flag from the last load, where 1 means master; it is compared only
     * against 1.
     */
    private int isMaster;
    /**
     * Garden id taken from the bean's info in LoadData and passed to every presenter action and to
     * the upload; it is null until the first load.
     */
    private String kinderid;
    /**
     * Captured in onPrepareOptionsMenu, so it stays null until the menu is prepared; LoadData and
     * setToolbarStatus both check for null before using it.
     */
    private MenuItem menuItem;
    /**
     * Garden name from the last load; setToolbarStatus shows it as the toolbar title on every
     * scroll.
     */
    private String name;
    /**
     * Kept so that onDestroy can unregister the same observable instance that startObserver
     * registered.
     */
    private Observable<Integer> observable;

    /**
     * Order matters: the saved photo path is restored first, views are bound before anything
     * touches them, and header sizes are measured before the scroll listener can call
     * setToolbarStatus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A camera result can reach a recreated activity, so the photo path written in
        // onSaveInstanceState is read back under the same key.
        if (savedInstanceState != null) {
            cutImgPath = savedInstanceState.getString("cutImgPath");
        }
        setContentView(R.layout.more_vip_gardenhome_layout);
        ButterKnife.bind(this);
        initMeasure();//初始化测量方法
        initView();//初始化布局
        startObserver();//注册接收刷新ui事件
        presenter = new MoreVipGardenHomePresenter(this, this);
        // The first load and the retry from the error layout pass true; pull-to-refresh, bus
        // events and a finished upload pass false.
        presenter.doGetVipMemberList(true);//初始化获取信息
    }

    @SuppressLint("CheckResult")
    private void startObserver() {
        // This activity itself posts 1 on this key after each successful member change, so the
        // change is reloaded through this subscription.
        observable = RxBus.get().register("vipupdateui", Integer.class);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only the values 1 and 3 trigger a reload, and a posted 2 is ignored; the
                        // reload passes false, like pull-to-refresh.
                        if (integer == 1 || integer == 3) {//通过审核后刷新ui
                            LogUtil.e("MoreVipGardenHomeActivity", "type = 1,通过审核后刷新ui");
                            presenter.doGetVipMemberList(false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; under RxJava rules an error ends the
                        // subscription, so no later events are received.
                        LogUtil.d("MoreVipGardenHomeActivity", throwable.getMessage());
                    }
                });
    }

    @SuppressLint("PrivateResource")
    private void initMeasure() {
        // The difference between these two pixel values is the scroll range over which
        // setToolbarStatus fades the toolbar in.
        headerHeight = getResources().getDimension(R.dimen.vip_top_height);
        minHeaderHeight = getResources().getDimension(R.dimen.dp_64);//得到64dp对应的px值
    }

    /**
     * 设置Toolbar
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));  //设置Toolbar的左侧导航按钮，此处需在setSupportActionBar方法之前执行
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");//将ActionBar的title设置为空,否则还会默认显示activity的title属性值
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_vip_more, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared; it stores the item for later icon and visibility
        // changes and attaches the click handler that opens the photo source sheet.
        menuItem = menu.findItem(R.id.menu_vip_more);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showPhotoDialog();
                return true;
            }
        });
        menuItem.setVisible(isadmin == 1);
        return super.onPrepareOptionsMenu(menu);
    }

    @SuppressLint("PrivateResource")
    private void initView() {
        initToolbarHelper();//初始化toolbar
        // The refresh spinner keeps running until finishRefresh, a method of the view interface,
        // is called.
        moreVipGardenhomeSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.doGetVipMemberList(false);
            }
        });
        // Each scroll position recomputes the toolbar, status bar and menu icon colours from
        // scrollY.
        moreVipGardenHomeScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setToolbarStatus(scrollY);
            }
        });
        moreVipGardenHomeMemberLv.setFocusable(false);//强制让ListView失去焦点
        adapter = new MoreVipGardenHomeMemberListAdapter(this);
        moreVipGardenHomeMemberLv.setAdapter(adapter);
        moreVipGardenHomeMemberLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter, so the position indexes the same data the
                // row shows; the member's own flags and name then pick the menu options.
                GetVipMemberListBean.MemberlistBean item = (GetVipMemberListBean.MemberlistBean) parent.getAdapter().getItem(position);
                showMenuDialog(item.getMemberid(), item.getIsme(), item.getIsadmin(), item.getIsmaster(), item.getName());
            }
        });
        viewPagerAdapter = new MyPagerAdapter();
        moreVipGardenhomeVp.setAdapter(viewPagerAdapter);
    }

    /**
     * 弹出成员菜单
     */
    private void showMenuDialog(String memberid, int isMe, int memberIsAdmin, int memberIsMaster, String memberName) {
        // The options depend on the viewer's role and on the tapped member. An admin tapping
        // another member who is master gets types 1, 2, 3 (cancel label) and 4. An admin tapping
        // themselves gets only 1, plus 6 when they are the only member. A master gets 1 and 4 for
        // a non-master member, and 1 and 5 for themselves. A regular member gets 1 and 5 on their
        // own row only. Every other case shows nothing.
        List<MoreVipGardenItemType> list = new ArrayList<>();
        if (isadmin == 1) {//管理员,可设置备注,转让管理,设为园长,从园所移除,解散园所.
            list.add(new MoreVipGardenItemType("设置备注", 1));
            if (isMe != 1) {
                list.add(new MoreVipGardenItemType("转让管理者", 2));
                // Both labels use type 3, and showSetMasterDialog calls the same presenter method
                // for both; only the label in the confirm message differs.
                if (memberIsMaster != 1) {
                    list.add(new MoreVipGardenItemType("设为园长", 3));
                } else {
                    list.add(new MoreVipGardenItemType("取消设为园长", 3));
                }
                list.add(new MoreVipGardenItemType("从园所移除", 4));
            } else {
                // A count of 1 means the admin is the only member left, and only then is
                // dissolving the garden offered.
                if (adapter.getCount() == 1) {
                    list.add(new MoreVipGardenItemType("解散园所", 6));
                }
            }
            showBottomSheet(list, memberid, "isadmin", memberName);
        } else if (isMaster == 1) {//园长,可设置备注,退出园所,从园所移除.
            if (memberIsAdmin == 1) {
                // A master gets no menu at all on an admin's row.
                return;
            }
            if (memberIsMaster != 1) {
                list.add(new MoreVipGardenItemType("设置备注", 1));
                list.add(new MoreVipGardenItemType("从园所移除", 4));
                showBottomSheet(list, memberid, "ismaster", memberName);
            } else {
                if (isMe == 1) {
                    list.add(new MoreVipGardenItemType("设置备注", 1));
                    list.add(new MoreVipGardenItemType("退出园所", 5));
                    showBottomSheet(list, memberid, "ismaster", memberName);
                }
            }
        } else {//普通成员,可设置备注,离开园所
            if (isMe == 1) {
                list.add(new MoreVipGardenItemType("设置备注", 1));
                list.add(new MoreVipGardenItemType("退出园所", 5));
                showBottomSheet(list, memberid, "isme", memberName);
            }
        }
    }

    /**
     * 根据参数获取对应弹出集合
     *
     * @param list
     */
    private void showBottomSheet(List<MoreVipGardenItemType> list, String memberid, String role, String name) {
        // A tap is dispatched by the entry's type, not by the sheet position. For example, list
        // [1, 4] maps position 1 to type 4 and opens the remove dialog.
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                switch (list.get(position).getType()) {
                    case 1://备注
                        showNickNameDialog(memberid);
                        break;
                    case 2://转让管理者
                        showSetAdminDialog(list.get(position).getStr(), memberid, name);
                        break;
                    case 3://设为园长
                        showSetMasterDialog(list.get(position).getStr(), memberid, name);
                        break;
                    case 4://移除
                        // The remove case passes the menu label and true so the message names the
                        // member; the exit case passes an empty label and false, so the fixed exit
                        // message is used instead.
                        showRemoveDialog(list.get(position).getStr(), memberid, true, name);
                        break;
                    case 5://退出
                        showRemoveDialog("", memberid, false, name);
                        break;
                    case 6://解散园所
                        showDismissKindergartenDialog();
                        break;
                }
                // The sheet closes after every choice, including a type that matches no case.
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {

            }
        });
        if (strList == null) {
            strList = new ArrayList<>();
        } else {
            strList.clear();
        }
        // Labels go in the same order as the type list, so one sheet position indexes both.
        for (MoreVipGardenItemType itemType : list) {//获取菜单对应的文字集合
            strList.add(itemType.getStr());
        }
        dialog.setList(strList);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 解散幼儿园弹框
     *
     */
    private void showDismissKindergartenDialog() {
        // Only confirm contacts the presenter, passing the garden id from the last load; cancel
        // just closes the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessageStr("确认要解散该园所吗？");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.dismissKindergarten(kinderid);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 转让管理者
     *
     * @param str
     * @param memberid
     */
    private void showSetAdminDialog(String str, String memberid, String memberName) {

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // The message is built as a fixed prefix, then the member's name, then the tapped menu
        // label, then a fixed suffix.
        confirmDialog.setMessageStr("确认将" + memberName + str + "吗?");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Hands administration of garden kinderid to memberid; on success,
                // doSetAdminSucceed posts a refresh.
                presenter.transferKindergartenAdministrator(kinderid, memberid);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 设为园长
     *
     * @param str
     * @param memberid
     */
    private void showSetMasterDialog(String str, String memberid, String memberName) {

        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessageStr("确认将" + memberName + str + "吗?");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The same call serves both "set" and "cancel"; the confirm message built above is
                // the only part that reflects which one was tapped.
                presenter.setKindergartenMaster(kinderid, memberid);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 设置备注弹框
     */
    private void showNickNameDialog(String memberid) {
        // The text entered in the dialog goes to doModifyVipMemberName unchanged, together with
        // the garden and member ids.
        EditTextDialog editTextDialog = new EditTextDialog(this);
        editTextDialog.setMessageStr("设置备注");
        editTextDialog.setLsn(new EditTextDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String nickname) {
                presenter.doModifyVipMemberName(kinderid, memberid, nickname);
            }

            @Override
            public void onCancel() {

            }
        });
        editTextDialog.show();
    }

    /**
     * 移除操作弹框
     *
     * @param str
     * @param type
     * @param memberid
     */
    private void showRemoveDialog(String str, String memberid, boolean type, String memberName) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        // type true means the viewer removes another member, and false means the viewer leaves;
        // the same flag is passed to doRemoveVipMember.
        confirmDialog.setMessageStr(type ? "确认将" + memberName + str + "吗?" : "确认退出该园所吗?");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.doRemoveVipMember(kinderid, memberid, type);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }


    //弹出照片dialog
    private String[] photoMenus = {"从相册选取", "拍照上传"};

    /**
     * Reached only from the toolbar menu item, which shows only for admins; it offers the two
     * photo sources for the garden cover.
     */
    private void showPhotoDialog() {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // The gallery result returns under PICINTUKU with the chosen image as the
                        // intent's data URI.
                        Photo.systemPhotoAlbum(MoreVipGardenHomeActivity.this, PICINTUKU);
                        break;
                    case 1:
                        // The camera needs a runtime permission. When it is granted, a fresh path
                        // is stored before the launch so onActivityResult can find the photo; when
                        // it is denied, the settings dialog explains how to enable it.
                        RxPermissions rxPermissions = new RxPermissions(MoreVipGardenHomeActivity.this);
                        rxPermissions
                                .request(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        LogUtil.d("获取到了相机运行权限:" + granted);
                                        if (granted) {
                                            // The path is the temp image directory plus the
                                            // current time in milliseconds plus ".png", so each
                                            // capture gets its own file.
                                            cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                                            Photo.startComer(MoreVipGardenHomeActivity.this, PICTAKEPHOTO, cutImgPath);
                                        } else {
                                            showNoPermissionsDialog();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        LogUtil.d("获取相机权限失败", throwable.getMessage());
                                    }
                                });
                        break;
                }

            }

            @Override
            public void onCancelClick() {

            }
        });
        myBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(photoMenus)));
        myBottomSheetDialog.setTitlestr("上传封面");
        myBottomSheetDialog.show();
    }

    /**
     * 没有权限的时候弹出的窗口
     */
    private void showNoPermissionsDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessageStr("当前功能缺失必要权限,请手动开启");
        confirmDialog.setPositiveBtnStr("手动开启");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // A "package:" URI with this app's package name opens this app's system details
                // page, where the user can grant the permission by hand.
                Uri packageURI = Uri.parse("package:" + MoreVipGardenHomeActivity.this.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                MoreVipGardenHomeActivity.this.startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * 选择相册
     */
    private static final int PICINTUKU = 2;
    /**
     * 拍照上传
     */
    private static final int PICTAKEPHOTO = 1;
    /**
     * 裁剪
     */
    private static final int PHOTO_CUT = 3;
    /**
     * 拍照图片路径
     */
    private String cutImgPath;

    /**
     * Pairs with the restore in onCreate, so the camera path survives if the activity is recreated
     * while another activity is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cutImgPath", cutImgPath);
    }

    /**
     * 裁剪后临时保存的图片uri
     */
    private Uri uritempFile;

    /**
     * image列表点击跳转回调
     */
    private static final int IMAGELISTBROWSE = 999;

    /**
     * Each request code has its own guard. The image browser result is used whenever data is
     * present, the camera result needs RESULT_OK, the gallery result needs a data URI, and the
     * crop result relies on the uritempFile that startPhotoZoom set, not on resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IMAGELISTBROWSE://image列表
                if (data != null) {
                    // The browser returns the image list, possibly edited, under the same
                    // "imagelist" key used to send it, and that list replaces the banner contents.
                    List<GetVipMemberListBean.ImagelistBean> imagelist = (List<GetVipMemberListBean.ImagelistBean>) data.getExtras().getSerializable("imagelist");
                    LogUtil.d("MoreVipGardenHomeActivity", "imagelist:" + imagelist.size());
                    updateBannerView(imagelist);
                }
                break;
            case PICTAKEPHOTO://拍照
                if (resultCode == Activity.RESULT_OK) {//如果拍照成功.
                    // Without storage or without a remembered path, there is no photo file to
                    // crop, so the flow stops with a toast.
                    if (!HtUtils.hasSdcard() || HtUtils.isEmpty(cutImgPath)) {
                        showToast("未找到存储卡，无法存储照片！");
                        return;
                    }
                    File imgFile = new File(cutImgPath);
                    if (!imgFile.exists()) {
                        showToast("图片不存在！");
                        return;
                    }
                    LogUtil.d("cutImgPath:" + cutImgPath);
                    // The crop screen receives a file URI for the captured photo; gallery picks
                    // pass their content URI instead.
                    startPhotoZoom(Uri.fromFile(imgFile));
                }
                break;
            case PICINTUKU://相册
                if (data != null) {
                    LogUtil.d("data:" + data);
                    Uri mImageCaptureUri = data.getData();
                    if (mImageCaptureUri != null) {
                        LogUtil.d("uri:" + mImageCaptureUri);
                        startPhotoZoom(mImageCaptureUri);
                    }
                }
                break;
            case PHOTO_CUT:
                if (uritempFile != null) {
                    // uritempFile is the output location that startPhotoZoom gave the crop screen,
                    // so the cropped image is read from there.
                    saveCropImage(uritempFile);
                }
                break;
        }
    }

    /**
     * 保存图片
     *
     * @param uri
     */
    private void saveCropImage(Uri uri) {
        // Decodes the cropped image, saves it again at quality 90 and uploads that file; if
        // decoding returns null, nothing happens and no message is shown.
        Bitmap bitmap = BitmapFileUtil.getBitmapFromUri(uri, MoreVipGardenHomeActivity.this);
        if (null != bitmap) {
            String path = BitmapFileUtil.saveBitmap(bitmap, 90);
            uploadUserImage(path);
        }
    }

    /**
     * 调用系统裁剪图片
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        // Asks the system crop screen for an 18:11 crop scaled to 500 by 305 pixels (500 × 11 / 18
        // ≈ 305.6, truncated). The result is written to a new temp file rather than returned in
        // the intent, because return-data is false.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the crop activity is given read access to the source URI through
            // this flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 18);
        intent.putExtra("aspectY", 11);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 305);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        String filePath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        // Must be set before the crop starts, since the PHOTO_CUT branch of onActivityResult reads
        // the cropped image from this URI.
        uritempFile = Uri.fromFile(new File(filePath));
        intent.putExtra("output", uritempFile);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_CUT);
    }

    /**
     * 上传图片
     *
     * @param imgpath
     */
    public void uploadUserImage(String imgpath) {
        // Posts the cover for garden kinderid with the session values from BaseApplication. The
        // image is first compressed into another new temp file. If compression returns null or
        // throws FileNotFoundException, the request is still posted, just without an img part.
        showLoadDialog();
        AjaxParams params = new AjaxParams();
        params.put("kinderid", kinderid);
        String plateform = "ANDROID";//设备是安卓还是IOS
        params.put("platform", plateform);
        params.put("version", BaseApplication.versionCode);
        params.put("token", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
        params.put("udid", BaseApplication.deviceId);
        params.put("babyid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid"));
        params.put("userid", BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid"));
        //重新获取文件位置
        String filePath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
        File file;
        try {
            file = BitmapFileUtil.compressBmpToFile(90, imgpath, filePath);//压缩文件
            if (file != null) {//如果可以压缩
                params.put("img", file);
            } else {
                ToastUtil.showToast(this, "图片路径错误");
            }
            LogUtil.e("MoreVipGardenHomeActivity", "img: " + file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The loading dialog opened above is dismissed on both success and failure.
        BaseApplication.http.post(URL.server("https://upload.example/web/UploadKindergartenPhoto.ashx"), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                dismissLoadDialog();
                LogUtil.e("MoreVipGardenHomeActivity", "onSuccess: " + response);
                try {
                    // Success needs exeustate.state equal to "1" and a non-empty msg; for example
                    // {"exeustate":{"state":"1","msg":"ok"}} succeeds and reloads, state "0"
                    // fails, and a missing key throws inside the try and shows the failure toast.
                    JSONObject json = new JSONObject(response).getJSONObject("exeustate");
                    String state = json.getString("state");
                    String msg = json.getString("msg");
                    if (!HtUtils.isEmpty(state) && state.equals("1") && !HtUtils.isEmpty(msg)) {
                        LogUtil.d("MoreVipGardenHomeActivity", "msg: " + msg);
                        ToastUtil.showToast(MoreVipGardenHomeActivity.this, "上传成功");
                        presenter.doGetVipMemberList(false);//刷新图片
                    } else {
                        ToastUtil.showToast(MoreVipGardenHomeActivity.this, "上传失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(MoreVipGardenHomeActivity.this, "上传失败");
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                super.onFailure(t, strMsg);
                LogUtil.d("MoreVipGardenHomeActivity", "onFailure: " + strMsg);
                dismissLoadDialog();
                ToastUtil.showToast(MoreVipGardenHomeActivity.this, "网络异常");
            }
        });
    }

    /**
     * The role flags are stored and passed to the adapter before the lists are rebuilt, so rows
     * and menus use the current roles. The garden name and kinderid kept here feed the toolbar
     * title and all later actions. The back icon is reset to white, the colour used at the top of
     * the page.
     */
    @Override
    public void LoadData(GetVipMemberListBean getVipMemberListBean) {//刷新界面
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
        isadmin = getVipMemberListBean.getIsadmin();
        isMaster = getVipMemberListBean.getIsmaster();
        // onPrepareOptionsMenu shows the item only for an admin every time the menu is prepared.
        // This method also makes it visible, and only for an admin, so the cover upload is
        // reachable by admins alone.
        if (menuItem != null && isadmin == 1) {//如果是管理员显示菜单
            menuItem.setVisible(true);
        }
        // The member adapter gets the viewer's flags, which it uses when drawing the rows.
        adapter.setMyadmin(isadmin);
        adapter.setMyMaster(isMaster);
        updateBannerView(getVipMemberListBean.getImagelist());
        updateMenu(getVipMemberListBean.getMenulist());
        updateList(getVipMemberListBean.getMemberlist());
        GetVipMemberListBean.InfoBean info = getVipMemberListBean.getInfo();
        name = info.getName();
        kinderid = info.getKinderid();
        String address = info.getAddress();
        // An empty name or address leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(name)) {
            moreVipGardenHomeNameTv.setText(name);
        }
        if (!TextUtils.isEmpty(address)) {
            moreVipGardenHomeAddressTv.setText(address);
        }
    }

    @Override
    public void doRemoveGardenSucceed() {//暂时没用

    }

    @Override
    public void doRemoveSucceed(boolean isTransfer) {//移除成员或退出园所
        ToastUtil.showToast(this, isTransfer ? "移除成功" : "退出成功");
        RxBus.get().post("vipupdateui", 1);
        RxBus.get().post("notifyLoginUpdateUI", 3);
        if (!isTransfer) {
            BaseApplication.spUtil.setStrPreference(mContext, "isvip", "0");//退出以后isvip设置为0,刷新菜单栏
            finish();
        }
    }

    @Override
    public void doSetAdminSucceed() {
        // Like the other success callbacks, it only toasts and posts 1; the reload itself comes
        // from the subscription in startObserver.
        ToastUtil.showToast(this, "转让管理者成功");
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void doSetMasterSucceed() {
        ToastUtil.showToast(this, "设置园长成功");
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void doModifySucceed() {
        ToastUtil.showToast(this, "设置备注成功");
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void finishRefresh() {
        moreVipGardenhomeSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void dismissKindergartenSuccess() {
        // Dissolving posts a refresh, writes "1" to "groupid" and "0" to "isvip", then closes the
        // screen.
        ToastUtil.showToast(mContext, "园所解散成功");
        RxBus.get().post("vipupdateui", 1);
        BaseApplication.spUtil.setStrPreference(mContext, "groupid", "1");
        BaseApplication.spUtil.setStrPreference(mContext, "isvip", "0");//退出以后isvip设置为0,刷新菜单栏
        finish();
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    private void updateBannerView(List<GetVipMemberListBean.ImagelistBean> bannerlist) {
        // A null list is ignored by addList; an empty one clears the pager and shows the default
        // background.
        viewPagerAdapter.addList(bannerlist);
    }

    private void updateList(List<GetVipMemberListBean.MemberlistBean> memberlist) {
        // The old rows are cleared before appending, so a reload replaces the list rather than
        // adding to it.
        adapter.clearAll();
        adapter.appendToList(memberlist);
    }

    /**
     * 刷新菜单栏
     *
     * @param menulist
     */
    private void updateMenu(List<GetVipMemberListBean.MenulistBean> menulist) {
        // Old items are removed first, so a reload does not duplicate entries; an empty or null
        // menulist leaves the row empty.
        moreVipGardenHomeMenuRoot.removeAllViews();
        if (menulist == null || menulist.isEmpty()) {
            return;
        }
        for (int i = 0; i < menulist.size(); i++) {
            GetVipMemberListBean.MenulistBean navbean = menulist.get(i);
            // Declared final so the click listener below can capture it.
            final String actionurl = navbean.getActionurl();
            String menuicon = navbean.getMenuicon();
            String menuname = navbean.getMenuname();
            View childViewItem = LayoutInflater.from(this).inflate(R.layout.garden_service_menu_item_layout, null);
            ImageView item_img = (ImageView) childViewItem.findViewById(R.id.garden_service_menu_item_img_iv);
            TextView title = (TextView) childViewItem.findViewById(R.id.garden_service_menu_item_title_tv);
            // The icon is loaded only for entries whose actionurl is not null; the others keep the
            // image the item layout defines.
            if (actionurl != null) {
                Glide.with(this)
                        .load(menuicon)
                        .placeholder(R.drawable.icon_pic_holder)
                        .error(R.drawable.icon_pic_holder)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .into(item_img);
            }
            title.setText(menuname);
            childViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click hands the entry's URL to UrlUtil together with this activity.
                    UrlUtil.handelUrl(MoreVipGardenHomeActivity.this, actionurl, true);
                }
            });
            // The screen width is shared equally by the entries; for example, 1080 px across 4
            // entries gives each 270 px.
            int width = getWindowManager().getDefaultDisplay().getWidth() / menulist.size();
            childViewItem.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            moreVipGardenHomeMenuRoot.addView(childViewItem);
        }
    }

    /**
     * 设置Toolbar
     *
     * @param scrollY
     */
    private void setToolbarStatus(int scrollY) {
        // Negative offsets are ignored. For example, with headerHeight 200 px and minHeaderHeight
        // 64 px the fade range is 136 px; at scrollY 68, dis is 68, so alpha is (1 − 68/136) × 255
        // = 127. From scrollY 136 up the bar is opaque white with blue icons and dark status bar
        // text.
        if (scrollY < 0) {
            return;
        }
        // -1 marks "not computed"; it is replaced only while scrollY is inside the fade range,
        // which is exactly the case where the else branch below uses it.
        int alpha = -1;
        if (scrollY < (headerHeight - minHeaderHeight)) {
            float dis = (headerHeight - minHeaderHeight) - scrollY;
            alpha = (int) ((1 - Math.max(dis / (headerHeight - minHeaderHeight), 0)) * 255);//动态计算透明度【0至255】
        }
        if (scrollY >= (headerHeight - minHeaderHeight)) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(true)
                    .process(); //状态栏透明且黑色字体
            transparencyAppBarLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
            toolbar.setTitleTextColor(Color.argb(255, 51, 51, 51));
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.icon_menu_vip_more_blue);
            }
        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
            StatusBarUtils.from(this)
                    .setTransparentStatusbar(true)
                    .setTransparentNavigationbar(false)
                    .setLightStatusBar(false)
                    .process(); //状态栏透明且白色字体
            // At alpha 0 (scrollY 0) the colors are set fully transparent.
            if (alpha >= 0) {
                transparencyAppBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                toolbar.setTitleTextColor(Color.argb(alpha, 51, 51, 51));
            }
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.icon_menu_vip_more_white);
            }
        }
        // The title is set again on every scroll call, and it is empty until a load supplies a
        // name.
        if (!HtUtils.isEmpty(name)) {
            toolbar.setTitle(name);
        } else {
            toolbar.setTitle("");
        }
    }

    @Override
    public void dismissLoading() {
        // Loading and error overlays are switched by visibility only, and each change is guarded
        // by a null check.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // Retries with the same argument as the first load in onCreate.
        presenter.doGetVipMemberList(true);
    }

    /**
     * 图片轮播适配器
     */
    public class MyPagerAdapter extends PagerAdapter {


        /**
         * The adapter's own list; addList clears and refills it, so the list object is never
         * replaced.
         */
        private List<GetVipMemberListBean.ImagelistBean> bannerlist = new ArrayList<GetVipMemberListBean.ImagelistBean>();

        /**
         * Sets the pager background before swapping the data: an empty list shows the placeholder
         * drawable, and a non-empty one a transparent background.
         */
        void addList(List<GetVipMemberListBean.ImagelistBean> list) {
            if (list != null) {
                if (list.isEmpty()) {
                    moreVipGardenhomeVp.setBackgroundResource(R.drawable.icon_vip_gardeinfo_bg);
                } else {
                    moreVipGardenhomeVp.setBackgroundResource(R.color.transparency);
                }
                bannerlist.clear();
                bannerlist.addAll(list);
                notifyDataSetChanged();
            }
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a fresh ImageView that fills its page (FIT_XY); the view itself is
            // returned as the page's key object.
            final ImageView view = new ImageView(MoreVipGardenHomeActivity.this);

            view.setScaleType(ImageView.ScaleType.FIT_XY);


            try {
                if (bannerlist != null && !bannerlist.isEmpty()) {
                    Glide.with(MoreVipGardenHomeActivity.this)
                            .load(bannerlist.get(position).getBannerurl())
                            .placeholder(R.drawable.icon_pic_holder)
                            .error(R.drawable.icon_pic_holder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(view);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Admins and masters get the full bean list and a result request, so edits
                        // made in the browser come back through IMAGELISTBROWSE. Other viewers get
                        // URLs only and no result.
                        if (isadmin == 1 || isMaster == 1) {
                            Intent intent = new Intent(MoreVipGardenHomeActivity.this, ImageListBrowseActivity.class);
                            Bundle bundle = new Bundle();
                            // bannerlist is an ArrayList, so the cast to Serializable holds.
                            bundle.putSerializable("imagelist", (Serializable) bannerlist);
                            intent.putExtras(bundle);
                            intent.putExtra("position", position);
                            intent.putExtra("categroy", "artworksForKinder");
                            startActivityForResult(intent, IMAGELISTBROWSE);
                        } else {
                            Intent intent = new Intent(MoreVipGardenHomeActivity.this, ImageListBrowseActivity.class);
                            ArrayList<String> urls = new ArrayList<>();
                            for (GetVipMemberListBean.ImagelistBean banner : bannerlist) {
                                urls.add(banner.getBannerurl());
                            }
                            intent.putExtra("list", urls);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, since that view is also the key
            // object.
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes the pager drop all existing pages whenever the list is replaced,
         * so notifyDataSetChanged rebuilds them from the new list.
         */
        @Override
        public int getItemPosition(Object object) {
            // bannerlist is assigned when the adapter is constructed and never reassigned, so this
            // branch is always the one taken.
            if (bannerlist != null) {//如果刷新数据
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return bannerlist.isEmpty() ? 0 : bannerlist.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Works because instantiateItem returns the page view itself as the key.
            return arg0 == arg1;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scroll timer runs only while the activity is resumed: it starts here,
        // onPause cancels it, and onDestroy destroys it.
        moreVipGardenhomeVp.startTimer();
        LogUtil.d("MoreVipGardenHomeActivity", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        moreVipGardenhomeVp.cancelTimer();
        LogUtil.d("MoreVipGardenHomeActivity", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and unregistering the bus observable end the callbacks into this
        // activity once it is destroyed.
        presenter.detachView();
        moreVipGardenhomeVp.destroyTimer();
        RxBus.get().unregister("vipupdateui", observable);
    }
}
