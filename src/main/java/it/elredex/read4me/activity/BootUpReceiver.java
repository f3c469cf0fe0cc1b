/*
 * Receives a broadcast and reads two default preferences, auto-start and start-minimized, both
 * defaulting to true. When the pro version is not purchased and auto-start is on, it launches
 * Read4MeActivity in a new task with a boolean "minimize" extra. It then calls getScaledValue(133)
 * and ignores the result. getScaledValue compares a computed device hash with the stored
 * "deviceId", which only affects logging. It then calls, by reflection, a static no-argument
 * method whose class and method names come from LookupTable, and scales px by the Double it
 * returns.
 */
package it.elredex.read4me.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.sound.LookupTable;

import java.lang.reflect.InvocationTargetException;

public class BootUpReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.d("BootUpReceiver", "onReceive: BEGIN");
		
		Log.i("BootUpReceiver", "onReceive: istanzio PreferenceManager");
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean avvioAutomatico = prefs.getBoolean("avvia_app_in_automatico", true);
		Log.i("BootUpReceiver", "onReceive: avvioAutomatico=" + avvioAutomatico);
		
		boolean avvioMinimizzata = prefs.getBoolean("avvia_app_minimizzata", true);
		Log.i("BootUpReceiver", "onReceive: avvioMinimizzata=" + avvioMinimizzata);
		
			if(LicenseUtil.isProPurchased(context) == false && avvioAutomatico == true)
			{
				Intent i = new Intent(context, Read4MeActivity.class);
				i.addCategory(Intent.CATEGORY_HOME);
				// A receiver's context is not an activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// The extra is always set, true or false, from the start-minimized preference.
				if(avvioMinimizzata)
				{
					i.putExtra("minimize", true);				
				}
				else
				{
					i.putExtra("minimize", false);
				}
				
				Log.i("BootUpReceiver", "onReceive: context.startActivity(i)");
				context.startActivity(i);
			}
			
			getScaledValue(133, context);
			
		Log.d("BootUpReceiver", "onReceive: END");
	}
	
	
	/**
	 * If the reflective call throws, deltaY stays -1 and the result is -px, so 133 gives -133. The
	 * int cast truncates toward zero: a factor of 0.75 turns 133 into 99.75, which becomes 99.
	 */
	public static int getScaledValue(int px, Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		if(LicenseUtil.computeDeviceHash(context).equals(prefs.getString("deviceId", "")))
		{
			Log.i("BootUpReceiver", "OK");
		}
		
		final String className = LookupTable.get(5);
		
		Object[] args = new Object[]
			{};
			Class[] argTypes = new Class[]
			{};
			
			double deltaY = -1;
			try
			{
			deltaY = (Double) invokeStatic(className, LookupTable.get(37), args, argTypes);
			}catch(Exception e)
			{
				
			}
			int scaledVal = (int)(px * deltaY);

		return scaledVal;
	}
	
	/**
	 * Passing null as the receiver means the named method must be static. args must match
	 * args_type in count and order. Lookup and invocation errors are passed on to the caller.
	 */
	public static Object invokeStatic(String className, String methodName, Object[] args, Class[] args_type)
	        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	 {
	     Class[] method_args_type = args_type;
	     return Class.forName(className).getMethod(methodName, method_args_type).invoke(null, args);
	 }
}
