/*
 * Background thread that handles a spoken wiki request. It strips the leggi_wiki label and the
 * text up to the first space from the recognized text, then fetches an introduction for that topic
 * in the device language. It speaks the introduction and then listens for voice commands again.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;

import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.sound.WikiUtil;

import java.util.Locale;

class WikiReadThread extends Thread {
    final HomeActivity homeActivity;
    private final String spokenText;
    private final Activity activity;

    WikiReadThread(HomeActivity homeActivity, String spokenText, Activity activity)
    {
        super();
        this.homeActivity = homeActivity;
        this.spokenText = spokenText;
        this.activity = activity;
    }

    public void run()
    {
        //legge wiki
        String leggiwiki=LabelUtility.resolveLabel("leggi_wiki", homeActivity.getApplicationContext()).toLowerCase();
        String topic=this.spokenText.toLowerCase();
        topic=topic.replace(leggiwiki,"");
        // Same parsing as UrlReadThread: the text up to the first space is removed, and a topic
        // with no space is kept whole.
        topic=topic.substring(topic.indexOf(" ")+1);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // The language is the default locale's code, such as "it" on an Italian device.
        String message=WikiUtil.getWikiIntro(topic, Locale.getDefault().getLanguage());
        String title="";
        String location=null;
        SoundUtility.handlePopup(title, message, activity,null,location);
        while(SoundUtility.isPlayingTTS())
        {
            try {
                sleep(100);
            } catch (Exception ex) {
                Log.d("HomeActivity","onActivityResult: error "+ex.getMessage());
            }
        }
        // Reached only once speech has stopped, so listening resumes after the introduction has
        // been read.
        homeActivity.waitForVoiceCommands(activity);
    }
}
