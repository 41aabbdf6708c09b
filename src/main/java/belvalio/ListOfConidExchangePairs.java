/*
 * An ArrayList of ConidExchangePair values that can be built from an array and turned into an
 * ArConidExchangePair. It also reports its element type and a null default filter through
 * ListOfXmlables.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** list of conids; members are of type ConidExchangePair */ 
public class ListOfConidExchangePairs extends ArrayList 
                                      implements ListOfXmlables, DontObfuscate {

    public ListOfConidExchangePairs() {
        this( new ConidExchangePair[ 0]); 
    }
    
    public ListOfConidExchangePairs ( ConidExchangePair[] conids) {
        // Elements are added in array order; a null array throws, since Arrays.asList needs an
        // array.
        addAll( Arrays.asList( conids));  
    }
    
    public ArConidExchangePair toPairArray() {
        // In runMode 0 every element is added in list order. In other modes the loop returns
        // before adding anything, so the result is empty.
        int m = BaseSettings.runMode;
    	ArConidExchangePair pairs = new ArConidExchangePair(); 
        for( Iterator iter=iterator(); iter.hasNext(); ) {
            if ( m != 0) {
            	return pairs;
            }
            pairs.add( iter.next());
            if ( m != 0) {
            	break;
            }
        }
        return pairs; 
    }
    
    public Class getElementClass() {
        return ConidExchangePair.class;  
    }
    
    /** Returns null.
     */
    public String getDefaultFilter() {
    	return null;
    }
}
