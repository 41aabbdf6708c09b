/*
 * Row command that sets its fixed text on the attributes of every row it is applied to.
 */
package elrelin;

class TextCommand implements RowCommand {
    final String text;
    final RowValueCollector owner;
    TextCommand(final RowValueCollector owner,final String text){ this.owner=owner; this.text=text; }
    public void apply(final ContractRow row){ row.getAttributes().setText(text); }
}
