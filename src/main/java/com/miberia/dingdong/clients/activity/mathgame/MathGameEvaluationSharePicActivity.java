/*
 * Shows an image file whose path arrives in the launching intent and offers a grid of share
 * targets for it. onCreate binds the views, reads the path, builds the target list and then fills
 * the views, so picPath and shareBeans are set before initView uses them. Tapping a grid cell
 * passes that cell's type key, the path and a decoded bitmap to ShareUtil. Closing through the
 * menu item or the back key deletes the image file before finishing, so the file is removed
 * whenever the screen is left either way.
 */
package com.miberia.dingdong.clients.activity.mathgame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.PicShareGvAdapter;
import com.miberia.dingdong.clients.util.ShareUtil;
import com.miberia.dingdong.clients.view.scroll.MyGridView;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PicShareBean;
import com.miberia.dingdong.module_common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MathGameEvaluationSharePicActivity extends BaseActivity {

    @BindView(R.id.transparency_toolbar)
    Toolbar transparencyToolbar;
    @BindView(R.id.math_game_evaluation_sharepic_img)
    ImageView mathGameEvaluationSharepicImg;
    @BindView(R.id.math_game_evaluation_sharepic_gridview)
    MyGridView mathGameEvaluationSharepicGridview;
    /**
     * Local path of the image, or null if the intent has no "picPath" extra; it is shown by Glide,
     * decoded for sharing and deleted on exit.
     */
    private String picPath;
    /**
     * Share targets in grid order, built in initData and appended to the adapter in initView.
     */
    private List<PicShareBean> shareBeans;

    /**
     * The extra key "picPath" must match the key parseIntent reads, or the screen opens with a
     * null path.
     */
    public static void startActivity(Context context, String nicPath){
        Intent intent = new Intent(context,MathGameEvaluationSharePicActivity.class);
        intent.putExtra("picPath",nicPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_game_evaluation_sharepic_layout);
        // Binding must come before initView, which uses the bound toolbar, image and grid.
        ButterKnife.bind(this);
        parseIntent();
        initData();
        initView();
    }

    /**
     * Builds four share targets in display order; each has an icon resource, a display title and a
     * type key that is passed unchanged to ShareUtil when its cell is tapped.
     */
    private void initData() {
        shareBeans = new ArrayList<PicShareBean>();
        PicShareBean bean1 = new PicShareBean();
        bean1.setIconRes(R.drawable.ssdk_oks_classic_wechat);
        bean1.setTitle("微信");
        bean1.setType("Wechat");

        PicShareBean bean2 = new PicShareBean();
        bean2.setIconRes(R.drawable.ssdk_oks_classic_wechatmoments);
        bean2.setTitle("朋友圈");
        bean2.setType("WechatMoments");

        PicShareBean bean3 = new PicShareBean();
        bean3.setIconRes(R.drawable.ssdk_oks_classic_qq);
        bean3.setTitle("QQ");
        bean3.setType("QQ");

        PicShareBean bean4 = new PicShareBean();
        bean4.setIconRes(R.drawable.ssdk_oks_classic_qzone);
        bean4.setTitle("QQ空间");
        bean4.setType("QZone");

        shareBeans.add(bean1);
        shareBeans.add(bean2);
        shareBeans.add(bean3);
        shareBeans.add(bean4);
    }

    private void parseIntent() {
        if(getIntent() != null)
            picPath = getIntent().getStringExtra("picPath");
    }

    /**
     * Installing the toolbar as the action bar is what lets onCreateOptionsMenu place the close
     * item in it; the empty title keeps the bar blank.
     */
    private void initToolbarHelper() {
        transparencyToolbar.setTitle("");
        setSupportActionBar(transparencyToolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated close item show.
        getMenuInflater().inflate(R.menu.menu_sharepic_close, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sharepic_close){
            // Any exception from building the File or deleting it is printed and swallowed, so
            // finish still runs even if the file is already gone.
            try {
                FileUtils.deleteFile(new File(picPath));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finish();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    private void initView() {
        initToolbarHelper();
        // Glide loads the file asynchronously into the preview.
        Glide.with(this).load(picPath).into(mathGameEvaluationSharepicImg);
        PicShareGvAdapter adapter = new PicShareGvAdapter(this);
        mathGameEvaluationSharepicGridview.setAdapter(adapter);
        mathGameEvaluationSharepicGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read back from the grid's own adapter, so the type always matches
                // the tapped cell.
                PicShareBean picShareBean = (PicShareBean) parent.getAdapter().getItem(position);
                doShare(picShareBean.getType());
            }
        });
        // Clearing before appending leaves the adapter holding only the entries of shareBeans.
        adapter.clearAll();
        adapter.appendToList(shareBeans);
    }

    /**
     * decodeFile reads the whole image at full size and returns null if it cannot decode it; that
     * bitmap, the path and the type key go to ShareUtil, which carries out the share.
     */
    private void doShare(String type) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        ShareUtil.doSinglParamSharePic(this,type,picPath,bitmap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same delete-then-finish path as the close item and returns true so the
        // default back handling does not also run.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            try {
                FileUtils.deleteFile(new File(picPath));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finish();
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
