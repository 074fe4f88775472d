/*
 * Shows a read-only list of a paper's subjects, passed in through the intent together with the
 * toolbar title. There is no presenter and no request: the list is filled once in initViews from
 * the bean read in initIntentData.
 */
package com.miberia.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_answer.adapter.TextPaperAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CheckTextPaperBean;

public class AllTextPaperActivity extends NewBaseActivity {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TextPaperAdapter adapter;
    private CheckTextPaperBean.TextPaperBean paperBean;
    private String title;


    /**
     * Puts the bean and title under the keys "data" and "title"; initIntentData reads them back,
     * the bean with getSerializableExtra.
     */
    public static void startActivity(Context mContext, CheckTextPaperBean.TextPaperBean data,String title) {
        Intent intent  = new Intent(mContext,AllTextPaperActivity.class);
        intent.putExtra("data",data);
        intent.putExtra("title",title);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_text_paper;
    }

    @Override
    protected NewBasePresenter createPresenter() {
        // No presenter, since this screen fetches nothing.
        return null;
    }

    @Override
    protected void initIntentData() {
        if(getIntent()!=null) {
            paperBean = (CheckTextPaperBean.TextPaperBean) getIntent().getSerializableExtra("data");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        toolbar = (Toolbar) findView(R.id.toolbar);
        initToolbarHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TextPaperAdapter(R.layout.item_all_textpaper);
        adapter.bindToRecyclerView(recyclerView);
        // Relies on initIntentData having set paperBean; the adapter shows its subject list as
        // given.
        adapter.setNewData(paperBean.getSubjectlist());
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Makes the toolbar the action bar, sets the title taken from the intent and turns on the
     * home-as-up arrow.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


    }
}
