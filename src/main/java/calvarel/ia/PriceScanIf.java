/*
 * Index access to Point2D.Double points plus a count, which is all static eval0 needs.
 */
package calvarel.ia;

import java.awt.geom.Point2D;

public interface PriceScanIf {
	Point2D.Double get_2(int i);
	int size();
}
