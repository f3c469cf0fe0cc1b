/*
 * Computes a hex fingerprint from the app's first Signature and reaches each call by reflection,
 * with class, method and field names read from LookupTable. The helpers wrap getMethod,
 * getDeclaredField and static invocation. getSignatureHash chains them: it parses the signature
 * bytes, hashes the parsed object's encoding and prints each byte as two uppercase hex digits
 * joined by a separator. An empty string means there was no signature, a step failed, or no hasher
 * was returned.
 */
package it.elredex.sound;

import android.content.Context;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SignatureUtil {
	
	static final String defaultString=LookupTable.get(15);
	
	/**
	 * getMethod finds only public methods, inherited ones included, whose parameter types match
	 * argTypes exactly.
	 */
	public static Object invokeMethod (Object object,String methodName, Object[] args, Class[] argTypes) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException{
		Method method=object.getClass().getMethod(methodName, argTypes);
		return method.invoke(object, args);
	}
	
	public static Object getStaticField (String classpath,String fieldName) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException{
	
			// getDeclaredField finds only fields declared by this class itself. For a static
			// field, field.get ignores its argument.
			Class className=Class.forName(classpath);
			Field field=className.getDeclaredField(fieldName);
			return field.get(int.class);
		
	}
	
	public static Object invokeStaticMethod (String classpath,String methodName, Object[] args, Class[] argTypes) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException{
		Class className=Class.forName(classpath);
		Method method=className.getMethod(methodName, argTypes);
	
		// A null receiver works only for static methods.
		return method.invoke(null, args);
	}
	
	
	
	public static String getSignatureHash(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		
		
			String signatureHash="";
			
			String[] names={LookupTable.get(28),LookupTable.get(29),LookupTable.get(3),LookupTable.get(30),LookupTable.get(31),LookupTable.get(32),LookupTable.get(33),
					LookupTable.get(4),LookupTable.get(34),LookupTable.get(35),LookupTable.get(7),LookupTable.get(68),
					LookupTable.get(69), LookupTable.get(70), LookupTable.get(71)};
			
			
			// Each result becomes the receiver or an argument of the next call. The context yields
			// an object and a String, a static int field joins that String as arguments, and the
			// lookup returns the object holding the signatures field.
			Object provider = invokeMethod(context, names[0],new Object[]{},new Class[]{});
					  
			Object[] lookupArgs={(String)invokeMethod(context, names[1],new Object[]{}, new Class[]{}),((Integer)getStaticField(names[2], names[3])).intValue()};
			Class[] argTypes={String.class,int.class};
			
			Object result =invokeMethod(provider, names[4],lookupArgs,argTypes);
			Field signaturesField=result.getClass().getDeclaredField(names[5]);

			Signature[] signatures=(Signature[])signaturesField.get(result);
			// With no signatures, the empty string is returned.
			if(signatures.length>0)
			{
				Object[] hashArgs={names[6]};
				Class[] hashArgTypes={String.class};
				Object hasher=invokeStaticMethod(names[7], names[8], hashArgs,hashArgTypes);
				byte[] signature = signatures[0].toByteArray();

				InputStream input = new ByteArrayInputStream(signature);

				Object parsed;
				try
				{
					Object[] factoryArgs={names[11]};
					Class[] factoryArgTypes={String.class};
					Object factory=invokeStaticMethod(names[12], names[8], factoryArgs,factoryArgTypes);
								
					Object[] streamArgs={input};
					Class[] streamArgTypes={InputStream.class};
					parsed=invokeMethod(factory, names[13],streamArgs,streamArgTypes);
				}
				catch(Exception ex)
				{
					// A failure to build the factory or to parse the bytes returns "" instead of
					// throwing.
					return signatureHash;
				}
					
				if(hasher!=null)
				{
					Object[] noArgs={};
					Class[] noArgTypes={};
					byte[] encoded=(byte[])invokeMethod(parsed, names[14], noArgs, noArgTypes);
					
					Object[] encodedArgs={encoded};
					Class[] encodedArgTypes={encoded.getClass()};
					byte[] hashBytes=(byte[])invokeMethod(hasher, names[9],encodedArgs,encodedArgTypes);

					
					StringBuilder signatureHashItem = new StringBuilder();
					for (int item=0;item<hashBytes.length;item++)
					{
						byte mByte = hashBytes[item];
						// OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps the
						// leading zero: byte 0x0A gives "10a", then "0A".
						signatureHashItem.append(Integer.toHexString((mByte & 0xFF)| 0x100).substring(1,3).toUpperCase() );
						// The separator goes between bytes only, never after the last one.
						if ((item+1)<hashBytes.length)
							signatureHashItem.append(names[10]);
					}
					
					signatureHash=signatureHashItem.toString();
					
				}
			
			}
		return signatureHash;
	}
	
	
	
	
}
