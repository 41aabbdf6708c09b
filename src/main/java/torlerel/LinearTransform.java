/*
 * Immutable slope and offset for x = slope*y + offset. inverse maps x back to y: slope 2 and
 * offset 5 turn x=11 into (11-5)/2 = 3, while a near-zero slope gives Double.MAX_VALUE.
 */
package torlerel;

import jutils.Log;

public class LinearTransform {
   private final double slope;
   private final double offset;

   public double getSlope() {
      return( slope);
   }

   public double getOffset() {
      return( offset);
   }

   public LinearTransform( double slope, double offset) {
      this.slope = slope;
      this.offset = offset;
   }

   // solves x = slope * y + offset for y; Double.MAX_VALUE when undefined
   public double inverse( double x) {
      return( ( x == Double.MAX_VALUE ||
         offset == Double.MAX_VALUE ||
         Log.isNearZero( slope)
         ) ? Double.MAX_VALUE : ( x-offset)/slope);
   }
}
