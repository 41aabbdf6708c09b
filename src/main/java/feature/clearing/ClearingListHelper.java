package feature.clearing;

import jfix.FixHelper;
import jutils.Log;

/**
 * Helpers of the clearing lists: whether a list name takes FIX clearing entries, and the name of a
 * clearing set as the combos show it.
 */
public final class ClearingListHelper
{
  public static final String DEFAULT_NAME = "Default";

  private ClearingListHelper() {}

  /** A named (non-default) list takes the FIX clearing entries of the session. */
  public static boolean isFixEnabled(String name)
  {
    return Log.hasText(name) && !FixHelper.isDefaultName(name);
  }

  /** A row cleared by allocation to an account group after the trade. */
  public static boolean isSpecial(jclient.FixOrder order)
  {
    return order.getClearing() != null && order.getClearing().isGroup();
  }

  /** A contract flagged as offline. */
  public static boolean isFlagged(jclient.OrderContext definition)
  {
    return definition != null && definition.isOffline();
  }

  /** The display form of a clearing set name: default names show as "Default", others as they are. */
  public static String toDisplayName(String name)
  {
    if (FixHelper.isDefaultName(name)) return DEFAULT_NAME;
    return name.trim();
  }
}
