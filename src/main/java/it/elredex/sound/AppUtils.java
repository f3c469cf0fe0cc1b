/*
 * Static helpers for installed packages and reflection: reading an app's label or icon, launching
 * an app, calling a static method by name, and a signature check. checkApkIntegrity relies on
 * scaleByFactor and invokeStatic, whose class and method names come from LookupTable by index. The
 * public flags widen which signatures it accepts.
 */
package it.elredex.sound;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public abstract class AppUtils {

	final static String TAG = LookupTable.get(15);
	public static boolean verboseEnabled = false;
	public static boolean debugCheckEnabled = false;
	public static boolean sideloadCheckEnabled = false;
	public static boolean audioMessagesEnabled = false;
	/**
	 * Multiplies origin by a double returned from a static method named through LookupTable. If
	 * that call or the cast fails, the factor stays -1, so origin 5 gives -5. The product is
	 * truncated toward zero: factor 1.5 and origin 3 give 4.
	 */
	public static int scaleByFactor(int origin){
		int ret;
		double fattore = -1;
		try{
			Object res = invokeStatic(LookupTable.get(5),
			LookupTable.get(37), new Object[0], new Class[0]);
			fattore = (double)res;
		}catch (Exception e){}
		ret = (int)((double)origin * fattore);
		return ret;
	}
	
	/**
	 * Only public methods are found, since getMethod is used; types must match the declared
	 * parameters, and the null receiver requires a static method.
	 */
	public static  Object invokeStatic(String className, String methodName, Object[] params, Class[] types) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		Class c = Class.forName(className);
		Method method = c.getMethod(methodName, types);
		return method.invoke(null, params);
	}
	
	public static  String getAppLabel(Context ctx, String packageName) {

		String label = "";
		List<PackageInfo> l =
				ctx.getPackageManager().getInstalledPackages(0);
		// Scans every installed package; if none matches, the initial empty label is returned.
		for( int i=0; i< l.size(); i++) {
			PackageInfo pi = l.get(i);

			label = pi.packageName.equals(packageName) ? pi.applicationInfo.loadLabel(
					ctx.getPackageManager()).toString() : label ;

		}

		return label;
	}

	public static void checkApkIntegrity(Context context, int salt, int listaRelease,
			int listaDebug, boolean isGooglePlay, int packageUp){
		// The check goes on only when scaling salt gives salt minus one; without the reflected
		// factor, salt 5 gives -5, not 4, and the method returns at once.
		boolean debug=scaleByFactor(salt)==(salt-1);
		//Check integrita APK
		try{			
			if (!debug) return;
			String signature = SignatureUtil.getSignatureHash(context);
			String desired = isGooglePlay ? 
							LookupTable.get(listaRelease)
						:	LookupTable.get(listaDebug);
			String utente = LookupTable.get(8);
			String sviluppatore = LookupTable.get(77);

			// Accepted when the hash equals the release or debug value chosen by isGooglePlay, or
			// one of two extra values enabled by the flags; an exception is logged and then
			// handled as not accepted.
			if (signature.equals(desired) 
					|| (verboseEnabled && signature.equals(utente) ) || 
					(debugCheckEnabled && signature.equals(sviluppatore) )
					
					) return;
		}catch(Exception e){
			Log.e(TAG, e.getMessage());
		}

		// signature not accepted: invoke the configured handler by reflection
		try
		{
			String cau = LookupTable.get(packageUp);
			String ca = LookupTable.get(73);
			Log.i(TAG, "controllaIntegritaApk: cau="+cau+" ca="+ca);
			invokeStatic(cau,
					ca, new Object[]{context}, new Class[]{Context.class});
		}catch(Exception e){
		}
	}
	public static void openApp(String packageName, Context context) {
		  try{
			  Log.d(TAG,  "openApp("+packageName+")");
		    Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
		    context.startActivity(i);
		  }catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		  }
		 } 
	public static Drawable getAppIcon (Context ctx, String packageName) {

		Drawable icon = null;
		List<PackageInfo> l =
				ctx.getPackageManager().getInstalledPackages(0);
		for( int i=0; i< l.size(); i++) {
			PackageInfo pi = l.get(i);

			icon = pi.packageName.equals(packageName) ? pi.applicationInfo.loadIcon(
					ctx.getPackageManager()) :icon ;

		}

		return icon;
	}
}
