/*
 * Vector-based parent for typed lists of scanner items. Subclasses name their item class, and
 * clone gives a list whose items are clones too.
 */
package scanner;

import java.util.Iterator;
import java.util.Vector;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * parent for scanner lists of various types
 */
public class ScannerList extends Vector implements DontObfuscate, ListOfXmlables, Cloneable
{
    public Class getItemClass()
    {
        return ScannerListItem.class;
    }

    public String getElementName()
    {
        return null;
    }

    @Override
    public Object clone()
    {
        // super.clone copies the elements by reference, so the copy is cleared and refilled with
        // cloned items. Each element must be a ScannerListItem or the cast throws.
        ScannerList result = ( ScannerList)super.clone();
        result.clear();
        for ( Iterator it = iterator(); it.hasNext();)
        {
            ScannerListItem item = (ScannerListItem)it.next();
            result.add( ( ScannerListItem)item.clone());
        }
        return result;
    }
}
