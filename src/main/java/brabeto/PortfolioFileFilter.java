/*
 * Swing file filter and name helpers for portfolio files ending in the double extension .port.xml.
 * ensurePortExtension is the core: it returns its own argument unchanged when the name already has
 * that suffix and otherwise builds a new name. Both accept and ensurePortFile use that identity to
 * detect names that already conform.
 */
package brabeto;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class PortfolioFileFilter extends FileFilter
{
    public static final String PORT_EXT = "port";
    public static final String XML_EXT  = "xml";
    
    public static String getDefaultFileName()
    {
        return PORT_EXT +  "." + XML_EXT ;
    }
    
    @Override public boolean accept(final File f)
    {
        if (f.isDirectory())
            return true;
        String fileName = f.getName();
        // Besides directories, only names already ending in .port.xml (any case) are accepted.
        // ensurePortExtension returns the same instance only in that case.
        return ensurePortExtension(fileName)==fileName;
    }

    @Override public String getDescription()
    {
        return "What-if Portfolio xml file (*." + getDefaultFileName() + ")";
    }
    
    /**
     * Returns the lowercased text after the last dot, or null: "a.XML" gives "xml", while ".xml"
     * (dot at index 0) and "a." (nothing after the dot) both give null.
     */
    public static String getExtension(String fileName)
    {
        if (fileName==null)
            return null;
        
        int i = fileName.lastIndexOf('.');
        if (i<=0) return null;
        
        if (i<fileName.length()-1)
            return fileName.substring(i+1).toLowerCase();
        
        return null;
    }
    
    /**
     * Examples: "a.port.xml" is returned as is; "a.xml" has xml stripped and becomes "a.port.xml";
     * "a.txt" becomes "a.txt.port.xml"; "a" becomes "a.port.xml".
     */
    public static String ensurePortExtension(String fileName_)
    {
        String ext = getExtension(fileName_);
        if (ext != null) {
            if (XML_EXT.compareToIgnoreCase(ext)==0) {
            
                //Strip the xml ext
                String portFileName = fileName_.substring(0, 
                        fileName_.length()-ext.length()-1);
                String ext2 = getExtension(portFileName);
                if ((ext2 != null) && 
                     (PORT_EXT.compareToIgnoreCase(ext2)==0) ) {            
                   return fileName_;
                }
                
                fileName_=portFileName;
            }
        }
        return fileName_ + "." + PORT_EXT + "." + XML_EXT ;        
    }
    
    /**
     * Returns the same File when the name already conforms; otherwise it returns a new File in the
     * same parent directory with the suffix added.
     */
    public static File ensurePortFile(final File f)
    {
        String fileName = f.getName();
        String renamed = ensurePortExtension(fileName);
        if (renamed==fileName)
            return f;
        File dir = f.getParentFile();
        return new File(dir,renamed);
    }
    
    /**
     * Drops any directory prefix, then removes a trailing ".port.xml" in any case:
     * "dir/x.PORT.xml" gives "x". A name equal to ".port.xml" is not longer than the suffix and is
     * returned whole.
     */
    public static String stripPortExtension(String fname) {
        
        int l = fname.lastIndexOf(File.separatorChar);
        if (l>=0 && l<fname.length()-1)
            fname = fname.substring(l+1);
        
        String fileNameSuffix = "."+getDefaultFileName();
        if (fname.length() > fileNameSuffix.length()) {
            String pre = fname.substring(fname.length()-fileNameSuffix.length());
            if (fileNameSuffix.compareToIgnoreCase(pre)==0) {
                pre = fname.substring(0, fname.length()-fileNameSuffix.length());
                return pre;
            }
        }
        return fname;
    }
    
}
