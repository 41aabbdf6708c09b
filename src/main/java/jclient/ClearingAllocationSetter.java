package jclient;

/**
 * The clearing an advisor's rapid order carries into the allocations of its profile: the
 * contract, the order, the clearing mode, the group, the clearing account and code, and the
 * symbol.
 */
class ClearingAllocationSetter {
  final OrderContext contract;
  final OrderCreator creator;
  final feature.clearing.ClearingMode mode;
  final String group;
  final String account;
  final String clearingCode;
  final String symbol;

  ClearingAllocationSetter(OrderContext contract, OrderCreator creator, feature.clearing.ClearingMode mode,
      String group, String account, String clearingCode, String symbol) {
    this.contract = contract;
    this.creator = creator;
    this.mode = mode;
    this.group = group;
    this.account = account;
    this.clearingCode = clearingCode;
    this.symbol = symbol;
  }
}
