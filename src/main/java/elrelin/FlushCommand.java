package elrelin;

class FlushCommand implements RowCommand {
    final String text; final RowValueCollector owner;
    FlushCommand(final RowValueCollector owner,final String s){ this.owner=owner; this.text=s; }
    /**
     * Flushes the given text in the row's attributes.
     */
    public void apply(final ContractRow row){ row.getAttributes().flush(text); }
}
