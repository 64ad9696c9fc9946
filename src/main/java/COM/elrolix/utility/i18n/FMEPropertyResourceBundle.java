package COM.elrolix.utility.i18n;

import COM.elrolix.utility.FilePathClassLoader;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

/**
 *	FME implementation for <code>IFMEResourceBundle</code> which is using PropertyResourceBundle
 *	to search for messages based on plug-in specific message key.
 *<br>
 */
public class FMEPropertyResourceBundle implements IFMEResourceBundle
{
/** 
 *	<code>Locale</code> for current Bundle. 
 */
	private Locale locale_;	

/** 
 *	PropertyResourceBundle for searching locale sensitive messages. 
 */
	private PropertyResourceBundle resourceBundle_;

	private String fileResourcePath_ = null;// the dir that the message bundle was loaded from
    
	/**
     * Initiate <code>IFMEResourceBundle</code> with the given <code>Locale</code> and 
	 * base filename. When file resource paths are given, FMEPropertyResourceBundle only
	 * searches for resources from those file system paths; otherwise the given URL paths
	 * or the default class loader are used.
	 * <br> The sequence of searching for default resources is (see javadocs 
	 * for <code>ResourceBundle.getBundle</code> method):
	 * <br>1. With file system using the given <code>Locale</code>
	 * <br>2. With file system using given <code>Locale</code>'s language
	 * <br>3. With file system using default <code>Locale</code>
	 * <br>4. With the default <code>Locale</code>'s language
	 * <br>5. With Java defaults filenames
	 *
	 * @param aLocale	<code>Locale</code> for the current bundle.
	 * @param resourceBaseName	plug-in resource base name for filename.
	 * @param fileResourcePaths	file system resource paths from where to load resources.
	 * @param urlResourcePaths	URL resource paths from where to load resources.
     */
	public synchronized void init(Locale aLocale, String resourceBaseName, String fileResourcePaths, URL[] urlResourcePaths)
		throws MissingResourceException, NullPointerException
	{
        // Holds the requested locale, which may differ from the locale of the bundle getBundle
        // actually finds after falling back.
        this.locale_ = aLocale;

		// File system paths take precedence, so URL paths are ignored when both are given.
		if( fileResourcePaths != null )
		{
        	FilePathClassLoader fileLoader = new FilePathClassLoader( fileResourcePaths );
			
			// getBundle throws MissingResourceException when no candidate file is found for any
			// fallback locale, and init lets it reach the caller.
			this.resourceBundle_ = (PropertyResourceBundle) PropertyResourceBundle.getBundle( resourceBaseName, aLocale, fileLoader );
			// Only this branch sets fileResourcePath_; the URL and default branches leave it
			// unchanged.
			this.fileResourcePath_ = fileLoader.getLastSuccessLoadResourcePath();// the dir that the message bundle was loaded from
		}
		else if( urlResourcePaths != null )
		{
			URLClassLoader urlLoader = new URLClassLoader( urlResourcePaths );
			try
			{
				this.resourceBundle_ = (PropertyResourceBundle)PropertyResourceBundle.getBundle(resourceBaseName, aLocale, urlLoader );
			}
			finally
			{
				// The bundle is fully read by now, so the loader's jar files and connections are released.
				try
				{
					urlLoader.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		else
		{
			// Uses the default lookup with the caller's class loader.
			this.resourceBundle_ = (PropertyResourceBundle)PropertyResourceBundle.getBundle(resourceBaseName, aLocale);
		}
	}

	/** 
	 *	@return the <code>Locale</code> for current Bundle. 
	 */
	public Locale getLocale()
	{
		return this.locale_;
	}

	/**
     *	Finds the message string using the specified message key.
     *
     *	@param	msgKey	message key, typically a number
     *
     *	@return the string resource identified by the given message key
     *	@return the message key itself if the message string is not found.
     */
    private String getString( String msgKey )
	{
		String resourceString;
	    try
		{
		    // The NullPointerException catch covers a null key or a bundle that init never loaded.
		    // The ClassCastException catch covers a value that is not a String. Each case falls
		    // back to the key, so callers still get text to show.
		    resourceString = this.resourceBundle_.getString( msgKey );
    	}
    	catch (MissingResourceException e)
    	{
	        resourceString = msgKey;    
    	}
		catch (NullPointerException e)
		{
			resourceString = msgKey;
		}
		catch (ClassCastException e)
		{
			resourceString = msgKey;
		}
		return resourceString;
	}

    /**
     *	Finds the message string using the specified message key.
	 *	The plug-in may also provide optional arguments to be 
     *	substituted in the message string.
	 *	The argument substitution is done using java class java.text.MessageFormat.
     *
     *	@param	msgKey	message key
     *	@param	args	an array of optional arguments
     *
     *	@return the string resource identified by the given message key
     *	@return the message key itself if the message string is not found.
     */
    private String getString(String msgKey, Object args[])
    {
		String resourceString;
	    try
		{
			String pattern = this.getString( msgKey );
	        // Formatting uses the bundle locale, so pattern "{0} rows" with argument 1234 gives
	        // "1,234 rows" under Locale.US.
	        MessageFormat formatter = new MessageFormat(pattern,this.locale_);
	        resourceString = formatter.format( args );
		}
		catch (IllegalArgumentException e)
		{
			// A malformed pattern or an argument that does not fit its format returns the bare
			// key, not the unformatted pattern.
			resourceString = msgKey;
		}
        
		return resourceString;
    }

    /**
     *	Locates plug-in specific string associated with the specified message key.
	 *	The plug-in may also provide optional arguments to be 
     *	substituted in the located string.
	 *	The arguments can be substituted in the message string by 
	 *	placing {0} for first parameter, {1} for second parameter and so on...
     *
     *	@param	msgKey	message key
     *	@param	arguments	an array of optional arguments
     *
     *	@return the string resource identified by the given message key
     */
    public String getMessage(String msgKey, Object ... arguments)
    {
        /**
         *  First get the message string associated with our key,
         *	then substitute any optional arguments in the string
         */
		return (arguments.length == 0)
            ? getString( msgKey )
            : getString( msgKey, arguments );
    }

    /**
     *	Locates plug-in specific string associated with the specified message key.
	 *	The plug-in may also provide optional arguments to be 
     *	substituted in the located string.
	 *	The arguments can be substituted in the message string by 
	 *	placing {0} for first parameter, {1} for second parameter and so on...
     *
     *	@param	  msgNum	message key (number)
     *	@param    arguments   a list of optional arguments
     *
     *	@return the string resource identified by the given message key
     */
    public String getMessage(int msgNum, Object ... arguments){
    	// The number becomes its decimal string, so 42 looks up key "42". Property files must
    	// write numeric keys in plain decimal form.
    	return this.getMessage(String.valueOf(msgNum), arguments);
    }

	/**
     *	Checks if the given key exist in the <code>IFMEResourceBundle</code>.
     *
     *	@param	msgKey	message key, typically a number
     *
     *	@return true	if the given key exist
     *	@return false	if the given key does not exist.
     */
	public boolean containsMessage( String msgKey )
	{
		// containsKey also sees keys inherited from parent bundles.
		return this.resourceBundle_.containsKey( msgKey );
	}

	/**
     *	Returns an <code>Enumeration</code> of the keys contained in this <code>IFMEResourceBundle</code> and
     *	its parent bundles.<br>It returns all keys associated with messages stored in 
	 *	this <code>ResourceBundle</code>.
     *
     *	@return an <code>Enumeration</code> of the keys contained in this <code>IFMEResourceBundle</code> 
	 *				and its parent bundles.
     */
	public Enumeration<String> getKeys()
	{
		return this.resourceBundle_.getKeys();
	}
	
	/**
	 * This will return the dir the message bundle was loaded from. Note that the java classloader
	 * may return the parent dir paths if is couldnt find the correct file to load. If there is a
	 * possiblility that you can get a different local resource bundle by looking at the path after
	 * the bundle was loaded, this will be it
	 * @return the path that was loaded from
	 */
	public String getFileResourcePath(){
		return this.fileResourcePath_;
	}
    
} // End of FMEPropertyResourceBundle class definition
