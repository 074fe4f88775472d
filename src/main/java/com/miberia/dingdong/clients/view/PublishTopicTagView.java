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

import java.util.List;

/**
 * One tag group to choose from when publishing a post: the group's name and its tags, of which at
 * most one can be picked. Uses the same layouts as TopicTagView.
 */
public class PublishTopicTagView extends LinearLayout {

    /**
     * Told each time a tag of the group is picked.
     */
    public interface OnFlowTagViewListener {
        void setTagCheck(PublishTopicTagView currentLayout);
    }

    private TextView groupName;
    private FlowRadioGroup radioGroup;
    private OnFlowTagViewListener listener;
    /** Id of the picked tag, null until one is picked. */
    private String subid;

    public PublishTopicTagView(Context context) {
        super(context);
        init();
    }

    public PublishTopicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.community_post_headview_tagview, null);
        addView(view);
        groupName = (TextView) view.findViewById(R.id.radioGroup_name);
        radioGroup = (FlowRadioGroup) view.findViewById(R.id.radioGroup);
    }

    public void setOnTopicTagViewListener(OnFlowTagViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the group's name and one button per tag, none picked. Button ids are the tag indexes.
     */
    public void setTagData(TagFilter filter) {
        groupName.setText(filter.getName());
        radioGroup.removeAllViews();
        subid = null;
        final List<FilterItem> items = filter.getItems();
        float scale = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.community_tag_radio_button, null);
            button.setText(items.get(i).getName());
            button.setId(i);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (5 * scale), (int) (3 * scale), (int) (5 * scale), (int) (3 * scale));
            radioGroup.addView(button, params);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId < 0 || checkedId >= items.size()) {
                    return;
                }
                subid = items.get(checkedId).getId();
                if (listener != null) {
                    listener.setTagCheck(PublishTopicTagView.this);
                }
            }
        });
    }

    /**
     * The id of the picked tag, or null when none is picked.
     */
    public String getSubid() {
        return subid;
    }
}
