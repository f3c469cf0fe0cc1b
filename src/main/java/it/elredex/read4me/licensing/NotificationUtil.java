/*
 * Builds the app's notification, which opens HomeActivity on top of its parent stack when tapped,
 * and cancels it again. On API 26 and above buildNotification also creates the channel and posts
 * the notification itself, returning null; below 26 it only builds and returns it, so the caller
 * has to post it. Both paths use the same channel id, and the enabled flag gates both methods.
 */
package it.elredex.read4me.licensing;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;

import androidx.core.app.NotificationCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import it.elredex.read4me.activity.HomeActivity;

public class NotificationUtil {

	private static String TAG = "NotificationUtil";
	private static boolean enabled = true;
	
	/**
	 * The title is the fixed app name, and the titoloMessaggio text is used only when that name is
	 * null or empty; icon is the small icon, and notificationId is the id used for posting on API
	 * 26 and above.
	 */
	public static Notification buildNotification(Context ctx, int notificationId, int icon, int titoloMessaggio, Class clazz) {
		Notification notification = null;
		if(enabled){
			String appName = "Read4Me";
			String text = appName;
			try{
				if(appName==null || appName.isEmpty()){
					text = ctx.getText(titoloMessaggio).toString();
				}
			}
			catch(Exception e){}
			// Notification channels exist from API 26, and a channel must be created before a
			// notification on it is posted.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				
				Intent mIntent = new Intent(ctx, HomeActivity.class);
				TaskStackBuilder mStackBuilder = TaskStackBuilder.create(ctx);
				// The back stack comes from the parent declared for HomeActivity, so Back from it
				// walks up that chain instead of leaving the app.
				mStackBuilder.addNextIntentWithParentStack(mIntent);
				// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
				// its extras on every build.
				PendingIntent pendingIntent = mStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx,
		        		   "com.example.simpleapp");
				 
				// setOnlyAlertOnce keeps reposts under the same id from sounding or vibrating
				// again.
				builder.setOngoing(false)
		        		   .setSmallIcon(icon)
		        		   					.setContentIntent(pendingIntent)
		        		                   .setChannelId("com.example.simpleapp")
		        		                   .setOnlyAlertOnce(true);
				 
				if(text!=null && !text.isEmpty()){
					builder.setContentTitle(text);
				}
				
				// Creating a channel whose id already exists does not reset its light and
				// vibration settings, so changes to them below only apply when the channel does
				// not exist yet.
				NotificationChannel mChannel = new NotificationChannel(
						"com.example.simpleapp", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_DEFAULT);

	            // Configure the notification channel.
	            mChannel.enableLights(true);
	            //Sets the notification light color for notifications posted to this channel,
	            //if the device supports this feature.
	            mChannel.setLightColor(Color.RED);
	            mChannel.enableVibration(true);
	            // Values alternate off and on durations in milliseconds, starting with the delay
	            // before the first vibration.
	            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
	            
				NotificationManager mNotificationManager;
				mNotificationManager =
	                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		        builder.setChannelId("com.example.simpleapp");

				mNotificationManager.createNotificationChannel(mChannel);
				
				// Posted here under notificationId, while the returned variable stays null on this
				// path.
				mNotificationManager.notify(notificationId, builder.build());
			}
			else{
				
				Intent mIntent = new Intent(ctx, HomeActivity.class);
				TaskStackBuilder mStackBuilder = TaskStackBuilder.create(ctx);
				mStackBuilder.addNextIntentWithParentStack(mIntent);
				PendingIntent pendingIntent = mStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx,
	        		   "com.example.simpleapp");
				 
				 if(text!=null && !text.isEmpty()){
						builder.setContentTitle(text);
					}
				// Built but not posted on this path; the channel id given to the builder has no
				// effect below API 26.
				notification = builder.setOngoing(false)
								.setSmallIcon(icon)
								.setContentIntent(pendingIntent)
								 .build();
			}
			
			
		}//end if(enabled)
	      return notification;
		
	}
	
	/**
	 * Cancels only the notification posted with id 1, so it clears buildNotification's
	 * notification only when that was posted with id 1.
	 */
	public static void cancelNotification (Context ctx) {
		if(enabled){
	        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
	        notificationManager.cancel(1);
		}
    }
}
