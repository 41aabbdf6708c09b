/*
 * Tree cell renderer for RouteNode trees. It wraps the default label in a panel and shows an extra
 * icon label after the branch equal to the last element of the path list. The background is
 * coloured by selection, highlight and favorite state, and highlighted and expander rows are
 * resized by the model's scale. Separator nodes render as vertical struts instead of the panel.
 * Colours come from PathTreeUI's constants, so the row fill painted by the tree UI matches the
 * renderer. One panel and one count label are reused for every row.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import feature.destination.DestinationRoute;
import trader.common.Icons;

class PathTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Struts shared by all instances: a 1-pixel gap for separators, and a zero-height one when the
     * separator is row 0.
     */
    private static final Component spacerLarge = Box.createVerticalStrut( 1 ), spacerSmall = Box.createVerticalStrut( 0 );
    private static final ImageIcon openIconImpl = new ToggleIcon( null );
    public static final ImageIcon closedIcon = new CollapsedToggleIcon( null );
    private final JLabel countLabel;
    private final JPanel panel = new RendererPanel( this );
    private List pathList;
    
    /**
     * Sets the list of nodes; the count label is shown next to the node equal to its last element.
     */
    public void setPathList( List pathList ) { this.pathList = pathList; }
    
    PathTreeCellRenderer() {
        super();
        setBackgroundNonSelectionColor( PathTreeUI.whiteColor );
        setTextNonSelectionColor( PathTreeUI.blackColor );
        setLeafIcon( null );
        setClosedIcon( closedIcon );
        setOpenIcon( openIconImpl );
        
        panel.setLayout( new BoxLayout( panel, BoxLayout.LINE_AXIS ) );
        panel.add( this );
        panel.setOpaque( true );
        // The count label carries the node-select icon with 4 pixels of left padding, and it is
        // transparent so the panel's background shows through.
        countLabel = new JLabel( Icons.NODE_SELECT_ON.get() );
        countLabel.setBorder( BorderFactory.createEmptyBorder( 0, 4, 0, 0 ) );
        countLabel.setOpaque( false );
        // The label is made transparent while the panel set opaque above supplies the row
        // background.
        setOpaque( false );
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        
        // The cast requires every tree value to be a RouteNode; any other value throws
        // ClassCastException.
        RouteNode treePath = (RouteNode)value;
        if( treePath == DestinationRoute.SEPARATOR ) {
            return row == 0 ? spacerSmall : spacerLarge;
        }
        
        // The shared count label is removed on every call and added back only for the targeted
        // branch; otherwise it would stay on rows rendered after the target.
        panel.remove( countLabel );
        if( treePath.isBranch() ) {
            // The target is matched with equals against the last element of pathList, so a null or
            // empty list puts the label on no row.
            boolean targeted = pathList != null && pathList.size() > 0 && ((RouteNode)pathList.get( pathList.size() - 1 )).equals( value );
            if( targeted ) panel.add( countLabel );
        }
        
        // restore the base colors
        if( !sel && treePath.isHighlighted() ) {
            // When the row is not selected, the tinted white takes precedence over the favorite
            // colour, and white is the fallback. Both the renderer's non-selection colour and the
            // panel are set, because the panel shows around the label.
            setBackgroundNonSelectionColor( PathTreeUI.tintedWhiteColor );
            panel.setBackground( PathTreeUI.tintedWhiteColor );
        } else if( !sel && !treePath.isHighlighted() && treePath.isFavoriteEntry() ) {
            setBackgroundNonSelectionColor( PathTreeUI.favoriteColor );
            panel.setBackground( PathTreeUI.favoriteColor );
        } else if( !sel ) {
            setBackgroundNonSelectionColor( PathTreeUI.whiteColor );
            panel.setBackground( PathTreeUI.whiteColor );
        }
        
        // Selected rows use the tinted base colour when highlighted, and the theme base colour
        // otherwise.
        if( sel && treePath.isHighlighted() ) {
            setBackgroundSelectionColor( PathTreeUI.tintedBaseColor );
            panel.setBackground( PathTreeUI.tintedBaseColor );
        } else if( sel ) {
            setBackgroundSelectionColor( PathTreeUI.themeBaseColor );
            panel.setBackground( PathTreeUI.themeBaseColor );
        }
        
        // The expander shows a single space, favorite entries show their display name, and all
        // other nodes show their name.
        String valueText = treePath == DestinationRoute.EXPANDER ? " " : treePath.isFavoriteEntry() ? treePath.getDisplayName() : treePath.getName();
        
        // Focus is always passed as false, so the default renderer never draws its focus indicator
        // on these rows.
        super.getTreeCellRendererComponent(tree, valueText, sel, expanded, leaf, row, false  );
        
        double scale = ((NodeTreeModel)tree.getModel()).getScale();
        panel.setPreferredSize( null );
        // For example, with scale 0.5 and a natural height of 20, a highlighted row becomes 10
        // tall and the expander becomes 20 - 10 = 10. With scale 0.25 these are 5 and 15. Other
        // rows keep the natural size because the preferred size was reset to null.
        if( scale != 1d ) {
            Dimension renderer = panel.getPreferredSize();
            int scaledHeight = (int)(scale * renderer.height);
            if( treePath == DestinationRoute.EXPANDER )
                scaledHeight = renderer.height - scaledHeight;
            if( treePath == DestinationRoute.EXPANDER || treePath.isHighlighted() )
                panel.setPreferredSize( new Dimension( renderer.width, scaledHeight ) );
        }
        
        return panel;
    }

    /**
     * Static accessor for the count label.
     */
    static JLabel getCountLabel( PathTreeCellRenderer r ) { return r.countLabel; }
}
