/*
 * Shows the download queue in a ListView and keeps each visible row in step with download events
 * posted on the RxBus. startObserver registers four bus topics and subscribes to each on the main
 * thread. Progress and state events replace the matching list entry by game id and redraw its row.
 * Unzip events either drop the entry once its state is 7 or redraw the row. The inner ViewHolder
 * builds each row, and its button turns the row's current state into a pause, unzip or start call;
 * stopObserver disposes the subscriptions and unregisters the same Observable instances from the
 * bus.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.download.ZipUnTask;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.selroria.base.AdapterBase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DowloadListAdapter extends AdapterBase<DownloadInfo> {
    private Context context;
    /**
     * The list this adapter feeds; updataView reads its visible range to find an on-screen row and
     * redraw it without a full notifyDataSetChanged.
     */
    private ListView listview;
    /**
     * Bus streams created by startObserver; stopObserver passes these same instances to
     * unregister, so they are expected to stay unchanged between the two calls.
     */
    private Observable<DownloadInfo> observable;
    private Observable<DownloadInfo> observableChange;
    private Observable<DownloadInfo> observableProg;
    private Observable<DownloadInfo> observableUnZipProg;
    /**
     * One subscription per topic, null until startObserver runs, which is why stopObserver checks
     * each for null before disposing.
     */
    private Disposable subscriberUnZipProg;
    private Disposable subscriptionChange;
    private Disposable subscriptionUnZip;
    private Disposable subscriptionProg;


    public DowloadListAdapter(Context context, ListView listview) {
        this.listview = listview;
        this.context = context;
    }

    /**
     * Must run before any bus event can reach the list, and is paired with stopObserver, which
     * releases what it sets up.
     */
    public void startObserver() {
        observable = RxBus.get().register("notifyUnZip", DownloadInfo.class);
        observableChange = RxBus.get().register("notifyDownloadStateChanged", DownloadInfo.class);
        observableProg = RxBus.get().register("notifyDownloadProgressed", DownloadInfo.class);
        observableUnZipProg = RxBus.get().register("notifyDownloadStateUnZipProgressed", DownloadInfo.class);
        // observeOn moves every handler to the main thread, so the callbacks below can change the
        // list and the views directly.
        subscriptionUnZip = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {

                        // Matches by game id. The event is read only for its id and state, and a
                        // redraw uses the list's own stored item, not the event object.
                        for (int i = 0; i < getCount(); i++) {
                            DownloadInfo item = (DownloadInfo) getItem(i);
                            if (item.getGameId() == downloadInfo.getGameId()) {
                              //如果是解压完的数据，则直接删除
                                if(downloadInfo.getDownloadState()==7){
                                    DowloadListAdapter.this.mList.remove(i);
                                    DowloadListAdapter.this.notifyDataSetChanged();
                                }else{
                                    updataView(i, item, listview);
                                }


                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are only logged; in RxJava an error ends the subscription, so this
                    // topic no longer updates the list after one.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter", "observable error: " + throwable.getMessage());
                    }
                });
        // State changes and download progress both go through refreshHolder, which stores the new
        // DownloadInfo in the list before redrawing.
        subscriptionChange = observableChange.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {
                        refreshHolder(downloadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter", "observable error: " + throwable.getMessage());
                    }
                });
        subscriptionProg = observableProg.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {
                        refreshHolder(downloadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter", "observable error: " + throwable.getMessage());
                    }
                });
        // Unzip progress events matter mainly in state 6, where refreshState puts
        // getUnzip_progress on the bar.
        subscriberUnZipProg = observableUnZipProg.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo) throws Exception {
                        refreshHolder(downloadInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("DownloadListAdapter", "observable error: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Disposes each subscription that exists and is still live, then unregisters all four topics
     * using the Observables stored by startObserver.
     */
    public void stopObserver() {
        //取消订阅
        if (subscriptionUnZip != null && !subscriptionUnZip.isDisposed()) {
            subscriptionUnZip.dispose();
        }
        if (subscriptionChange != null && !subscriptionChange.isDisposed()) {
            subscriptionChange.dispose();
        }
        if (subscriptionProg != null && !subscriptionProg.isDisposed()) {
            subscriptionProg.dispose();
        }
        if (subscriberUnZipProg != null && !subscriberUnZipProg.isDisposed()) {
            subscriberUnZipProg.dispose();
        }
        //从RxBus反注册
        RxBus.get().unregister("notifyUnZip", observable);
        RxBus.get().unregister("notifyDownloadStateChanged", observableChange);
        RxBus.get().unregister("notifyDownloadProgressed", observableProg);
        RxBus.get().unregister("notifyDownloadStateUnZipProgressed", observableUnZipProg);
    }


    /**
     * Returns Object, so callers such as refreshHolder and the unzip handler cast the result back
     * to DownloadInfo.
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }


    /**
     * Replaces every entry with a matching game id by the incoming object, so later binds in
     * getExView show the new state too, then redraws that row if it is on screen. Example: an
     * event for game 12 held at position 3 sets item 3 and calls updataView(3, event, listview).
     */
    private void refreshHolder(DownloadInfo downloadInfo) {
        for (int i = 0; i < getCount(); i++) {
            if (((DownloadInfo) getItem(i)).getGameId() == downloadInfo.getGameId()) {
                getList().set(i, downloadInfo);
                updataView(i, downloadInfo, listview);
            }
        }
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * A recycled row carries its ViewHolder as its tag, so only new rows inflate a layout; either
     * way the holder is bound to the item at index.
     */
    @Override
    protected View getExView(int index, View convertView, ViewGroup parent) throws Exception {

        DownloadInfo newsListBean = getList().get(index);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setData(newsListBean);
        return holder.getRootView();
    }

    /**
     * Redraws one row in place. Positions outside the visible range are skipped because getExView
     * binds them when they scroll in. getChildAt counts from the first visible child, so position
     * 8 with first visible position 5 reads child 3.
     */
    public void updataView(int position, DownloadInfo downloadInfo, ListView listView) {
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();

        if (position >= visibleFirstPosi && position <= visibleLastPosi) {
            View view = listView.getChildAt(position - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.setData(downloadInfo);
        }
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds one row's views and the DownloadInfo it shows. The button reads mData at click time,
     * so a click acts on whichever item was bound last.
     */
    public class ViewHolder {
        public DownloadInfo mData;
        public TextView tvAppNmae;
        public TextView tvDownloadSize;//下载数据
        public TextView tvNetSeed;//网速
        public Button button;
        private ImageView img;
        private NumberProgressBar pbr;
        private ImageView imgPic;
        /**
         * Manager used by the button to pause or add tasks, taken from DownloadManager.getInstance
         * when the holder is built.
         */
        private DownloadManager mDownloadManager;
        protected View mRootView;

        public ViewHolder() {
            if (mDownloadManager == null)
                mDownloadManager = DownloadManager.getInstance();
            // The root view's tag is this holder; getExView and updataView rely on it to get from
            // a row View back to its holder.
            mRootView = initView();
            mRootView.setTag(this);
        }

        public View getRootView() {
            return mRootView;
        }

        public DownloadInfo getData() {
            return mData;
        }

        public View initView() {
            // Inflated with a null parent, so layout params declared on the item layout's root are
            // not applied to the row.
            View itemView = LayoutInflater.from(context).inflate(R.layout.dowload_manger_list_item, null);
            img = (ImageView) itemView.findViewById(R.id.download_manager_img);
            tvAppNmae = (TextView) itemView.findViewById(R.id.download_manager_appname_tv);
            tvDownloadSize = (TextView) itemView.findViewById(R.id.download_manager_downloadSize_tv);
            tvNetSeed = (TextView) itemView.findViewById(R.id.download_manager_netSpeed_tv);
            button = (Button) itemView.findViewById(R.id.download_manager_start_btn);
            pbr = (NumberProgressBar) itemView.findViewById(R.id.download_manager_progressBar);
            // imgPic is looked up with the same id as img, so both fields refer to the same view.
            imgPic = (ImageView) itemView.findViewById(R.id.download_manager_img);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // States 6 and 7 match no case, so clicks while unzipping or after a
                    // successful unzip do nothing.
                    switch (mData.getDownloadState()) {
                        case 1://等待或下载中：暂停
                        case 2:
                            mDownloadManager.pauseTask(mData.getGameId());
                            break;
                        case 4://下载完成：解压
                            // ZipUnTask runs on a new plain thread rather than on the main thread.
                            new Thread(new ZipUnTask(mData)).start();
                            break;
                        case 0://未开始、暂停或失败：开始下载
                        case 3:
                        case 5:
                            mDownloadManager.addTask(mData);
                            break;
                    }
                }
            });

            return itemView;
        }

        /**
         * 更新列表项内容显示
         *
         * @param data 下载信息
         */
        public void setData(DownloadInfo data) {
            mData = data;
            refreshView();
        }

        /**
         * Glide caches the source image on disk and shows the placeholder both while loading and
         * on failure; dontAnimate skips the fade when rows are rebound.
         */
        public void refreshView() {
            Glide.with(context)
                    .load(mData.getGamePic())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .dontAnimate()
                    .into(img);

            tvAppNmae.setText(mData.getGameName());
            // The cast drops any fraction of the progress value, so 42.7 would show as 42.
            pbr.setProgress((int) mData.getProgress());
            refreshState();
        }

        public void refreshState() {
            //已下载大小/总大小，下载中时显示网速
            String downloadSize = Formatter.formatFileSize(context, mData.getDownloadLength());
            String totalSize = Formatter.formatFileSize(context, mData.getTotalLength());
            tvDownloadSize.setText(downloadSize + "/" + totalSize);

            // Only state 2 shows network speed and sets the bar from getProgress, and only state 6
            // puts unzip progress on the bar. Other states keep the value set in refreshView, and
            // a state outside 0 to 7 leaves the button text as this view last showed it.
            switch (mData.getDownloadState()) {
                case 0://"无":
                    button.setText("开始");
                    tvNetSeed.setText("");
                    break;
                case 1://"等待":
                    button.setText("等待");
                    tvNetSeed.setText("");
                    break;
                case 2://"下载中":
                    button.setText("下载中");
                    // The speed is formatted like a file size and given a "/s" suffix, so it reads
                    // as bytes per second in readable units.
                    String speed = Formatter.formatFileSize(context, mData.getNetworkSpeed());
                    tvNetSeed.setText(speed + "/s");
                    pbr.setProgress((int) mData.getProgress());
                    break;
                case 3://"暂停":
                    button.setText("暂停");
                    tvNetSeed.setText("");
                    break;
                case 4: //"下载完成":
                    button.setText("下载完成");
                    tvNetSeed.setText("");
                    break;
                case 5: //"下载失败":
                    button.setText("下载失败");
                    tvNetSeed.setText("");
                    break;
                case 6://"解压中":
                    button.setText("解压中");
                    tvNetSeed.setText("");
                    pbr.setProgress(mData.getUnzip_progress());
                    break;
                case 7: //"解压成功":
                    button.setText("解压成功");
                    tvNetSeed.setText("");
                    break;
            }

        }
    }

}
