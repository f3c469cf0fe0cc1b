/*
 * Reads and writes single values in the app's default SharedPreferences, committing each write. A
 * missing key reads as false for booleans and as Integer.MIN_VALUE for integers. That lets a
 * caller tell an unset integer from a stored 0, but a stored MIN_VALUE looks the same as an unset
 * one.
 */
package it.elredex.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {
	
	  public static Boolean getBoolean2 (Context context,String key){
	      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	      return preferences.getBoolean(key, false);
	      
	  }
	  
      public static void putBoolean (Context context,String key, Boolean value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
    	edit.putBoolean(key, value); 
    	// commit blocks the calling thread until the value is written to storage.
    	edit.commit();
    }
    
	    public static void putInteger (Context context,String key, Integer value){
	    	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	         SharedPreferences.Editor edit = prefs.edit();
	     	// The Integer is unboxed here, so a null value throws a NullPointerException.
	     	edit.putInt(key, value); 
	     	edit.commit();
	}
		  public static void putString (Context context,String key, String value){
			  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		      SharedPreferences.Editor edit = prefs.edit();
		  	  edit.putString(key, value); 
			  edit.commit();
		  }
		  
	
	    public static Integer getInteger (Context context,String key){
	        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
	        return preferences.getInt(key, Integer.MIN_VALUE);
	        
	    }
}
