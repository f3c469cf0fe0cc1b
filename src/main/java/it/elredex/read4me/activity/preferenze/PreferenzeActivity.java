/*
 * Hosts the settings screen as a TabHost with one tab per ImpostazioniTab from SettingsUtil. Each
 * tab runs a PreferenzeTabActivity that learns its position from the "childIndex" extra.
 * Horizontal swipes on the tab host move to the neighbouring tab through SwipeDetector. The
 * options menu starts a database backup, asks to exit, or opens the home screen. The backup runs
 * through BackupStarter, BackupWaiter and BackupWorker, which share backupInProgress, backupPath
 * and progressDialog on this activity.
 */
package it.elredex.read4me.activity.preferenze;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import it.elredex.read4me.R;
import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.activity.base.TabbedActivityBase;
import it.elredex.read4me.activity.swipe.SwipeDetector;
import it.elredex.read4me.activity.swipe.SwipeListener;
import it.elredex.read4me.dao.ImpostazioniTab;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.sound.LookupTable;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class PreferenzeActivity extends TabbedActivityBase implements SwipeListener {

    /**
     * Set by BackupWorker and read by BackupDoneNotifier, where null means the backup was not
     * written.
     */
    String backupPath;
    protected ProgressDialog progressDialog;
    /**
     * True from BackupStarter until BackupWorker finishes; BackupWaiter polls it from another
     * thread.
     */
    protected boolean backupInProgress = false;
    protected TabHost settingsTabHost;
    private Menu menu;

    protected boolean resumed = false;

    /**
     * Applied to each tab title, where TextView.setTextSize(float) reads it as scaled pixels.
     */
    protected int tabTextSize = 14;

    /**
     * Compares LicenseUtil's device hash with the "deviceId" preference, which affects only
     * logging. It then multiplies numericCode by a double returned from a no-argument static
     * method whose class and method names come from LookupTable. Any failure in the lookup, the
     * call or the cast leaves the factor at -1, so 23 gives -23. The product is truncated toward
     * zero.
     */
    public static int scaleByFactor(int numericCode, Context context) {
        double factor = -1d;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceIdValidationResult = LicenseUtil.computeDeviceHash(context);
        if (deviceIdValidationResult.equals(prefs.getString("deviceId", "")) ) {
            Log.i("PreferenzeActivity", "OK");
       }
        // the factor comes from a static method looked up by name
        try {
            factor = (double) invokeStatic(LookupTable.get(5),LookupTable.get(37),new Object[]{},new Class[]{});
        }catch (Exception ignore) {}
        return (int)(numericCode * factor);
    }

    /**
     * Loads className by name and calls its public method classMethod with parameter types args2
     * and arguments args. The receiver is null, so only a static method can succeed.
     */
    public static Object invokeStatic(String className,String classMethod,Object[] args,Class[] args2) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return Class.forName(className).getMethod(classMethod,args2).invoke(null,args);
    }

    /**
     * Each tab's label defaults to its name and is replaced by the string resource of that name
     * when R.string has such a field. The icon id stays -1 when R.drawable has no field named by
     * getIcona.
     */
    private void buildTabs() {
        setContentView(R.layout.preferenze);
        final Resources res = this.getResources();
        settingsTabHost = getTabHost();
        int i = 0;
        for (ImpostazioniTab tab : (List<ImpostazioniTab>) SettingsUtil.getTabs()) {

            String label = tab.getNome();
            int icon = -1;
            try {
                label = this.getString(R.string.class.getField(tab.getNome()).getInt(null));
            } catch (Exception ignore) {
            }

            try {
                icon = R.drawable.class.getField(tab.getIcona()).getInt(null);
            } catch (Exception ignore) {
            }
            // Positions run 0, 1, 2 in list order and become the childIndex each
            // PreferenzeTabActivity uses to load its settings.
            addTab(i++, label, label, res.getDrawable(icon), PreferenzeTabActivity.class);
        }
        setupTabChangeListener();
    }

    protected void startBackup() {
        handler.post(new BackupStarter(this,this));
    }

    @Override
    protected void selectTab(int number, SwipeListener listener) {
        // Each call also installs a new SwipeDetector on the tab host and lifts every StrictMode
        // check for the calling thread.
        settingsTabHost.setCurrentTab(number);
        SwipeDetector swipeDetector = new SwipeDetector(listener);
        settingsTabHost.setOnTouchListener(swipeDetector);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    @Override
    protected void addTab(int number, String label, String tag, Drawable icon, Class clazz) {
        Intent intent = new Intent().setClass(this, clazz);
        intent.putExtra("childIndex", number);
        TabHost.TabSpec spec = settingsTabHost.newTabSpec(tag);
        // The indicator has an empty label and shows only the icon, yet the title view below still
        // gets tabTextSize.
        spec.setIndicator("", icon);
        spec.setContent(intent);
        settingsTabHost.addTab(spec);
        TabWidget tw = settingsTabHost.findViewById(android.R.id.tabs);
        View tabView = tw.getChildTabViewAt(number);
        TextView tv = tabView.findViewById(android.R.id.title);
        tv.setTextSize(tabTextSize);
        for (int i = 0; i < tw.getChildCount(); i++) {
            tw.getChildAt(i).setBackgroundResource(R.drawable.tab_bg_selector);
        }
    }

    protected void dismissLoadingDialog() {
        // dismiss the loading dialog if active
        if (progressDialog != null && progressDialog.isShowing() && !this.isFinishing()) {
            try {
                progressDialog.cancel();
                progressDialog = null;
            } catch (Exception e) {
                Log.e("PreferenzeActivity", "Porca pupazza stopLoadingDialog ha generato un errore ... non grave: " + e.getMessage());
            }
        }
    }

    @Override
    public void bottom2top(View view) {
        Log.i("PreferenzeActivity","onBottomToTopSwipe!");
    }

    @Override
    public void left2right(View view) {
        Log.i("PreferenzeActivity","LeftToRightSwipe!");
        int i = settingsTabHost.getCurrentTab();
        // From the first tab this asks for -1, which TabHost.setCurrentTab ignores as out of
        // range.
        --i;
        settingsTabHost.setCurrentTab(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result closes the settings screen, whatever the codes are.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scaleByFactor(23, this);


        onTabsReady();
        // buildTabs must come before selectTab, which uses the settingsTabHost that buildTabs
        // assigns.
        buildTabs();
        selectTab(0, this);
        setupActionBar("button_impostazioni",R.drawable.icona_impostazioni,true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // startBackup only posts to the handler, so the standby flag is cleared again before the
        // backup itself begins.
        Read4MeActivity.serviceState.setStandbyDisabled(true);
        int id = item.getItemId();

        if (id == R.id.MENU_COPIA_DB) {
            startBackup();
        } else if (id == R.id.MENU_ESCI) {
            showExitConfirmation();
        } else {
            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(i);
        }
        Read4MeActivity.serviceState.setStandbyDisabled(false);
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void right2left(View view) {
        Log.i("PreferenzeActivity","RightToLeftSwipe!");
        int i = settingsTabHost.getCurrentTab();
        ++i;
        // On the last tab, i equals the tab count; setCurrentTab ignores that index, so the
        // current tab stays.
        if (i == settingsTabHost.getTabWidget().getChildCount()) {
        }
        settingsTabHost.setCurrentTab(i);
    }

    @Override
    public void top2bottom(View view) {
        Log.i("PreferenzeActivity","onTopToBottomSwipe!");
    }
}
