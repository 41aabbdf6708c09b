/*
 * Holds one theoretical price set: its contract and underlying ids, a timestamp, a volatility, a
 * main price scan, optional extension scans and a ready flag. The public getters serve both
 * interfaces. The protected setters fill the object in. PsResponseCommand casts to this class to
 * set the volatility. The domain is always reported as absolute prices, never percentages.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSetIf.UnderDomainType;

/**
 *  implementation for TheoreticalPriceSet
 */

public class TheoreticalPriceSetImpl implements TPSwithTimeITF {   
	
  private long     timeStamp = 0;
  private ContractID  conid = ContractID.INVALID_CONID;
  private ContractID  underlyingConid = ContractID.INVALID_CONID;
  /**
   * Stays NaN unless set; PsResponseCommand sets it only for a non-underlying contract whose
   * response carries a non-negative vol field.
   */
  private double     volatility = Double.NaN;
  
  /**
   * Returned by extReady and kept apart from extPs: hasExtPscan checks extPs for null instead.
   */
  private boolean             ready = false;
  /**
   * Null means no extension scans; the array is stored and returned as given, so callers share it.
   */
  private PriceScanImpl[] extPs = null;
  private PriceScanImpl     mainPs = null;

  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#extReady()
   */
  public boolean extReady() { return ready; }
  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#getConid()
   */
  public ContractID getConid() { return conid; }
  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#getExtPriceScan()
   */
  public calvarel.ia.PriceScanIf[] getExtPriceScan() { return extPs; }
  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#getPriceScan()
   */
  public calvarel.ia.PriceScanIf getPriceScan() { return mainPs; }

  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#getUnderlyingConid()
   */
  public ContractID getUnderlyingConid() { return underlyingConid; }
  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#hasExtPscan()
   */
  public boolean hasExtPscan() { return extPs!=null; }
  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#isDomainInPercentage()
   */
  public boolean isDomainInPercentage() { return false; }
  
  /* (non-Javadoc)
   * @see calvarel.ia.TheoreticalPriceSetIf#undDomainType()
   */
  public UnderDomainType undDomainType() {
    // Fixed; consistent with isDomainInPercentage returning false.
    return UnderDomainType.AbsolutePrice;
  }
  
  /* (non-Javadoc)
   * @see zentalix.TPSwithTimeITF#getVolatility()
   */
  public double getVolatility() {
    return volatility;
  }
  /* (non-Javadoc)
   * @see zentalix.TPSwithTimeITF#getTimeStamp()
   */
  public long getTimeStamp() { return timeStamp; }

  protected void setTimeStamp(long t) { timeStamp = t; }  
  protected void setConid(ContractID c) { conid = c; }
  protected void setUnderid(ContractID uc) { underlyingConid = uc; }
  protected void setReady(boolean b) { ready = b; }
  protected void setExtPs(PriceScanImpl[] p) { extPs = p; }
  protected void setMainPS(PriceScanImpl p) { mainPs = p; }
  protected PriceScanImpl getMainPs() { return mainPs; }
  /**
   * No range check here; callers must filter values themselves, as PsResponseCommand does for
   * negatives.
   */
  protected void setVolatility(double vol) {
    volatility = vol;
  }
}// class TheoreticalPriceSetImpl
