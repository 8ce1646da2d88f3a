/*
 * FileFilter that accepts each path that is a directory and rejects all others.
 */
package agm.main.plugin.backup;

import java.io.File;
import java.io.FileFilter;

public class DirectoryFilter implements FileFilter
{
    final DataScanPage page;
    
    public DirectoryFilter(final DataScanPage el)
    {
        page = el;
    }
    
    @Override
    public boolean accept(File pathname)
    {
        return pathname.isDirectory();
    }
}
