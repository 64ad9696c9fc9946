package COM.elrolix.utility;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 *	ClassLoader that finds resources only in the given file system directories,
 *	searched in the order given, and remembers the directory of the last resource found.
 *<br>
 */
public class FilePathClassLoader extends ClassLoader
{
/**
 *	File system directories to search for resources.
 */
	private String[] resourcePaths_;

/**
 *	Directory that the last resource was found in.
 */
	private String lastSuccessLoadResourcePath_ = null;

	/**
	 *	Creates a loader over the given file system directories.
	 *
	 *	@param	resourcePaths	one directory, or several separated by <code>File.pathSeparator</code>
	 */
	public FilePathClassLoader( String resourcePaths )
	{
		super( null );
		this.resourcePaths_ = resourcePaths.split( File.pathSeparator );
	}

	/**
	 *	Finds the resource in the first directory that holds it and remembers that directory.
	 *
	 *	@param	name	resource name
	 *
	 *	@return the URL of the resource file
	 *	@return null if no directory holds it.
	 */
	protected URL findResource( String name )
	{
		for( String path : this.resourcePaths_ )
		{
			File file = new File( path, name );
			if( file.isFile() )
			{
				try
				{
					URL url = file.toURI().toURL();
					this.lastSuccessLoadResourcePath_ = path;
					return url;
				}
				catch (MalformedURLException e)
				{
					return null;
				}
			}
		}
		return null;
	}

	/**
	 *	@return the directory that the last resource was found in
	 *	@return null if no resource was found yet.
	 */
	public String getLastSuccessLoadResourcePath()
	{
		return this.lastSuccessLoadResourcePath_;
	}
}
