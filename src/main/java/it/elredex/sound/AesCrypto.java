/*
 * Encrypts and decrypts data with AES, either as whole byte arrays or by copying a stream through
 * a CipherOutputStream. Keys are raw 16-byte arrays. deriveKey builds one from a password by
 * seeding a generator, and getDefaultKey supplies the one the byte and string helpers use. Data
 * written by encryptStream can be read back only with a key made the same way, which is what
 * decryptStream does.
 */
package it.elredex.sound;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	
	
	
	/**
	 * The key is derived from the same fixed password on every call, so decryptStream gets a
	 * matching key only while deriveKey gives the same output for the same input.
	 */
	public static void encryptStream (InputStream inputStream, OutputStream outputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		encryptStreamWithKey (deriveKey ("PASSWORD_PLACEHOLDER"),inputStream, outputStream);
	}

	public static void encryptStreamWithKey (byte[] keyBytes,InputStream inputStream, OutputStream outputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		CipherOutputStream cipherOutputStream=null;
	try{
		SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
		// The plain "AES" name lets the provider choose mode and padding, and every decrypt method
		// asks for the same name, so the two sides must keep it identical.
		Cipher cipher= Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		cipherOutputStream = new CipherOutputStream(outputStream,cipher);

		byte[] bytes= new byte[16 * 1024];
		int read;

		// read returns -1 only at end of stream, and a 0 return writes nothing. CipherOutputStream
		// holds back any partial block until close.
		while ((read = inputStream.read(bytes))>= 0) {
		cipherOutputStream.write(bytes, 0, read);
		}
		}
		finally {
		// Closing the cipher stream finishes the cipher, which writes the final padded block, and
		// also closes the wrapped outputStream. If setup failed before the cipher stream existed,
		// the raw stream is closed instead, so the caller's stream ends up closed either way.
		if (cipherOutputStream!=null)cipherOutputStream.close();
		else outputStream.close();
		}
	}
	
	/**
	 * A new array is built on each call, so a caller that changes it does not affect later calls.
	 */
	public static byte[] getDefaultKey (){
		byte[] keyEncoded={0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		return keyEncoded;
	}
	
	/**
	 * The password's UTF-8 bytes are the only seed, because setSeed runs before the generator
	 * produces any output. init(128, ...) then yields a 16-byte key, which is the size the
	 * SecretKeySpec calls in this class expect.
	 */
	public static byte[] deriveKey (String password) throws UnsupportedEncodingException, NoSuchAlgorithmException{
	       byte[] keyEncoded;
		   byte[] passwordBytes=password.getBytes("UTF-8");
		   KeyGenerator keyGenerator=KeyGenerator.getInstance("AES");
	        // generatore deterministico: la stessa password produce sempre la stessa chiave
		    SecureRandom secureRandom=SecureRandom.getInstance("SHA1PRNG",new SecurityProvider());
		    secureRandom.setSeed(passwordBytes);
		    keyGenerator.init(128, secureRandom);
		    SecretKey secretKey=keyGenerator.generateKey();
		    keyEncoded=secretKey.getEncoded();
		   return keyEncoded;
	}
	public static byte[] decryptWithDefaultKey (byte[] dataToDecrypt) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		byte[] decrypted = decrypt(getDefaultKey(),dataToDecrypt);
		return decrypted;
	}

	/**
	 * doFinal takes dataToDecrypt as the complete ciphertext, so it must be passed whole. Failures
	 * surface as the declared cipher exceptions.
	 */
	public static byte[] decrypt (byte[] key,byte[] dataToDecrypt) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		
		SecretKeySpec secretKeySpec=new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
	    cipher.init(Cipher.DECRYPT_MODE,secretKeySpec);

		return cipher.doFinal(dataToDecrypt);
	}
	
	/**
	 * The string's bytes, in the platform default charset, go through a.b.a.b.a.a.a_2.b. Its
	 * output is decrypted with getDefaultKey and turned back into a String, again with the default
	 * charset.
	 */
	public static String decryptString(String bytesString) throws a.b.a.b.a.a.b,InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] encryptedbytes=a.b.a.b.a.a.a_2.b(bytesString.getBytes());
		byte[]dataDecrypted=decryptWithDefaultKey(encryptedbytes);
		String decrypted=new String(dataDecrypted);
		return decrypted;
	}
	


	public static void decryptStream (InputStream inputStream, OutputStream outputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		decryptStreamWithKey (deriveKey ("PASSWORD_PLACEHOLDER"),inputStream, outputStream);
	}

	/**
	 * This mirrors encryptStreamWithKey with the cipher in decrypt mode. The last plaintext block
	 * is written only when close finishes the cipher, so the output is incomplete until the
	 * finally block has run.
	 */
	public static void decryptStreamWithKey (byte[] keyBytes,InputStream inputStream, OutputStream outputStream) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException{
		CipherOutputStream cipherOutputStream=null;
	try{

		
		SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher= Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
		cipherOutputStream = new CipherOutputStream(outputStream,cipher);

		byte[] bytes= new byte[16 * 1024];
		int read;

		while ((read = inputStream.read(bytes))>= 0) {
			cipherOutputStream.write(bytes, 0, read);
		}
	}
	finally {
		// Unlike the encrypt side, a null outputStream is tolerated here.
		if (cipherOutputStream!=null)cipherOutputStream.close();
		else if (outputStream!=null)outputStream.close();
	}
	}

}
