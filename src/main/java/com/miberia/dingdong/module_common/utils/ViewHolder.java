/*
 * Caches child views by id in a SparseArray stored as the parent view's tag, so findViewById runs
 * once per id. The parent's tag must hold nothing else, or the cast fails.
 */
package com.miberia.dingdong.module_common.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder
 */
public class ViewHolder
{

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null)
		{
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
