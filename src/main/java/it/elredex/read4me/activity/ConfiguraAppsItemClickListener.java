/*
 * Saves in shared preferences whether the tapped app's notifications are to be received, under the
 * key formed by the package name plus ".attivaRicezioneNotifica". Before saving, it counts the
 * keys with that suffix whose value reads true. If the tap turns an app on while three or more are
 * already on and the feature license check fails, it unticks the row and saves nothing. Unticking
 * is never blocked.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import it.elredex.read4me.ViewIds;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.SpeechFallback;

import java.util.Map;

class ConfiguraAppsItemClickListener implements AdapterView.OnItemClickListener {

    final ConfiguraAppsDaLeggereActivity configActivity;

    private final Activity activity;

    ConfiguraAppsItemClickListener(final ConfiguraAppsDaLeggereActivity configActivity,
                                   final Activity activity) {
        this.configActivity = configActivity;
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        Log.d("ConfiguraAppsDaLeggereActivity", "onItemClick: position=" + position);

        // conto le app per cui è attiva la ricezione delle notifiche

        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(configActivity.getApplicationContext());

        final Map<String, ?> allEntries = sharedPreferences.getAll();

        int count = 0;
        // Every preference key is scanned; only keys containing the suffix are counted, each read
        // through SpeechFallback.getBoolean2.
        for (final String key : allEntries.keySet()) {
            if (key.contains(".attivaRicezioneNotifica")) {
                final boolean flag = SpeechFallback.getBoolean2(configActivity.getApplicationContext(), key);
                if (flag) {
                    count++;
                }
            }
        }

        // localizzo l'applicazione
        final SparseBooleanArray booleans = configActivity.listView.getCheckedItemPositions();
        final boolean selected = booleans.get(position);

        // Example: with three apps on and no license, ticking a fourth gives selected true and
        // count 3, so the tick is reverted; with count 2, the tick is saved and makes three. The
        // license is checked only when the first two conditions hold.
        if (selected && count >= 3 && !LicenseUtil.checkFeatureLicense(ViewIds.ListViewIdPidSupportati, activity)) {

            // faccio il toogle della configurazione, ripristinandolo al valore precedente
            final boolean flag = booleans.get(position);
            // flag is the state just set by the tap, here true, so this puts the row back to
            // unchecked.
            configActivity.listView.setItemChecked(position, !flag);

        } else {

            final PackageInfo selectedPackageInfo = configActivity.filteredPackageInfos.get(position);
            if (selectedPackageInfo != null) {
                final String preferenceKey = selectedPackageInfo.packageName + ".attivaRicezioneNotifica";

                // salvo nelle shared preferences il fatto che debba essere attivato oppure
                // no
                SpeechFallback.putBoolean(configActivity.getApplicationContext(), preferenceKey, selected);
            }
        }
    }
}
