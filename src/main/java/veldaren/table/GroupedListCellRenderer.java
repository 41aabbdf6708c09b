/*
 * Wraps the base list renderer for GroupedListItem values. Ordinary items come back inside a panel
 * that holds the base renderer in its centre and a favorite-state icon on its east side. A header
 * item that is the separator route comes back as a thin bar label. Other header items, and values
 * that are not GroupedListItem, get the base component unchanged. The same panel and labels are
 * reused for every cell, so each call must reset any state an earlier cell left on them.
 */
package veldaren.table;

import feature.destination.DestinationRoute;
import feature.destination.FavoriteRoutes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

import veldaren.BaseListCellRenderer;

/**
 * List cell renderer that adds a favorite icon to grouped list items and
 * renders separator nodes as thin bars.
 * <p>
 */
class GroupedListCellRenderer extends BaseListCellRenderer {
    
    private final JLabel leftBar = new SeparatorLabel( this );
    private JLabel iconLabel = new JLabel();
    private WrapperPanel wrapperPanel = new WrapperPanel( this, null );
    final GroupedList owner;
    
    GroupedListCellRenderer( GroupedList owner ) {
        super();
        this.owner = owner;
        // The renderer adds itself to the wrapper's centre, so a non-header item paints as the
        // base text with the icon label to its right.
        wrapperPanel.setLayout( new BorderLayout() );
        wrapperPanel.add( this, BorderLayout.CENTER );
        wrapperPanel.add( iconLabel, BorderLayout.EAST );
    }

    @Override
    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus ) {
        Component component = super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
        if( !(value instanceof GroupedListItem) ) return component;
        
        GroupedListItem node = (GroupedListItem)value;
        RouteNode m = node.getNode();
        boolean header = node.isHeader();
        if( !header ) {
            // The shared icon label shows a star only on a selected row whose node may be
            // favorited. Otherwise it is cleared, since it may still hold the icon from a previous
            // cell.
            if( isSelected && FavoriteRoutes.canFavorite( m, owner ) ) {
                boolean favorite = m.isFavorite();
                Icon icon = favorite ? FavoriteRoutes.FAVORITE_ICON : FavoriteRoutes.NON_FAVORITE_ICON;
                iconLabel.setIcon( icon );
            } else {
                iconLabel.setIcon( null );
            }
            WrapperPanel.setActive( wrapperPanel, isActive() );
            // The favorite background is applied only when the row is neither selected nor active,
            // so selection and active colours take precedence.
            if( !isSelected && !isActive() && m.isFavoriteEntry() ) {
                component.setBackground( FavoriteRoutes.FAVORITE_COLOR );
            }
            // Resetting the preferred size to null lets the panel recompute its natural width from
            // its children. The height is then taken from the base component alone, so a taller
            // icon does not make the row taller.
            wrapperPanel.setPreferredSize( null );
            Dimension dim = new Dimension( wrapperPanel.getPreferredSize().width, component.getPreferredSize().height );
            wrapperPanel.setPreferredSize( dim );
            wrapperPanel.setBackground( component.getBackground() );
            return wrapperPanel;
        } else if( m == DestinationRoute.SEPARATOR ) {
            leftBar.setForeground( component.getForeground() );
            // A separator in the first row gets zero height, so a leading separator takes no
            // space; separators in later rows are 2 pixels wide and 1 tall.
            leftBar.setPreferredSize( new Dimension( 2,  index == 0 ? 0 : 1 ) );
            return leftBar;
        }
        return component;
    }
    
    @Override
    protected void paintComponent( Graphics g ) {
        super.paintComponent( g );
    }

}
