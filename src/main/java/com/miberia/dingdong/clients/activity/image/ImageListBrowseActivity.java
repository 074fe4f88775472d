/*
 * Shows images full-screen in a pager, in one of three modes chosen by Intent extras: a read-only
 * "list" of strings, local paths in "pathlist" that can be removed at once, or server image beans
 * in "imagelist" that are removed only after the presenter reports a successful delete.
 * initIntentData fills the three lists and the mode flags, initViews sets up the toolbar and
 * pager, and the pager listener keeps pos and the "current/total" title in step. The toolbar's
 * navigation button, the back key in a deletable mode and deleting the last image all go through
 * setImageBackData or setStringBackData, which return the edited list with RESULT_OK when a
 * deletable mode is on and then finish.
 */
package com.miberia.dingdong.clients.activity.image;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ImageShowPagerAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.ImageListBrowsePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

import java.util.ArrayList;

public class ImageListBrowseActivity extends NewBaseActivity<HaveFinishView, ImageListBrowsePresenter> implements HaveFinishView {

    @BindView(R.id.image_pager_browse_pager)
    HackyViewPager pager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Read-only list from the "list" extra, counted in the title only when neither deletable mode
     * is on.
     */
    private ArrayList<String> photos;
    private ArrayList<String> pathList;// 选择的图片。可前翻页删除
    private ArrayList<GetVipMemberListBean.ImagelistBean> imagelist;// 网络数据。可前翻页删除
    private boolean isAvatar;// 头像
    /**
     * Starts at the "position" extra, then follows the pager via onPageScrolled; both delete paths
     * remove the item at this index.
     */
    private int pos;// 默认位置
    private boolean isDoDelete = false;// 是否执行删除操作,如果执行了删除本地图片，需要添加
    private boolean isDeleteByNet = false;// 是否执行删除网络图片的操作,如果是删除网络图片，则需要删除方法回调
    /**
     * Sent to the presenter together with the banner id when a server image is deleted.
     */
    private String categroy;

    @Override
    protected int setLayoutId() {
        return R.layout.image_pager_browse;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected ImageListBrowsePresenter createPresenter() {
        return new ImageListBrowsePresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        // A missing extra gives an empty list, so later size() calls work in every mode. If both
        // "pathlist" and "imagelist" are present, isDeleteByNet makes imagelist the one that is
        // titled, deleted and returned. isAvatar is read only alongside "list" and otherwise stays
        // false.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("list")) {
                @SuppressWarnings("unchecked")
                ArrayList<String> imgUrl = (ArrayList<String>) intent.getSerializableExtra("list");
                photos = imgUrl;
                isAvatar = intent.getBooleanExtra("isAvatar", false);
            } else {
                photos = new ArrayList<String>();
            }
            if (intent.hasExtra("pathlist")) { // 判断是否包含名为pathlist的Key值
                @SuppressWarnings("unchecked")
                ArrayList<String> imgUrl = (ArrayList<String>) intent.getSerializableExtra("pathlist");
                pathList = imgUrl;
                isDoDelete = true;
            } else {
                pathList = new ArrayList<String>();
            }
            if (intent.hasExtra("imagelist")) { // 判断是否包含名为imagelist的Key值
                @SuppressWarnings("unchecked")
                ArrayList<GetVipMemberListBean.ImagelistBean> imgUrl = (ArrayList<GetVipMemberListBean.ImagelistBean>) intent.getSerializableExtra("imagelist");
                imagelist = imgUrl;
                isDeleteByNet = true;
                isDoDelete = true;
            } else {
                imagelist = new ArrayList<GetVipMemberListBean.ImagelistBean>();
            }
            pos = intent.getIntExtra("position", 0);
            categroy = intent.getStringExtra("categroy");
        }
    }

    @Override
    protected void initViews() {
        if (!isAvatar) {

            initToolbarHelper();
        }
        initPager(photos, pathList, imagelist, pos);
    }

    /**
     * The app bar is only made visible here, so in avatar mode there is no toolbar, title or
     * delete item.
     */
    protected void initToolbarHelper() {
        appBarLayout.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(Color.BLACK);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The title is 1-based and counts the list of the current mode, e.g. pos 2 with five
            // local paths gives "3/5".
            getSupportActionBar().setTitle((pos + 1) + "/" + (isDoDelete ? (isDeleteByNet ? imagelist.size() : pathList.size()) : photos.size()));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Unlike the back key, this calls a result helper in every mode; in view-only mode the
        // helper sets no result and just finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeleteByNet) {
                    setImageBackData(imagelist);
                } else {
                    setStringBackData(pathList);
                }
            }
        });
    }


    public void initPager(ArrayList<String> photos, ArrayList<String> pathList, ArrayList<GetVipMemberListBean.ImagelistBean> imagelist, int position) {
        // A new adapter is installed on each call, which is how the pager shows a shortened list
        // after a delete; the delete paths pass null for the lists that mode does not use.
        pager.setAdapter(new ImageShowPagerAdapter(photos, pathList, imagelist, this));
        pager.setCurrentItem(position);

        // Setting the listener again on each rebuild replaces the previous one, so only one
        // listener is ever registered.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                pos = position;
            }

            @Override
            public void onPageSelected(int position) {
                if (getSupportActionBar() != null) {
                    // Same formula as in initToolbarHelper, but it uses the selected page rather
                    // than pos.
                    getSupportActionBar().setTitle((position + 1) + "/" + (isDoDelete ? (isDeleteByNet ? imagelist.size() : pathList.size()) : photos.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The list goes into a Bundle as a Serializable under "imagelist". When isDoDelete is false no
     * result is set, and the caller receives the default cancelled result.
     */
    private void setImageBackData(ArrayList<GetVipMemberListBean.ImagelistBean> imagelist) {
        if (isDoDelete) {
            LogUtil.d("ImageListBrowseActivity", "imagelist:" + imagelist.size());
            Bundle bundle = new Bundle();
            bundle.putSerializable("imagelist", imagelist);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setStringBackData(ArrayList<String> pathList) {
        if (isDoDelete) {
            Intent intent = new Intent();
            // The result key is "pathList" with a capital L, unlike the incoming "pathlist" extra.
            intent.putStringArrayListExtra("pathList", pathList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In view-only mode the key falls through to the superclass and no result helper runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isDoDelete) {
            if (isDeleteByNet) {
                setImageBackData(imagelist);
            } else {
                setStringBackData(pathList);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_confim);
        // The delete item appears only when a deletable list was passed in.
        if (isDoDelete) {
            item.setVisible(true);
            item.setTitle("删除");
        } else {
            item.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            isDoDelete = true;
            // Server images wait for the dialog and the presenter's reply. Local paths are removed
            // at once. For example, with four paths and pos 2, one path is removed, three are
            // left, and the pager is rebuilt at index 1 with the title "2/3". At pos 0 the pager
            // stays at index 0 with "1/N". Removing the last path returns the empty list and
            // finishes.
            if (isDeleteByNet) {//删除网络数据
                showDeleteDialog();
            } else {//删除本地地址
                pathList.remove(pos);
                if (pathList.size() > 0) {
                    if (pos == 0) {
                        initPager(null, pathList, null, pos);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle("1" + "/" + pathList.size());
                        }
                    } else {
                        initPager(null, pathList, null, pos - 1);
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle(pos + "/" + pathList.size());
                        }
                    }
                } else {
                    setStringBackData(pathList);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirming shows the loading view and sends the banner id at pos to the presenter. imagelist
     * is left unchanged until getDataSuccess. Cancelling does nothing.
     */
    private void showDeleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessageStr("是否删除当前图片?删除后将不可恢复哦~");
        confirmDialog.setNegativeBtnStr("我再想想");
        confirmDialog.setPositiveBtnStr("立即删除");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                showLoadView();
                String id = imagelist.get(pos).getBannerid();
                mPresenter.deleteImage(id, categroy);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void finishRequest() {
        // Hides the loading view shown when the delete was confirmed.
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String method) {
        if ("deleteImage".equals(method)) {
            imagelist.remove(pos);
            if (imagelist.size() > 0) {
                if (pos == 0) {
                    initPager(null, null, imagelist, pos);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle("1" + "/" + imagelist.size());
                    }
                } else {
                    initPager(null, null, imagelist, pos - 1);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(pos + "/" + imagelist.size());
                    }
                }
            } else {
                setImageBackData(imagelist);
            }
        }
    }
}
