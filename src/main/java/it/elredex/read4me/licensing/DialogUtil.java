/*
 * Restyles an AlertDialog's built-in views and opens the privacy-policy page in a browser.
 * styleDialog finds the platform's own views by id name, so the dialog's views must already exist,
 * and it passes each of the three standard buttons to styleButton.
 */
package it.elredex.read4me.licensing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.elredex.read4me.ColorResources;
import it.elredex.read4me.DrawableResources;

/**
 * A class with utility methods to deal with an AlertDialog
 */
public class DialogUtil {
    /**
     * Utility method which adjusts the look of the given dialog: title colors and padding,
     * title background and button backgrounds.
     * 
     * @param dialog the dialog to style.
     */
    public static void styleDialog(AlertDialog dialog) {
        try {
            // Ten density-independent pixels in device pixels, rounded to nearest: at density 1.5
            // this is (int) 15.5 = 15, at 2.0 it is 20.
            int titlePadding = (int) (10 * dialog.getContext().getResources().getDisplayMetrics().density + 0.5f);
            Resources appResources = dialog.getContext().getResources();
            int darkGreen = appResources.getColor(ColorResources.DarkGreen);
            int wheatColor = appResources.getColor(ColorResources.Wheat);
            // getIdentifier returns 0 when the platform has no view of this name; findViewById
            // then gives null and the next call throws, which sends control to the catch and skips
            // every later step.
            int android_resource_title = appResources.getIdentifier("alertTitle", "id", "android");
            TextView titleTextView = dialog.getWindow().getDecorView().findViewById(android_resource_title);
            titleTextView.setTextColor(wheatColor);
            titleTextView.setPadding(titlePadding, 0, titlePadding, 0);
            
            int android_resource_title_divider = appResources.getIdentifier("titleDivider", "id", "android");
            dialog.getWindow().getDecorView().findViewById(android_resource_title_divider).setBackgroundColor(darkGreen);
            
            int android_resource_title_template = appResources.getIdentifier("title_template", "id", "android");
            LinearLayout firstDialogChild = dialog.getWindow().getDecorView().findViewById(android_resource_title_template);
            firstDialogChild.setBackground(dialog.getContext().getResources().getDrawable(DrawableResources.dark_button_dialog));
            firstDialogChild.setPadding(titlePadding, 0, titlePadding, 0);
            LinearLayout.LayoutParams lpr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpr.setMargins(0, 0, 0, 0);
            firstDialogChild.setLayoutParams(lpr);
            // button1, button2 and button3 are the platform ids of the positive, negative and
            // neutral buttons.
            styleButton("button1", dialog);
            styleButton("button2", dialog);
            styleButton("button3", dialog);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Opens the policy page in whatever app handles web links; a non-null packageName is appended
     * directly to the base address, with no separator.
     */
    public static void openPrivacyPolicy(Context context, String packageName) {
		try {
			String url = "http://www.app-vendor.example/read4me_policy_privacy";
			if (packageName != null) {
				url += packageName;
			}
			Uri webUri = Uri.parse(url); 
			Intent intent = new Intent(Intent.ACTION_VIEW, webUri); 
			// Tags the request with this app's package so a browser that honours this extra can
			// reuse one tab for it.
			intent.putExtra("com.android.browser.application_id", context.getPackageName());
			context.startActivity(intent);
		}
		catch(Exception e) {
			// Failures, such as no app being able to show the page, are only logged.
			Log.e("DialogUtil", "vaiAlForum: durante l'apertura del forum si è verificato l'errore " + e.getMessage(), e);
		}
	}
    
    /**
     * Exceptions here, such as no view for the id, reach the caller; inside styleDialog they end
     * the remaining styling.
     */
    protected static void styleButton(String androidButtonName, AlertDialog dialog) {
    	int android_buttonName = dialog.getContext().getResources().getIdentifier(androidButtonName, "id", "android");
        Button button = dialog.getWindow().getDecorView().findViewById(android_buttonName);
        button.setBackground(dialog.getContext().getResources().getDrawable(DrawableResources.home_dark_button));
    }
}
