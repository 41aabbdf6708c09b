/*
 * Cell renderer pane that, when span support on its owner is enabled, adjusts the bounds of each
 * painted cell so a SpanningRow's content can reach across several columns. For each paint it
 * finds the row under the cell origin. If that row's model object is a SpanningRow, it sets the
 * font and lets the row work out its last column from the renderer's preferred width.
 * CellSpanSupport then adjusts the bounds, and the standard pane paints with them. State is read
 * through CellSpanSupport's static accessors on the owner.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JLabel;

import jclient.TradingClient;
import trader.common.ComponentFactory;

class ClippedCellRendererPane extends CellRendererPane {

    /**
     * Scratch point and rectangle that are overwritten on every paintComponent call instead of
     * being allocated for each cell.
     */
    private final Point cellPoint = new Point();
    private final Rectangle cellBounds = new Rectangle();
    final CellSpanSupport owner;
    
    private ClippedCellRendererPane(CellSpanSupport owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void paintComponent( Graphics g, Component c, Container container, int x, int y, int w, int h, boolean shouldValidate ) {
        // cellBounds starts as the requested bounds and reaches super unchanged unless a spanning
        // row below has CellSpanSupport adjust it.
        cellBounds.x = x;
        cellBounds.y = y;
        cellBounds.width = w;
        cellBounds.height = h;

        if( CellSpanSupport.isEnabled( owner ) ) {
            cellPoint.x = x;
            cellPoint.y = y;
            
            CellSpanSupport.getSpanPoint( owner ).x = x;
            CellSpanSupport.getSpanPoint( owner ).y = y;
            
            int row = CellSpanSupport.getRowTable( owner ).rowAtPoint( cellPoint );
            
            // rowAtPoint gives -1 for a point outside every row, so this check also skips cells
            // below the last row and rows past the model's count.
            if( row >= 0 && row < CellSpanSupport.getModel( owner ).getRowCount() ) {
                Object rowObj = CellSpanSupport.getModel( owner ).getRows().get( row );
                if( rowObj instanceof SpanningRow ) {
                    c.setFont( ComponentFactory.createFont( TradingClient.getInstance().getFontSize() ));
                    SpanningRow range = (SpanningRow)rowObj;
                    // The span point's x is replaced by the renderer's preferred width, so
                    // getLastColumn receives the content width together with the cell's y.
                    CellSpanSupport.getSpanPoint( owner ).x = ((JComponent)c).getPreferredSize().width;
                    int endingAssign = range.getLastColumn( CellSpanSupport.getSpanContext( owner ), CellSpanSupport.getSpanPoint( owner ) );
                    int intersectedColumnIndex;
                    intersectedColumnIndex = CellSpanSupport.getColumnTable( owner ).columnAtPoint( cellPoint );
                    CellSpanSupport.adjustBounds( owner, cellPoint, cellBounds, intersectedColumnIndex, row, endingAssign );
                    // columns inside the row's span are configured by the row itself
                    if( intersectedColumnIndex >= range.getFirstColumn() && intersectedColumnIndex <= endingAssign ) {
                        range.configureCell( c, intersectedColumnIndex );
                    } else if( CellSpanSupport.getSpanTable( owner ).columnAtPoint( cellPoint ) > endingAssign 
                            && intersectedColumnIndex > range.getFirstColumn() && (c instanceof JLabel) ) 
                    {
                        ((JLabel)c).setText( "" );
                    }
                    // Every label in a spanning row loses its icon. Labels whose span-table column
                    // lies past the last spanned column, and whose column is after the first, also
                    // had their text blanked above.
                    if( c instanceof JLabel ) ((JLabel)c).setIcon( null );
                }
            }
        }
        
        // Paints with cellBounds, which may now differ from the x, y, w and h passed in.
        super.paintComponent( g, c, container, cellBounds.x, cellBounds.y, cellBounds.width, cellBounds.height, shouldValidate );
    }

    /**
     * The access argument is not stored; this constructor only forwards to the private one.
     */
    ClippedCellRendererPane(CellSpanSupport owner, SpanAccess access) {
        this(owner);
    }
}
