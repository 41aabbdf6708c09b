/*
 * Row command that converts its char code to a settlement method and sets it on each applied row.
 */
package elrelin;

class SettlementCommand implements RowCommand {
    final char code; final RowValueCollector owner;
    SettlementCommand(final RowValueCollector owner, final char s){ this.owner=owner; this.code=s; }
    public void apply(final ContractRow row){ row.setSettlementMethod(SettlementMethod.getSettlementMethod(code)); }
}
