/*
 * A resource for file URLs that resolves the URL to a File once, in the constructor. exists,
 * getInputStream, lastModified, equals and hashCode then all work from that File. The constructor
 * tries a direct URI conversion first. It then tries a re-encoded path with UNC host
 * reconstruction. Finally it falls back to the opened connection's permission name or the URL's
 * file part. Afterwards urlString is made to end with a slash exactly when the File is a
 * directory.
 */
package com.lorretec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Permission;

public class FileUrlResource extends UrlResource
{
    /**
     * Records only the exceptions swallowed by the constructor's fallback attempts.
     */
    public static final Logger LOG = LogManager.getLogger(FileUrlResource.class.getName());

    /** Url as File */
    public File _file;

    /* ------------------------------------------------------------ */
    public FileUrlResource(URL url)
    {
        super(url, null);
        try
        {
            try
            {
                // new File(URI) throws IllegalArgumentException for URIs it cannot map, such as
                // one that carries an authority.
                _file = new File(new URI(url.toString()));
            }
            catch (URISyntaxException e)
            {
                // A malformed URI string is not retried. It reaches the outer catch and leaves the
                // constructor through sneakyThrow.
                throw e;
            }
            catch (Exception e)
            {
                LOG.ignore(e);
                try
                {
                    // Drops the first five characters, taken to be the "file:" scheme, and
                    // re-encodes the rest. For example, "file:/tmp/a" becomes "file:" plus the
                    // encoded "/tmp/a".
                    String file = "file:" + UriUtils.encodePath(url.toString().substring(5));
                    URI uri = new URI(file);

                    if (uri.getAuthority() == null)
                        _file = new File(uri);
                    else
                        // Reconstruct UNC path
                        _file = new File("//" + uri.getAuthority()
                                + UriUtils.decodePath(url.getFile()));
                }
                catch (Exception e2)
                {
                    LOG.ignore(e2);
                    // Last resort: checkConnection opens the inherited connection. Its permission
                    // name is used when there is one, otherwise the URL's file part.
                    checkConnection();
                    Permission perm = connection.getPermission();
                    _file = new File(perm == null ? url.getFile() : perm.getName());
                }
            }
            // Keeps urlString consistent with the File. "file:/tmp/dir" becomes "file:/tmp/dir/"
            // for a directory. For a plain file, a trailing slash is passed through
            // StringHelper.slice.
            if (_file.isDirectory())
            {
                if (!urlString.endsWith("/"))
                    urlString += "/";
            }
            else
            {
                if (urlString.endsWith("/"))
                    urlString = StringHelper.slice(urlString, -1, 0);
            }
        }
        catch (Throwable t)
        {
            // Lets checked exceptions such as URISyntaxException leave the constructor without a
            // throws clause.
            throw sneakyThrow(t);
        }
    }

    /* ------------------------------------------------------------ */
    /**
     * An internal constructor.
     */
    public FileUrlResource(URL url, URLConnection connection, File file)
    {
        // The File is taken as given and not re-resolved. A slash is only added for directories,
        // never removed.
        super(url, connection);
        _file = file;
        if (_file.isDirectory() && !urlString.endsWith("/"))
            urlString += "/";
    }

    /* ------------------------------------------------------------ */
    /**
     * Returns true if the represented resource exists.
     */
    @Override
    public boolean exists()
    {
        return _file.exists();
    }

    /* ------------------------------------------------------------ */
    /**
     * Returns an input stream to the resource
     * 
     * @throws FileNotFoundException if the file can not be opened.
     */
    @Override
    public InputStream getInputStream() throws FileNotFoundException
    {
        // FileInputStream throws FileNotFoundException when the file is missing, is a directory or
        // cannot be read.
        return new FileInputStream(_file);
    }

    /* ------------------------------------------------------------ */
    /**
     * Returns the last modified time of the file.
     */
    @Override
    public long lastModified()
    {
        // File.lastModified returns 0 when the file does not exist.
        return _file.lastModified();
    }

    /* ------------------------------------------------------------ */
    /**
     * Compares the represented files.
     * 
     * @param o Object to compare with
     * @return True if equal
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || !(o instanceof FileUrlResource))
            return false;
        final FileUrlResource r = (FileUrlResource) o;
        // Equality ignores the URL string. Two resources with different URLs but equal Files are
        // equal, and two with null Files match through ==.
        return r._file == _file || (_file != null && _file.equals(r._file));
    }

    /* ------------------------------------------------------------ */
    /**
     * Returns the hashcode of the file
     */
    @Override
    public int hashCode()
    {
        // Hashes the File so that equal resources hash alike, matching equals.
        return _file == null ? super.hashCode() : _file.hashCode();
    }

    /* ------------------------------------------------------------ */
    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t); the method
        // never returns.
        throw (T) thrown;
    }
}
