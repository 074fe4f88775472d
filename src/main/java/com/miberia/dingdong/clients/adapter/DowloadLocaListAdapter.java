/*
 * Lists games and books already on the device, grouped by type, with a header above the first row
 * of each run of the same type. The open button checks that the item's unpacked folder exists and
 * is not empty, then builds a local page address from stored user values and starts
 * OaGameActivity. Type 1 uses the getDrwabookDirDirectory folder and its index page; any other
 * type uses the game folder and its map page. The delete button asks for confirmation, then
 * removes the row, the database record and the files at the item's path.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.selroria.base.AdapterBase;

import java.io.File;

public class DowloadLocaListAdapter extends AdapterBase<LocalGmaeInfo> {
    private Context context;


    public DowloadLocaListAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected void onReachBottom() {

    }

    /**
     * Views are fetched through the shared ViewHolder helper on each bind, and both click
     * listeners are set again each time, so a recycled row acts on its current item and position.
     */
    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.dowload_local_list_item, null);
        }

        LinearLayout headLayout = ViewHolder.get(view, R.id.download_local_head_layout);
        TextView tvAppTypeName = (TextView) view.findViewById(R.id.download_local_head_typename_tv);

        ImageView imgPic = ViewHolder.get(view, R.id.download_local_img_pic);
        TextView tvAppNmae = ViewHolder.get(view, R.id.download_local_appname_tv);
        TextView tvDownloadSize = ViewHolder.get(view, R.id.download_manager_downloadSize_tv);
        ImageButton button = ViewHolder.get(view, R.id.download_local_start_btn);
        ImageButton btnDele = ViewHolder.get(view, R.id.download_local_delete_btn);
        final LocalGmaeInfo mData = (LocalGmaeInfo) getItem(position);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens from getDrwabookDirDirectory; every other type, including 2, opens
                // from the game directory.
                if(mData.getType()==1){

                    File file=new File(FileUtils.getDrwabookDirDirectory(), mData.getPid() + "/");
                    //不为空路径
                    if(file.isDirectory()&& file.listFiles() != null && file.listFiles().length>0){

                        // User id, baby id and token are read from preferences on each click, so
                        // the page gets the values stored at that moment.
                        String userID=BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid");
                        String babyid=BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid");
                        String token=BaseApplication.spUtil.getStrPreferenceByParamName(context, "token");
                        String UDID= BaseApplication.deviceId;
                        String appVer=BaseApplication.versionCode;

                        // Placeholders are filled in order: pid, userid, babyid, version, udid,
                        // token, current time in milliseconds, and pid again as bookid.
                        String url="http://0.0.0.0:7768/.drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2" ;
                        url= String.format(url,mData.getPid(),userID,babyid,appVer,UDID,token
                                ,System.currentTimeMillis(),mData.getPid());
                        OaGameActivity.startActivity(context,url);
                    }else{
                        ToastUtil.showToast(context,"路径错误");
                    }
                }else{
                    File file=new File(FileUtils.getGameDirectory(), mData.getPid() + "/");
                    //不为空路径
                    if(file.isDirectory() && file.listFiles() != null && file.listFiles().length>0){

                        String userID=BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid");
                        String babyid=BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid");
                        String token=BaseApplication.spUtil.getStrPreferenceByParamName(context, "token");
                        String UDID= BaseApplication.deviceId;
                        String appVer=BaseApplication.versionCode;

                        // Same parameters and order as the type 1 branch, but the path points
                        // under the game folder to a map page.
                        String url="http://0.0.0.0:7768/.mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2" ;
                        url= String.format(url,mData.getPid(),userID,babyid,appVer,UDID,token
                                ,System.currentTimeMillis(),mData.getPid());

                        OaGameActivity.startActivity(context,url);
                    }else{
                        ToastUtil.showToast(context,"路径错误");
                    }

                }

            }
        });

        btnDele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog(position,mData);
            }
        });


        Glide.with(context)
                .load(mData.getPic())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .dontAnimate()
                .into(imgPic);

        tvAppNmae.setText(mData.getPname());
        tvDownloadSize.setText(Formatter.formatFileSize(context,
                mData.getTotalLength()));

        // Header text is set only for types 1 and 2; any other type keeps whatever text the
        // recycled view last had.
        if (mData.getType() == 1) {
            tvAppTypeName.setText("绘本");

        } else if (mData.getType() == 2) {
            tvAppTypeName.setText("游戏");
        }
        // A header shows at position 0 and wherever the type differs from the previous item, so
        // each header appears once only if the list is grouped by type. Example: types [1, 1, 2]
        // show headers at positions 0 and 2.
        if (position > 0) {
            LocalGmaeInfo localGmaeInfo = mList.get(position - 1);
            if (localGmaeInfo.getType() == mData.getType()) {
                headLayout.setVisibility(View.GONE);
            } else {
                headLayout.setVisibility(View.VISIBLE);
            }
        } else {
            headLayout.setVisibility(View.VISIBLE);
        }


        return view;
    }

    /**
     * 删除提示框
     */
    private void showDelDialog(final int position, final LocalGmaeInfo mData) {

        // The listener captures the dialog so both buttons can dismiss it.
        final ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessageStr(context.getString(R.string.sure_to_delete));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {

                // delItme removes the entry at the position captured when the row was bound, while
                // the database and file deletions use the captured item itself.
                dialog.dismiss();

                delItme(position);
                BaseApplication.db.delete(mData);
                FileUtils.deleteFile(new File(mData.getPath()));
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * 删除单项
     */
    public void delItme(int position) {
        // Removes by index and redraws, which shifts later positions down by one; getExView
        // re-binds listeners so they pick up the new positions.
        getList().remove(position);
        notifyDataSetChanged();
    }

    /**
     * Ids are plain positions, so an item's id changes when an earlier item is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
