/*
 * Background task that, by mode, opens one of two settings screens from the given activity or
 * clears the home screen's progress dialog field.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

class HomeNavigationTask extends AsyncTask<Void, Void, Void>
{
    final HomeActivity home;
    Activity activity;
    int mode;

    public HomeNavigationTask(HomeActivity home, Activity context, int mode)
    {
        this.home = home;
        this.activity = context;
        this.mode = mode;
    }

    protected void onPreExecute()
    {
    }

    protected Void doInBackground(Void... unused) {
        // Mode 1 opens ConfiguraAppsDaLeggereActivity and mode 2 opens GestioneFiltriActivity; any
        // other value, such as 0, falls to the last branch.
        if (mode == 1) {
            Intent intent = new Intent(activity, ConfiguraAppsDaLeggereActivity.class);
            activity.startActivity(intent);
        } else if (mode == 2) {
            Intent intent = new Intent(activity, GestioneFiltriActivity.class);
            activity.startActivity(intent);
        }
        else {
            // Only drops the reference; no dialog is dismissed here.
            home.progressDialog = null;
        }

        return null;
    }


    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
    }

}
