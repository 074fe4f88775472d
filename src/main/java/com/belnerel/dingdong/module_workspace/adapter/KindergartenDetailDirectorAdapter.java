/*
 * Renders the appraiser list of a kindergarten's info as rows that each show a name-phone label
 * and a status icon picked by whether the entry has been appraised. getExView inflates a row only
 * when no convertView is passed and otherwise rebinds the given one. It keeps a ViewHolder in the
 * view's tag so the two child views travel with the row.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;

/**
 * 园长adapter
 */
public class KindergartenDetailDirectorAdapter extends AdapterBase<GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean> {
    /**
     * Context used both to inflate rows and to start the Glide loads.
     */
    private Context mContext;

    public KindergartenDetailDirectorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.kindergarten_detail_director_list_item, null);
            convertView.setTag(new ViewHolder());
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GetKindergartenInfoBean.KindergartenBean.AppraiserlistBean item = getItem(position);
        // A null item returns the row unbound, so it keeps whatever it showed before.
        if (item == null)
            return convertView;
        holder.kindergartenDetailDirectorListItemImg = (ImageView) convertView.findViewById(R.id.kindergarten_detail_director_list_item_img);
        holder.kindergartenDetailDirectorListItemTv = (TextView) convertView.findViewById(R.id.kindergarten_detail_director_list_item_tv);
        String name = item.getName();
        String phone = item.getPhone();
        int isappraised = item.getIsappraised();
        // With an empty name the text view is cleared, so a recycled row does not keep the previous
        // director's text.
        if (!TextUtils.isEmpty(name)) {
            // The label is the name alone, or name, hyphen and phone: name "Wang" with phone "139"
            // gives "Wang-139", and an empty phone gives "Wang".
            StringBuilder sbtext = new StringBuilder();
            sbtext.append(name);
            if (!TextUtils.isEmpty(phone)) {

                sbtext.append("-").append(phone);
            }

            holder.kindergartenDetailDirectorListItemTv.setText(sbtext.toString());


        } else {
            holder.kindergartenDetailDirectorListItemTv.setText("");
        }
        // Only isappraised == 1 picks the appraised icon; 0 or any other value picks the
        // not-appraised one.
        int stateimg = isappraised == 1 ? R.drawable.icon_train_director_appraiser : R.drawable.icon_train_director_appraiser_not;
        //显示状态图标

        Glide.with(mContext)
                .load(stateimg)
                .placeholder(R.drawable.icon_pic_holder)
                .dontAnimate()
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.kindergartenDetailDirectorListItemImg);


        return convertView;
    }

    /**
     * Holds the row's image and text views, which are filled again by findViewById on every bind.
     */
    class ViewHolder {
        private ImageView kindergartenDetailDirectorListItemImg;
        private TextView kindergartenDetailDirectorListItemTv;


    }
}
