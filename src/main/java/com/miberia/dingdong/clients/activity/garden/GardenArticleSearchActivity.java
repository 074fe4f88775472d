package com.miberia.dingdong.clients.activity.garden;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.GardenArticleSearchHistoryAdapter;
import com.miberia.dingdong.clients.view.FlowRadioGroup;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;
import com.miberia.dingdong.module_common.utils.HtUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小小园丁-文章搜索: a search box (hint = the suggested keyword), the hot keywords and the search
 * history; a search is stored in the history and its results open in
 * GardenArticleSearchResultActivity, which hands back the last keyword searched there.
 */
public class GardenArticleSearchActivity extends BaseActivity {
    private static final int REQUEST_RESULT = 1;

    private EditText searchEt;
    private FlowRadioGroup hotGroup;
    private View hotTitleTv;
    private View historyTitleTv;
    private GardenArticleSearchHistoryAdapter historyAdapter;

    private String keyword;
    private ArrayList<String> hotStrings;

    public static void startActivity(Context context, String keyword, List<String> hotStrings) {
        Intent intent = new Intent(context, GardenArticleSearchActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putStringArrayListExtra("hotStrings", hotStrings == null ? null : new ArrayList<>(hotStrings));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_article_search);
        keyword = getIntent().getStringExtra("keyword");
        hotStrings = getIntent().getStringArrayListExtra("hotStrings");
        initView();
        loadHistory();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEt = (EditText) findViewById(R.id.garden_article_search_input_et);
        if (!HtUtils.isEmpty(keyword)) {
            searchEt.setHint(keyword);
        }
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.garden_article_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });

        hotTitleTv = findViewById(R.id.garden_article_search_hot_title_tv);
        hotGroup = (FlowRadioGroup) findViewById(R.id.garden_article_search_hot_group);
        if (hotStrings == null || hotStrings.isEmpty()) {
            hotTitleTv.setVisibility(View.GONE);
            hotGroup.setVisibility(View.GONE);
        } else {
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            for (final String hot : hotStrings) {
                TextView tv = new TextView(this);
                tv.setText(hot);
                tv.setPadding(padding * 2, padding, padding * 2, padding);
                tv.setBackgroundColor(0xFFEEEEEE);
                FlowRadioGroup.LayoutParams lp = new FlowRadioGroup.LayoutParams(
                        FlowRadioGroup.LayoutParams.WRAP_CONTENT, FlowRadioGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(padding, padding, padding, padding);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        search(hot);
                    }
                });
                hotGroup.addView(tv, lp);
            }
        }

        historyTitleTv = findViewById(R.id.garden_article_search_history_title_tv);
        RecyclerView historyRv = (RecyclerView) findViewById(R.id.garden_article_search_history_rv);
        historyRv.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new GardenArticleSearchHistoryAdapter(R.layout.garden_article_search_history_list_item);
        historyRv.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryBean bean = (SearchHistoryBean) adapter.getItem(position);
                search(bean.getKeyword());
            }
        });
        historyAdapter.setListener(new GardenArticleSearchHistoryAdapter.onRemoveBtnClickListener() {
            @Override
            public void onRemoveBtnClick(int position) {
                if (position < 0 || position >= historyAdapter.getData().size()) {
                    return;
                }
                BaseApplication.db.delete(historyAdapter.getItem(position));
                historyAdapter.remove(position);
                historyTitleTv.setVisibility(historyAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * The stored keywords, the latest first.
     */
    private void loadHistory() {
        List<SearchHistoryBean> list = BaseApplication.db.findAllByWhere(SearchHistoryBean.class, "keyword is not null");
        Collections.reverse(list);
        historyAdapter.setNewData(list);
        historyTitleTv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Searches the text typed, or the suggested keyword when the box is empty.
     */
    private void doSearch() {
        String text = searchEt.getText().toString().trim();
        if (HtUtils.isEmpty(text)) {
            text = keyword;
        }
        if (!HtUtils.isEmpty(text)) {
            search(text.trim());
        }
    }

    private void search(String word) {
        hideSoftInputView();
        addToHistoryList(word);
        Intent intent = new Intent(this, GardenArticleSearchResultActivity.class);
        intent.putExtra("keyword", word);
        startActivityForResult(intent, REQUEST_RESULT);
    }

    /**
     * Stores the keyword once, as the latest entry (same records as the result screen keeps).
     */
    private void addToHistoryList(String word) {
        List<SearchHistoryBean> same = BaseApplication.db.findAllByWhere(SearchHistoryBean.class, "keyword=?", new String[]{word});
        for (SearchHistoryBean old : same) {
            BaseApplication.db.delete(old);
        }
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setKeyword(word);
        BaseApplication.db.save(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESULT) {
            if (resultCode == RESULT_OK && data != null) {
                String last = data.getStringExtra("keyword");
                if (!HtUtils.isEmpty(last)) {
                    searchEt.setText(last);
                    searchEt.setSelection(last.length());
                }
            }
            // The result screen may have added keywords to the history.
            loadHistory();
        }
    }
}
