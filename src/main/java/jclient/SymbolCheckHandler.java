package jclient;

/**
 * Told whether the server knows the symbol typed into the rapid order panel: a known symbol is
 * looked up as the panel's contract, an unknown one is reported.
 */
class SymbolCheckHandler {
  final RapidOrderPanel panel;
  final elrelin.ContractDetails details;
  final jfix.ContractSpec spec;

  SymbolCheckHandler(RapidOrderPanel panel, elrelin.ContractDetails details, jfix.ContractSpec spec) {
    this.panel = panel;
    this.details = details;
    this.spec = spec;
  }

  void onChecked(boolean known) {
    if (known) {
      RapidOrderPanel.getOrderAction(panel).perform();
    } else {
      jutils.Log.showMessage(panel, "Unknown symbol " + spec.getLocalSymbol());
    }
  }
}
