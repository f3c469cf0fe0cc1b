/*
 * Splits text into SpeechRequest items that each hold one Locale. initProfiles loads langdetect
 * profiles for five languages once. getLocalizedTexts then splits the text on "####", collapses
 * repeated symbols, detects each piece's language and merges consecutive pieces with the same
 * Locale. Until initProfiles has run, every piece gets the default Locale.
 */
package it.elredex.sound;

import android.content.Context;
import android.util.Log;

import com.cybozu.labs.langdetect.Detector;
import com.cybozu.labs.langdetect.DetectorFactory;
import com.cybozu.labs.langdetect.LangDetectException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocaleUtil {
	/**
	 * The flag is set before loading, so initProfiles never retries even if loading failed.
	 * getLocalizedTexts reads it to decide whether to run detection.
	 */
	static boolean initialized=false;
	/**
	 * Returns a code such as "it" or "en", or null when detection throws.
	 */
	public static String detectLanguage(String testo){
		String lang=null;
		try{
			Detector detector = DetectorFactory.create();
			detector.append(testo);
			lang = detector.detect();
		}catch(LangDetectException error){
			Log.e("LocaleUtil","getLang: errore="+error.getMessage());
		}
		return lang;
	}
	
	/**
	 * synchronized together with the flag check stops two threads from both loading profiles,
	 * which matters because DetectorFactory refuses a second load of the same language.
	 */
	public static synchronized void initProfiles (Context context){
		try{
			if (!initialized){
				initialized=true;
				//inizializzo il riconoscimento linguaggio
				List<String> profiles=new ArrayList<String>();
				profiles.add("profiles/de");
				profiles.add("profiles/en");
				profiles.add("profiles/es");
				profiles.add("profiles/it");
				profiles.add("profiles/pt");
				DetectorFactory.loadProfile(readProfiles(profiles));
				Log.d("LocaleUtil","initProfile: fatta");
			} 
		}catch(Exception error){
			Log.e("LocaleUtil","initProfile errore="+error.getMessage());
		}
	}
	
	/**
	 * Reads the language profiles that the langdetect jar ships, as the texts its loadProfile takes.
	 */
	static List<String> readProfiles(List<String> names) throws IOException {
		List<String> texts=new ArrayList<String>();
		for (String name:names){
			InputStream is=LocaleUtil.class.getClassLoader().getResourceAsStream(name);
			ByteArrayOutputStream out=new ByteArrayOutputStream();
			byte[] buffer=new byte[8192];
			for (int n=is.read(buffer);n!=-1;n=is.read(buffer)) out.write(buffer,0,n);
			is.close();
			texts.add(out.toString("UTF-8"));
		}
		return texts;
	}
	
	/**
	 * Splits on "_" and keeps empty parts. "it" gives a language only, "en_US" gives language and
	 * country, "sr_RS_#Latn" drops the part starting with "#", and "a_b_c_d" keeps only the first
	 * three parts.
	 */
	public static Locale parseLocale(final String sTag) {
	    String [] parts =  sTag.split("_", -1);
	    switch (parts.length) {
	        case 1:
	            return new Locale(parts [0]);
	        case 2:
	            return new Locale(parts [0], parts [1]);
	        case 3:
	            if (parts [2].startsWith("#")) {
	                return new Locale(parts [0], parts [1]);
	            }
	            return new Locale(parts [0], parts [1], parts [2]);
	        default:
	            return new Locale(parts [0], parts [1], parts [2]);
	            
	    }
	}
	
	
	
public static Locale toLocale(final String sTag) {
	return parseLocale(sTag);
	}


	
	public static String collapseRepeats(String testo){
		// only runs of marks, spaces and symbols: doubled letters and digits belong to words and numbers
		return testo.replaceAll("([^\\p{L}\\p{N}])\\1+","$1");
	}
	public static List <SpeechRequest> getLocalizedTexts(String testo){
		Log.d("LocaleUtil","getListTestoLocalizzato: BEGIN ");
		
		long begin=(new Date()).getTime();
		
		List <SpeechRequest> speeches=new ArrayList <SpeechRequest>();

		// Split before collapsing repeats, which would turn the "####" separator into "#".
		String[]frasi=testo.split("####");
		SpeechRequest item = null;
		for (String frase:frasi){
			frase=collapseRepeats(frase);
			Locale locale=Locale.getDefault();
			
			if (initialized)
			{
				String lang=detectLanguage(frase);			
				
				// Only "unknown" is skipped here. A null from detectLanguage reaches toLocale, and
				// the exception it throws is caught, which leaves the default Locale.
				if (!"unknown".equals(lang)){
					try{
						locale=toLocale(lang);
					}catch(Exception error){
						Log.e("LocaleUtil","getListTestoLocalizzato: si è verificato l'errore "+error.getMessage());
					}				
				}
			}
			Log.d("LocaleUtil","frase="+frase+" locale: "+locale);
			// Merging compares only with the previous item, so pieces in Italian, English and
			// Italian give three requests. Merged pieces are joined with a space.
			if (item!=null&&item.getLocale().equals(locale)){
				item.setText(item.getText()+" "+frase);	
			}else {
				item=new SpeechRequest();
				item.setText(frase);	
				item.setLocale(locale);
				speeches.add(item);
			}

		}
		long end=(new Date()).getTime();
		
		Log.d("LocaleUtil","getListTestoLocalizzato: END in "+(end-begin)+" ms");
		return speeches;
	}
}
