package it.elredex.read4me.activity;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;

import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.sound.FeedArticle;
import it.elredex.sound.FeedReader;

import java.util.List;

/**
 * Fetches a feed from a spoken address and reads at most the first three article titles, one after
 * another.
 */
class UrlReadThread extends Thread {
    final HomeActivity homeActivity;
    private final String sent;
    private final Activity activity;

    UrlReadThread(HomeActivity homeActivity, String sent, Activity activity)
    {
        super();
        this.homeActivity = homeActivity;
        this.sent = sent;
        this.activity = activity;
    }

    @Override
    public void run()
    {
        //legge url
        String leggiurl=LabelUtility.resolveLabel("leggi_url", homeActivity.getApplicationContext()).toLowerCase();
        // The same label stripping as for wiki requests. The whole address ends up lowercased.
        String url=this.sent.toLowerCase();
        url=url.replace(leggiurl,"");
        url=url.substring(url.indexOf(" ")+1);
        if(!url.contains("://"))
            url="http://"+url;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // 1-based article number used in the spoken text.
        int i=1;
        System.out.print("\n");
        List<FeedArticle> articles = FeedReader.fetchArticles(url);
        for (FeedArticle article : articles)
        {
            String message=article.getTitle();
            System.out.println("Article "+i+" "+message);
            String title="";
            String url1=article.getUrl();
            if(!url1.isEmpty())
            {
                Log.d("HomeActivity","onActivityResult: -> URL="+url1);
            }
            String location=null;
            System.out.println("");
            message="Articolo "+i+" : "+message;
            // The article link is only logged; the popup always gets null for it.
            SoundUtility.handlePopup(title, message, activity,null,location);
            while(SoundUtility.isPlayingTTS())
            {
                try {
                    sleep(100);
                } catch (Exception ex) {
                    Log.d("HomeActivity","onActivityResult: error "+ex.getMessage());
                }
            }
            i++;
            // After the third article i becomes 4 and the loop stops.
            if(i>3)
                break;
        }
    }
}
