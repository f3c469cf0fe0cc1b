/*
 * Callback whose three methods each drive Main to one outcome. Method a stores a device hash and
 * launches the main screen, b shows managed dialog 0, and c shows a fixed info dialog whose only
 * button exits the app. Each method does nothing once Main is finishing, so a call that arrives
 * after the screen closes has no effect.
 */
package it.elredex.read4me.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import a.b.a.b.a.m;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;

class MainLicenseCallback implements m
{
    final Main activity;
    MainLicenseCallback(Main main) {
        this.activity = main;
    }
    @Override
    public void a(int arg0){
        if (!activity.isFinishing()) {
            // The hash is stored under deviceId before the launch, and commit writes it
            // synchronously, so it is saved by the time the next screen starts.
            String deviceId = LicenseUtil.computeDeviceHash(activity.getApplicationContext());
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
            SharedPreferences.Editor ed = sharedPreferences.edit();
            ed.putString("deviceId", deviceId);
            ed.commit();
            activity.launchMainActivity();
        }
    }
    @Override
    public void b(int arg0){
        if (!activity.isFinishing()) {
            activity.showDialog(0);
        }
    }
    @Override
    public void c(int arg0){
        if (!activity.isFinishing()) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                String text = LabelUtility.resolveLabel("b", activity.activity);
                // The dialog is not cancelable, so back or an outside tap cannot close it and only
                // the close button leads on.
                builder
                        .setMessage(text)
                        .setTitle("Info")
                        .setCancelable(false)
                        .setNegativeButton(StringResources.label_chiudi,
                                new MainLicenseExitClickListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                DialogUtil.styleDialog(alert);
            } catch (Exception e) {
                // A failure is only logged, which leaves Main open with no dialog shown.
                Log.e("Main", "durante l'apertura della dialog si è verificato l'errore:" + e.getMessage(), e);
            }
        }
    }
}
