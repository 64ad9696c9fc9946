import COM.elrolix.utility.i18n.FMEPropertyResourceBundle;
import COM.elrolix.utility.i18n.FMEResourceUtil;

import java.util.Arrays;
import java.util.Locale;

/**
 *	Prints a message of the "messages" bundle in a directory.
 *<br>	Usage: ShowMessage directory locale key [arguments...]
 */
public class ShowMessage
{
	public static void main(String[] args)
	{
		Locale locale = FMEResourceUtil.getLocale(args[1]);
		FMEPropertyResourceBundle bundle = new FMEPropertyResourceBundle();
		bundle.init(locale, "messages", args[0], null);
		Object[] arguments = Arrays.copyOfRange(args, 3, args.length);
		System.out.println(bundle.getMessage(args[2], arguments));
		System.out.println("loaded from: " + bundle.getFileResourcePath());
	}
}
