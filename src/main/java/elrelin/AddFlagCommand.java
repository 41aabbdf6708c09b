package elrelin;

class AddFlagCommand implements RowCommand {
    final String text; final RowValueCollector owner;
    AddFlagCommand(final RowValueCollector owner,final String s){ this.owner=owner; this.text=s; }
    /**
     * Adds the given text as a flag of the row's attributes, once.
     */
    public void apply(final ContractRow row){ row.getAttributes().addFlag(text); }
}
