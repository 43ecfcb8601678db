/*
 * On Lollipop and later a click only makes the dialer button unclickable. On earlier versions it
 * reaches the hidden getITelephony method by reflection, keeps the result in the activity's
 * telephonyService and calls endCall on it, printing any exception.
 */
package com.mellalix;

import android.os.Build;
import android.view.View;

import com.telephony.service.internal.ITelephony;

import java.lang.reflect.Method;

class EndCallListener implements View.OnClickListener {

	final Incoming_Screen activity;

	EndCallListener(Incoming_Screen incoming_Screen) {
		this.activity=incoming_Screen;
	}

	@Override
    public void onClick(View v) {
   	Class c;
	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
		activity.dialerButton.setClickable(false);
	}else{
		try 
		{
			c = Class.forName(this.activity.telephonyManager.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			activity.telephonyService = (ITelephony) m.invoke(activity.telephonyManager);
			activity.telephonyService.endCall(true);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
}
