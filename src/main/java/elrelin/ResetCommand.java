/*
 * Row command that, for its fixed value, first resets and then restores each applied row's
 * attributes.
 */
package elrelin;

class ResetCommand implements RowCommand {
    final String value; final RowValueCollector owner;
    ResetCommand(final RowValueCollector owner, final String v){ this.owner=owner; this.value=v; }
    public void apply(final ContractRow row){
        row.getAttributes().reset(value);
        row.getAttributes().restore(value);
    }
}
