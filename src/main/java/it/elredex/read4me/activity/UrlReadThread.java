/*
 * Background thread that reads feed headlines aloud from a spoken command. It removes the command
 * words from the recognized text to get an address, then fetches the feed. It speaks up to three
 * article titles, each after the previous one has finished.
 */
package it.elredex.read4me.activity;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;

import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.sound.FeedArticle;
import it.elredex.sound.FeedReader;

import java.util.List;

class UrlReadThread extends Thread {
    final HomeActivity homeActivity;
    private final String spokenText;
    private final Activity activity;

    UrlReadThread(HomeActivity homeActivity, String spokenText, Activity activity)
    {
        super();
        this.homeActivity = homeActivity;
        this.spokenText = spokenText;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        //legge url
        String leggiurl=LabelUtility.resolveLabel("leggi_url", homeActivity.getApplicationContext()).toLowerCase();
        // Both strings are lowercased, so the label is removed whatever its case, and every
        // occurrence of it is replaced.
        String url=this.spokenText.toLowerCase();
        url=url.replace(leggiurl,"");
        // Drops the text up to the first space, so " abc" becomes "abc". Text without spaces is
        // kept whole, because indexOf returns -1 and substring(0) keeps the full string.
        url=url.substring(url.indexOf(" ")+1);
        if(!url.contains("://"))
            url="http://"+url;
        // The thread policy permits everything on this thread, so StrictMode does not flag the
        // network fetch.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        int articleNumber=1;
        System.out.print("\n");
        List<FeedArticle> articles = FeedReader.fetchArticles(url);
        for (FeedArticle article : articles)
        {
            String message=article.getTitle();
            System.out.println("Article "+articleNumber+" "+message);
            String title="";
            String articleUrl=article.getUrl();
            if(!articleUrl.isEmpty())
            {
                Log.d("HomeActivity","onActivityResult: -> URL="+articleUrl);
            }
            String location=null;
            System.out.println("");
            // Titles are numbered from 1, as "Articolo 1 : title", and shown with an empty title
            // and no location.
            message="Articolo "+articleNumber+" : "+message;
            SoundUtility.handlePopup(title, message, activity,null,location);
            // Polls every 100 ms until speech stops, so the next headline does not start over this
            // one.
            while(SoundUtility.isPlayingTTS())
            {
                try {
                    sleep(100);
                } catch (Exception ex) {
                    Log.d("HomeActivity","onActivityResult: error "+ex.getMessage());
                }
            }
            articleNumber++;
            // After the third article articleNumber becomes 4 and the loop stops.
            if(articleNumber>3)
                break;
        }
    }
}
