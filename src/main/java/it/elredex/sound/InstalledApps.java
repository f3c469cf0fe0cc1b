/*
 * Checks through PackageManager whether packages are installed, and opens the SmartControl app
 * through AppUtils.openApp.
 */
package it.elredex.sound;

import android.content.Context;
import android.content.pm.PackageManager;

public class InstalledApps {
	/**
	 * True when any of three SmartControl package names is installed; the checks stop at the first
	 * one found.
	 */
	public static boolean isSmartControlInstalled(Context ctx ) 
	{	return  isPackageInstalled("it.elredex.smartcontrol.pro", ctx) || 
			isPackageInstalled("it.elredex.smartcontrol", ctx) || 
			isPackageInstalled("it.elredex.smartcontrol.premium", ctx); }
	/**
	 * Both overloads treat NameNotFoundException as not installed; they differ only in argument
	 * order and in the PackageManager lookup they use.
	 */
	public static boolean isPackageInstalled(Context ctx, String targetPackage) { 
		PackageManager pm = ctx.getPackageManager(); 
		try { 
			pm.getApplicationInfo(targetPackage, 0 ); 
			return true;
		} catch (PackageManager.NameNotFoundException e) { 
			return false; 
		} 
	}
	
	public static boolean isPackageInstalled(String targetPackage, Context ctx){
	 PackageManager pm=ctx.getPackageManager();
	 boolean installed =false;
	 try{
		pm.getPackageInfo(targetPackage,PackageManager.GET_ACTIVITIES);
		installed =true;
	 }
	 catch(PackageManager.NameNotFoundException e){
			installed=false;
	 }
	return installed;
	}
	  
	public static void openSmartControl( Context ctx) 
	{
		AppUtils.openApp("it.elredex.smartcontrol", ctx);	
	}
}
