package veldaren.table;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import jutils.Log;

/**
 * List cell renderer that shows the display name of route nodes and a text form of other values.
 */
class ObjectListCellRenderer extends DefaultListCellRenderer {
    
    private ObjectListCellRenderer() {
        super();
    }
    
    @Override
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean selected, boolean hasFocus ) {
        // The value is turned into text first, so the default renderer shows that text instead of
        // the value's toString.
        return super.getListCellRendererComponent(list, describeValue( value ), index, selected, hasFocus);
    }
    
    /**
     * Route nodes give their display name. Any other value, including null, is passed to
     * Log.describe.
     */
    static String describeValue( Object value ) {
        if( value instanceof RouteNode ) {
            return ((RouteNode)value).getDisplayName();
        }
        return Log.describe( value );
    }

    ObjectListCellRenderer( RendererAccess access ) {
        this();
    }
    
}
