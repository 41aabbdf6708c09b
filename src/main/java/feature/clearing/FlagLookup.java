package feature.clearing;

/**
 * Finds the stored clearing choice equal to a given one in one list of a clearing filter set.
 */
interface FlagLookup
{
  boolean isAlternate();

  ClearingFlags find(ClearingFlags flags);
}
