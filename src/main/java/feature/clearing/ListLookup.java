package feature.clearing;

class ListLookup implements FlagLookup
{
  ListLookup(ClearingFilterSet filterlist) {this.owner = filterlist;}

  public boolean isAlternate() {return false;}

  public ClearingFlags find(ClearingFlags flags)
  {
    // Returns the stored equal element, not the argument, or null when the primary entries hold
    // none.
    int pos = ClearingFilterSet.primaryEntries(owner).indexOf(flags);
    if (pos==-1) return null;
    return (ClearingFlags)ClearingFilterSet.primaryEntries(owner).get(pos);
  }

  final ClearingFilterSet owner;
}
