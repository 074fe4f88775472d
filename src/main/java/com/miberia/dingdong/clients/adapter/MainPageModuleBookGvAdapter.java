/*
 * Shows at most the first three book entries in a grid, each cell with a round cover image, a
 * title, a label and a description. getCount caps the number of cells. getExView inflates or
 * reuses a cell whose tag holds a ButterKnife-bound ViewHolder, and initializeViews writes one
 * entry's data into that holder. The data comes from the AdapterBase list through getList().
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageModuleBookData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

import java.util.List;

public class MainPageModuleBookGvAdapter extends AdapterBase<MainPageModuleBookData> {
    /**
     * Context used for inflating cells and as the Glide owner.
     */
    private Context context;

    public MainPageModuleBookGvAdapter(Context context) {
        this.context = context;
    }

    /**
     * For example, 5 items give 3, 2 items give 2, and a null or empty list gives 0, so positions
     * above 2 are never requested.
     */
    @Override
    public int getCount() {
        List<MainPageModuleBookData> dataList = getList();
        if (dataList != null && !dataList.isEmpty()) {
            if (getList().size() > 3) {
                return 3;
            }
            return getList().size();
        }
        return 0;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            // Inflating against parent with attach set to false lets the cell take layout params
            // from the grid without being added twice.
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_book_layout_picbook_gride_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews(position, getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * Data is read through getList().get(position); the object argument is not used.
     */
    private void initializeViews(int position, MainPageModuleBookData object, ViewHolder holder) {
        //在这里去设置布局的View元素
        MainPageModuleBookData data = getList().get(position);
        String title = data.getSubtitle();
        String desc = data.getDescription();
        String coverUrl = data.getCoverurl();
        String type = data.getAddition();//标签类型

        // With a null URL no load is started, and the reused image view keeps what it showed
        // before.
        if (coverUrl != null ){
            //加载图片
            Glide.with(context)
                    .load(coverUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)//指定磁盘缓存策略。
                    .into(holder.drawBookLayoutPicbookItemImg);
        }

        if (!HtUtils.isEmpty(title)) {
            holder.drawBookLayoutPicbookItemTitleTv.setText(title);
        } else {
            holder.drawBookLayoutPicbookItemTitleTv.setText("");
        }

        //如果数据的标签为“空” -就隐藏标签控件
        if(!HtUtils.isEmpty(type)){
            // The addition text is written to drawBookLayoutPicbookItemInstructionTv, and
            // visibility is set in both branches so reused cells are reset.
            holder.drawBookLayoutPicbookItemInstructionTv.setVisibility(View.VISIBLE);
            holder.drawBookLayoutPicbookItemInstructionTv.setText(type);
        }else {
            holder.drawBookLayoutPicbookItemInstructionTv.setVisibility(View.GONE);
        }

        // An empty title or description clears the reused view's old text.
        if (!HtUtils.isEmpty(desc)) {
            // The description is written to drawBookLayoutPicbookItemTypeTv.
            holder.drawBookLayoutPicbookItemTypeTv.setText(desc);
        } else {
            holder.drawBookLayoutPicbookItemTypeTv.setText("");
        }
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife fills its fields through the
     * generated ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.draw_book_layout_picbook_item_img)
        RoundImageView drawBookLayoutPicbookItemImg;
        @BindView(R.id.draw_book_layout_picbook_item_instruction_tv)
        TextView drawBookLayoutPicbookItemInstructionTv;
        @BindView(R.id.draw_book_layout_picbook_item_title_tv)
        TextView drawBookLayoutPicbookItemTitleTv;
        @BindView(R.id.draw_book_layout_picbook_item_type_tv)
        TextView drawBookLayoutPicbookItemTypeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
