/*
 * Ties contract data callbacks, keyed by ContractID, to the PortfolioModel2 that created this
 * listener.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ContractData;

import app.jalvatra.ContractDataHandler;

class ContractDataListener implements ContractDataHandler
{
  final PortfolioModel2 owner;

  ContractDataListener( PortfolioModel2 owner)
  {
    this.owner = owner;
  }

  @Override
  public void onContractData( ContractID conId, ContractData data)
  {
  }
}
