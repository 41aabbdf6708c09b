/*
 * Describes a scanner request keyed by a scan id. It answers the HmdsRequest queries with the
 * SCANNER service type, a fixed limit of -1, and the symbol, security type and source given to its
 * setters. copy puts the same four values into a new instance.
 */
package scanner;

import java.util.List;

import solleza.xml.HmdsRequest;

import jconnection.service.ServiceType;

import jfix.PositionType2;

import jutils.Log;

import jxmlable.DontObfuscate;

public class ScanDesubscription implements HmdsRequest, DontObfuscate {

  private String m_id;

  /**
   * These are transient, so Java serialization skips them; m_id is the only field that is not
   * transient.
   */
  private transient String symbol = null;
  private transient PositionType2 secType = null;
  private transient String source;

  public void setId(String id) {
      m_id = id;
    }


  public void setSymbol(String symbol) {
      this.symbol = symbol;
    }


  public void setSecType(PositionType2 secType) {
      this.secType = secType;
    }


  public void setSource(String source) {
      this.source = source;
    }


  public String getId() {
    return m_id;
  }

  public ServiceType getRequestType() {
      return ServiceType.SCANNER;
  }

  public PositionType2 getSecType() {
    return secType;
  }

  public String getSource() {
    return source;
  }

  public int getLimit() {
    return -1;
  }

  public List getSymbols() {
    return Log.toList(symbol);
  }

  public HmdsRequest copy() {
    ScanDesubscription copy = new ScanDesubscription();
    copy.m_id = m_id;
    copy.symbol = symbol;
    copy.secType = secType;
    copy.source = source;
    return copy;
  }
}
