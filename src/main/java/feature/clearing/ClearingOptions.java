package feature.clearing;

/**
 * What a clearing row offers: STANDARD lists the clearing entries, WITH_GROUPS also the
 * allocation groups.
 */
public final class ClearingOptions
{
  public static final ClearingOptions STANDARD = new ClearingOptions(false);
  public static final ClearingOptions WITH_GROUPS = new ClearingOptions(true);

  private final boolean groups;

  private ClearingOptions(boolean groups) {this.groups = groups;}

  public boolean includesGroups() {return groups;}
}
