/*
 * Finds a choice among the filter set's primary entries by equality, returning the stored equal
 * instance or null.
 */
package feature.clearing;

class ListLookup implements ChoiceLookup
{
  ListLookup(ClearingFilterSet filterlist) {this.owner = filterlist;}

  public boolean isAlternate() {return false;}

  public ClearingChoice find(ClearingChoice choice)
  {
    int pos = ClearingFilterSet.primaryEntries(owner).indexOf(choice);
    if (pos==-1) return null;
    return (ClearingChoice)ClearingFilterSet.primaryEntries(owner).get(pos);
  }

  final ClearingFilterSet owner;
}
