/*
 * Wraps one ProgressDialog built in the constructor: showDialog sets the message and shows it, and
 * closeDialog routes dismissal through handler.
 */
package com.selroria.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

public class DialogUtil {

	private ProgressDialog dialog;
	
	public DialogUtil(Context context){
		dialog = new ProgressDialog(context);
		dialog.setTitle("\u03f5\u0373\ufffd\ufffd\u02be");
		// Not cancelable, so only the key listener below lets Back close it.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface aDialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					aDialog.dismiss();
				}
				// Returning true consumes every key event, not just Back.
				return true;
			}
		});
	}
	
	public void showDialog(String msg){
		// A null or empty message falls back to ".....".
		if(msg==null||msg.equals("")){
			dialog.setMessage(".....");
		}else{
			dialog.setMessage(msg);
		}
		dialog.show();
	}
	
	public void closeDialog(){
		// The what value 1 is never inspected; handleMessage dismisses for any message, on the
		// thread the handler is bound to.
		handler.sendEmptyMessage(1);
	}
	
	
	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that creates
	 * DialogUtil, which must have one.
	 */
	public Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
	};
	
}
