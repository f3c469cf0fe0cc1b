/*
 * Writes the current logcat buffer to a timestamped file in the external Downloads folder and
 * returns that file. Lines containing "dalvikvm" are dropped, and copying stops after about 5 MB
 * of characters. Errors are shown as a Toast instead of being thrown.
 */
package it.elredex.sound;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogcatDumper {
		  private static boolean loggingEnabled = false;

		  /**
		   * Salva il buffer di logcat in un file nella cartella Download.
		   * 
		   * @param context Contesto usato per mostrare eventuali errori.
		   * @param tipoLog Suffisso usato nel nome del file di log.
		   * @return il file di log.
		   */
		  public static File saveLogcat(Context context,
		    String tipoLog
		    ) {
		   Date dateVal=new Date();
		   SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmm",Locale.ITALY);
		   String timestamp=sdf.format(dateVal);
		   
		   // Names follow the pattern yyyyMMdd-HHmm_log-<tipoLog>.log, so two dumps of the same
		   // type within one minute share a name and the later one replaces the earlier.
		   String fileName=timestamp+"_log-"+tipoLog;
		    
		   
		    
		     fileName += ".log";
		    
		    
		    File outputFile = new File(Environment
		      .getExternalStorageDirectory()
		      + "/"
		      + Environment.DIRECTORY_DOWNLOADS,
		      fileName);
		    
		    
		    
		    try {
		     	File file = outputFile;
		      if (file.exists()) {
		     file.delete();
		      }

		     String cmd = String.format("logcat -d -v threadtime *:*");
		     
		      // "-d" makes logcat print its buffer and exit, so readLine reaches null instead of
		      // waiting. "-v threadtime" prefixes each line with date, time, pid and tid.
		      Process process = Runtime.getRuntime().exec(cmd);
		      final BufferedReader bufferedReader = new BufferedReader(
		        new InputStreamReader(process.getInputStream()));

		      String line;

		      android.os.Process.myPid();

		      FileWriter log = null;
		      try {
		       log = new FileWriter(file);
		       final int maxLog=5*1024*1024;
		       int currLog=0;
		       while ((line = bufferedReader.readLine()) != null) {
		         // le righe della VM vengono scartate
		         if (line == null||line.contains("dalvikvm")) {
		          continue;
		         }
		         line=line+"\n";
		        
		         log.write(line);
		         // The count is in characters, not bytes, so the file can exceed 5 MB when
		         // characters encode to more than one byte.
		         currLog+=line.length();
		        // oltre la dimensione massima il file viene troncato
		        if (currLog>maxLog) {
		        	log.write("\n\n");
			         log.write(".................. ");
			         log.write("\n\n");
		        	break;
		        }
		       }
		       
		      } catch (IOException e) {
		    	  Toast.makeText(context, e.toString(),
		      		    Toast.LENGTH_SHORT).show();
		      } finally {
		       // destroy ends the logcat process even when the loop stopped early at the size
		       // limit.
		       process.destroy();
		       if (log!=null) log.close();
		       bufferedReader.close();
		      }
		      
		     } catch (Exception e) {  
		    	 Toast.makeText(context, e.toString(),
		  		    Toast.LENGTH_SHORT).show();
		      }
		    
		    // The File is returned even when writing failed, so it may be missing or partial.
		    return outputFile;
		    
		    
		  }
		 }
