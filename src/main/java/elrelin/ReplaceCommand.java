/*
 * Row command that passes its fixed text to replace on each applied row's attributes.
 */
package elrelin;

class ReplaceCommand implements RowCommand {
    final String text; final RowValueCollector owner;
    ReplaceCommand(final RowValueCollector owner,final String s){ this.owner=owner; this.text=s; }
    public void apply(final ContractRow row){ row.getAttributes().replace(text); }
}
