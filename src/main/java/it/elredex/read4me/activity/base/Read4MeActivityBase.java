/*
 * Base activity for the app's screens: it reports each screen to the application's tracker and
 * applies a typeface on create and on resume. It also sets the action bar title and icon from a
 * label key. When a subclass sets handler, a configuration change or destruction closes any open
 * popup at once.
 */
package it.elredex.read4me.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;

public class Read4MeActivityBase extends Activity {
    /**
     * Subclasses assign this; the lifecycle methods cast it to Read4MeEventHandler.
     */
    protected Handler handler;

    private final BroadcastReceiver receiver = new BluetoothDeviceReceiver(
            this);

    /**
     * titoloKey is a label key resolved through LabelUtility, not display text; an action bar must
     * exist, since getActionBar() is dereferenced directly.
     */
    protected void setupActionBar(String titoloKey, int iconaResId) {
        String titolo = LabelUtility.resolveLabel(titoloKey,
                this.getApplicationContext());

        this.setTitle(titolo);
        this.getActionBar().setIcon(iconaResId);

        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setHomeButtonEnabled(true);

        View imageView = findViewById(android.R.id.home);
        // Fallback: look up the home icon view through the decor view hierarchy
        if (imageView == null) {
            // Walks decor view, first child, second child, first child, first child; any cast or
            // index failure is swallowed, leaving imageView null and skipping the resize.
            try {
                ViewGroup decorView = (ViewGroup) getWindow()
                        .getDecorView();
                ViewGroup rootView = (ViewGroup) decorView.getChildAt(0);
                ViewGroup innerView = (ViewGroup) rootView.getChildAt(1);
                ViewGroup containerView = (ViewGroup) innerView
                        .getChildAt(0);
                imageView = (ImageView) containerView.getChildAt(0);
            } catch (Exception e) {
            }
        }
        if (imageView != null) {
            // fix dell'aspect
            final float scale = this.getApplicationContext().getResources()
                    .getDisplayMetrics().density;
            // 44 dp in pixels, rounded to nearest: at density 2.0, 44 * 2 + 0.5 = 88.5, truncated
            // to 88 px square.
            int pixels = (int) (44 * scale + 0.5f);
            imageView.getLayoutParams().width = pixels;
            imageView.getLayoutParams().height = pixels;
            // The padding is raw pixels, not scaled by density.
            imageView.setPadding(0, 0, 25, 25);
        }
    }

    public void showMessage(String messaggio, String activityName) {
        SoundUtility.speakAll(messaggio, this, activityName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // true stops TTS and dismisses without waiting, before the configuration change is passed
        // on.
        if (handler != null)
            ((Read4MeEventHandler)handler).closeDialog(true);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Read4MeApplication application = (Read4MeApplication) this
                .getApplication();
        application.trackScreen(this.getClass());

        AppUtil.applyTypeface(this, 3);
    }

    @Override
    protected void onDestroy() {
        Log.d("Read4MeActivityBase", "onDestroy: BEGIN");

        if (handler != null)
            ((Read4MeEventHandler)handler).closeDialog(true);

        super.onDestroy();

        Log.d("Read4MeActivityBase", "onDestroy: END");
    }

    @Override
    protected void onPause() {
        Log.d("Read4MeActivityBase", "onPause: BEGIN");
        
        super.onPause();
        
        Log.d("Read4MeActivityBase", "onPause: END");
    }

    @Override
    protected void onResume() {
        Log.d("Read4MeActivityBase", "onResume: BEGIN");
        
        super.onResume();

        AppUtil.applyTypeface(this, 3);
        Log.d("Read4MeActivityBase", "onResume: END");
    }
}
