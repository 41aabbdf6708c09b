/*
 * Draws one icon from an IconSet in place of an HTML image element, sized to the icon. It maps
 * document positions to the icon's left or right edge and back again.
 */
package feature.welcome;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.View;

import trader.common.IconSet;

class IconView extends View
{

  public IconView( Element elem, IconSet resolver)
  {
    super( elem);
    iconSource = resolver;
  }

  public void paint( Graphics g, Shape allocation)
  {
    Rectangle b = allocation instanceof Rectangle ? (Rectangle) allocation : allocation.getBounds();
    // The icon is painted at the top-left of the allocation and is never scaled to fit it.
    iconSource.getIcon().paintIcon( getContainer(), g, b.x, b.y);
  }

  public float getPreferredSpan( int axis)
  {
    // Sizes are read from the icon on each call, so they follow whatever icon the IconSet returns
    // at that moment.
    switch( axis)
    {
    case View.X_AXIS:
      return iconSource.getIcon().getIconWidth();
    case View.Y_AXIS:
      return iconSource.getIcon().getIconHeight();
    default:
      throw new IllegalArgumentException( "Invalid axis: " + axis);
    }
  } // getPreferredSpan

  public Shape modelToView( int pos, Shape a, Position.Bias b) throws BadLocationException
  {
    int p0 = getStartOffset();
    int p1 = getEndOffset();

    // Returns a zero-width caret rectangle: positions from start up to end-1 use the left edge,
    // and end uses the right edge. Positions outside start..end give null.
    if( pos < p0)
      return null;

    if( pos <= p1)
    {
      Rectangle r = a.getBounds();
      if( pos == p1)
        r.x += r.width;

      r.width = 0;
      return r;
    }
    return null;
  } // modelToView

  public int viewToModel( float x, float y, Shape a, Position.Bias[] bias)
  {
    // Assumes the allocation is a Rectangle. Every x left of the right edge maps to the start
    // offset; for example, with r.x = 10 and width 16 the threshold is 26, so x = 20 gives the
    // start offset.
    Rectangle r = (Rectangle) a;
    float colThreshold = r.x + r.width;
    if( x < colThreshold)
    {
      bias[0] = Position.Bias.Forward;
      return getStartOffset();
    }
    bias[0] = Position.Bias.Backward;
    return getEndOffset();
  } // viewToModel


  private final IconSet iconSource;
} // IconView
