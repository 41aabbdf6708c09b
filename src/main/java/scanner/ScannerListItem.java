/*
 * Base for scanner list entries. It gives a shallow clone and helpers that parse comma-separated
 * lists and yes, true or 1 flags from string fields.
 */
package scanner;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import jutils.ValueUtils;

import jxmlable.DontObfuscate;

public class ScannerListItem implements Cloneable, DontObfuscate, Serializable
{
    /**
     * A shared empty set that ScanType.getInstrumentTypes hands out by reference, so adding to it
     * changes every type that has no instruments.
     */
    static final Set NO_INSTRUMENTS = new HashSet();
    
    private static final String YES_TEXT = "yes";
    private static final String TRUE_TEXT = "true";
    private static final String ONE_TEXT = "1";

	public static boolean strictChecks;
	
    public ScannerListItem()
    {
    }

    @Override
    public Object clone()
    {
        try
        {
            // The class implements Cloneable, so the catch branch, which logs and returns null, is
            // not expected to run.
            return super.clone();
        }
        catch ( CloneNotSupportedException e )
        {
            ValueUtils.logError( e.getMessage());
            return null;
        }
    }

    static Set parseList( String list)
    {
        Set result = new HashSet();
        // StringTokenizer skips empty tokens, so "a,,b" gives {a, b}; a null list throws.
        for ( StringTokenizer st = new StringTokenizer( list, ","); st.hasMoreTokens();)
        {
            String next = st.nextToken();
            result.add( next);
        }
        return result;
    }

    public static boolean parseBoolean( String flag)
    {
        // A null flag gives false on every check; "Yes" and "TRUE" are true, and "1" must match
        // exactly.
        boolean isYes = YES_TEXT.equalsIgnoreCase( flag);
        if ( isYes) return true;
        isYes = TRUE_TEXT.equalsIgnoreCase( flag);
        if ( isYes) return true;
        isYes = ONE_TEXT.equals( flag);
        return isYes;
    }
}
