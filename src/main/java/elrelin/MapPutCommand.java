/*
 * Row command that puts its fixed string into the owner's primary map, keyed by each applied row's
 * index.
 */
package elrelin;

class MapPutCommand implements RowCommand {
    final String value; final RowValueCollector owner;
    MapPutCommand(final RowValueCollector owner, final String v){ this.owner=owner; this.value=v; }
    public void apply(final ContractRow row){
        final int index = row.getIndex();
        RowValueCollector.getPrimaryMap(this.owner).put(index, value);
    }
}
