/*
 * Keeps the stored links between the current rule and installed apps in step with the list's
 * ticks. On each tap it reads the row's new checked state and takes the package at that position
 * in the activity's filtered list. It then looks for an existing link with that package name and
 * inserts or deletes it through the activity's DAO. Finally it reloads the rule by id and asks the
 * activity to redraw the attached packages. It reads and replaces the activity's listView,
 * filteredPackageInfos, regola and DAO fields directly.
 */
package it.elredex.read4me.activity;

import android.content.pm.PackageInfo;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

import it.elredex.read4me.dao.ApplicazioneRegola;

import java.util.List;

class AssociaAppsItemClickListener implements AdapterView.OnItemClickListener {

    final AssociaAppsARegolaActivity activity;

    AssociaAppsItemClickListener(final AssociaAppsARegolaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View v, final int position,
                            final long id) {
        Log.d("AssociaAppsARegolaActivity",
                "onItemClick: position=" + position);
        // localizzo l'applicazione
        final SparseBooleanArray checkedPositions = activity.listView.getCheckedItemPositions();
        // The ListView updates its checked positions before calling this listener, so true here
        // means the user just ticked the row.
        final boolean selected = checkedPositions.get(position);

        final PackageInfo selectedPackageInfo = activity.filteredPackageInfos.get(position);
        if (selectedPackageInfo != null) {
            final String packageName = selectedPackageInfo.packageName;

            // in base alla selezione faccio la insert oppure la delete
            // dell'associazione tra app e regola
            final List<ApplicazioneRegola> applicazioniRegola = activity.regola.getApplicazioni();

            // ricerco il packagename corrispondente all'item selezionato
            ApplicazioneRegola applicazioneRegola = null;
            // The loop does not break, so if several links share the package name, the last one
            // found is used.
            for (final ApplicazioneRegola collegamento : applicazioniRegola) {
                if (collegamento.getPackagName().equals(packageName)) {
                    applicazioneRegola = collegamento;
                }
            }

            if (selected) {
                if (applicazioneRegola == null) {
                    applicazioneRegola = new ApplicazioneRegola();
                }
                applicazioneRegola.setPackagName(packageName);
                applicazioneRegola.setRegolaFk(activity.regola.getId());
                activity.applicazioneRegolaDao.insert(applicazioneRegola);
                // aggiorno la regola caricata
                activity.regola.getApplicazioni().add(applicazioneRegola);
            } else {
                activity.applicazioneRegolaDao.delete(applicazioneRegola);
                // aggiorno la regola caricata
                activity.regola.getApplicazioni().remove(applicazioneRegola);
            }

            // Reloading by id replaces the in-memory rule, and the list edited just above, with
            // the stored copy before the view is refreshed.
            activity.regola = activity.regolaDao.loadByRowId(activity.regola.getId());

            activity.loadAttachedPackages();

        }
    }
}
