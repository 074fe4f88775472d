/*
 * Shows one kindergarten work entry: its name, email, id and picture grid. When the server allows
 * editing, the user can change the name or email, add pictures from the gallery or camera, set a
 * cover, or delete a picture. onCreate binds the views, subscribes to the "voteuploadpic" bus
 * event, builds the toolbar, photo dialog and grid adapter, then asks VoteAddWorksPresenter for
 * the work info. The presenter answers through the VoteAddWorksView methods, and loadData stores
 * workid, which every later modify, cover, delete and upload call sends. Each successful change,
 * each pull-to-refresh and each bus event reloads the info the same way.
 */
package com.miberia.dingdong.clients.activity.vote;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.image.PhotoListActivity;
import com.miberia.dingdong.clients.adapter.VoteAddWorksPicsGridAdapter;
import com.miberia.dingdong.clients.util.StatusBarUtils;
import com.miberia.dingdong.clients.view.dialog.EditTextDialog;
import com.miberia.dingdong.clients.view.scroll.MyGridView;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.VoteAddWorksPresenter;
import com.miberia.dingdong.module_common.mvp.view.VoteAddWorksView;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.Photo;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.PhotoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加园所作品
 */

public class VoteAddWorksActivity extends BaseActivity implements VoteAddWorksView {

    /**
     * Request codes for the camera and the gallery screen, matched again in onActivityResult;
     * MAXPHOTOCOUNT is handed to PhotoListActivity together with the gallery request code.
     */
    private static final int PICTAKEPHOTO = 1;
    private static final int PICINTUKU = 2;
    private static final int MAXPHOTOCOUNT = 9;

    @BindView(R.id.vote_add_works_pic_list_gv)
    MyGridView voteAddWorksPicListGv;
    @BindView(R.id.vote_add_works_garden_name_tv)
    TextView voteAddWorksGardenNameTv;
    @BindView(R.id.vote_add_works_garden_email_tv)
    TextView voteAddWorksGardenEmailTv;
    @BindView(R.id.vote_add_works_garden_id_tv)
    TextView voteAddWorksGardenIdTv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.vote_add_works_smartrefreshlayout)
    SmartRefreshLayout voteAddWorksSmartRefreshLayout;
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.transparency_app_bar_layout)
    AppBarLayout transparencyAppBarLayout;
    @BindView(R.id.vote_add_works_garden_name_edit_btn)
    ImageView voteAddWorksGardenNameEditBtn;
    @BindView(R.id.vote_add_works_garden_email_edit_btn)
    ImageView voteAddWorksGardenEmailEditBtn;


    /**
     * Grid adapter for the pictures; loadData replaces its contents on every reload and switches
     * its editable mode.
     */
    private VoteAddWorksPicsGridAdapter adapter;

    /**
     * Server id of the work, null until a loadData whose response carries an info block; sent with
     * every modify, cover, delete and upload request, so those actions depend on a finished load.
     */
    private String workid;

    private VoteAddWorksPresenter presenter;

    /**
     * Starts the screen with no extras; the work shown is decided by the server response, not by
     * the intent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, VoteAddWorksActivity.class);
        context.startActivity(intent);
    }

    /**
     * Source picker opened from the add cell: position 0 opens the gallery, any other position
     * opens the camera.
     */
    private PhotoDialog photoDialog;

    /**
     * Bus stream for "voteuploadpic", kept so that onDestroy can unregister this same instance.
     */
    private Observable<Integer> observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path after the activity was recreated while the camera app
        // was in front, so onActivityResult can still find the photo.
        if (savedInstanceState != null) {
            cutImgPath = savedInstanceState.getString("cutImgPath");
        }
        setContentView(R.layout.vote_add_works_layout);
        ButterKnife.bind(this);

        // Any Integer posted under "voteuploadpic" triggers a reload of the work info; the value
        // itself is ignored.
        startObserver();

        initView();
        // The presenter must exist before doGetInfo calls it and before the refresh, bus and
        // dialog listeners use it.
        presenter = new VoteAddWorksPresenter(this, this);
        doGetInfo();
    }

    /**
     * Registers on RxBus under "voteuploadpic" and reloads the work info on the main thread for
     * each posted value; errors in the stream are only logged.
     */
    private void startObserver() {
        observer = RxBus.get().register("voteuploadpic", Integer.class);

        observer.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                presenter.doGetKindergartenDIYWorkInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d(VoteAddWorksActivity.class.getSimpleName(), "observable error: " + throwable.getMessage());
            }
        });
    }

    /**
     * Makes the toolbar the action bar, sets the fixed title, the back icon and the up arrow,
     * turns the status bar transparent, and puts the vote background image on the app bar.
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("添加作品");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));

        //设置状态栏透明
        StatusBarUtils.from(this)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .setLightStatusBar(true)
                .process();

        transparencyAppBarLayout.setBackgroundResource(R.drawable.icon_vote_toolbar_bg);
    }

    private void initView() {
        initToolbarHelper();

        // Stops the grid from taking focus inside the refresh layout.
        voteAddWorksPicListGv.setFocusable(false);

        // Pull-to-refresh reloads without the full-page loading view; the spinner stops when the
        // presenter calls finishRefresh.
        voteAddWorksSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.doGetKindergartenDIYWorkInfo();
            }
        });

        photoDialog = new PhotoDialog(this);
        photoDialog.setBackLsn(new PhotoDialog.onBackLsn() {
            @Override
            public void onClick(int position) {
                if (position == 0) {
                    PhotoListActivity.startActivityForResult(VoteAddWorksActivity.this, PICINTUKU, MAXPHOTOCOUNT);
                } else {
                    // The camera needs the CAMERA runtime permission; if it is refused the emitted
                    // value is false and nothing happens.
                    RxPermissions rxPermissions = new RxPermissions(VoteAddWorksActivity.this);
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Each shot gets a new timestamped .png path, stored in cutImgPath
                                // before launch, because the camera writes to that path and
                                // onActivityResult reads the photo back from it.
                                cutImgPath = FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".png";
                                Photo.startComer(VoteAddWorksActivity.this, PICTAKEPHOTO, cutImgPath);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            LogUtil.d(VoteAddWorksActivity.class.getSimpleName(), "获取权限失败: " + throwable.getMessage());
                        }
                    });
                }
            }
        });

        adapter = new VoteAddWorksPicsGridAdapter(this);
        voteAddWorksPicListGv.setAdapter(adapter);
    }

    /**
     * Shows a bottom sheet for the picture at position in list with view, set cover, delete and
     * cancel actions. Delete appears only when isowner is not 0, and set cover only when iscover
     * is not 1. Each action dismisses the sheet first.
     */
    private void showPicDialog(final List<GetKindergartenDIYWorkInfoBean.ImagelistBean> list, final int position) {

        final AlertDialog picDialog = new AlertDialog.Builder(this).create();
        // The window is styled and given its layout only after show(), so the dialog's own layout
        // set up during show does not replace the custom content.
        picDialog.show();

        Window window = picDialog.getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the dialog window take focus and the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        window.setContentView(R.layout.dialog_vote_pic_menu);

        int isowner = list.get(position).getIsowner();
        int iscover = list.get(position).getIscover();

        if (isowner == 0) {
            window.findViewById(R.id.dialog_vote_pic_delete_btn).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.dialog_vote_pic_delete_btn).setVisibility(View.VISIBLE);
        }

        if (iscover == 1) {
            window.findViewById(R.id.dialog_vote_pic_set_cover_btn).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.dialog_vote_pic_set_cover_btn).setVisibility(View.VISIBLE);
        }

        window.findViewById(R.id.dialog_vote_pic_check_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> strings = new ArrayList<>();

                // Viewing passes every picture's URL, not only the tapped one, so the browser can
                // page through the whole list starting at position.
                for (GetKindergartenDIYWorkInfoBean.ImagelistBean bean : list) {
                    strings.add(bean.getImageurl());
                }

                picDialog.dismiss();
                // The cast holds because strings was created as an ArrayList just above;
                // putSerializable in showSinglePic needs that concrete Serializable type.
                showSinglePic((ArrayList<String>) strings, position);
            }
        });

        window.findViewById(R.id.dialog_vote_pic_set_cover_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picDialog.dismiss();
                presenter.doSetDIYWorkCover(workid, list.get(position).getImageid());
            }
        });

        window.findViewById(R.id.dialog_vote_pic_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picDialog.dismiss();
                showDeleteDialog(list.get(position).getImageid());
            }
        });

        window.findViewById(R.id.dialog_vote_pic_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picDialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation, then has the presenter remove this image from the current workid;
     * cancelling does nothing.
     */
    private void showDeleteDialog(final String imageid) {
        final ConfirmDialog dialog = new ConfirmDialog(VoteAddWorksActivity.this);
        dialog.setMessageStr("确定要删除这张图片吗?");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.doRemoveDIYWorkPhoto(workid, imageid);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    /**
     * Opens ImageListBrowseActivity with the URL list under "list" and the starting index under
     * "position".
     */
    private void showSinglePic(ArrayList<String> strings, int position) {
        Intent intent = new Intent(this, ImageListBrowseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("list", strings);

        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Written when the camera is launched and read in onActivityResult; it is kept in the saved
     * instance state so it survives recreation of the activity in between.
     */
    private String cutImgPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cutImgPath", cutImgPath);
    }

    /**
     * Both branches end by handing a list of local file paths and workid to VoteSendPicActivity;
     * cancelled results and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICTAKEPHOTO:
                if (resultCode == RESULT_OK) {

                    // The camera result carries no data, so the photo is read from the path chosen
                    // before launch. A missing storage card or an empty path gives the storage
                    // toast, and a file the camera never wrote gives the not-found toast.
                    if (HtUtils.hasSdcard() && !HtUtils.isEmpty(cutImgPath)) {
                        File file = new File(cutImgPath);
                        if (!file.exists()) {
                            showToast("图片不存在！");
                            return;
                        }

                        String path = file.getAbsolutePath();

                        ArrayList<String> list = new ArrayList<>();
                        list.add(path);

                        // A camera shot is sent as a one-element list, the same shape a gallery
                        // pick produces.
                        VoteSendPicActivity.startActivity(VoteAddWorksActivity.this, list, workid);
                    } else {
                        showToast("未找到存储卡，无法存储照片！");
                    }
                }
                break;
            case PICINTUKU:
                // Gallery results come back as path strings under "list"; a null or empty list
                // sends nothing.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> imgs = data.getStringArrayListExtra("list");

                    if (imgs != null && !imgs.isEmpty()) {
                        VoteSendPicActivity.startActivity(VoteAddWorksActivity.this, imgs, workid);
                    }
                }
                break;
        }
    }

    /**
     * The two edit icons open text dialogs, and btn_refresh repeats the full load with the loading
     * view.
     */
    @OnClick({R.id.vote_add_works_garden_name_edit_btn
            , R.id.vote_add_works_garden_email_edit_btn
            , R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vote_add_works_garden_name_edit_btn:
                showNameEditDialog();
                break;
            case R.id.vote_add_works_garden_email_edit_btn:
                showEmailEditDialog();
                break;
            case R.id.btn_refresh:
                doGetInfo();
                break;
        }
    }

    /**
     * Sends whatever text the dialog returns as the "email" field of the current work; on success
     * loadModifyDIYWorkInfoSucces reloads the info.
     */
    private void showEmailEditDialog() {
        EditTextDialog editTextDialog = new EditTextDialog(this);
        editTextDialog.setMessageStr("修改园所邮箱");
        editTextDialog.setLsn(new EditTextDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String result) {
                presenter.doModifyDIYWorkInfo(workid, "email", result);
            }

            @Override
            public void onCancel() {

            }
        });
        editTextDialog.show();
    }

    /**
     * Same flow as the email dialog, but sends the text as the "name" field.
     */
    private void showNameEditDialog() {
        EditTextDialog editTextDialog = new EditTextDialog(this);
        editTextDialog.setMessageStr("修改园所名称");
        editTextDialog.setLsn(new EditTextDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String result) {
                presenter.doModifyDIYWorkInfo(workid, "name", result);
            }

            @Override
            public void onCancel() {

            }
        });
        editTextDialog.show();
    }

    @Override
    public void showLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    /**
     * Refreshes the whole screen from one server response, and a null image list is treated as
     * empty. When the info block is present, it sets workid and reads allowsEditing: 1 shows the
     * edit icons, makes the adapter editable and installs the grid click handler, and any other
     * value removes that handler so taps do nothing. The id line is hidden when isinit is 1. The
     * picture list is replaced even when info is null, and workid then keeps its previous value.
     */
    @Override
    public void loadData(GetKindergartenDIYWorkInfoBean bean) {
        GetKindergartenDIYWorkInfoBean.InfoBean infoBean = bean.getInfo();
        List<GetKindergartenDIYWorkInfoBean.ImagelistBean> listBeans = bean.getImagelist();
        listBeans = listBeans == null ? new ArrayList<GetKindergartenDIYWorkInfoBean.ImagelistBean>() : listBeans;

        if (infoBean != null) {
            String name = infoBean.getName();
            String email = infoBean.getEmail();
            int allowsEditing = infoBean.getAllowsEditing();
            int isinit = infoBean.getIsinit();

            if (isinit == 1) {
                voteAddWorksGardenIdTv.setVisibility(View.GONE);
            } else {
                voteAddWorksGardenIdTv.setVisibility(View.VISIBLE);
            }
            workid = infoBean.getWorkid();

            voteAddWorksGardenNameEditBtn.setVisibility(allowsEditing == 1 ? View.VISIBLE : View.GONE);
            voteAddWorksGardenEmailEditBtn.setVisibility(allowsEditing == 1 ? View.VISIBLE : View.GONE);

            voteAddWorksGardenNameTv.setText(String.format(getString(R.string.garden_name_format), name));
            voteAddWorksGardenEmailTv.setText(String.format(getString(R.string.garden_email_format), email));
            voteAddWorksGardenIdTv.setText(String.format(getString(R.string.garden_id_format), workid));

            adapter.setEditable(allowsEditing == 1);

            voteAddWorksPicListGv.setOnItemClickListener((allowsEditing == 1) ? new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // the cell after the last picture is the "add picture" button
                    if (position == adapter.getListCount()) {
                        photoDialog.show();
                    } else {
                        // The parent's adapter is this same grid adapter, and getList gives the
                        // list that showPicDialog indexes by the tapped position.
                        VoteAddWorksPicsGridAdapter adapter = (VoteAddWorksPicsGridAdapter) parent.getAdapter();
                        showPicDialog(adapter.getList(), position);
                    }
                }
            } : null);
        }

        // Clearing before appending replaces the pictures, so a reload does not add them again.
        adapter.clearAll();
        adapter.appendToList(listBeans);
    }

    /**
     * Remove, modify and cover successes all reload the full info instead of changing the grid
     * locally.
     */
    @Override
    public void loadRemoveSucces() {
        presenter.doGetKindergartenDIYWorkInfo();
    }

    @Override
    public void loadModifyDIYWorkInfoSucces() {
        presenter.doGetKindergartenDIYWorkInfo();
    }

    @Override
    public void loadSetDIYWorkCoverSucces() {
        presenter.doGetKindergartenDIYWorkInfo();
    }

    @Override
    public void showDialog(String message) {
        showLoadDialog(message);
    }

    @Override
    public void finishRefresh() {
        voteAddWorksSmartRefreshLayout.finishRefresh();
    }

    /**
     * Full-page load used at start and by the retry button: it hides any earlier error view and
     * shows the loading view before asking the presenter.
     */
    private void doGetInfo() {
        hideErrorView();
        showLoadView();
        presenter.doGetKindergartenDIYWorkInfo();
    }

    /**
     * Detaches the presenter and unregisters the bus stream, so later "voteuploadpic" posts no
     * longer reload through this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detachView();

        RxBus.get().unregister("voteuploadpic", observer);
    }
}
