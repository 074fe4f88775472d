/*
 * Lists the locally saved draw books whose type column is 1 in a grid, and opens a tapped book's
 * page in OaGameActivity. initView runs once from onCreate, after the layout is bound, so the view
 * fields are set before it queries BaseApplication.db. With no rows it shows the empty panel and
 * installs no adapter; that panel's button then opens DrawBookCatalogMainActivity and closes this
 * screen. A tap launches only when the book's folder under the draw book directory holds at least
 * one entry.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.clients.adapter.DrawBookMyCatalogGvAdapter;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class DrawBookMyCatalogActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.draw_book_my_catalog_gv)
    GridView drawBookMyCatalogGv;
    @BindView(R.id.draw_book_my_catalog_empty_root_fl)
    LinearLayout drawBookMyCatalogEmptyRootFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_my_catalog_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, since it reads every bound view. The query returns the
     * LocalGmaeInfo rows matching type=1, and a null result is handled the same as an empty list.
     */
    private void initView() {
        initToolbarHelper();
        List<LocalGmaeInfo> localGmaeInfoList = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "type=1");
        if (localGmaeInfoList == null || localGmaeInfoList.isEmpty()) {
            drawBookMyCatalogEmptyRootFl.setVisibility(View.VISIBLE);
            return;
        }
        drawBookMyCatalogEmptyRootFl.setVisibility(View.GONE);
        // The adapter is set on the grid before the rows are appended to it, so the grid reads the
        // rows through that same adapter instance.
        DrawBookMyCatalogGvAdapter adapter = new DrawBookMyCatalogGvAdapter(this);
        drawBookMyCatalogGv.setAdapter(adapter);
        adapter.appendToList(localGmaeInfoList);
        drawBookMyCatalogGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                LocalGmaeInfo info = (LocalGmaeInfo) adapterView.getAdapter().getItem(i);
                // The pid serves as both the folder name and the bookid query value; for example,
                // pid 12 maps to folder 12/ under the draw book directory and bookid=12.
                int gid = info.getPid();
                File file = new File(FileUtils.getDrwabookDirDirectory(), gid + "/");
                // isDirectory is checked first, so listFiles is only called on a path that is a
                // directory; a null listing (unreadable directory) counts as empty.
                if (!file.isDirectory() || file.listFiles() == null || file.listFiles().length <= 0) {
                    ToastUtil.showToast(DrawBookMyCatalogActivity.this, "路径错误");
                    return;
                }

                // Each preference value is inserted into the URL as text by String.format, so a
                // null result would appear there as the word null.
                String userid = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid");
                String babyId = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid");
                String token = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token");
                String deviceId = BaseApplication.deviceId;
                String versionName = BaseApplication.versionCode;
                // gid fills both the path segment and bookid. The timestamp is read at tap time,
                // so each launch builds a different URL.
                String url = String.format("http://0.0.0.0:7768/.drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2",
                        gid, userid, babyId, versionName, deviceId, token, System.currentTimeMillis(), gid);
                OaGameActivity.startActivity(DrawBookMyCatalogActivity.this, url);
            }
        });
    }


    /**
     * The title and up-arrow calls depend on setSupportActionBar having run first, so that the
     * action bar they change is this toolbar.
     */
    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("我的绘本");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//左上角图标是否显示
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //home按钮默认就是向后的箭头样式，如果需要自定义，可以通过方法“setHomeAsUpIndicator（drawable）”设置
    }


    /**
     * Wired to the empty panel's button. finish removes this screen, so going back does not return
     * to the empty list.
     */
    @OnClick(R.id.draw_book_my_catalog_empty_btn)
    public void onClick() {
        startActivity(new Intent(this, DrawBookCatalogMainActivity.class));
        finish();
    }
}
