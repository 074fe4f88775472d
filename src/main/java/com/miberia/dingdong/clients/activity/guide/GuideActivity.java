/*
 * Shows a five-page swipeable introduction and moves on to MainActivity when the button on the
 * last page is tapped. onCreate sets the layout and binds the pager field. initView then inflates
 * each page and hands the list to a private PagerAdapter, which adds and removes those same View
 * instances as the pager asks. The adapter wires the last page's button to
 * checkRoleSelectActivity, which stores "isfirstguide" as true, starts MainActivity and finishes.
 * toMainActivty builds a similar route: it forwards a "launchBundle" extra and, when the launching
 * Intent carries a URI, can stack a post detail screen on top.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that, so initView must run after
     * binding.
     */
    @BindView(R.id.guide_viewpager)
    HackyViewPager guideViewpager;
    private Context ctx;
    List<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        ctx = this;
        // Binding has to follow setContentView, because the pager is looked up in the inflated
        // layout; initView then uses guideViewpager.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        views = new ArrayList<>();

        // Pages are inflated with a null parent so the adapter can add each one to the pager
        // container itself; list order is page order.
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page1, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page2, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page3, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page4, null));
        views.add(getLayoutInflater().inflate(R.layout.viewpager_page5, null));

        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        guideViewpager.setAdapter(adapter);
    }

    private void checkRoleSelectActivity(){
        // The flag is written before finish, so later reads of "isfirstguide" see true once the
        // introduction has been completed.
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isfirstguide", true);
        startActivity(new Intent(ctx, MainActivity.class));
        finish();
    }


    private void toMainActivty() {
        // When "isLogined" is false, babyid and userid are reset to "0" before the main screen
        // opens.
        if (!BaseApplication.spUtil.getBoolPreferenceByParamName(ctx, "isLogined")) {
            BaseApplication.spUtil.setStrPreference(BaseApplication.app, "babyid", "0");
            BaseApplication.spUtil.setStrPreference(BaseApplication.app, "userid", "0");
        }

        Intent intent = new Intent(ctx, MainActivity.class);
        Uri uri = getIntent().getData();

        // The launch bundle is forwarded so MainActivity.parseIntent can read its "actionurl".
        if (getIntent().getBundleExtra("launchBundle") != null) {
            intent.putExtra("launchBundle", getIntent().getBundleExtra("launchBundle"));
        }

        if (uri != null) {


            Intent intentToActivty = null;
            String subtype = uri.getQueryParameter("subtype");
            LogUtil.e("GuideActivity", "uri: " + uri.toString());
            // Only subtype "detail" produces a second Intent; for any other value intentToActivty
            // stays null and just MainActivity opens.
            if (subtype.equals("detail")) {//话题 详情页
                intentToActivty = new Intent(ctx, CommunityPostDetailActivity.class);
                String filepath = uri.getQueryParameter("filepath");
                String topicid = uri.getQueryParameter("topicid");
                intentToActivty.putExtra("URL", UrlUtil.getWebUrl(ctx, filepath));
                intentToActivty.putExtra("topicid",topicid);
            }
            if (intentToActivty == null) {
                LogUtil.e("GuideActivity", "intentToActivty==NULL");
                startActivity(intent);
            } else {
                LogUtil.e("GuideActivity", "intentArgs");
                // startActivities stacks both screens, with the detail screen on top and
                // MainActivity beneath it, so leaving the detail lands on the main screen.
                startActivities(new Intent[]{intent, intentToActivty});
            }
        } else {
            LogUtil.e("GuideActivity", "intentMain");
            startActivity(intent);
        }
        BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isfirstguide", true);


        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        /**
         * The same View objects live as long as the activity: instantiateItem re-adds them and
         * destroyItem detaches them, and nothing is inflated again.
         */
        private List<View> views;

        GuidePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            // Only the last page (index 4 with five views) gets the listener, so its layout must
            // contain guide_viewpager_button; the listener is set again whenever that page is
            // re-instantiated.
            if (position == views.size() - 1) {
                ImageButton imageButton = (ImageButton) views.get(position).findViewById(R.id.guide_viewpager_button);
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkRoleSelectActivity();
                    }
                });
            }
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

}
