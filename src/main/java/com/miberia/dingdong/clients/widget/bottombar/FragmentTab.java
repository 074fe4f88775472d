/*
 * A tab whose action swaps which fragment is visible in the host container.
 */
package com.miberia.dingdong.clients.widget.bottombar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.List;

/**
 * 包含页面的TAB，也就是说点击之后会切换页面
 * 
 */
public class FragmentTab extends AbstractTab {
	private Fragment mFragment;

	public FragmentTab(Fragment fragment, int index,String title,TabSelectImage tabSelectImage, boolean isFocuse) {
		super(index,title, tabSelectImage, isFocuse);
		this.mFragment = fragment;
	}

	/**
	 * 切换Fragment
	 */
	public void performAction(View v, FragmentManager manager,int hostView) {
		FragmentTransaction transaction = manager.beginTransaction();
		//隐藏所有界面
		List<Fragment> fragments = manager.getFragments();
		if(fragments != null){
			for(Fragment f : fragments){
				if(f != null && f.isAdded()){
					transaction.hide(f);
				}
			}
		}
		//如果当前Fragment已经存在，就显示
		if(mFragment.isAdded()){
			transaction.show(mFragment);
		}else{
			//否则就添加
			transaction.add(hostView,mFragment);
		}
		// Permits a commit after the activity state is saved instead of throwing; the change runs
		// later, not within this call.
		transaction.commitAllowingStateLoss(); // 提交之前所有的更改
	}

}
