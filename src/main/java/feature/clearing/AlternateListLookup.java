/*
 * Finds a choice among the filter set's alternate entries by equality and returns the stored equal
 * instance, or null when none matches.
 */
package feature.clearing;

class AlternateListLookup implements ChoiceLookup
{
  AlternateListLookup(ClearingFilterSet filterlist) {this.owner = filterlist;}

  public boolean isAlternate() {return true;}

  public ClearingChoice find(ClearingChoice choice)
  {
    int pos = ClearingFilterSet.alternateEntries(owner).indexOf(choice);
    if (pos==-1) return null;
    return (ClearingChoice)ClearingFilterSet.alternateEntries(owner).get(pos);
  }

  final ClearingFilterSet owner;
}
