package COM.elrolix.utility.i18n;

import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 *	Locale specific message bundle of a plug-in, searched by message key.
 *<br>
 */
public interface IFMEResourceBundle
{
	/**
	 *	Initiate the bundle with the given <code>Locale</code> and base filename, loading it
	 *	from the file system paths, else the URL paths, else the default class loader.
	 *
	 *	@param aLocale	<code>Locale</code> for the current bundle.
	 *	@param resourceBaseName	plug-in resource base name for filename.
	 *	@param fileResourcePaths	file system resource paths from where to load resources.
	 *	@param urlResourcePaths	URL resource paths from where to load resources.
	 */
	void init(Locale aLocale, String resourceBaseName, String fileResourcePaths, URL[] urlResourcePaths)
		throws MissingResourceException, NullPointerException;

	/**
	 *	@return the <code>Locale</code> for current Bundle.
	 */
	Locale getLocale();

	/**
	 *	Locates the string associated with the message key, with the optional arguments
	 *	substituted for {0}, {1} and so on.
	 *
	 *	@param	msgKey	message key
	 *	@param	arguments	an array of optional arguments
	 *
	 *	@return the string resource identified by the given message key
	 */
	String getMessage(String msgKey, Object ... arguments);

	/**
	 *	Locates the string associated with the message number, with the optional arguments
	 *	substituted for {0}, {1} and so on.
	 *
	 *	@param	msgNum	message key (number)
	 *	@param	arguments	a list of optional arguments
	 *
	 *	@return the string resource identified by the given message key
	 */
	String getMessage(int msgNum, Object ... arguments);

	/**
	 *	Checks if the given key exist in the <code>IFMEResourceBundle</code>.
	 *
	 *	@param	msgKey	message key, typically a number
	 *
	 *	@return true	if the given key exist
	 *	@return false	if the given key does not exist.
	 */
	boolean containsMessage(String msgKey);

	/**
	 *	@return an <code>Enumeration</code> of the keys contained in this <code>IFMEResourceBundle</code>
	 *				and its parent bundles.
	 */
	Enumeration<String> getKeys();
}
