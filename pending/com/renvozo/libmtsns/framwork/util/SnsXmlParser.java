/*
 * Reads an XML configuration and turns each qualifying start tag into a PlatformConfig object. The
 * source is a fixed asset by default, or else an asset or a file: URI set beforehand. parseXml
 * drives a pull parser and hands every start tag to getSinglePlatconfigFromParser. That method
 * builds a class name from the library package, the tag name and its Name attribute, instantiates
 * the class by reflection, and calls one setter per attribute, using convert for primitive fields.
 * The override path is static state shared by every later call, so setShareSdkXmlConfigPath must
 * run before parseXml to take effect.
 */
package com.renvozo.libmtsns.framwork.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.libmtsns.framwork.i.PlatformConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SnsXmlParser {

	/**
	 * Tags with this many attributes or fewer are skipped, so a tag needs Name plus at least one
	 * other attribute.
	 */
	private static final int ATTRIBUTE_MIN_COUNT = 1;
	private static final String CONFIG_NAME = "ShareSDK.xml";
	/**
	 * Null or empty selects the default asset; otherwise it names an asset or, when it starts with
	 * file:, a filesystem path.
	 */
	private static String CONFIG_NAME_EXTRA = null;
	private static final String TAG = "SnsXmlParser";
	private static final String START_TAG = "ShareInfo";
	private static final String TAG_PLATFORM_CONFIG_NAME = "Name";

	/**
	 * Returns an empty list for a null context and throws the unchecked ParseXmlException when the
	 * library package path is unset. An IOException or XmlPullParserException is only printed,
	 * ending the loop and returning the configs collected so far.
	 */
	public static List<PlatformConfig> parseXml(Context context) {
		List<PlatformConfig> list = new ArrayList<PlatformConfig>();
		if(context == null){
			return list;
		}
		String lPackName = SnsUtil.getLibPackagePath();
		if( TextUtils.isEmpty(lPackName) ){
			throw new ParseXmlException("The Package Path is not set valid should xxx.xx.framework.i");
		}
		SNSLog.d("lPackName:"+lPackName);
		try {
			XmlPullParser parse = XmlPullParserFactory.newInstance().newPullParser();
			AssetManager asset = context.getAssets();
			try {
				InputStream fis;
				if(TextUtils.isEmpty(CONFIG_NAME_EXTRA))
				{
					fis = asset.open(CONFIG_NAME);
				}
				else
				{
					// A value beginning with file: is parsed as a URI and only its path part is
					// opened from the filesystem; any other value is treated as an asset name.
					if(CONFIG_NAME_EXTRA.startsWith("file:"))
					{
						Uri configUri = Uri.parse(CONFIG_NAME_EXTRA);
						String configPath = configUri.getPath();
						fis = new FileInputStream(configPath);
					}
					else
					{
						fis = asset.open(CONFIG_NAME_EXTRA);
					}
				}
				parse.setInput(fis, "UTF-8");
				int eventType = parse.getEventType();
				// Only START_TAG events produce work; text and end tags fall through, and next()
				// advances until END_DOCUMENT.
				while(XmlPullParser.END_DOCUMENT!=eventType){
					SNSLog.d("eventType:"+eventType);
					switch(eventType)
					{
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						PlatformConfig config = getSinglePlatconfigFromParser(lPackName,parse);
						if( null != config ){
							list.add(config);
						}
						break;
					}
					eventType = parse.next();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * get the valid Platform config from the xml parser
	 */
	public static PlatformConfig getSinglePlatconfigFromParser(String basePackage,XmlPullParser parse){
		// Returns null for the root ShareInfo tag and for tags with too few attributes; otherwise
		// returns the filled config, or null if instantiation fails.
		PlatformConfig config = null;
		String name = parse.getName();
		SNSLog.d("START_TAG name:"+name);
		if ( name.equals(START_TAG) ) {
			return null;
		}
		// the first attribute of a PlatformConfig is 'Name', so more than one attribute is required
		int attrCount = parse.getAttributeCount();
		if (ATTRIBUTE_MIN_COUNT >= attrCount) {
			return null;
		}
		// Example: base a.b.framework.i and tag <Foo Name="Bar" Key="k"> load class
		// a.b.framework.i.Foo.Bar.
		String classPath = basePackage +"." +name+ "." + parse.getAttributeValue(null, TAG_PLATFORM_CONFIG_NAME);// parse
																									// attr_name
		SNSLog.d("classPath:" + classPath);
		Class<?> cls;
		try {
			cls = Class.forName(classPath);
			try {
				config = (PlatformConfig) cls.newInstance();
				// Every attribute, Name included, needs a declared field of exactly that name and
				// a set+name method taking the field's type, else ParseXmlException is thrown; for
				// the example above that means setName and setKey.
				for (int i = 0; i < attrCount; i++) {
					Object value = parse.getAttributeValue(i);
					String attrName = parse.getAttributeName(i);
					String methodName = "set"+attrName;
					// the attribute name in the xml file must be the same as the field name in the PlatformConfig class
					Field field = ReflectionUtils.getDeclaredField(config, attrName);
					if( field == null ){
						throw new ParseXmlException("The class:"+classPath+" has not exist the field-->"+attrName);
					}
					Class<?> fieldType = field.getType();
					// Non-primitive fields receive the raw String attribute value unchanged.
					if( fieldType.isPrimitive() )
					{// convert to the primitive
						value = convert((String)value, fieldType);
					}
					Object result = ReflectionUtils.invokeMethod(config, methodName,
							new Class[] { fieldType }, new Object[] { value });
					if( ReflectionUtils.isNotFound(result) ){
						throw new ParseXmlException("The class:"+classPath+" has not exist the method-->"+methodName);
					}
				}
			} catch (InstantiationException e) {
				// Only logged: config is still null here, so the method returns null and parseXml
				// skips the tag.
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage());
			}
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			// Rethrown unchecked so a bad tag name or Name value aborts the whole parse instead of
			// being skipped.
			throw new ParseXmlException(e1.getMessage() + " class not found");
		}
		return config;
	}
	/**convert the parameter**/
	public static Object convert(String value,Class<?> type){
		// Returns the boxed value for a primitive type, or null for an unparseable number, an
		// empty char value or an unlisted type. Example: ("12", int.class) gives 12, ("x",
		// int.class) gives null, and ("yes", boolean.class) gives false, since Boolean.valueOf
		// accepts only "true" ignoring case.
		SNSLog.d("value:"+value+" type:"+type.getSimpleName());
		Object ref = null;
		try{
		if( type.equals(int.class) ){
			ref = Integer.valueOf(value);
		}else if( type.equals(float.class) ){
			ref = Float.valueOf(value);
		}else if( type.equals(long.class) ){
			ref = Long.valueOf(value);
		}else if( type.equals(double.class) ){
			ref = Double.valueOf(value);
		}else if( type.equals(byte.class) ){
			ref = Byte.valueOf(value);
		}else if( type.equals(short.class) ){
			ref = Short.valueOf(value);
		}else if( type.equals(boolean.class) ){
			ref = Boolean.valueOf(value);
		}else if( type.equals(char.class) && !TextUtils.isEmpty(value) ){
			// Only the first character is kept, so "ab" becomes 'a'.
			ref = Character.valueOf(value.charAt(0));
		}else{
			ref = null;
		}
		}catch(NumberFormatException e){
			e.printStackTrace();
			ref = null;
		}
		return ref;
	}

	public static void setShareSdkXmlConfigPath(String pathname)
	{
		// Takes effect on the next parseXml call; null or empty restores the default asset.
		CONFIG_NAME_EXTRA = pathname;
	}
	//define as static
	public static class ParseXmlException extends RuntimeException {

		private static final long serialVersionUID = -7325572783098897364L;

		/**
		 * Unchecked, so it escapes parseXml and the reflection helpers without being declared.
		 */
		public ParseXmlException(String detailMessage) {
			super(detailMessage);
		}

		public ParseXmlException(String detailMessage, Throwable throwable) {
			super(detailMessage, throwable);
		}

		public ParseXmlException(Throwable throwable) {
			super(throwable);
		}

	}

}
