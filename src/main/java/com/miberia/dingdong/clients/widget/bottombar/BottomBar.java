/*
 * Builds a tab strip inside an inflated layout and keeps one tab selected. Each tab becomes a
 * child view of actionLL whose tag holds its Tab, and clicks on it come back to onClick. onClick
 * restyles the previous and new views and runs the new tab's performAction with the manager and
 * container id from init. preTab holds the selected child view and is first set when a tab flagged
 * as focused is added.
 */
package com.miberia.dingdong.clients.widget.bottombar;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Android 底部的Tab菜单栏组件
 * 
 */
public class BottomBar extends RelativeLayout implements
		View.OnClickListener {

	private int hostView;
	private FragmentManager fragmentManager;

	private LinearLayout actionLL;
	private List<Integer> hashcodes = new ArrayList<Integer>();
	private LinearLayout.LayoutParams lpLl;

	/**
	 * Stays null until a focused tab is added; onClick dereferences it, so at least one added tab
	 * must be focused before the user can click.
	 */
	private View preTab = null;// 选中的动作布局
	private LayoutInflater inflater;// 填充布局工具
	/**
	 * Only the one-argument addTab fills this list, and setTabVisible walks it, so tabs added with
	 * an explicit position are not seen there.
	 */
	private List<Tab> tabList;

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}

	private void initView() {
		LinearLayout barLL = (LinearLayout) inflater.inflate(R.layout.bottombar, null);
		addView(barLL);
		actionLL = (LinearLayout) barLL
				.findViewById(R.id.tab_group);
		// Each tab gets weight 1, so the tabs share the strip's space equally.
		lpLl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, 1);
		tabList = new ArrayList<>();// 初始化tab列表
	}

	public void init(int hostView, FragmentActivity activity) {
		this.hostView = hostView;
		fragmentManager = activity.getSupportFragmentManager();
	}

	public void addTab(Tab tab) {
		addTab(tab, actionLL.getChildCount());
		tabList.add(tab);// 保存tab
	}

    //添加Tab
	public void addTab(Tab tab, int position) {
		View view = inflateTab(tab);// 生成tab
		hashcodes.add(view.hashCode());
		TextView tv = (TextView) view.findViewById(R.id.actionbar_TV);
		ImageView iv = (ImageView) view.findViewById(R.id.actionbar_IBT);
		tab.setImageView(iv);
		tab.setTextView(tv);// 保存一份TextView和ImageVIew，用来控制文字、图标变化
		if (tab.isFoucesd()) {
			preTab = view;// 初始化tab选择默认值
			// Runs with a null view and the manager from init, so init must already have been
			// called; at this point the view is not yet attached to actionLL.
			tab.performAction(null, fragmentManager, hostView);// 初始化默认页面
			setState(tab, iv, tv, true);// 设置状态
			tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
		}else{
			setState(tab, iv, tv, false);
		}
		actionLL.addView(view, position, lpLl);
	}

	/**
	 * 移除所有的tab
	 */
	public void removeTab() {
		actionLL.removeAllViews();
	}

	/**
	 * 当tabText发生变化时候要修改
	 * 
	 * @param index
	 * @param text
	 */
	public void changeTabText(int index, String text) {
		// index is a child position in actionLL, not Tab.getIndex; an index past the end gives
		// null and nothing changes.
		View view = actionLL.getChildAt(index);
		if (view != null) {
			TextView tv = (TextView) view.findViewById(R.id.actionbar_TV);
			tv.setText(text);
		}
	}

	/**
	 * Applies the selected or normal look: text color, and moveImage when selected or defaultImage
	 * otherwise. An untitled tab shows the tab_live label only while selected, and a tab without a
	 * TabSelectImage keeps its current image.
	 */
	private void setState(Tab tab, ImageView iv, TextView tv, boolean isFocus) {
		if (isFocus) {// 选中状态
			if (tab.getText() == null){//默认显示动态
				tv.setVisibility(View.VISIBLE);
				tv.setText(R.string.tab_live);
			}
			tv.setTextColor(getResources().getColor(R.color.blue_button_nor));

		} else {// 正常状态
			if (tab.getText() == null){
				tv.setVisibility(View.GONE);
			}
			tv.setTextColor(getResources().getColor(R.color.bottombar_normal));

		}

		TabSelectImage tabSelectImage = tab.getTabSelectImage();
		// 状态变化时图片也要变化
		if (tabSelectImage != null) {
			if (isFocus)
				iv.setImageResource(tabSelectImage.getMoveImage());
			else
				iv.setImageResource(tabSelectImage.getDefaultImage());

		}
	}

	private View inflateTab(Tab tab) {
		// R.layout.bottombar_btn：tab里面的布局，包含图标、文字和提示图标
		View view = inflater.inflate(R.layout.bottombar_btn, actionLL, false);
		ImageView iv = (ImageView) view.findViewById(R.id.actionbar_IBT);
		TextView tv = (TextView) view.findViewById(R.id.actionbar_TV);
		ImageView tips = (ImageView) view.findViewById(R.id.actionbar_tips);
		setState(tab, iv, tv, false);
		if (tab.getText() != null) {
			tv.setText(tab.getText());
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
		view.setTag(tab);
		view.setOnClickListener(this);
		return view;
	}

	public void hideTipsOnTab(int index) {
		View view = actionLL.getChildAt(index);
		ImageView tips = (ImageView) view.findViewById(R.id.actionbar_tips);
		tips.setVisibility(View.GONE);

	}

	public void showTipsOnTab(int index) {
		View view = actionLL.getChildAt(index);
		ImageView tips = (ImageView) view.findViewById(R.id.actionbar_tips);
		tips.setVisibility(View.VISIBLE);
	}

	public void onClick(View v) {
		Tab tab1 = (Tab) preTab.getTag();
		Tab tab2 = (Tab) v.getTag();
		// Tabs are compared by getIndex, not by view, so clicking the selected tab, or another tab
		// with the same index, does nothing.
		if (tab1.getIndex() != tab2.getIndex()) {// 判断选择的是否是本身，如果是，不进行操作
			Object o = preTab.getTag();
			if (o instanceof Tab) {
				Tab t = (Tab) o;
				TextView tv = (TextView) preTab.findViewById(R.id.actionbar_TV);// 找到textview
				ImageView iv = (ImageView) preTab
						.findViewById(R.id.actionbar_IBT);// 找到图标
				setState(t, iv, tv, false);// 设置未选中状态
			}
			TextView tv = (TextView) v.findViewById(R.id.actionbar_TV);// 找到textview
			ImageView iv = (ImageView) v.findViewById(R.id.actionbar_IBT);// 找到图标
			preTab = v;
			o = v.getTag();
			if (o instanceof Tab) {
				Tab tab = (Tab) o;
				setState(tab, iv, tv, true);// 设置选中状态
				tab.performAction(v, fragmentManager, hostView);
			}
		}
	}

	/**
	 * Restyles every tab in tabList by Tab index, using the views saved in addTab. Unlike onClick
	 * it neither moves preTab nor runs performAction, so the shown page stays the same.
	 */
	public void setTabVisible(int tabIndex) {
		for (Tab tab : tabList) {
			if (tab.getIndex() == tabIndex) {
				setState(tab, tab.getImageView(), tab.getTextView(), true);
			} else
				setState(tab, tab.getImageView(), tab.getTextView(), false);
		}
	}

	/**
	 * 切换Tab的选中状态
	 * 
	 * @param index
	 *            需要切换的tab位置
	 */
	public void changeTabSateShow(int index) {
		// index is a child position. Unlike onClick, this does not skip the current tab, so its
		// action runs again. A null preTab or an index with no child throws; the exception is
		// printed and swallowed, and any restyling already done stays.
		try {
			// 设置前一个tab为初始状态
			TextView tv = (TextView) preTab.findViewById(R.id.actionbar_TV);// 找到textview
			ImageView iv = (ImageView) preTab.findViewById(R.id.actionbar_IBT);// 找到图标
			Object o = preTab.getTag();
			if (o instanceof Tab) {
				Tab t = (Tab) o;
				setState(t, iv, tv, false);// 设置未选中状态
			}
			View view = actionLL.getChildAt(index);
			tv = (TextView) view.findViewById(R.id.actionbar_TV);// 找到textview
			iv = (ImageView) view.findViewById(R.id.actionbar_IBT);// 找到图标
			preTab = view;
			o = view.getTag();
			if (o instanceof Tab) {
				Tab tab = (Tab) o;
				setState(tab, iv, tv, true);// 设置选中状态
				tab.performAction(view, fragmentManager, hostView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

	}

}
