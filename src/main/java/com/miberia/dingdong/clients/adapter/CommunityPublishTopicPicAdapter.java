/*
 * Shows picture paths in a RecyclerView, with an optional header view in front. The adapter owns a
 * list that grows: callers add to it with addDatas, empty it with clear, and read it through
 * getPicList. Once a header is set, adapter position 0 is the header, and each later position maps
 * to list index position minus one through getRealPosition. Picture rows load through Glide and
 * report clicks to a listener with the list index and the path.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityPublishTopicPicAdapter extends RecyclerView.Adapter<CommunityPublishTopicPicAdapter.ViewHolder> {

    private OnItemClickListener mListener;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * getPicList returns this same list instance, so changes made through it appear at the next
     * notify.
     */
    private List<String> picList = new ArrayList<>();

    private View mHeaderView;
    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    public CommunityPublishTopicPicAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void clear() {
        picList.clear();
        notifyDataSetChanged();
    }

    /*
     添加数据
      */
    public void addDatas(List<String> mDatas) {
        // Null input is ignored; otherwise the items are appended to the list and never replace
        // it.
        if (mDatas != null) {
            this.picList.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // With a header, the count is one more than the list size; for example, three pictures
        // give four items.
        if (mHeaderView == null)
            return picList == null ? 0 : picList.size();
        else
            return picList.size() + 1;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces one insert at position 0, so the existing pictures shift down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position1) {
        int itemViewType = getItemViewType(position1);
        // The header row holds the caller's view unchanged and gets no binding.
        if (itemViewType == TYPE_HEADER) {
            return;
        }
        // Uses the holder's own position rather than the one passed in, then removes the header
        // offset; with a header, position 3 maps to picList index 2.
        int position = getRealPosition(holder);
        final String data = picList.get(position);
        if (holder == null) {
            return;
        }
        Glide.with(context)
                .load(picList.get(position))
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPhoto);
        if (mListener != null) {
            final int pos = position;
            // The click handler is attached only if a listener exists at bind time; a row bound
            // earlier gets it only when it is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, data);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every header holder wraps the single stored view, so the adapter supports one header
        // row.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }


        View itemView = mInflater.inflate(R.layout.mood_send_grid_pic_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.ivPhoto = (ImageView) itemView.findViewById(R.id.mood_send_pic_item_image);
        return viewHolder;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getPosition();
        return mHeaderView == null ? position : position - 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
