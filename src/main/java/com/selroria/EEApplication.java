/*
 * Holds static state read by the base screens: a net state code, a FinalDb and a FinalHttp client.
 */
package com.selroria;

import android.app.Application;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

public class EEApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static int netState;

	public static FinalDb db;

	public static FinalHttp http;
}
