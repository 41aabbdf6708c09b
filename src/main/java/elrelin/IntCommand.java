/*
 * Row command that stores its fixed int on each row it is applied to.
 */
package elrelin;

class IntCommand implements RowCommand {
    final int value; final RowValueCollector owner;
    IntCommand(final RowValueCollector owner,final int v){ this.owner=owner; this.value=v; }
    public void apply(final ContractRow row){ row.setValue(value); }
}
