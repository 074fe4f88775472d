/*
 * Renders the radio page as a list of modules. Each row holds a title, an optional "more" button
 * and a nested GridView of that module's radio entries. On each bind the row is inflated or
 * reused, the title and button are set from the module, and a new RadioPageModuleBookGvAdapter is
 * attached to the grid with the module's radio list. Taps on the button or on a grid cell pass the
 * module's or the entry's action URL to UrlUtil.handelUrl.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageModuleRadioData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;

import java.util.List;

public class RadioPageModuleListAdapter extends AdapterBase<RadioPageModuleData> {
    private Context mContext;
    public RadioPageModuleListAdapter(Context context){
        mContext = context;
    }
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        RadioPageModuleData bean;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_page_module_item, parent,false);
        }
        TextView tabNameTv=ViewHolder.get(convertView,R.id.radio_page_module_item_tab_name_tv);
        TextView tabMoreBtn=ViewHolder.get(convertView,R.id.radio_page_module_item_tab_more_btn);
        GridView bookGv=ViewHolder.get(convertView,R.id.radio_page_module_item_gv);
        bean=getList().get(position);
        // A null module returns the row unchanged, with the content of its previous module.
        if(bean==null)return convertView;
        String modulename = bean.getModulename();
        final String actionurl=bean.getActionurl();
        List<RadioPageModuleRadioData> list = bean.getRadiolist();
        if(!HtUtils.isEmpty(modulename)){
            tabNameTv.setText(modulename);
        }else{
            tabNameTv.setText("");
        }
        // The button shows only when the module has an action URL. A reused row hides it
        // otherwise, so the listener from an earlier module cannot be tapped.
        if(!HtUtils.isEmpty(actionurl)){
            tabMoreBtn.setVisibility(View.VISIBLE);
            tabMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlUtil.handelUrl(mContext,actionurl,true);
                }
            });
        }else{
            tabMoreBtn.setVisibility(View.GONE);
        }
        // The nested grid is made non-focusable so that it does not take focus inside the outer
        // list row.
        bookGv.setFocusable(false);
        // A new grid adapter is built on every bind, so a recycled row never keeps the previous
        // module's entries.
        RadioPageModuleBookGvAdapter gvAdapter = new RadioPageModuleBookGvAdapter(mContext);
        bookGv.setAdapter(gvAdapter);
        // A null radio list leaves the grid empty.
        if(list!=null){
            gvAdapter.appendToList(list);
        }
        bookGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is read back from the grid's own adapter by position. An entry
                // without an action URL does nothing when tapped.
                RadioPageModuleRadioData item = ((RadioPageModuleBookGvAdapter) (parent.getAdapter())).getItem(position);
                String aurl=item.getActionurl();
                if(!HtUtils.isEmpty(aurl)){
                    UrlUtil.handelUrl(mContext,aurl,true);
                }
            }
        });
        return convertView;
    }
}
