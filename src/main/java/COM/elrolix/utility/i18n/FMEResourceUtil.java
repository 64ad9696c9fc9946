package COM.elrolix.utility.i18n;

import COM.elrolix.utility.FilePathClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.PropertyResourceBundle;

/**
 *	FMEResourceUtil provides helper methods for resolving locales and loading
 *	customized resource property files from a resource directory.
 *
 *<br>
 */
public class FMEResourceUtil {
	/**
	 * Convert a FME locale string to java locale
	 *
	 * @param localeString FME locale format string
	 *
	 * @return java locale object
	 */
	public static Locale getLocale(String localeString){
		String language = null;
		String country = null;
		String variant = null;
		
		// A null or empty string falls through to the default locale.
		if (localeString != null && !localeString.equals("")){
			// "fr_CA_x" gives language "fr", country "CA" and variant "x". Any parts after the
			// third are ignored.
			String [] args = localeString.split("_");
			for(int i = 0 ; i < args.length; i++){
				if (i == 0){
					language = args[i];
				}else if (i == 1){
					country = args[i];
				}else if (i == 2){
					variant = args[i];
				}
			}		
		}
		
		Locale locale = null;
		// Falls back to fewer parts, so "en" alone builds a language-only locale.
		if (language != null && country != null && variant != null){
			locale = new Locale(language,country,variant);
		}else if (language != null && country != null){
			locale = new Locale(language,country);
		}else if (language != null){
			locale = new Locale(language);
		}else {
			locale = Locale.getDefault();
		}
		
		return locale;
	}
	
	private static String fmeLocale = null;
	
	/**
	 * Get FME_LOCALE value from a properties file
	 *
	 * @param fmeLocalePath path to a FME properties file
	 *
	 * @return java locale object
	 */
	public static Locale getFMELocale(String fmeLocalePath){
		
		Properties prop = new Properties();
		try {
			InputStream input = new FileInputStream( fmeLocalePath );
			try {
                prop.load( input );
            }
            finally {
            	input.close();
            }
		}catch(IOException e){
			// A missing or unreadable file gives the default locale.
			return Locale.getDefault();
		}
		
		//get the property value
		fmeLocale = prop.getProperty("FME_LOCALE");
		return getLocale(fmeLocale);
	}
	
	/**
	 * Return a configuration property file based on datasets path
	 *
	 * @param locale specific locale
	 * @param resHome resource home directory
	 * @param dirName configuration file type
	 *
	 * @return configruation properties file
	 */
	public static Map<String, PropertyResourceBundle> getConfigBundle(
			Locale locale,
			String resHome,
			String dirName){
		String propertiesFileName = null;
    	// Only these three directory names map to a properties base name. Any other name returns
    	// an empty immutable map.
    	if (dirName.equals(FMEResourceUtilConstants.kPublishers)){
    		propertiesFileName = FMEResourceUtilConstants.kPublisherProperties;
    	}else if (dirName.equals(FMEResourceUtilConstants.kClients)){
    		propertiesFileName = FMEResourceUtilConstants.kServiceProperties;
    	}else if (dirName.equals(FMEResourceUtilConstants.kSubscribers)){
    		propertiesFileName = FMEResourceUtilConstants.kSubscriberProperties;
    	}else{
    		return Collections.emptyMap();
    	}

    	Map<String, PropertyResourceBundle> configBundles = new HashMap<String, PropertyResourceBundle>();
    	File dir = new File( resHome + File.separator + dirName);
    	
    	if (!dir.exists() || !dir.isDirectory()){
    		return Collections.emptyMap();
    	}
    	
    	File[] subDirs = dir.listFiles();
    	// Each subdirectory becomes one entry keyed by its name. Subdirectories without a matching
    	// bundle are skipped, not reported.
    	for (File subDir: subDirs){
    		// exclude non-directory
    		if( subDir.isDirectory() ){
		      	try{
			        FilePathClassLoader fileLoader = new FilePathClassLoader(subDir.getAbsolutePath());
					configBundles.put(subDir.getName(), (PropertyResourceBundle)PropertyResourceBundle.getBundle(propertiesFileName, locale, fileLoader));
				}catch (MissingResourceException e){
					continue;
				}
			}	
    	}
    	
    	return configBundles;
		
	}
	
	/**
	 * Return a configuration notification properties file
	 *
	 * @param locale specific locale
	 * @param resHome resource home directory
	 *
	 * @return configuration notification property file
	 */
	public static PropertyResourceBundle getNotificationConfigBundle(Locale locale, String resHome){
		PropertyResourceBundle notificationConfigBundle = null;

    	File dir = new File( resHome + File.separator + FMEResourceUtilConstants.kSubscribers);

    	if (!dir.exists() || !dir.isDirectory()){
    		// Returns null when the subscribers directory or its notification bundle is missing.
    		return notificationConfigBundle;
    	}

    	try{
    		FilePathClassLoader fileLoader = new FilePathClassLoader(dir.getAbsolutePath());
    		notificationConfigBundle = (PropertyResourceBundle)PropertyResourceBundle.getBundle(FMEResourceUtilConstants.kNotificationConfigs, locale, fileLoader);
    	}catch (MissingResourceException e){
    	}

    	return notificationConfigBundle;
	}
	
	/**
	 * Update parameters for a specific property with new values from translation file
	 *
	 * @param guiConfig gui config from property file
	 * @param propertyName publisher property name
	 * @param bundle translation file
	 *
	 * @return new descriptions with updated values contained in translation file
	 */
	public static String overwriteGuiConfig(String guiConfig, String propertyName, PropertyResourceBundle bundle){
		StringBuilder stringBuilder = new StringBuilder();
		
		//parse gui config
		//split the gui_config's values based on delimiter %
		String [] configValues = guiConfig.split(FMEResourceUtilConstants.kGuiAttrConfigDelimiter);
		
		for (String config: configValues){
			//keep malformed config value unchanged
			if (!config.contains(FMEResourceUtilConstants.kGuiAttrConfigValueDelimiter)){
				stringBuilder.append(config).append(FMEResourceUtilConstants.kGuiAttrConfigDelimiter);
				continue;
			}
			
			//split gui_config into <display value, real value>
			String [] configValue = config.split(FMEResourceUtilConstants.kGuiAttrConfigValueDelimiter);
			// Entries with more than one comma, or with an empty trailing part dropped by split
			// (e.g. "a,"), are copied as they are.
			if (configValue.length != 2){
				stringBuilder.append(config).append(FMEResourceUtilConstants.kGuiAttrConfigDelimiter);
				continue;
			}
			
			String displayValue = configValue[0];
			String serverValue = configValue[1];
			
			//search for corresponding message value in translated file from
			//propertyname + "-" + gui_config(smth like "SquashmentOption") + "-" + real server value
			try{
				// The lookup key is propertyName-gui_config-serverValue, and it is always keyed by
				// the server value, never by the display value.
				String value = bundle.getString(propertyName + FMEResourceUtilConstants.kPropertyDelimiter + FMEResourceUtilConstants.kGuiAttrConfig + FMEResourceUtilConstants.kPropertyDelimiter + serverValue);
				stringBuilder.append(value).append(FMEResourceUtilConstants.kGuiAttrConfigValueDelimiter).append(serverValue);
			}catch(MissingResourceException e){
				stringBuilder.append(displayValue).append(FMEResourceUtilConstants.kGuiAttrConfigValueDelimiter).append(serverValue);
			}
			
			// Every entry, kept or rewritten, is followed by a delimiter, and the loop's last one is
			// removed after the loop.
			stringBuilder.append(FMEResourceUtilConstants.kGuiAttrConfigDelimiter);
		}

		//delete last delimiter %
		stringBuilder.setLength(stringBuilder.length()-1);
		
		return stringBuilder.toString();
		
	}
}
