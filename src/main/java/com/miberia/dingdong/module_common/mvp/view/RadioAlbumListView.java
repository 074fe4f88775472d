/*
 * Screen callbacks for a paged album list that also shows a play toggle: rows to add, the play
 * state, the end of a refresh, and the end of paging.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.player.PlayState;

import java.util.List;

/**
 * 专辑列表的view
 */
public interface RadioAlbumListView extends MvpView {

    void loadData(boolean clear, List<RadioPageAlbumData> list);

    void updatePlayToggle(PlayState state);

    void finishRefresh(boolean succcessed);

    void setLoadmoreFinished(boolean loadmoreFinished);
}
