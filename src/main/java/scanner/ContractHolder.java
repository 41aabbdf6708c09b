package scanner;

/**
 * The instrument and scan type chosen on a scanner page, as the scan type list and the reset
 * action see them.
 */
public interface ContractHolder {
  Instrument getInstrument();

  ScanType getScanType();

  void setInstrument(Instrument instrument);

  /** True when the chosen instrument is the options instrument. */
  boolean hasOptions();

  /** True when an instrument is chosen. */
  boolean hasSelection();
}
