package feature.ui;

import java.awt.Point;

/**
 * What a tooltip shows for a point of a component (a table cell).
 */
public interface TipSource {

    /** The value under the point, or null for no tooltip. */
    Object getTipValue(Point point);
}
