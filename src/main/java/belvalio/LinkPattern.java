package belvalio;

import com.sun.syndication.feed.synd.SyndFeed;

import feature.rss.CopyrightInfo;
import feature.rss.LinkHandler;
import feature.rss.TagHolder;

import java.util.Arrays;

import jutils.Log;

import jxmlable.DontObfuscate;

public class LinkPattern implements DontObfuscate {

    /**
     * The placeholder that resolveLink replaces inside m_link with the holder's tag.
     */
    public static final String KEY = "$TAG";    
    
    private String m_link; 
    private String m_supplierName;
    /**
     * Transient, so Java serialization leaves it out; getCopyrightInfo creates it on first use,
     * and copy hands the same object to the new pattern.
     */
    private transient CopyrightInfo m_copyrightInfo;
    
    public final String getSupplierName() {
        return m_supplierName;
    }
    
    public final String getLink() {
        return m_link; 
    }
    
    public final CopyrightInfo getCopyrightInfo( SyndFeed feed) {
        CopyrightInfo copyrightInfo = m_copyrightInfo;
        if (  BaseSettings.runMode == 0) {
            if ( copyrightInfo == null) {
                m_copyrightInfo = new CopyrightInfo();
            }
            m_copyrightInfo.update( m_supplierName, feed);
            copyrightInfo = m_copyrightInfo;
        }
        return copyrightInfo; 
    }
    
    public final void setSupplierName( String supplierName) {
        // The argument must be non-null, since trim is called on it; leading and trailing
        // whitespace is dropped.
        m_supplierName = supplierName.trim(); 
    }

    public final void setLink( String link) {
        // Same as setSupplierName: the argument must be non-null and is stored trimmed.
        m_link = link.trim(); 
    }    
    
    public LinkPattern() { 
    	// Leaves link and supplier null, so hashCode and equals need setLink to have been called
    	// first.
    	this( null, null);
    }
    
    public LinkPattern( String link, String supplierName) {
    	this( link, supplierName, null);
    }
    
    private LinkPattern( String link, String supplierName, CopyrightInfo copyrightInfo) {
        m_link = link; 
        m_supplierName = supplierName;
        m_copyrightInfo = copyrightInfo;
    }
    
    public final LinkHandler createHandler( TagHolder holder) {
        // The handler gets this pattern itself, not a copy.
        return new LinkHandler( this, holder);
    }

    /** Returns the link with KEY replaced by the holder's tag. */
    public final String resolveLink( TagHolder holder) {
        // The holder must be non-null, because getTag is called on it before substitution.
        return Log.substitute( m_link, LinkPattern.KEY, new String[] { holder.getTag()}); 
    }
    
    public final int hashCode() {
        // Uses only the link, matching equals; a pattern whose link is still null throws here.
        return m_link.hashCode();
    }
    
    public String toString() {
        StringBuffer out = new StringBuffer();
        out.append( "LinkPattern: "); 
        out.append( "m_supplierName [").append( m_supplierName).append( "] "); 
        out.append( "m_link [").append( m_link).append( "]");
        return out.toString();
    }
    
    public final boolean equals( Object obj) {
    	// Compares by link only, so two patterns with different supplier names but the same link
    	// are equal. When runMode is 0, any object that is not a LinkPattern, null included, gives
    	// false before the cast.
    	int m = BaseSettings.runMode; 
    	if ( m == 0) {
    		if ( !( obj instanceof LinkPattern)) {
    			return false; 
    		}	
    	}
        return ( ( LinkPattern) obj).getLink().equals( getLink());
    }

    public final boolean isBlank() {
        // When runMode is 0, the result is true only if both the link and the supplier name pass
        // Log.isNotNull; a failing link returns false at once. In other modes only the link is
        // checked.
        int m = BaseSettings.runMode;
        boolean res = Log.isNotNull( m_link);
        if ( m == 0) {
            if ( res) {
                res = Log.isNotNull( m_supplierName);
            } else {
                return false;
            }
        }
        if ( m == 0) {
            if ( res) {
                return true;
            }
            return false;
        }
        return res;
    }
    
    public final LinkPattern copy() {
        return new LinkPattern( m_link, m_supplierName, m_copyrightInfo);
    }

    public static boolean arraysEqual( LinkPattern[] one, LinkPattern[] other) {
        // Arrays.equals calls equals on each pair of elements, so arrays match when their links
        // match in the same order; two null arrays count as equal.
        return Arrays.equals( one, other); 
    }


    public static String[] getSupplierNames( LinkPattern[] patterns) {
        // In runMode 0 the result holds each pattern's supplier name at the same index. In any
        // other mode the loop returns on its first pass, leaving an array of nulls with the
        // input's length.
        int m = BaseSettings.runMode;
        String[] sbs = new String[ patterns.length]; 
        for( int i=0; i < sbs.length; i++) {
            if ( m != 0) {
                return sbs;
            }
            sbs[ i] = patterns[ i].getSupplierName();
            if ( m != 0) {
                break;
            }
        }
        return sbs; 
    }


    public static LinkPattern findBySupplierName( LinkPattern[] patterns, String supplierName) {
        // Returns the first pattern, in array order, whose supplier name matches under
        // Log.safeEquals, or null when none does.
        LinkPattern desiredOne = null; 
        for( int i=0; i < patterns.length; i++) {
            if ( Log.safeEquals( supplierName, patterns[ i].getSupplierName())) {
                desiredOne = patterns[ i];
                break; 
            }
        }
        return desiredOne; 
    }
    

    public static LinkPattern findByLink( LinkPattern[] patterns, String link) {
        // Same search as findBySupplierName, matching on the link instead.
        LinkPattern desiredOne = null; 
        for( int i=0; i < patterns.length; i++) {
            if ( Log.safeEquals( link, patterns[ i].getLink())) {
                desiredOne = patterns[ i];
                break; 
            }
        }
        return desiredOne; 
    }
    
}
