/*
 * Shows one tag filter as a name label above a FlowRadioGroup holding one radio button per
 * FilterItem. setTagData builds the buttons from a TagFilter and records the filter id and the id
 * of the active item. When a button is checked, the active flag is written back into the filter's
 * items, the current child id is updated and the listener is told. getFilert packs the two ids as
 * JSON, so setTagData has to run before the getters return anything but null.
 */
package com.miberia.dingdong.clients.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.FilterItem;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TagFilter;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签视图
 */
public class TopicTagView extends LinearLayout {

    /**父视图的名字*/
    private TextView radioGroup_name;
    /**标签的视图*/
    private FlowRadioGroup radioGroup;
    /**子视图的id*/
    private String currentChidViewId;
    /**父视图的id*/
    private String filterId;
    /**
     * May stay null; it is checked before each call.
     */
    private OnTopicTagViewListener listener;
    public void setOnTopicTagViewListener(OnTopicTagViewListener listener){
        this.listener=listener;
    }
    /**
     * 标签的监听器
     */
    public interface OnTopicTagViewListener{
        void setTagCheck(TopicTagView view);
    }

    public TopicTagView(Context context) {
        super(context);
        init();
    }

    public TopicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化视图
     */
    private void init(){
        // With a null root the inflated view is added by hand, so its root layout attributes from
        // XML are not applied.
        View view=inflate(getContext(), R.layout.community_post_headview_tagview,null);
        addView(view);
        radioGroup_name = (TextView) view.findViewById(R.id.radioGroup_name);
        radioGroup = (FlowRadioGroup) view.findViewById(R.id.radioGroup);
    }

    /**
     * 设置标签的数据
     * @param filter 父item的数据
     * @param isDelLastChildView 为true时选中已激活的子视图，为false时移除该子视图
     */
    public void setTagData(final TagFilter filter, boolean isDelLastChildView) {

        // If the name is empty, the label keeps its earlier text.
        if(!HtUtils.isEmpty(filter.getName()))
            radioGroup_name.setText(filter.getName());
        List<FilterItem> items=filter.getItems();
        filterId=filter.getId();
        // New buttons are added after whatever the group already holds.
        setNewRadioButton(radioGroup, items.size(), filter, isDelLastChildView);
        // If several items are active, the last one wins; if none is, the id keeps its previous
        // value.
        for(int i=0;i<items.size();i++)
            if(items.get(i).getActive().equals("1"))
                currentChidViewId=items.get(i).getId();
        // The listener is attached after the buttons are built, so the check() calls made while
        // building do not fire it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkID) {
                RadioButton rb = (RadioButton) group.findViewById(checkID);
                List<FilterItem> items=filter.getItems();
                for (int i=0;i<items.size();i++) {
                    // Button ids equal item indices, so checking the third button gives checkID 2
                    // and updates items.get(2).
                    if (checkID==i) {
                        // rb is the newly checked button, so its item is set to "1".
                        toggleCheck(rb, items, i);
                        currentChidViewId=items.get(i).getId();
                        if(listener!=null)
                            listener.setTagCheck(TopicTagView.this);
                    }
                }
            }
        });
    }

    /**
     * 动态设置RadioButton
     */
    private void setNewRadioButton(RadioGroup rdGroup, int num,
                                   TagFilter filter,boolean isDelLastChildView) {
        // One button per item, where num is items.size().
        final RadioButton[] rb = new RadioButton[num];
        for (int i = 0; i < rb.length; i++) {
            rb[i] = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.community_tag_radio_button, null);
            String name=filter.getItems().get(i).getName().trim();
            String active=filter.getItems().get(i).getActive();
            rb[i].setText(name);
            rdGroup.addView(rb[i], getRadioGroupMargin());
            // The id is the item index, which onCheckedChanged relies on to map back to the item.
            rb[i].setId(i);
            // For example, if item 1 is active and isDelLastChildView is false, the second button
            // is removed and only the others are shown.
            if(active.equals("1")) {
                if (isDelLastChildView)
                    rdGroup.check(i);
                else
                    rdGroup.removeView(rb[i]);
            }
        }
    }

    /**
     * 设置选中状态
     */
    protected void toggleCheck(RadioButton rb, List<FilterItem> items, int i) {
        if(rb.isChecked())
            items.get(i).setActive("1");
        else
            items.get(i).setActive("0");
    }

    /**
     * 设置RadioButton的外边距
     */
    private RadioGroup.LayoutParams getRadioGroupMargin(){
        // With density 2.0 the margins come out as 10px left and right and 6px top and bottom.
        float scale=getResources().getDisplayMetrics().density;
        RadioGroup.LayoutParams params=new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int left=(int)(5*scale);
        int top=(int)(3*scale);
        params.setMargins(left, top, left, top);
        return params;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getCurrentChidViewId() {
        return currentChidViewId;
    }

    /**
     * org.json drops a key whose value is null, so "subid" is missing when no item was active.
     */
    public JSONObject getFilert(){
        JSONObject obj=new JSONObject();
        try {
            obj.put("subid",currentChidViewId);
            obj.put("id",filterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

}
