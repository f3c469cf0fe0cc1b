/*
 * Keeps the screen on, or lets it sleep, by setting or clearing FLAG_KEEP_SCREEN_ON on an
 * Activity's window. A null Activity is ignored. The flag has effect only while that window is
 * visible.
 */
package it.elredex.sound;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

public class ScreenUtil {
		static Long wakeTime=null;
		public static void disableStandby(Activity activity){
			if (activity!=null)
			{
				Log.i("ScreenUtil","handleMessage: disattivo lo standby");
				
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			}
		}
		public static void enableStandby (Activity activity){
			if (activity!=null){
				Log.i("ScreenUtil","handleMessage: attivo lo standby");
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
}
