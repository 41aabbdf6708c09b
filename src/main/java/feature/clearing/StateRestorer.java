package feature.clearing;

/**
 * Puts back a state saved earlier.
 */
interface StateRestorer
{
  void restore();
}
