/*
 * Paged list of all comments on one book, fed by DrawBookDetailCommentListPresenter through the
 * refresh and load-more callbacks of a SmartRefreshLayout. Pull-to-refresh resets the page to 0
 * and replaces the adapter contents, and load-more advances the page and appends. The presenter
 * answers through the view callbacks loadData, finishRefresh and setLoadmoreFinished. Tapping the
 * reply area opens the comment input screen with tag 1, and a RESULT_OK reply triggers a reload
 * from page 0.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.DrawBookDetailCommentAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.DrawBookDetailCommentListPresenter;
import com.miberia.dingdong.module_common.mvp.view.DrawBookDetailCommentListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DrawBookDetailCommentListActivity extends BaseActivity implements
    DrawBookDetailCommentListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.draw_book_detail_comment_list_layout_lv)
    ListView drawBookDetailCommentListLayoutLv;
    @BindView(R.id.draw_book_detail_comment_list_smartrefreshlayout)
    SmartRefreshLayout drawBookDetailCommentListSmartRefreshLayout;

    /**
     * Matched in onActivityResult to recognise replies from the comment input screen.
     */
    private static final int INPUT_REQUESTCODE = 123;

    /**
     * Falls back to 0 when the intent carries no "bookid" extra.
     */
    private int bookid;
    private DrawBookDetailCommentListPresenter presenter;

    /**
     * Shared by both listener callbacks and onActivityResult. It is changed before each request
     * and never rolled back when a request fails.
     */
    private int pageNumber = 0; //评论列表页码是从0开始
    private DrawBookDetailCommentAdapter commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_detail_comment_list_layout);
        ButterKnife.bind(this);
        parseIntent();
        // initView installs listeners that use the presenter, which does not exist yet. This works
        // only because no refresh fires until the autoRefresh call, which comes after the
        // presenter is created.
        initView();
        //创建一个presenter
        presenter = new DrawBookDetailCommentListPresenter(this, this);
        //立刻获取数据
        drawBookDetailCommentListSmartRefreshLayout.autoRefresh();
    }

    public static void startActivity(Context context,int bookid) {
        Intent intent = new Intent(context, DrawBookDetailCommentListActivity.class);
        intent.putExtra("bookid", bookid);
        context.startActivity(intent);
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            bookid = intent.getIntExtra("bookid", 0);
        }
    }

    private void initView() {
        initToolbarHelper();
        drawBookDetailCommentListSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The page is incremented before the request, so after a refresh of page 0 the first
            // load-more asks for page 1 and the next one for page 2.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载获取数据
                pageNumber++;
                doGetPictureBookCommentList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新获取数据
                pageNumber = 0;
                doGetPictureBookCommentList(true);
            }
        });
        commentAdapter = new DrawBookDetailCommentAdapter(this, false);
        drawBookDetailCommentListLayoutLv.setAdapter(commentAdapter);
    }

    private void doGetPictureBookCommentList(boolean isrefresh) {
        // The refresh flag is passed through so the presenter can hand it back to finishRefresh
        // and loadData, which choose their branch by it.
        presenter.doGetPictureBookCommentList(bookid, pageNumber, isrefresh);
    }

    /**
     * 设置toolbar的一些属性
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.all_comment_title);
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // Stops only the indicator that matches the request type: the pull-down header for a
        // refresh, the footer otherwise.
        if (isRefresh) {
            drawBookDetailCommentListSmartRefreshLayout.finishRefresh();
        }
        else {
            drawBookDetailCommentListSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean value) {
        // With true the layout stops offering load-more until this is called again with false.
        drawBookDetailCommentListSmartRefreshLayout.setNoMoreData(value);
    }

    @Override
    public void loadData(boolean isRefresh, List<DrawBookCommentData> drawBookCommentDataList) {
        // A refresh empties the adapter before appending, so page 0 replaces the list. A load-more
        // appends after the existing rows.
        if (isRefresh) {
            commentAdapter.clearAll();
        }
        commentAdapter.appendToList(drawBookCommentDataList);
    }

    //打开评论输入界面
    @OnClick(R.id.draw_book_detail_comment_list_layout_reply_root_ll)
    public void onClick() {
        Intent intent = new Intent(this, DrawBookDetailCommentInputActivity.class);
        intent.putExtra("bookid", bookid);
        // Tag 1 makes the input screen reply with RESULT_OK instead of opening another comment
        // list.
        intent.putExtra("tag", 1);
        this.startActivityForResult(intent, INPUT_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and RESULT_OK must match. Leaving the input screen without posting
        // returns no OK result, so the list stays as it is.
        if (requestCode == INPUT_REQUESTCODE && resultCode == RESULT_OK) {
            //如果是评论输入界面中过来的
            pageNumber = 0;
            // Asks the presenter directly for page 0 with the refresh flag set, so loadData clears
            // the list and shows the new comment.
            presenter.doGetPictureBookCommentList(bookid, 0, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its reference to this activity once it is destroyed.
        presenter.detachView();
    }
}
