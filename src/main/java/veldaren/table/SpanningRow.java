package veldaren.table;

import java.awt.Component;
import java.awt.Point;

/**
 * A row whose text runs across several columns: from its first column up to the last one its
 * text needs (given the text width in point.x).
 */
public interface SpanningRow
{
   int getFirstColumn();

   /** The last column the row's text covers; point.x holds the text width. */
   int getLastColumn(Object context, Point point);

   /** Prepares the renderer component of a spanned column. */
   void configureCell(Component c, int column);
}
