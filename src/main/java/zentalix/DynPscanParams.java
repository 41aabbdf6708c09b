package zentalix;

/**
 * This class carries two pieces of information used in pscan subscriptions:
 * an option volatility and an option price.
 *
 */
public class DynPscanParams {
  /**
   * An object which denotes an empty set of parameters
   */
  public static DynPscanParams EMPTY = new DynPscanParams(); 
  
  /**
   * NaN means "not set", and hasVolatility and hasOptionPrice test for it.
   */
  private final double volatility;
  private final double optionPrice;
  
  /**
   * @return the volatility
   */
  public double getVolatility() {
    return volatility;
  }
  /**
   * @return the optionPrice
   */
  public double getOptionPrice() {
    return optionPrice;
  }
  
  /**
   * Backs EMPTY: both values are NaN, so a conid with it is sent without any "@" value.
   */
  private DynPscanParams() {
    volatility = Double.NaN;
    optionPrice = Double.NaN;
  }

  /**
   * Set the volatility at which this option should be priced
   * 
   * @param volatility 
   */
  public DynPscanParams(double volatility) {
    this.optionPrice = Double.NaN;
    this.volatility = volatility;
  }
  
  public DynPscanParams(double volatility, double optionPrice) {
    this.volatility = volatility;
    this.optionPrice = optionPrice;
  }
  
  /**
   * @return true if we have a non empty volatility
   */
  public boolean hasVolatility() {
    // isNaN is needed because NaN never equals itself. Passing NaN to a constructor also counts as
    // unset.
    boolean result = Double.isNaN(volatility);
    result = !result;
    
    return result;
  }
  
  /**
   * @return true if we have a non empty option price
   */
  public boolean hasOptionPrice() {
    boolean result = Double.isNaN(optionPrice);
    result = !result;
    
    return result;
  }

}// class DynPscanParams
