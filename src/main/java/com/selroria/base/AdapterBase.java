package com.selroria.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a mutable list. Subclasses build rows in getExView; getView hands on to it
 * and calls onReachBottom when the last row is drawn.
 * com.miberia.dingdong.module_common.adapter.AdapterBase extends this with a typed getItem.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

    protected final List<T> mList = new ArrayList<>();

    /**
     * The adapter's own list; changes to it show after notifyDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * Adds the items (none for null) and redraws.
     */
    public void appendToList(List<T> list) {
        if (list == null) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * The item at position, or null past the end of the list.
     */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == getCount() - 1) {
            onReachBottom();
        }
        try {
            return getExView(position, convertView, parent);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent) throws Exception;

    /**
     * Hook: the last row is being drawn (e.g. to load the next page).
     */
    protected void onReachBottom() {
    }
}
