/*
 * Row command that removes its fixed text from each applied row's attributes.
 */
package elrelin;

class RemoveCommand implements RowCommand {
    final String text; final RowValueCollector owner;
    RemoveCommand(final RowValueCollector owner,final String s){ this.owner=owner; this.text=s; }
    public void apply(final ContractRow row){ row.getAttributes().remove(text); }
}
