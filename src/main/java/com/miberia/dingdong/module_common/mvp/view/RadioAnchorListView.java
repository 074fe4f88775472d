/*
 * Screen callbacks for a paged anchor list with a play toggle; the contract matches the album
 * list's, but with anchor items.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.miberia.dingdong.module_common.player.PlayState;

import java.util.List;

public interface RadioAnchorListView extends MvpView {

    void loadData(boolean clear, List<RadioAnchorListData> list);

    void updatePlayToggle(PlayState state);

    void finishRefresh(boolean succcessed);

    void setLoadmoreFinished(boolean loadmoreFinished);

}
