/*
 * Row command that puts its fixed string into the owner's secondary map, keyed by the index of
 * each applied row.
 */
package elrelin;

class SecondaryMapPut implements RowCommand {
    final String value; final RowValueCollector owner;
    SecondaryMapPut(final RowValueCollector owner, final String v){ this.owner=owner; this.value=v; }
    public void apply(final ContractRow row){
        final int index = row.getIndex();
        RowValueCollector.getSecondaryMap(this.owner).put(index, value);
    }
}
