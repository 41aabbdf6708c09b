/*
 * Row command that sends its fixed string through each row it is applied to.
 */
package elrelin;

class SendCommand implements RowCommand {
    final String value; final RowValueCollector owner;
    SendCommand(final RowValueCollector owner,final String v){ this.owner=owner; this.value=v; }
    public void apply(final ContractRow row){ row.send(value); }
}
