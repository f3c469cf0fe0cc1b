/*
 * Builds a support report and sends it by email with a logcat dump attached. The body lists the
 * app version and device details, followed by a localized prompt. The subject is a localized label
 * plus the current date and time. Any failure shows as a short toast, and the dialog is cancelled
 * either way.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.Toast;

import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.sound.LogcatDumper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SendReportClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;
    private final Activity activity;

    SendReportClickListener(HomeActivity homeActivity, Activity activity)
    {
        this.homeActivity = homeActivity;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        try {
            // The date is day, month and year, then a 12-hour hour and minutes, formatted with the
            // Italian locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy hh:mm", Locale.ITALY);
            String date=sdf.format(new Date());

            // getPackageInfo throws NameNotFoundException for an unknown package, and the catch
            // below shows it as a toast.
            PackageInfo pinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

            // These defaults remain when pinfo is null: an empty name and a version code of -1.
            String versionName = "";
            int versionCode = -1;
            if(pinfo != null) {
                versionName = pinfo.versionName;
                versionCode = pinfo.versionCode;
            }

            String report = "";
            report += "APP info\n";
            report += "App version name: " + versionName + "\n";
            report += "App version code: " + String.valueOf(versionCode) + "\n\n";

            report += "OS info\n";
            report += "SDK: " + Build.VERSION.SDK_INT + "\n";
            report += "RELEASE: " + Build.VERSION.RELEASE + "\n";
            report += "BRAND: " + Build.BRAND + "\n";
            report += "MODEL: " + Build.MODEL + "\n";

            String testo = report+"\n\n***************************\n\n\n"+ LabelUtility.resolveLabel("label_descrizione_segnalazione_email", homeActivity.getApplicationContext());
            String oggetto = LabelUtility.resolveLabel("label_oggetto_segnalazione_email", homeActivity.getApplicationContext());
            // The logcat dump is written to a file first, and that file is passed as the
            // attachment.
            File file=LogcatDumper.saveLogcat(homeActivity.getApplicationContext(),"read4me");    //restituisce il file
            LicenseUtil.sendEmail("support@mail.example", oggetto+" "+date, testo,file,activity);
        } catch (Exception ex) {
            Toast.makeText(homeActivity.getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and failure, since the catch does not return.
        dialog.cancel();
    }
}
