/*
 * Lists local games or books that have an update and queues the update download from each row. A
 * click first checks the row's item for missing data. It then copies the item's id, name, url,
 * type, version and cover into a new DownloadInfo and hands it to DownloadManager. Finally it
 * saves update flag 2 on the local record, drops the item from this list and posts the
 * DownloadInfo on the refreshDwonloadList bus topic.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.selroria.base.AdapterBase;

public class DowloadUpdateListAdapter extends AdapterBase<LocalGmaeInfo> {
    private Context context;

    public DowloadUpdateListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * A recycled row carries its ViewHolder as its tag, so only new rows inflate a layout before
     * the holder is bound to the item.
     */
    @Override
    protected View getExView(int index, View convertView, ViewGroup parent) throws Exception {
        LocalGmaeInfo newsListBean = getList().get(index);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(newsListBean);
        return holder.getRootView();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public class ViewHolder {
        public TextView tvAppNmae;
        public Button button;
        /**
         * This field initialiser runs before the constructor body, so initView has already
         * inflated the row and set the view fields when setTag is called.
         */
        protected View mRootView = this.initView();
        private ImageView imgIco;
        private LocalGmaeInfo mData;

        public ViewHolder() {
            mRootView.setTag(this);
        }

        public View getRootView() {
            return this.mRootView;
        }

        public View initView() {
            View itemView = LayoutInflater.from(context).inflate(R.layout.dowload_update_list_item, null);
            imgIco = (ImageView) itemView.findViewById(R.id.download_update_img_pic);
            tvAppNmae = (TextView) itemView.findViewById(R.id.download_update_appname_tv);
            button = (Button) itemView.findViewById(R.id.download_update_start_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DownloadInfo did = new DownloadInfo();

                    // mData stays null until setData has run for this holder.
                    if (mData == null) {
                        ToastUtil.showToast(context, "下载错误");
                        return;
                    }
                    // The required fields are checked in turn; the first empty one shows its own
                    // toast and stops the click before anything is queued or saved.
                    if (HtUtils.isEmpty(mData.getDownloadUrl())) {

                        ToastUtil.showToast(context, "下载地址错误");
                        return;
                    }
                    if (HtUtils.isEmpty(mData.getPname())) {
                        ToastUtil.showToast(context, "下载名称错误");
                        return;
                    }
                    if (HtUtils.isEmpty(mData.getPic())) {
                        ToastUtil.showToast(context, "下载封面错误");
                        return;
                    }
                    did.setGameId(mData.getPid());
                    did.setGameName(mData.getPname());
                    if (!HtUtils.isEmpty(mData.getDownloadUrl())) {
                        did.setUrl(mData.getDownloadUrl());
                    }
                    did.setType(mData.getType());
                    did.setVersion(mData.getVersion());
                    did.setGamePic(mData.getPic());
                    // The steps run in order: queue the download, save update flag 2 to the
                    // database, remove the item from this list, then post to other listeners on
                    // the bus.
                    DownloadManager.getInstance().addTask(did);
                    mData.setIsUpdate(2);
                    BaseApplication.db.update(mData);
                    // Removes by object rather than by position, then redraws the list without
                    // that item.
                    getList().remove(mData);
                    notifyDataSetChanged();
                    RxBus.get().post("refreshDwonloadList", did);
                }
            });
            return itemView;

        }

        public void setData(LocalGmaeInfo data) {
            this.mData = data;
            refreshView();
        }

        public LocalGmaeInfo getData() {
            return this.mData;
        }

        /**
         * Only the name and cover are shown; Glide caches the source image on disk and uses the
         * placeholder while loading and on error.
         */
        public void refreshView() {
            tvAppNmae.setText(mData.getPname());
            Glide.with(context)
                    .load(mData.getPic())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .into(imgIco);
        }
    }
}
