package feature.clearing;

/**
 * Rules of the clearing choice.
 */
public final class ClearingRules
{
  private ClearingRules() {}

  /** The clearing may be edited when it is allowed, not read-only and the contract supports clearing. */
  public static boolean canEdit(ClearingSource source)
  {
    return source != null && source.isAllowed() && !source.isReadOnly() && source.isClearingSupported();
  }
}
