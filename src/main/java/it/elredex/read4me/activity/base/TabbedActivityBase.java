/*
 * Shared base for tabbed screens: addTab mounts a child activity per tab, selectTab picks the
 * starting tab and installs swipe detection, and setupActionBar styles the action bar and hooks up
 * tab-change animations. Swipes arrive at left2right and right2left and move one tab with
 * wrap-around; each change then runs TabChangeListener, which picks slide-in or slide-out by
 * comparing with lastTab. onResume binds the shared Read4MeEventHandler into handler, and onPause,
 * onDestroy and onConfigurationChanged ask it to close its dialog before calling super. tabHost is
 * not assigned here, so it must be set before addTab, selectTab or a swipe runs.
 */
package it.elredex.read4me.activity.base;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.activity.swipe.SwipeDetector;
import it.elredex.read4me.activity.swipe.SwipeListener;
import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;

import java.text.MessageFormat;

// TabActivity base di Read4Me con navigazione a swipe tra i tab
public class TabbedActivityBase extends TabActivity implements SwipeListener {
	
	protected TabHost tabHost;
	/**
	 * Applied to each tab title in addTab; TextView.setTextSize(float) reads it as sp.
	 */
	protected int textSize = 14;
	/**
	 * Fraction of the parent's size a slide travels; 1.0 means a full width in portrait or height
	 * in landscape.
	 */
	float slideDistance = 1.0f;
	/**
	 * When true, both tab-change directions use the 400 ms fade instead of a slide.
	 */
	boolean useFadeAnimation = false;
	
	// indice del layout appartenente al tab su cui sei 
	int lastTab = -1;

	/**
	 * Set in onResume; the lifecycle methods cast it to Read4MeEventHandler.
	 */
	public Handler handler;

	/**
	 * Shows tab pos and routes the tab host's touches to a new SwipeDetector that calls back into
	 * listener; it also sets a permitAll StrictMode policy, so the calling thread no longer
	 * reports thread-policy violations.
	 */
	protected void selectTab(int pos, SwipeListener listener) {
		tabHost.setCurrentTab(pos);
		SwipeDetector touchListener = new SwipeDetector(listener);
		tabHost.setOnTouchListener(touchListener);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}

	/**
	 * Adds a tab running activityClass, told its position through the "childIndex" extra; the
	 * indicator shows only the icon. Tabs must be added in order 0, 1, 2, because pos also fetches
	 * the new tab's view.
	 */
	protected void addTab(int pos, String label, String label2, Drawable icon, Class<?> activityClass) {
		
    	Intent newIntent = new Intent().setClass(this, activityClass);
    	newIntent.putExtra("childIndex", pos);
        TabHost.TabSpec myTabSpec = tabHost.newTabSpec(label);
        myTabSpec.setIndicator("", icon);
        myTabSpec.setContent(newIntent);
        tabHost.addTab(myTabSpec);
		TabWidget tabWidget = tabHost.findViewById(android.R.id.tabs);
        View tabview = tabWidget.getChildTabViewAt(pos);
        TextView tv = tabview.findViewById(android.R.id.title);
        tv.setTextSize(textSize );
		
        // nasconde i separatori
        for (int i=0; i<tabWidget.getChildCount(); i++) {
            // Covers every tab added so far, so each call reapplies the background to earlier tabs
            // too.
            tabWidget.getChildAt(i).setBackgroundResource(DrawableResources.tab_bg_selector);
        }
        
	}

	/**
	 * Enables the up affordance whatever showHomeButton says, then sizes the home icon and ends by
	 * wiring tab-change animations.
	 */
	protected void setupActionBar(String title, int icon, boolean showHomeButton) {
		setTitle(LabelUtility.resolveLabel(title, getApplicationContext()));
		getActionBar().setIcon(icon);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// ok, here is how you get the 'home' ImageView in its default position
		View homeIcon = findViewById(android.R.id.home);
		// Fallback when android.R.id.home is absent: walks decor view children 0, 1, 0, 0; any
		// failure leaves homeIcon null and skips the resize.
		if (homeIcon == null) {
			try {
				homeIcon = (ImageView) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) getWindow().getDecorView())
				        .getChildAt(0)).getChildAt(1)).getChildAt(0)).getChildAt(0);
			} catch (Exception ex) {
				
			};
		}

		// ridimensiona l'icona home a 36dp
		if (homeIcon != null) {
		
			// 36 dp to pixels rounded to nearest: density 2.0 gives 72.5, stored as 72; density
			// 1.5 gives 54.5, stored as 54.
			int w = (int) (36 * getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
			homeIcon.getLayoutParams().width = w;
			homeIcon.getLayoutParams().height = w;
			homeIcon.setPadding(0, 0, 13, 0);
			// Hiding also drops the 13 px right padding set just above.
			if (!showHomeButton) {
				homeIcon.setPadding(0, 0, 0, 0);				
				homeIcon.setVisibility(View.GONE);
			}
			
		}
		setupTabChangeListener();
	}

	public void speak(String s, String voice) {
		SoundUtility.speakAll(s, this, voice);
	}	
	@Override
	public void bottom2top(View currentView) {
		Log.i("Read4MeTabActivityBase", "onBottomToTopSwipe!");
	}

	public Animation createFadeAnimation() {

		AlphaAnimation fadeAnimation;
		fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeAnimation.setDuration(400);

		return fadeAnimation;
	}

	/**
	 * Portrait slides in from the right, starting slideDistance of the parent width away;
	 * landscape rises from below by slideDistance of the parent height. Both last 175 ms and
	 * accelerate.
	 */
	public Animation createSlideInAnimation() {
		Animation slideInAnimation = null;

		if (this.useFadeAnimation) {
			slideInAnimation = this.createFadeAnimation();

		} else {
			slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, this.slideDistance, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			        Animation.RELATIVE_TO_PARENT, 0.0f);

			if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, this.slideDistance,
				        Animation.RELATIVE_TO_PARENT, 0.0f
				        );
			}
			slideInAnimation.setDuration(175);
			slideInAnimation.setInterpolator(new AccelerateInterpolator());

		}

		return slideInAnimation;
	}

	/**
	 * Mirror of createSlideInAnimation starting at -slideDistance: from the left in portrait, from
	 * above in landscape.
	 */
	public Animation createSlideOutAnimation() {
		Animation slideOutAnimation = null;

		if (this.useFadeAnimation) {
			slideOutAnimation = this.createFadeAnimation();

		} else {
			slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -this.slideDistance, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			        Animation.RELATIVE_TO_PARENT, 0.0f);

			if (getApplicationContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -this.slideDistance,
				        Animation.RELATIVE_TO_PARENT, 0.0f);
			}

			slideOutAnimation.setDuration(175);
			slideOutAnimation.setInterpolator(new AccelerateInterpolator());

		}
		return slideOutAnimation;
	}

	protected void setupTabChangeListener() {

		try {
			
			// Without a tab host or tab widget no listener is installed, so tab changes get no
			// animation.
			if (tabHost!= null && tabHost.getTabWidget()!= null) {
					
				tabHost.getTabWidget().setPadding(0,0,0,0);		
	
				tabHost.setOnTabChangedListener(new TabChangeListener(this));
			}

		} catch (Exception ex) {
			Log.e("Read4MeTabActivityBase", "si e' verificato l'errore " + ex.getMessage(), ex);
		}

	}

	/**
	 * Fills the app name into the template_conferma_uscita label; setCancelable(false) means only
	 * Si or No closes the prompt.
	 */
	protected void showExitConfirmation() {

		String appName = getResources().getString(StringResources.app_name);
		String msg = MessageFormat.format(LabelUtility.resolveLabel("template_conferma_uscita", getApplicationContext()), appName);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(msg).setCancelable(false)
		.setPositiveButton("Si", new ExitConfirmListener(this))
		        .setNegativeButton("No", new ExitCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
		it.elredex.read4me.licensing.DialogUtil.styleDialog(alert);

	}

	
	protected void onTabsReady() {
		
	}


	@Override
	public void left2right(View v) {
		Log.i("Read4MeTabActivityBase", "LeftToRightSwipe!");
		// Previous tab with wrap-around: from tab 0 of 4, nextTab is -1 and becomes 3.
		int nextTab = tabHost.getCurrentTab() - 1;
		if (nextTab < 0) {
			nextTab = tabHost.getTabWidget().getChildCount()-1;
		}
		tabHost.setCurrentTab(nextTab);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (handler != null)
			((Read4MeEventHandler)handler).closeDialog(true);
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Read4MeApplication application = (Read4MeApplication) getApplication();
		application.trackScreen(getClass());		
		AppUtil.applyTypeface(this, 3);
	}

	@Override
	protected void onDestroy() {
		Log.d("Read4MeTabActivityBase", "onDestroy: BEGIN");
		if (handler != null)
			((Read4MeEventHandler)handler).closeDialog(true);
		super.onDestroy();
		Log.d("Read4MeTabActivityBase", "onDestroy: END");
	}

	@Override
	protected void onPause() {
		Log.d("Read4MeTabActivityBase", "onPause: BEGIN");
		if (handler != null)
			((Read4MeEventHandler)handler).closeDialog(true);
		super.onPause();
		Log.d("Read4MeTabActivityBase", "onPause: END");
	}

	@Override
	protected void onResume() {
		Log.d("Read4MeTabActivityBase", "onResume: BEGIN");
		// The shared handler, rebound to this activity on every resume. It is handed to the shared
		// service state only if that exists.
		handler = Read4MeEventHandler.getInstance(this, getResources());
		if (Read4MeActivity.serviceState != null) {
			Read4MeActivity.serviceState.addHandler(handler);
		}
		super.onResume();
		AppUtil.applyTypeface(this, 3);
		Log.d("Read4MeTabActivityBase", "onResume: END");
	}	
	
	@Override
	public void right2left(View v) {
		Log.i("Read4MeTabActivityBase", "RightToLeftSwipe!");
		// Next tab with wrap-around: from tab 3 of 4, nextTab is 4, equal to the count, and
		// becomes 0.
		int nextTab = tabHost.getCurrentTab()+1;
		if (nextTab == tabHost.getTabWidget().getChildCount()) {
			nextTab = 0;
		}
		tabHost.setCurrentTab(nextTab);
	}

	@Override
	public void top2bottom(View currentView) {
		Log.i("Read4MeTabActivityBase", "onTopToBottomSwipe!");
	}


}
