/*
 * Builds a themed dialog that shows the myprograssdialog layout, using the CustomDialog style
 * unless a theme is given, and sets its window gravity to center.
 */
package com.obbetia.langlang.MediaCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;

import com.elraro.samplehome.R;

public class MyPrograssDialog extends Dialog {

	public MyPrograssDialog(Context context) {
		this(context, R.style.CustomDialog);
	}
	
	public MyPrograssDialog(Context context, int theme) {
		super(context, theme);
		this.setContentView(R.layout.myprograssdialog);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();  
        lp.gravity=Gravity.CENTER;  
	}
	

	/**
	 * Unlike the other two constructors, this one sets no layout and no gravity.
	 */
	protected MyPrograssDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
}
