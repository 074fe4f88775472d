/*
 * Screen where the user types a comment on a book and posts it through
 * DrawBookDetailCommentInputPresenter. The book id and an int "tag" are read from the launching
 * intent. The tag decides what happens once updataView signals that a post went through. onCreate
 * binds views, reads the intent and sets up the toolbar before it creates the presenter. The
 * activity implements the view interface's loading and update callbacks.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.DrawBookDetailCommentInputPresenter;
import com.miberia.dingdong.module_common.mvp.view.DrawBookDetailCommentInputView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

public class DrawBookDetailCommentInputActivity extends BaseActivity implements DrawBookDetailCommentInputView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.draw_book_detail_book_comment_input_et)
    EditText drawBookDetailBookCommentInputEt;

    /**
     * Falls back to 0 when the intent carries no "bookid" extra.
     */
    private int bookid;
    /**
     * Value 1 returns RESULT_OK to the comment list, and 2 opens the comment list. Any other
     * value, including the default 0, simply closes the screen.
     */
    private int tag;     //tag用来表示从哪个页面进行评论的输入

    private DrawBookDetailCommentInputPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_detail_comment_input_layout);
        ButterKnife.bind(this);
        parseIntent();
        initToolbarHelper();
        //创建presenter
        presenter = new DrawBookDetailCommentInputPresenter(this, this);
    }

    /**
     * Puts only "bookid" in the intent. Screens opened this way have tag 0, so a successful post
     * just finishes.
     */
    public static void startActivity(Context context, int bookid) {
        Intent intent = new Intent(context, DrawBookDetailCommentInputActivity.class);
        intent.putExtra("bookid", bookid);
        context.startActivity(intent);
    }

    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            tag = intent.getIntExtra("tag", 0);
            LogUtil.e("DrawBookDetailCommentIn", "tag:"+ tag);
            bookid = intent.getIntExtra("bookid", 0);
        }
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.publish_comment_title);
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.draw_book_detail_book_comment_input_btn)
    public void onClick() {
        // Posts only when HtUtils.isEmpty rejects the text. Otherwise the click does nothing and
        // shows no message.
        String content = drawBookDetailBookCommentInputEt.getText().toString();
        if (!HtUtils.isEmpty(content)) {
            presenter.doPostDrawBookComment(bookid, content);
        }
    }

    @Override
    public void updataView() {
        // DrawBookDetailCommentListActivity launches this screen with tag 1 and request code 123.
        // It reloads page 0 when it receives RESULT_OK.
        if (tag == 1) { //在评论列表中调用
            setResult(RESULT_OK);
        }
        else if (tag == 2) {
            // Opens the full comment list for the same book, and this screen then closes.
            DrawBookDetailCommentListActivity.startActivity(this, bookid);
        }
        // Runs for every tag, so a successful post always closes the input screen.
        finish();
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy so the presenter drops its reference to this finished
        // activity.
        presenter.detachView();
    }
}
