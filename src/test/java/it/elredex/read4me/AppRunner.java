package it.elredex.read4me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import it.elredex.read4me.service.Read4MeService;

/**
 * Runs the app as the system would under Robolectric: it starts the activities and services that
 * the app asks for, binds its services, runs the main looper while background threads post to it,
 * and draws screens to PNG files.
 */
public class AppRunner {

	static {
		// Where a device would start the app's process again (getDaoSession once the service is
		// gone, the restore's Ok), the app calls System.exit: here that would end the test JVM,
		// so an exit called from the app's own code throws in its thread instead.
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(java.security.Permission permission) {
				}

				@Override
				public void checkExit(int status) {
					for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
						if (frame.getClassName().startsWith("it.elredex.") && !frame.getClassName().startsWith(AppRunner.class.getName())) {
							throw new SecurityException("the app's System.exit(" + status + ")");
						}
					}
				}
			});
		}
	}

	public final Application app = RuntimeEnvironment.getApplication();
	public final List<Activity> activities = new ArrayList<Activity>();
	public final List<Service> services = new ArrayList<Service>();
	/** Intents for other apps (settings, browser, mail), which the app starts and nothing here runs. */
	public final List<Intent> outside = new ArrayList<Intent>();
	private final ShadowApplication shadowApp = shadowOf(app);
	private final List<ActivityController<? extends Activity>> activityControllers = new ArrayList<ActivityController<? extends Activity>>();
	private final List<ServiceController<? extends Service>> serviceControllers = new ArrayList<ServiceController<? extends Service>>();
	private File screens;
	private int shot;

	/** Writes a PNG of each screen shown to that folder. */
	public AppRunner screensTo(File folder) {
		screens = folder;
		folder.mkdirs();
		return this;
	}

	/** The launcher activity's intent, as the manifest declares it. */
	public Intent launchIntent() {
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/**
	 * Starts the app to its home screen on a device with Italian and English voices and the beep
	 * sounds, as a new process would (no service running yet), and answers the speech engine's
	 * start. Returns the engine, whose shadow records what is spoken.
	 */
	public TextToSpeech startSpeaking() throws Exception {
		ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN);
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Read4MeService.running = false;
		start(launchIntent(), 4000);
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return tts;
	}

	/** Starts an activity from its intent and follows what it starts for up to that many ms. */
	public Activity start(Intent intent, long millis) throws Exception {
		Activity activity = startActivity(intent);
		follow(millis);
		return activity;
	}

	/**
	 * Runs the main looper and the app's requests (activities, services) for that many ms of real
	 * time, so that the app's own threads go on meanwhile.
	 */
	public void follow(long millis) throws Exception {
		long end = SystemClock.uptimeMillis() + millis;
		long realEnd = System.currentTimeMillis() + millis;
		do {
			idle();
			Intent service;
			while ((service = shadowApp.getNextStartedService()) != null) {
				startService(service);
			}
			Intent next;
			while ((next = shadowApp.getNextStartedActivity()) != null) {
				if (next.getComponent() != null) {
					startActivity(next);
				} else {
					outside.add(next);
				}
			}
			Thread.sleep(20);
		} while (System.currentTimeMillis() < realEnd || SystemClock.uptimeMillis() < end);
		idle();
	}

	/** Runs what is due on the main looper, and the delayed tasks whose time has come. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
	}

	@SuppressWarnings("unchecked")
	Activity startActivity(Intent intent) throws Exception {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		Activity activity = controller.get();
		activityControllers.add(controller);
		activities.add(activity);
		idle();
		draw(activity);
		return activity;
	}

	@SuppressWarnings("unchecked")
	Service startService(Intent intent) throws Exception {
		for (Service running : services) {
			if (running.getClass().getName().equals(intent.getComponent().getClassName())) {
				running.onStartCommand(intent, 0, services.size() + 1);
				return running;
			}
		}
		Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		ServiceController<? extends Service> controller = Robolectric.buildService(cls, intent).create();
		Service service = controller.get();
		serviceControllers.add(controller);
		services.add(service);
		shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, cls), service.onBind(intent));
		controller.startCommand(0, services.size());
		return service;
	}

	/**
	 * Closes the app as the system does when it ends: destroys the activities, then the services,
	 * which release what they hold in static fields for the next start.
	 */
	public void stop() throws Exception {
		for (int i = activityControllers.size() - 1; i >= 0; i--) {
			if (!activityControllers.get(i).get().isDestroyed()) {
				activityControllers.get(i).close();
			}
		}
		// what the app still had queued for its screens runs before its database closes
		idle();
		for (ServiceController<? extends Service> controller : serviceControllers) {
			controller.destroy();
		}
		activityControllers.clear();
		serviceControllers.clear();
		services.clear();
		idle();
	}

	/** Installs an app with that label on the device. */
	public void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** The last activity of that class that was started. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T last(Class<T> cls) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (cls.isInstance(activities.get(i))) {
				return (T) activities.get(i);
			}
		}
		return null;
	}

	/** Draws the activity's window, and the dialog shown over it, to PNG files. */
	public void draw(Activity activity) throws Exception {
		if (screens == null) {
			return;
		}
		String name = activity.getClass().getSimpleName();
		save(activity.getWindow().getDecorView(), name);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			save(dialog.getWindow().getDecorView(), name + "-dialog");
		}
	}

	private void save(View view, String name) throws Exception {
		int width = view.getWidth() > 0 ? view.getWidth() : 480;
		int height = view.getHeight() > 0 ? view.getHeight() : 800;
		if (view.getWidth() <= 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
			height = Math.max(1, view.getMeasuredHeight());
			view.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
