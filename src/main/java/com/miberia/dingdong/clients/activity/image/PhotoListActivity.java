/*
 * Lets the user pick photos from device albums. A worker thread scans the image buckets through
 * AlbumHelper and puts a bucket of recent images (100 requested) first, and the handler then fills
 * the grid with the first bucket and builds the folder popup. Tapping the bottom bar opens that
 * popup, and choosing a folder swaps the grid's images and labels. The confirm menu item collects
 * the adapter's selected paths and returns them under "list" with RESULT_OK.
 * startActivityForResult launches the screen with the "limit" extra that the grid adapter
 * enforces.
 */
package com.miberia.dingdong.clients.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.AlbumPhotoListAdpater;
import com.miberia.dingdong.clients.util.AlbumHelper;
import com.miberia.dingdong.clients.view.scroll.ListImageDirPopupWindow;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageItem;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoListActivity extends NewBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.album_bucket_photo_list_gv)
    GridView photoGv;
    @BindView(R.id.id_choose_dir)
    TextView mChooseDir;
    @BindView(R.id.id_total_count)
    TextView mImageCount;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.id_bottom_ly)
    RelativeLayout mBottomLy;
    /**
     * Written on the scan thread and read on the main thread only inside runnables posted to
     * handler.
     */
    private ArrayList<ImageBucket> list;
    /**
     * From the "limit" extra, 0 when absent, and handed to the grid adapter.
     */
    private int imageLimit;
    private AlbumPhotoListAdpater albumPhotoListAdpater;

    @Override
    protected int setLayoutId() {
        return R.layout.photo_album_list_layout;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initIntentData() {
        imageLimit = getIntent().getIntExtra("limit", 0);
        // The adapter is attached here with no images. showGridViewData and the folder popup later
        // refill it through updataList.
        albumPhotoListAdpater = new AlbumPhotoListAdpater(this);
        albumPhotoListAdpater.setImageLimit(imageLimit);
        photoGv.setAdapter(albumPhotoListAdpater);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        showLoadView();
        photoGv.setScrollingCacheEnabled(false);
        mBottomLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup exists only after a scan succeeds, so taps made earlier, or after a
                // failed scan, are ignored.
                if (mListImageDirPopupWindow == null) {
                    return;
                }
                mListImageDirPopupWindow
                        .setAnimationStyle(R.style.photo_dir_anim_popup_dir);
                mListImageDirPopupWindow.showAsDropDown(mBottomLy, 0, 0);
            }
        });
        getImages();
    }

    private void initListDirPopupWindw() {
        // Full width, and 70% of the screen height, e.g. (int)(1920 * .7) = 1344 px.
        mListImageDirPopupWindow = new ListImageDirPopupWindow(WindowManager.LayoutParams.MATCH_PARENT, (int) (BaseApplication.screenHegiht * .7), list, LayoutInflater.from(getApplicationContext()).inflate(R.layout.photo_ablun_list_dir, null));
        mListImageDirPopupWindow.setOnImageDirSelected(new ListImageDirPopupWindow.OnImageDirSelected() {
            @Override
            public void selected(ImageBucket imageBucket) {
                // Replaces the grid contents with the chosen bucket, updates the count and folder
                // labels, and closes the popup.
                ArrayList<ImageItem> imageArray = imageBucket.getFileImageList();
                mImageCount.setText(imageBucket.getPicCount() + "张");
                mChooseDir.setText(imageBucket.getAlbumName());
                albumPhotoListAdpater.updataList(imageArray);
                mListImageDirPopupWindow.dismiss();
            }
        });
    }

    private void getImages() {
        // Without mounted external storage, only a toast is shown and no scan runs.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // 显示进度条
        showLoadView();
        // 子线程扫描图片
        final AlbumHelper albumHelper = AlbumHelper.getHelper();
        albumHelper.init(getApplicationContext());
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    list = albumHelper.getAlbumBucket(PhotoListActivity.this);
                    //获取最近图片-手动添加第一张
                    ArrayList<ImageItem> tempList = albumHelper.getNewPicLists(100);
                    // With no recent images, the scanned buckets are shown without an extra bucket
                    // in front.
                    if (tempList.isEmpty()) {
                        // 界面更新须回到主线程
                        handler.post(new Runnable() {
                            public void run() {
                                hidLoadView();
                                showGridViewData();
                                initListDirPopupWindw();
                            }
                        });
                        return;
                    }
                    // The newest image is the cover, and inserting the bucket at index 0 makes it
                    // the one showGridViewData opens on.
                    final String newPath = tempList.get(0).getImagePath();
                    final ImageBucket bucket = new ImageBucket();
                    bucket.setAlbumID("-1");
                    bucket.setAlbumName("最新图片");
                    bucket.setFirstPicPath(newPath);
                    bucket.setPicCount(tempList.size());
                    bucket.setFileImageList(tempList);
                    list.add(0, bucket);
                    handler.post(new Runnable() {
                        public void run() {
                            hidLoadView();
                            showGridViewData();
                            initListDirPopupWindw();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            hidLoadView();
                        }
                    });
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Created while the activity is constructed, so the posted runnables run on that thread's
     * looper, letting the scan thread change views.
     */
    Handler handler = new Handler() {

    };

    private void showGridViewData() {
        // With no buckets at all, the folder bar is hidden rather than showing empty labels.
        if (!list.isEmpty()) {
            ArrayList<ImageItem> imageArray = list.get(0).getFileImageList();
            mImageCount.setText(list.get(0).getPicCount() + "张");
            mChooseDir.setText(list.get(0).getAlbumName());
            albumPhotoListAdpater.updataList(imageArray);
        } else {
            mBottomLy.setVisibility(View.GONE);
        }
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("选择照片");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_confim, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_confim) {
            // Only the map's values, the selected paths, are returned. Their order follows HashMap
            // iteration, not the order of selection.
            HashMap<String, String> temp = albumPhotoListAdpater.getSelectImageMap();
            final ArrayList<String> list = new ArrayList<String>();
            if (temp.size() == 0) {
                ToastUtil.showToast(this, "你还没有选择图片");
            } else {
                showLoadView();
                ArrayList<String> infoList = new ArrayList<String>();
                for (String key : temp.values()) {
                    infoList.add(key);
                }
                for (int i = 0; i < infoList.size(); i++) {
                    list.add(infoList.get(i));
                }
                hidLoadView();
                if (list.size() == 0) {
                    ToastUtil.showToast(this, "你还没有选择图片");
                } else {
                    Intent intent = new Intent();
                    // The ArrayList is stored as a Serializable extra under "list", the same key
                    // ImageListBrowseActivity reads its read-only images from.
                    intent.putExtra("list", list);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private ListImageDirPopupWindow mListImageDirPopupWindow;

    public static void startActivityForResult(Activity mContext, int requestCode, int limit) {
        Intent intent = new Intent(mContext, PhotoListActivity.class);
        intent.putExtra("limit", limit);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Hides the loading view in case the screen closes while a scan is still running.
        hidLoadView();
        super.onDestroy();
    }
}
