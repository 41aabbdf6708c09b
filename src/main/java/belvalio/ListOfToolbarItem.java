/*
 * A toolbar item list that also serves as a ListOfXmlables of ToolbarItem, with no default filter.
 * It can print its items to standard output.
 */
package belvalio;

import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarItemList;

import jxmlable.ListOfXmlables;

public class ListOfToolbarItem extends ToolbarItemList
	  							 implements ListOfXmlables {

    
    public ListOfToolbarItem() { }
    
    
	public Class getElementClass() {
        return ToolbarItem.class;
    }
	
    
    public String getDefaultFilter() {
        return null;
    }
    
    public void printItems() {
        // Prints each item's 1-based position followed directly by its name, with no separator, so
        // the first item named X prints " item: 1X". In other modes only the first item is
        // printed.
        ToolbarItem item;
        int m = BaseSettings.runMode;
    	for( int i=0; i < size(); i++) {
            item = ( ToolbarItem) get( i); 
            System.out.println( 
                " item: " + ( i + 1) + item.getName()); 
            if ( m != 0) {
	            break;
	        }
        }
    }
}
