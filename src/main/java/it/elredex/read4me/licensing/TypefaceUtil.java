/*
 * Loads a display font from the app's assets by index and caches it in one static field shared by
 * every index. getDefaultTypeface and getFallbackTypeface both ask loadTypeface for index 22.
 * Because the cache ignores the index, whichever face loads first is returned for all later calls
 * while the class stays loaded.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtil {
	/* STATIC DATA */
	static Typeface cachedTypeface = null;
	public static boolean enabled = true;

	/* Static Method */
	public static Typeface getDefaultTypeface(Context context) {
		Typeface result = null;
		try {
			// Index 22; gives null if that font cannot be loaded and nothing is cached yet, or the
			// face already cached if there is one.
			result = TypefaceUtil.loadTypeface(context, 22);
		}
		catch (Exception e) {
			
		}
		return result;
	}
	
	public static Typeface loadTypeface(Context context, int i) {
		// Once a face is cached, i is not read: after loadTypeface(context, 22) succeeds,
		// loadTypeface(context, 3) returns that same face.
		if (cachedTypeface == null) {
		    // Indices 0 to 24 each name one asset file; Typeface.createFromAsset throws when the
		    // asset cannot be read, and each case swallows that, leaving the result null.
		    switch (i) {
		    case 0:
		    	try {
		            cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Crystal.ttf");
		        }
		    	catch (Exception e) {
		    		
		    	}
		        break;
		    case 1:
		    	try {
		    		cachedTypeface = Typeface.createFromAsset(context.getAssets(), "ROBOTECH GP.ttf");
		    	}
		    	catch (Exception e) {
		    		
		    	}
		        break;
		    case 2:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "GetVoIP Grotesque.ttf");
				} 
				catch (Exception e) {
					
				}
				break;
			case 3:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Unvoll.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 4:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Fold.otf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 5:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Hobby-of-night.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 6:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Segment14.otf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 7:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "K.O. Activista Font.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 8:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Unique.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 9:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Classic Robot.otf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 10:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Handful of Nothing.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 11:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "rimouski sb.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 12:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "CO1251BI.TTF");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 13:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "monofonto.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 14:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Crysta.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 15:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "DS-DIGI.TTF");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 16:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "LiquidCrystal-Normal.otf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 17:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "LCD-N___.TTF");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 18:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "digitalism.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 19:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Another X Display tfb.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 20:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "jd_bagues.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 21:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "segmental.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 22:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "Grundschrift-Bold");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 23:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "comic.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
			case 24:
				try {
					cachedTypeface = Typeface.createFromAsset(context.getAssets(), "comicbd.ttf");
				} 
				catch (Exception exception1) {
					
				}
				break;
		    default:
		        // An index outside 0 to 24 returns null, but only while nothing is cached.
		        return null;
		    }
		}
	    return cachedTypeface;
	}
	
	public static Typeface getFallbackTypeface(Context context) {
		Typeface result = null;
		try {
			// Same index as getDefaultTypeface, so the two return the same face.
			result = TypefaceUtil.loadTypeface(context, 22);
		}
		catch (Exception e) {
			
		}
		return result;
	}
}
