package feature.clearing;

/**
 * Finds the stored clearing choice equal to a given one in one list of a clearing filter set.
 */
interface ChoiceLookup
{
  boolean isAlternate();

  ClearingChoice find(ClearingChoice choice);
}
