/*
 * Shows one zoomable image per ViewPager page, taken from one of three caller-supplied lists:
 * remote paths, entries carrying a banner URL, or local file paths. getCount takes its size from
 * the first non-empty list in the order local, remote, entries, while instantiateItem picks its
 * source in the order remote, entries, local. On remote pages a tap finishes the hosting activity
 * and a long press opens a confirm dialog. Confirming asks for storage write permission, downloads
 * the image on an IO thread and reports the result in a toast on the main thread.
 */
package com.miberia.dingdong.clients.adapter;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.GlideDownloadImageUtil;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.photoView.PhotoView;
import com.miberia.dingdong.module_common.view.photoView.photoview.PhotoViewAttacher;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageShowPagerAdapter extends PagerAdapter {
    private List<String> localList;
    private LayoutInflater inflater;
    /**
     * Remote image paths; in each one "/tp/" is swapped for "/mp/" before loading.
     */
    private List<String> images;
    /**
     * Entries whose banner URL is loaded; they are used only when images is null or empty.
     */
    private final ArrayList<GetVipMemberListBean.ImagelistBean> imagelist;
    /**
     * Serves as Glide's lifecycle owner, the dialog and permission host and the toast context, and
     * is the activity finished on tap.
     */
    private Activity activity;

    /**
     * Any of the three lists may be null, but the activity may not, since the inflater is built
     * from it.
     */
    public ImageShowPagerAdapter(List<String> images,
                                 List<String> localList,
                                 ArrayList<GetVipMemberListBean.ImagelistBean> imagelist,
                                 Activity activity) {

        this.images = images;
        this.localList = localList;
        this.imagelist = imagelist;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    /**
     * For example, an empty localList, 4 images and 7 imagelist entries give 4; if all three are
     * null or empty the result is 0.
     */
    @Override
    public int getCount() {
        if (localList != null && !localList.isEmpty()) {
            return localList.size();
        } else if (images != null && !images.isEmpty()) {
            return images.size();
        } else if(imagelist != null && !imagelist.isEmpty()){
            return imagelist.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent because the view is attached to the container explicitly
        // below.
        final View view = inflater.inflate(R.layout.image_list, null);
        PhotoView imgIcon = (PhotoView) view.findViewById(R.id.photoalbum_listimage_icon);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.image_parogressbar);
        if(images != null && !images.isEmpty()){
            // Every "/tp/" in the path is replaced, so "a/tp/b.jpg" becomes "a/mp/b.jpg"; a long
            // press saves this rewritten path.
            final String path = images.get(position).replace("/tp/", "/mp/");
            LogUtil.d("ImageShowPagerAdapter", "path: " + path);
            // The thumbnail request loads the same source at a tenth of its size and shows it
            // until the full image arrives.
            Glide.with(activity)
                    .load(path)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//指定磁盘缓存策略。
                    .into(imgIcon);
            // 点击图片,finish页面
            imgIcon.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float v, float v1) {
                            activity.finish();
                        }
                    });
            //长按
            imgIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBottomDialog(path);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }else if(imagelist != null && !imagelist.isEmpty()){
            // Unlike in the images branch, the banner URL is loaded as is, with no path rewriting.
            final String pathStr = imagelist.get(position).getBannerurl();
            LogUtil.d("ImageShowPagerAdapter", "imagelist path: " + pathStr);
            Glide.with(activity)
                    .load(pathStr)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .thumbnail(0.1f)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//指定磁盘缓存策略。
                    .into(imgIcon);
            // 点击图片,finish页面
            imgIcon.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float v, float v1) {
                            activity.finish();
                        }
                    });
            //长按
            imgIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showBottomDialog(pathStr);
                    return true;
                }
            });
        } else {
            // When the local path is empty, no load is started and the page shows only what the
            // layout itself provides.
            String path = localList.get(position);
            if (!HtUtils.isEmpty(path)){
                Glide.with(activity)
                        .load("file://" + path)
                        .placeholder(R.drawable.icon_pic_holder)
                        .error(R.drawable.icon_pic_holder)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)//指定磁盘缓存策略。
                        .into(imgIcon);
            }
        }
        // The ViewPager only displays views that its adapter adds to the container here.
        container.addView(view);//添加页卡
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);//删除页卡
    }


    /**
     * Either button dismisses the dialog; only confirm starts the save.
     */
    protected void showBottomDialog(final String path) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessageStr("是否保存到本地?");

        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(){
                saveImageToGallery(path);
                dialog.dismiss();
            }

            @Override
            public void onCancel(){
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void saveImageToGallery(final String path) {
        // The empty string only triggers the chain: the RxPermissions transformer replaces it with
        // a Boolean telling whether write permission was granted.
        Observable.just("")
                .compose(
                        new RxPermissions(activity)
                                .ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
                .observeOn(Schedulers.io())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(@NonNull Boolean isGranted) throws Exception {
                        // A denied permission is dropped here, so neither toast appears in that
                        // case.
                        return isGranted;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Boolean isGranted) throws Exception {
                        // Runs on the IO scheduler chosen above; each item the save stream emits
                        // produces one success toast below.
                        return GlideDownloadImageUtil.saveImageToLocal(activity, path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The toast names the picture storage directory from FileUtils, not the
                        // exact saved file.
                        String basePath = FileUtils.getPicStorageDirectory();
                        File baseFile = new File(basePath);
                        String s = String.format("图片已保存至 %s 文件夹", baseFile.getAbsolutePath());
                        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any error from the permission request or the download ends the stream
                        // and lands here.
                        Toast.makeText(activity, "保存失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
