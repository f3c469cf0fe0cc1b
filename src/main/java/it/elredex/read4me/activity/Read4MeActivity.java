/*
 * Entry activity that decides the first screen to show. The first creation in a process opens the
 * splash screen for a result, handing it splashHandler so the splash can send messages back. Later
 * creations start the background service if it is not running, initialise sound and open the home
 * screen for a result. Whatever result comes back, this activity finishes. It also keeps the
 * service intent that stopService uses, and a reflection-based scaling helper.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.elredex.read4me.reader.DataReaderThread;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.sound.LookupTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Read4MeActivity extends Activity {
	Activity activity;
	
	/**
	 * Static, so stopService can reach the intent from any context after onCreate has started the
	 * service.
	 */
	public static Intent serviceIntent;
	public static DataReaderThread serviceState;
	LinearLayout layout;
	/**
	 * Static, so it survives activity re-creation within the process: only the first onCreate
	 * takes the splash branch.
	 */
	static boolean showSplash=true;
	
	android.view.ViewGroup.LayoutParams matchParentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	android.view.ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	static boolean initialized = true;
	Handler splashHandler;
	/**
	 * Logs when the stored deviceId preference matches the computed device hash. It then
	 * multiplies target by a factor returned from a static no-argument method looked up by
	 * reflection. If the call fails or returns a non-Double, the factor stays -1.0, so a target of
	 * 555 gives -555.
	 */
	public static int computeScaledValue(int _target, Context ctx) {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	    String DI = LicenseUtil.computeDeviceHash(ctx);
	    String dic = prefs.getString("deviceId", "");
	    if (DI.equals(dic)) {
	        Log.i("Read4MeActivity","OK");
	    }
	    Object[] args = new Object[0];
	    Class[] argTypes = new Class[0];
	    double factor = -1.0;
	    try {
	        factor = (Double) Read4MeActivity.invokeStatic(LookupTable.get(5), LookupTable.get(37), args, argTypes);
	    }
	    catch (Exception e) {
	    }
	    return (int)(factor * _target);
	}

	/**
	 * Finds a public static method by class name, method name and parameter types, and calls it
	 * with a null receiver. Lookup and invocation errors are thrown to the caller.
	 */
	public static  Object invokeStatic(String target, String method, Object[] args,Class[] argsClass) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	    Class<?> clazz = Class.forName(target);
	    Method m = clazz.getMethod(method,argsClass);
	    return m.invoke(null,args);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The returned value is discarded.
		computeScaledValue(555,this);

		Log.d("Read4MeActivity", "onCreate: BEGIN");
		activity = this;
		if(Read4MeActivity.showSplash){
			showSplash = false;
			splashHandler = new StartupHandler(this);
			startSplash();
	    }
		else{
			// Read4MeService.running guards against starting the service a second time; the intent
			// is stored in the static field for stopService.
			if(!Read4MeService.running){
		        serviceIntent = new Intent(getApplicationContext(), Read4MeService.class);
				getApplicationContext().startService(serviceIntent);
		    }
			Log.d("Read4MeActivity", "onCreate: SoundUtility.init()");
			SoundUtility.init();
			Log.d("Read4MeActivity", "onCreate: goToHomeActivity");
			goToHomeActivity();
		}
		Log.d("Read4MeActivity", "onCreate: END");

	}
	
	private void startSplash() {
 		Intent intent = new Intent(this, SplashScreen.class);
		SplashScreen.setListenerHandler(splashHandler);
		startActivityForResult(intent, 1);
	}

	/**
	 * Stops the service described by the static serviceIntent. A null context is skipped, and any
	 * exception is only logged, with its message or localized message when either is present.
	 */
	public static void stopService(Context context){
		Log.d("Read4MeActivity", "stopService: BEGIN" );
		Log.d("Read4MeActivity", "stopService: context = " + context);
		Log.d("Read4MeActivity", "stopService: service = " + serviceIntent);
		if(context != null){
			try{
				context.stopService(serviceIntent);
			} catch(Exception e){
				if(e.getMessage()!=null)
					Log.e("Read4MeActivity", "si e' verificato l'errore "+e.getMessage());
				else if(e.getLocalizedMessage()!=null)
					Log.e("Read4MeActivity", e.getLocalizedMessage());
			}
		}
		Log.d("Read4MeActivity", "stopService: END" );
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
	}

	final void goToHomeActivity(){
		// Avvio l'activity principale
		Intent intent = new Intent(this, HomeActivity.class);
		// The minimize flag from the launching intent is passed on only when true, so HomeActivity
		// gets no extra otherwise.
		boolean minimize = getIntent().getBooleanExtra("minimize", false);
		Log.d("Read4MeActivity", "goToHomeActivity: minimize="+minimize );
		if(minimize)
			intent.putExtra("minimize",minimize );
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Starts an InitializerThread bound to this activity on a new thread.
	 */
	final void startStartupThread(){
		InitializerThread thread = new InitializerThread(this);
		thread.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes on any returned result, whatever the request or result code, so leaving the
		// splash or home screen also closes this entry activity.
		finish();
	}

}
