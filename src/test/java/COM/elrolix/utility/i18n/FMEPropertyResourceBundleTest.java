/*
 * Checks FMEPropertyResourceBundle against property files written into a fresh temporary folder
 * for each test. Most tests build the bundle through load, and baseDir supplies a shared base
 * file. The tests cover lookup across several directories, URL paths and the classpath, message
 * formatting with the fallback to the key, and listing keys through parent bundles.
 */
package COM.elrolix.utility.i18n;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FMEPropertyResourceBundleTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates dir and any missing parents first, so callers may pass nested paths; the writer is
	 * closed before the file is returned.
	 */
	static File write(File dir, String name, String text) throws IOException
	{
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileWriter writer = new FileWriter(file))
		{
			writer.write(text);
		}
		return file;
	}

	private FMEPropertyResourceBundle load(Locale locale, String baseName, String paths, URL[] urls)
	{
		FMEPropertyResourceBundle bundle = new FMEPropertyResourceBundle();
		bundle.init(locale, baseName, paths, urls);
		return bundle;
	}

	private File baseDir() throws IOException
	{
		File dir = tmp.newFolder("base");
		// Base entries: a plain message, a key found only here, a pattern with one argument, a
		// pattern with an unclosed brace, and a numeric key.
		write(dir, "msgs.properties", "greeting=Hello\nonly=base\nrows={0} rows\nbad=oops {0\n42=Answer {0}\n");
		return dir;
	}

	@Test
	public void loadsTheMostSpecificFileFromSeveralDirectories() throws IOException
	{
		File base = baseDir();
		File french = write(tmp.newFolder("fr"), "msgs_fr.properties", "greeting=Bonjour\n").getParentFile();

		// With fr_CA, greeting comes from msgs_fr in the second directory, while only falls back
		// to the base file in the first.
		IFMEResourceBundle bundle = load(Locale.CANADA_FRENCH, "msgs", base + File.pathSeparator + french, null);
		assertEquals("Bonjour", bundle.getMessage("greeting"));
		assertEquals("base", bundle.getMessage("only"));
		assertEquals(french.getPath(), ((FMEPropertyResourceBundle) bundle).getFileResourcePath());
	}

	@Test(expected = MissingResourceException.class)
	public void fileResourcePathsIgnoreTheClasspath() throws IOException
	{
		// classpathMessages loads from the classpath in another test, yet once file paths are
		// given the load is expected to fail.
		load(Locale.ENGLISH, "classpathMessages", baseDir().getPath(), null);
	}

	@Test
	public void loadsFromUrlPaths() throws IOException
	{
		FMEPropertyResourceBundle bundle = load(Locale.ENGLISH, "msgs", null, new URL[] { baseDir().toURI().toURL() });
		assertEquals("Hello", bundle.getMessage("greeting"));
		// Loading through URL paths leaves the file resource path null.
		assertNull(bundle.getFileResourcePath());
	}

	@Test
	public void loadsFromTheClasspath()
	{
		assertEquals("Hello from the classpath", load(Locale.ENGLISH, "classpathMessages", null, null).getMessage("greeting"));
	}

	@Test
	public void formatsMessagesInTheBundleLocaleAndFallsBackToTheKey() throws IOException
	{
		FMEPropertyResourceBundle bundle = load(Locale.GERMAN, "msgs", baseDir().getPath(), null);
		// German groups thousands with a dot, so 1234 becomes 1.234.
		assertEquals("1.234 rows", bundle.getMessage("rows", 1234));
		// A missing key, with or without arguments, and a pattern that cannot be formatted are all
		// expected to return the key itself.
		assertEquals("missing", bundle.getMessage("missing"));
		assertEquals("missing", bundle.getMessage("missing", 1));
		assertEquals("bad", bundle.getMessage("bad", 1));
		assertEquals("Answer 7", bundle.getMessage(42, 7));
	}

	@Test
	public void listsKeysIncludingParentBundles() throws IOException
	{
		File base = baseDir();
		write(base, "msgs_fr.properties", "greeting=Bonjour\nfrench=oui\n");
		FMEPropertyResourceBundle bundle = load(Locale.FRENCH, "msgs", base.getPath(), null);
		assertTrue(bundle.containsMessage("only"));
		assertFalse(bundle.containsMessage("missing"));
		// french comes from msgs_fr, while only and 42 come from its parent msgs.
		assertTrue(Collections.list(bundle.getKeys()).containsAll(Arrays.asList("french", "only", "42")));
	}
}
