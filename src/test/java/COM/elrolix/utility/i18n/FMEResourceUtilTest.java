/*
 * Checks the static helpers of FMEResourceUtil: locale parsing, reading FME_LOCALE from a
 * properties file, loading config bundles per subdirectory under a home directory, finding the
 * notification bundle, and rewriting gui config strings. Files are made with the write helper of
 * FMEPropertyResourceBundleTest inside a fresh temporary folder.
 */
package COM.elrolix.utility.i18n;

import static COM.elrolix.utility.i18n.FMEPropertyResourceBundleTest.write;
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FMEResourceUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void parsesLocaleStrings()
	{
		// Only language, country and variant are kept, so the trailing y is dropped; null and
		// empty strings fall back to the default locale.
		assertEquals(new Locale("fr", "CA", "x"), FMEResourceUtil.getLocale("fr_CA_x_y"));
		assertEquals(Locale.CANADA_FRENCH, FMEResourceUtil.getLocale("fr_CA"));
		assertEquals(Locale.FRENCH, FMEResourceUtil.getLocale("fr"));
		assertEquals(Locale.getDefault(), FMEResourceUtil.getLocale(null));
		assertEquals(Locale.getDefault(), FMEResourceUtil.getLocale(""));
	}

	@Test
	public void readsFmeLocaleFromAPropertiesFile() throws IOException
	{
		File file = write(tmp.getRoot(), "fme.properties", "FME_LOCALE=de_CH\n");
		assertEquals(new Locale("de", "CH"), FMEResourceUtil.getFMELocale(file.getPath()));
		// A file that does not exist yields the default locale.
		assertEquals(Locale.getDefault(), FMEResourceUtil.getFMELocale(new File(tmp.getRoot(), "none").getPath()));
	}

	@Test
	public void loadsConfigBundlesOfEachSubdirectory() throws IOException
	{
		File home = tmp.getRoot();
		write(new File(home, "publishers/email"), "publisherProperties_fr.properties", "title=Courriel\n");
		// The empty subdirectory holds no file with the publishers base name, and the plain file
		// is not a directory, so neither appears in the result.
		write(new File(home, "publishers/empty"), "other.properties", "title=x\n");
		write(new File(home, "publishers"), "notADirectory.properties", "title=x\n");
		write(new File(home, "clients/rest"), "serviceProperties.properties", "title=Rest\n");
		write(new File(home, "subscribers/jms"), "subscriberProperties.properties", "title=Jms\n");

		Map<String, PropertyResourceBundle> publishers = FMEResourceUtil.getConfigBundle(Locale.FRENCH, home.getPath(), "publishers");
		// Only email is present, keyed by its directory name, and its French file is the one
		// chosen.
		assertEquals(Collections.singleton("email"), publishers.keySet());
		assertEquals("Courriel", publishers.get("email").getString("title"));
		// Each category has its own base name, serviceProperties under clients and
		// subscriberProperties under subscribers; with no French file the base file is used.
		assertEquals("Rest", FMEResourceUtil.getConfigBundle(Locale.FRENCH, home.getPath(), "clients").get("rest").getString("title"));
		assertEquals("Jms", FMEResourceUtil.getConfigBundle(Locale.FRENCH, home.getPath(), "subscribers").get("jms").getString("title"));
		// An unknown category or a missing home directory gives an empty map, not null.
		assertTrue(FMEResourceUtil.getConfigBundle(Locale.FRENCH, home.getPath(), "unknown").isEmpty());
		assertTrue(FMEResourceUtil.getConfigBundle(Locale.FRENCH, new File(home, "none").getPath(), "clients").isEmpty());
	}

	@Test
	public void loadsTheNotificationBundleFromSubscribers() throws IOException
	{
		File home = tmp.getRoot();
		// Null is expected both before subscribers exists and while it lacks notificationConfigs.
		assertNull(FMEResourceUtil.getNotificationConfigBundle(Locale.FRENCH, home.getPath()));
		write(new File(home, "subscribers"), "other.properties", "title=x\n");
		assertNull(FMEResourceUtil.getNotificationConfigBundle(Locale.FRENCH, home.getPath()));
		write(new File(home, "subscribers"), "notificationConfigs.properties", "title=Notify\n");
		assertEquals("Notify", FMEResourceUtil.getNotificationConfigBundle(Locale.FRENCH, home.getPath()).getString("title"));
	}

	@Test
	public void overwritesGuiConfigDisplayValuesAndKeepsOtherEntries() throws IOException
	{
		PropertyResourceBundle bundle = new PropertyResourceBundle(new StringReader("X-gui_config-Y=Oui\n"));
		// Entries split on %, each as display,value; the key X-gui_config-Y replaces the display
		// Yes with Oui, while No,N, a and a,b,c stay unchanged and empty input stays empty.
		assertEquals("Oui,Y%No,N", FMEResourceUtil.overwriteGuiConfig("Yes,Y%No,N", "X", bundle));
		assertEquals("a%Oui,Y", FMEResourceUtil.overwriteGuiConfig("a%Yes,Y", "X", bundle));
		assertEquals("Oui,Y%a,b,c%x", FMEResourceUtil.overwriteGuiConfig("Yes,Y%a,b,c%x", "X", bundle));
		assertEquals("", FMEResourceUtil.overwriteGuiConfig("", "X", bundle));
	}
}
