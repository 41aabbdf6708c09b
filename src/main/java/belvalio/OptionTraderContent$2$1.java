package belvalio;

import jclient.ContextClient;

/**
 * Has no behaviour; it is known only by reference, so the same instance must be added and removed.
 */
class OptionTraderContent$2$1 implements ContextClient {
  OptionTraderContent$2$1( OptionTraderContent$2 outer) {
  }
}
