package com.miberia.dingdong.module_common.widget.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {

    /**
     * Gets view for specified wheel item.
     * @param index The item index
     * @param convertView the old view to reuse if possible. It can set null.
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets items count.
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets view for additional wheel item.
     * @param convertView the old view to reuse if possible. It can set null.
     * @param parent the parent that this view will eventually be attached to
     * @return the additional wheel item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register a Observer
     * @param observer 观察者
     */

    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * unregister a observer
     * @param observer 观察者
     */

    public void unregisterDataSetObserver(DataSetObserver observer);
}
