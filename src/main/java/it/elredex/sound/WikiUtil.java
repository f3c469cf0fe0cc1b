/*
 * Fetches the plain-text extract of a Wikipedia article through the MediaWiki query API, either
 * the intro only or the whole page. The topic becomes a page URL in the requested language. The
 * title is decoded and re-encoded into an API query, and the extract of the first page in the
 * returned JSON is stripped of HTML. Errors are printed and yield an empty string.
 */
package it.elredex.sound;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Source;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class WikiUtil {
	public static String getWikiIntro(String argomento,String lang){
		return getWikiExtract(argomento,lang,true);
	}
	public static String getWikiExtract(String argomento,String lang,boolean onlyIntro) {
		String contenuto="";
		// https://it.wikipedia.org/w/api.php?action=query&prop=extracts&exintro=&titles=Udine&rvprop=&format=json
		try{
			// getWikiUrls strips the "%20wiki" added here, so "New York" becomes
			// ".../wiki/New_York".
			List <String> urls=WikiUtil.getWikiUrls(argomento.replaceAll(" ","%20")+"%20wiki",lang);
			if (urls.size()>0){
				 contenuto="";
				for (String url:urls){
					if (url.contains("https://en.wikipedia.org/wiki/")||url.contains("https://"+lang+".wikipedia.org/wiki/")){
						url=url.replace("https://en.wikipedia.org/wiki/","").replace("https://"+lang+".wikipedia.org/wiki/","");
						String parExtract="&exintro=";
						if (!onlyIntro)parExtract="";
						int i=0;
						// Up to ten decodes bring a title encoded more than once back to plain
						// text before the single final encode; for example "%2520" becomes "%20"
						// and then " ".
						while (url.contains("%")&& i<10){
							url=URLDecoder.decode(url, "UTF-8");
							i++;
						}
						String urlQuery="https://"+lang+".wikipedia.org/w/api.php?action=query&prop=extracts&format=json"+parExtract+"&titles="+URLEncoder.encode(url, "UTF-8");
						String page=readUrl(urlQuery);
						JSONObject res=(JSONObject)new JSONParser().parse(page);
						JSONObject queryRes=(JSONObject) res.get("query");
						JSONObject pages=(JSONObject) queryRes.get("pages");
						// For one title the API returns one entry under pages, keyed by page id,
						// so the first key is that entry.
						JSONObject jo= (JSONObject)pages.get(pages.keySet().toArray()[0]);

						contenuto=(String)jo.get("extract");
						Source html = new Source(contenuto);
						contenuto=html.getTextExtractor().setIncludeAttributes(true).toString();
						// Stops at the first non-empty extract; otherwise the loop tries the next
						// URL.
						if (contenuto!=null&&!contenuto.isEmpty())break;
					}
					
				}
				
			}
			
		}catch(Exception error){
			System.out.println("error="+error.getMessage());
		}
		return contenuto;
	}
	public static List <String> getWikiUrls(String argomento,String lang){
		
    	argomento=argomento.replaceAll(" ","_").replace("%20wiki", "").replace("%20","_");
    	List <String>urls=new ArrayList<String>();
    	urls.add("https://"+lang+".wikipedia.org/wiki/"+argomento);

        return urls;
    }
	
	public static String readUrl(String urlString) {
        String contenuto="";
		BufferedReader reader=null;
		try {
			URL url = new URL(urlString);
		    reader = new BufferedReader(new InputStreamReader(url.openStream()));
		    String line;
		    contenuto="";
			while ((line = reader.readLine()) != null) {
		    	// Line breaks are dropped as lines are joined, which the JSON parsing in
		    	// getWikiExtract does not need.
		    	contenuto+=line;
		    }
			
		} catch (Exception error) {
	    	System.out.println("error="+error.getMessage());
	        }
		finally {
			FileUtil.close(reader);
		}
	
		return contenuto;
	}
}
