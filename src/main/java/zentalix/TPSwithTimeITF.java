/*
 * Adds a timestamp and a volatility to the theoretical price set interface.
 */
package zentalix;

import calvarel.ia.TheoreticalPriceSetIf;

public interface TPSwithTimeITF extends TheoreticalPriceSetIf{
  /**
   * @return timeStamp
   */
  long getTimeStamp();
  /**
   * @return volatility
   */
  double getVolatility();

}
