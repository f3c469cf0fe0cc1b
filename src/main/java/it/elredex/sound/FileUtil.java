/*
 * Copies a file into a destination path with a 1 KB buffer, overwriting any existing content; the
 * source is given either as a path or as a content Uri. The path variant can post a progress tick
 * to a ProgressDialog on the UI thread of the Activity passed as context after each chunk, and it
 * reports success. Both variants log failures and release both streams through close.
 */
package it.elredex.sound;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class FileUtil {
	
	public static boolean copyFileWithProgress (String srFile, String dtFile,final Context context,final ProgressDialog progressDialog){
		   

		InputStream in = null;
		OutputStream out = null;
		boolean copiato=false;
		try{
			File sourceFile = new File(srFile);
			File destFile = new File(dtFile);
			destFile.setLastModified((new Date()).getTime());
			destFile.setExecutable(false);
			destFile.setReadable(true, false);
			destFile.setWritable(true, false);
			in = new FileInputStream(sourceFile);

			//For Overwrite the file.
			out = new FileOutputStream(destFile);

			byte[] buf = new byte[1024];
			int len;
			// A blocking read with a non-empty buffer returns at least one byte until end of file,
			// so > 0 stops the loop only at the end.
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
				
				// When a dialog is given, context must be an Activity, otherwise the cast throws a
				// ClassCastException that this method does not catch.
				if (progressDialog!=null){
					((Activity)context).runOnUiThread(new ProgressUpdater(progressDialog));
				}
			}
			Log.d("DatabaseUtil", "copyfile: File copied srFile="+srFile+" dtFile"+dtFile);
			// This is set only after the loop completes, so any caught exception leaves the result
			// false.
			copiato=true;
		}
		catch(FileNotFoundException ex){
			Log.e("DatabaseUtil",
					ex.getMessage() + " in the specified directory.",ex);
		}
		catch(IOException e){
			System.out.println(e.getMessage());  
		}
		finally {
			close(in);
			close(out);
		}
		return copiato;

		
	}
	
	/**
	 * Unlike copyFileWithProgress, this returns nothing, so a caller cannot tell a failed copy
	 * from a successful one.
	 */
	public static void copyFile(Uri srFile, String dtFile,Context context){
		   

		InputStream in = null;
		OutputStream out = null;
		try{
			File destFile = new File(dtFile);
			destFile.setLastModified((new Date()).getTime());
			destFile.setExecutable(false);
			destFile.setReadable(true, false);
			destFile.setWritable(true, false);
			in =context.getContentResolver().openInputStream(srFile);

			//For Overwrite the file.
			out = new FileOutputStream(destFile);

			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
			Log.d("DatabaseUtil", "copyfile: File copied srFile="+srFile.getPath()+" dtFile"+dtFile);
		}
		catch(FileNotFoundException ex){
			Log.e("DatabaseUtil",
					ex.getMessage() + " in the specified directory.",ex);
		}
		catch(IOException e){
			System.out.println(e.getMessage());  
		}
		finally {
			close(in);
			close(out);
		}

		
	}
	
	/** Closes a stream that may not have been opened; a failure to close is only printed. */
	static void close(Closeable stream){
		try{
			if (stream!=null)stream.close();
		}catch(IOException e){
			System.out.println(e.getMessage());
		}
	}

 
}
