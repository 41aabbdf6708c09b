/*
 * Tree UI that never draws expand controls. While painting each row's horizontal leg, it fills the
 * whole clip width with a background chosen from selection, highlight and favorite state, so the
 * colouring spans the row and not only the label. Selected rows that can be favorited get the
 * favorite icon at the right edge, separator rows after the first are painted white with a centre
 * line, and the expander node gets a centred marker icon. Because the fill covers leg lines
 * already drawn, the vertical legs of every ancestor are painted again before the default
 * horizontal leg. Its public colour constants are shared with the tree cell renderer.
 */
package veldaren.table;

import feature.destination.DestinationRoute;
import feature.destination.FavoriteRoutes;
import feature.destination.RouteBrowser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

import veldaren.UiConstants;
import obtator.veldaren.plaf.PlafIcons;
import obtator.veldaren.plaf.ThemeManager;

/**
 * BasicTreeUI that paints row backgrounds for selected, highlighted and favorite nodes
 * and never paints expand controls. <p>
 */
public final class PathTreeUI extends BasicTreeUI {

    /**
     * These are read from ThemeManager once, when the class loads, so a later theme change does
     * not alter them.
     */
    public static final Color themeAccentColor = ThemeManager.getInstance().getAccentColor();
    public static final Color themeBaseColor = ThemeManager.getInstance().getBaseColor();
    public static final Color blackColor = Color.BLACK, whiteColor = Color.WHITE;
    public static final Color tintedWhiteColor = jutils.ColorUtils.blend( whiteColor, UiConstants.TINT );
    public static final Color tintedBaseColor = jutils.ColorUtils.blend( themeBaseColor, UiConstants.TINT );
    public static final Color hashColor = blackColor;
    public static final Color favoriteColor = FavoriteRoutes.FAVORITE_COLOR;
    
    private final Icon markerIcon = PlafIcons.getIcon( 5 );

    /**
     * Clears the layout cache's stored node sizes so that the next layout measures each row again
     * through the renderer.
     */
    void invalidateSizes() { this.treeState.invalidateSizes(); }
    
    @Override
    protected boolean shouldPaintExpandControl( TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf ) {
        // Returning false suppresses the expand and collapse handles for every row.
        return false;
    }

    @Override
    protected Color getHashColor() { return hashColor; }

    @Override
    protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, 
            TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) 
    {
        boolean isSelectedRow = tree.isRowSelected( row );
        RouteNode treePath = (RouteNode)path.getLastPathComponent();
        boolean isHighlighted = treePath.isHighlighted();
        
        // Unselected rows use tinted white if highlighted, else the favorite colour for favorite
        // entries, else null, meaning no fill. Selected rows use the tinted base colour if
        // highlighted, else the theme base colour.
        Color background = !isSelectedRow ? isHighlighted ? tintedWhiteColor : treePath.isFavoriteEntry() ? favoriteColor : null : isHighlighted ? tintedBaseColor : themeBaseColor;
        
        // paint separator row as white for rows other than the first
        if( treePath == DestinationRoute.SEPARATOR && row != 0 ) {
            g.setColor( whiteColor );
            g.fillRect( 0, bounds.y, clipBounds.width, bounds.height );
            g.setColor( blackColor.brighter().brighter() ); // draw separator line
            g.drawLine( 0, bounds.y + bounds.height/2, clipBounds.width, bounds.y + bounds.height/2 );
        } else if( null != background ) {
            // The current colour is saved so the fill and icon painting do not change the colour
            // the default leg painting uses afterwards.
            Color c = g.getColor();
            g.setColor( background );
            g.fillRect( 0, bounds.y, clipBounds.width, bounds.height );
            // paint the selected favorite icon if applicable
            if( isSelectedRow && FavoriteRoutes.canFavorite( treePath, (RouteBrowser)tree ) ) {
                Icon icon = treePath.isFavorite() ? FavoriteRoutes.FAVORITE_ICON : FavoriteRoutes.NON_FAVORITE_ICON;
                // The clip is narrowed to this row while the icon paints, then restored. For
                // example, with a row height of 20 and an icon height of 16, y is bounds.y + 2 and
                // x puts the icon's right edge at the clip width.
                Rectangle clip = g.getClipBounds();
                g.setClip( new Rectangle( bounds.x, bounds.y, clipBounds.width, bounds.height ));
                int y = bounds.y + (bounds.height - icon.getIconHeight())/2;
                int x = clipBounds.width - icon.getIconWidth();
                icon.paintIcon( tree, g, x, y );
                g.setClip( clip );
            }
            g.setColor( c );
            
            // paint vertical leg lines over this background
            TreePath parentPath = path.getParentPath();
            // Walks up through every ancestor path, so each vertical line crossing this row is
            // redrawn over the new fill.
            while( null != parentPath ) {
                paintVerticalPartOfLeg( g, g.getClipBounds(), tree.getInsets(), parentPath );
                parentPath = parentPath.getParentPath();
            }
        }
        
        // paint marker icon for the expander node
        if ( treePath == DestinationRoute.EXPANDER ) {
            Rectangle clip = g.getClipBounds();
            g.setClip( new Rectangle( bounds.x, bounds.y, clipBounds.width, bounds.height ));
            int y = bounds.y + (bounds.height - markerIcon.getIconHeight())/2;
            // Centres the marker horizontally: with a clip width of 200 and an icon width of 10, x
            // is 100 - 5 = 95.
            int x = clipBounds.width/2 - markerIcon.getIconWidth()/2;
            markerIcon.paintIcon( tree, g, x, y );
            g.setClip( clip );
        }
        
        // The default horizontal leg is drawn last, on top of any fill and icons painted above.
        super.paintHorizontalPartOfLeg( g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf );
    }

    /**
     * 5 pixels of extra length is applied to each horizontal node-to-leaf connector line. 
     */
    @Override
    protected void paintHorizontalLine( Graphics g, JComponent c, int y, int left, int right ) {
        super.paintHorizontalLine( g, c, y, left, right + 4 + 1 );
    }
}
