package it.elredex.read4me.licensing;

import android.app.ActivityManager;
import android.content.Context;

import it.elredex.sound.AppUtils;

import java.util.List;

public class AppUtil extends AppUtils {

	/**
	 * Runs the inherited check with this app's fixed arguments and edition.
	 */
	public static void applyTypeface(Context context, int defaultTypeface) {
		checkApkIntegrity(context, defaultTypeface, 14, 13, LicenseUtil.isFreeApp(context), 12);
	}
	
	/**
	 * 
	 * @param context
	 * @return true if the application is on foreground, false otherwise
	 */
	public static boolean isAppInForeground(Context context) {
		ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();
		// getRunningAppProcesses may return null; that case counts as not in foreground.
		if(procInfos != null)
		{
		    for(ActivityManager.RunningAppProcessInfo appProcess : procInfos) {
		        // Matches the exact package name, so a secondary process named with a ":suffix"
		        // never counts, even when it is in the foreground.
		        if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(context.getPackageName())) {
		            return true;
		        }
		    }
		}
		return false;
	}

}
