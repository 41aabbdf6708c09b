package zentalix;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import calvarel.ia.PriceScanIf;

/**
 *  implementation for PriceScanIf
 */

public class PriceScanImpl implements PriceScanIf {
	
  private List points = null;
  
  // Type of Pricescan
  private PriceScanType type = PriceScanType.PS_TYPE_PS;
  
  /**
   * The default type is replaced here, even by null.
   */
  public PriceScanImpl(PriceScanType type) {
	points = new ArrayList();
    this.type = type;
  }

  /* (non-Javadoc)
   * @see calvarel.ia.PriceScanIf#getType()
   */
  public PriceScanType getType() {
    return type;
  }

  // for construction, later use PriceScanIf.get
  public void put(Point2D.Double point) { 
    points.add(point);
  }
	
  /* (non-Javadoc)
   * @see calvarel.ia.PriceScanIf#get(int)
   */
  public Point2D.Double get(int index) {
	// An index at or past the end gives null, while a negative index still throws from the list.
	if (index < points.size())
	  return (Point2D.Double)points.get(index);
	
	return null;
  }
	
  /* (non-Javadoc)
   * @see calvarel.ia.PriceScanIf#size()
   */
  public int size() {
	return points.size();
  }
}// class PriceScanImpl
