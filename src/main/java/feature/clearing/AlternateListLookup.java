package feature.clearing;

class AlternateListLookup implements FlagLookup
{
  AlternateListLookup(ClearingFilterSet filterlist) {this.owner = filterlist;}

  public boolean isAlternate() {return true;}

  public ClearingFlags find(ClearingFlags flags)
  {
    // Searches the alternate entries and returns the stored equal element, or null when none
    // matches.
    int pos = ClearingFilterSet.alternateEntries(owner).indexOf(flags);
    if (pos==-1) return null;
    return (ClearingFlags)ClearingFilterSet.alternateEntries(owner).get(pos);
  }

  final ClearingFilterSet owner;
}
