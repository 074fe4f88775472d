/*
 * Displays a list of strings passed in at creation in a list view, with no menus or click
 * handling. The list goes from newInstance's argument Bundle to deslist in onCreate. It reaches
 * the adapter through appendToList only when the user-visible hint is set, isVisible() is true and
 * isInit, set in onViewCreated, has not since been cleared.
 */
package com.miberia.dingdong.clients.activity.classonline.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ClassOnlineVideoDetialAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;

import java.io.Serializable;
import java.util.List;

public class ClassOnlineVideoDetialFragment extends NewBaseFragment {
    private List<String> deslist;
    @BindView(R.id.class_online_video_detial_list_lv)
    ListView classOnlineVideoDetialListLv;
    private ClassOnlineVideoDetialAdapter adapter;
    private boolean isInit;

    public static ClassOnlineVideoDetialFragment newInstance(List<String> list) {
        ClassOnlineVideoDetialFragment fragment = new ClassOnlineVideoDetialFragment();
        Bundle bundle = new Bundle();
        // A non-null list must implement Serializable, or this cast throws ClassCastException.
        bundle.putSerializable("deslist", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deslist = (List<String>) getArguments().getSerializable("deslist");
        }
    }

    @Override
    protected NewBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        adapter = new ClassOnlineVideoDetialAdapter(getContext());
        classOnlineVideoDetialListLv.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.class_online_video_detial_layout;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the data page, this also requires isVisible(), so the fragment must be added and
        // not hidden, and its view must be attached to a window and shown.
        if (getUserVisibleHint() && isVisible() && isInit) {
            adapter.appendToList(deslist);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Any call that does not append clears isInit; after that only a new onViewCreated
        // re-enables appending.
        if (isVisibleToUser && isVisible() && isInit) {
            adapter.appendToList(deslist);

        } else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
