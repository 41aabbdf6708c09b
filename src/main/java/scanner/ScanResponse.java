package scanner;

import jutils.Log;

import jxmlable.DontObfuscate;

/**
 * The ScanResponse contains the result of a scan or an error message, if the
 * scan failed.
 */
public class ScanResponse
  implements DontObfuscate {
 

  private String m_id;
  private String m_errorText;
  private String m_warningText;
  private String m_scanTime;
  private Contracts m_contracts;

  public String getId() {
    return m_id;
  }

  public String getErrorText() {
    return m_errorText;
  }

  public String getWarningText() {
    return m_warningText;
  }

  public String getScanTime() {
    return m_scanTime;
  }

  public Contracts getContracts() {
    return m_contracts;
  }

  public void setId(String s) {
    m_id = s;
  }

  public void setErrorText(String errorText) {
    m_errorText = errorText;
  }

  public void setWarningText(String warningText) {
    m_warningText = warningText;
  }

  public void setScanTime(String scanTime) {
    m_scanTime = scanTime;
  }

  public void setContracts(Contracts contracts) {
    m_contracts = contracts;
  }

  /**
   * Indicates if the response contained an error
   */
  public boolean hasError() {
    // Depends only on the error text. m_contracts is not checked, so one response can carry both
    // contracts and an error.
    return Log.isNotEmpty(m_errorText);
  }

  /**
   * Indicates if the response contained a warning
   */
  public boolean hasWarning() {
    // Independent of hasError(); both can be true for the same response.
    return Log.isNotEmpty(m_warningText);
  }
}
