/*
 * Fills list rows for a kindergarten's evaluator entries. Each row shows the name, followed by "-"
 * and the phone when one is present, and an icon that depends on whether the entry has been
 * appraised. A newly inflated row gets a ButterKnife-bound ViewHolder stored as its tag, and later
 * calls read the holder back from that tag.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;

public class KindergartenDetailDirectorAdapter extends AdapterBase<GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean> {

    /**
     * Context used for inflating rows and as the Glide owner.
     */
    private Context mContext;

    public KindergartenDetailDirectorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // Only freshly inflated rows receive a holder tag, so every recycled convertView passed in
        // must have come from this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kindergarten_detail_director_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean bean = getItem(position);
        // A null item leaves the row exactly as it was, including any text from an earlier item.
        if (bean == null){
            return convertView;
        }
        String name = bean.getName();
        String phone = bean.getPhone();
        int isappraised = bean.getIsappraised();
        // For example, name "Li" with phone "123" gives "Li-123", and with no phone just "Li";
        // with no name the text view is not touched.
        if (!TextUtils.isEmpty(name)) {
            StringBuilder sb = new StringBuilder();
            sb.append(name);
            if (!TextUtils.isEmpty(phone)) {
                sb.append("-").append(phone);
            }
            holder.kindergartenDetailDirectorListItemTv.setText(sb.toString());
        }

        //是否已评估 1.是 其他.否
        int appraiserIcon;
        // Only the value 1 counts as appraised; 0, 2 or any other value selects the "not" icon,
        // which Glide then loads from its resource id.
        if (isappraised == 1) {
            appraiserIcon = R.drawable.icon_train_director_appraiser;
        } else {
            appraiserIcon = R.drawable.icon_train_director_appraiser_not;
        }

        //加载图片
        Glide.with(mContext)
                .load(appraiserIcon)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//指定磁盘缓存策略。
                .into(holder.kindergartenDetailDirectorListItemImg);

        return convertView;
    }

    /**
     * A non-static inner class; ButterKnife binds its two fields through the generated ViewBinding
     * class.
     */
    class ViewHolder {
        @BindView(R.id.kindergarten_detail_director_list_item_img)
        ImageView kindergartenDetailDirectorListItemImg;
        @BindView(R.id.kindergarten_detail_director_list_item_tv)
        TextView kindergartenDetailDirectorListItemTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
