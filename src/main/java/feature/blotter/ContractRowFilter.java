package feature.blotter;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * Filter of a blotter table by contract: with no contract (null or EMPTY) every row is shown,
 * else only the rows of that contract.
 */
public class ContractRowFilter implements OrderFilter {
  private OrderContext contract;
  private final BlotterTable table;

  ContractRowFilter(BlotterTable table) {
    this.table = table;
  }

  public OrderContext getContract() {
    return contract;
  }

  public void setContract(OrderContext contract) {
    this.contract = contract;
    table.applyFilter();
  }

  @Override
  public boolean accepts(TableRow row) {
    if (contract == null || contract == OrderContext.EMPTY)
      return true;
    return row != null && row.getContract() != null
        && contract.getContractKey().equals(row.getContract().getContractKey());
  }
}
