/*
 * Shows a grid of relationship entries, each an icon and a name, and highlights one of them. At
 * first the highlight comes from the chengwei name given to the constructor, matched against each
 * entry's name. Once setSelected stores a position of 0 or more, that position decides the
 * highlight for every cell instead. A highlighted cell shows the entry's checked picture and blue
 * text; the others show the normal picture and the content text colour.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RelationItemData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.selroria.base.AdapterBase;

public class RelationShipGridAdapter extends AdapterBase<RelationItemData> {

    private Context mContext;

    private LayoutInflater inflater;
    private String chengwei;
    /**
     * -1 means nothing has been picked yet, so the name match alone decides the highlight.
     */
    private int position=-1;

    public RelationShipGridAdapter(Context context,String chengwei) {
        this.mContext = context;
        this.chengwei=chengwei;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Only stores the position; nothing is redrawn here, so the grid must be refreshed before the
     * change shows.
     */
    public void setSelected(int pos){
        this.position=pos;

    }

    public int getPosition(){
        return position;
    }
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        RelationItemData bean;
        if (convertView == null) {
            convertView= inflater.inflate(R.layout.relationship_item,null);

        }

        ImageView nameImageView = ViewHolder.get(convertView,
                R.id.relationship_item_img);
        TextView nameTv=ViewHolder.get(convertView,R.id.relationship_item_tv);


        // Each entry must be non-null, because its name and pictures are read straight away.
        bean=mList.get(position);
        final String name=bean.getName();
        int picNomal=bean.getPicNomal();
        int picChecked=bean.getPicChecked();
        //初始化chengwei选中状态
        if(!HtUtils.isEmpty(chengwei)&&chengwei.equals(name)){
            nameImageView.setImageResource(picChecked);
            //设置item的文字颜色
            nameTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
        }else{
            nameImageView.setImageResource(picNomal);
            //设置item的文字颜色
            nameTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
        }
        // Overrides the name match. For example, if chengwei matches entry 2 and setSelected(4)
        // was called, cell 2 first gets the checked look and is then reset here, so only cell 4
        // stays highlighted.
        if(this.position>0||this.position==0){
           if(this.position==position){
               nameImageView.setImageResource(picChecked);
               //设置item的文字颜色
               nameTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
           }else{
               nameImageView.setImageResource(picNomal);
               //设置item的文字颜色
               nameTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
           }
        }



        nameTv.setText(name);

        return convertView;
    }

    /**
     * The AdapterBase hook for reaching the end of the list does nothing here.
     */
    @Override
    protected void onReachBottom() {
    }

}
