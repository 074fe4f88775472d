/*
 * Base for the SDK screens: it registers each created activity with RequestBusiness, which keeps
 * the list that closeActivity and finishLogin use, and passes resume and pause to MobileAgent.
 */
package cm.pass.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import cm.pass.sdk.utils.RequestBusiness;

import com.chinaMobile.MobileAgent;

public class BaseActivity extends Activity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        // 记录当前Activity
        RequestBusiness.getInstance(this).addActivity(this);
        
    }

    @Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
