package jclient;

/**
 * Receives the outcome of resolving the contract typed into the rapid order panel: the security
 * found becomes the panel's current security, unless the fields have changed to another contract
 * meanwhile.
 */
class ContractLookupHandler {
  final RapidOrderPanel panel;
  final jfix.ContractSpec request;

  ContractLookupHandler(RapidOrderPanel panel, jfix.ContractSpec request) {
    this.panel = panel;
    this.request = request;
  }

  void onResolved(elrelin.SecurityDef security) {
    RapidOrderPanel.onContractResolvedOf(panel, request, security);
  }

  void onFailed(String message) {
    jutils.Log.warn("Rapid order: no contract for " + request.getLocalSymbol() + ": " + message);
    RapidOrderPanel.onContractResolvedOf(panel, request, null);
  }
}
