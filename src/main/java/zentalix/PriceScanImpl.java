package zentalix;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import calvarel.ia.PriceScanIf;

/**
 *  implementation for PriceScanIf
 */

public class PriceScanImpl implements PriceScanIf {

  /**
   * The kinds of price scans a theoretical price set holds: the main scan (PS) and the scans under
   * a volatility move up (PVU), down (PVD) and a time move (PVT, written "PT" in XML).
   */
  public enum PriceScanType {
    PS_TYPE_UNKNOWN(-1, ""), PS_TYPE_PS(0, "PS"), PS_TYPE_PVU(1, "PVU"), PS_TYPE_PVD(2, "PVD"), PS_TYPE_PVT(3, "PT");

    private final int code;
    private final String tag;

    PriceScanType(int code, String tag) {
      this.code = code;
      this.tag = tag;
    }

    public int getCode() {
      return code;
    }

    public String getTag() {
      return tag;
    }

    public static PriceScanType getPriceScanType(int code) {
      for (PriceScanType t : values()) {
        if (t.code == code) {
          return t;
        }
      }
      return PS_TYPE_UNKNOWN;
    }

    /**
     * The type of an XML element name (PS, PVU, PVD, PT or PVT).
     */
    public static PriceScanType getPriceScanType(String name) {
      if ("PVT".equals(name)) {
        return PS_TYPE_PVT;
      }
      for (PriceScanType t : values()) {
        if (t != PS_TYPE_UNKNOWN && t.tag.equals(name)) {
          return t;
        }
      }
      return PS_TYPE_UNKNOWN;
    }
  }
	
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

  // for construction, later use PriceScanIf.get_2
  public void put(Point2D.Double point) { 
    points.add(point);
  }
	
  /* (non-Javadoc)
   * @see calvarel.ia.PriceScanIf#get_2(int)
   */
  public Point2D.Double get_2(int index) {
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
