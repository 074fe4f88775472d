/*
 * Shows a list of personal-zone cells, each row holding only a title. The first bind of a row
 * inflates the layout, binds a ViewHolder through ButterKnife and stores it as the view's tag.
 * Later binds of a recycled view read the holder back from that tag.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class MorePersonalZoneCellsAdapter extends AdapterBase<GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean> {
	private Context context;
	
	
	public MorePersonalZoneCellsAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
		ViewHolder viewHolder;

		if(convertView == null){
			// The parent is null and attachToRoot is false, so the view comes back detached for
			// the list view to add.
			convertView = LayoutInflater.from(context).inflate(R.layout.more_personal_zone_cells_layout, null,false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else{
			// Relies on every convertView coming from this adapter, since only those carry a
			// ViewHolder tag.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean data = getList().get(position);
		// A null entry still clears the title, so a recycled row does not show a stale title.
		if(data== null){
			viewHolder.morePersonalZoneCellsTitle.setText("");
			return convertView;
		}
		String title = data.getTitle();
		// An empty title clears the row's title text.
		if(!HtUtils.isEmpty(title)) {
			viewHolder.morePersonalZoneCellsTitle.setText(title);

		} else {
			viewHolder.morePersonalZoneCellsTitle.setText("");
		}

		return convertView;
	}

	/**
	 * The field is package-private so that the binding class in the same package can assign it.
	 */
	static class ViewHolder {
		@BindView(R.id.more_personal_zone_cells_title)
		TextView morePersonalZoneCellsTitle;

		ViewHolder(View view){
			ButterKnife.bind(this,view);
		}

	}
}
