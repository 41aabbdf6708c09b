package feature.clearing;

/**
 * How the clearing of an order is chosen: DEFAULT (the account's default clearing), NONE (no
 * clearing, the choice was cleared), or an applied mode offering a number of clearing options.
 */
public final class ClearingMode
{
  public static final ClearingMode DEFAULT = new ClearingMode("DEFAULT", 1, false, false);
  public static final ClearingMode NONE = new ClearingMode("NONE", 0, false, true);

  private final String name;
  private final int optionCount;
  private final boolean applied;
  private final boolean cleared;

  private ClearingMode(String name, int optionCount, boolean applied, boolean cleared)
  {
    this.name = name;
    this.optionCount = optionCount;
    this.applied = applied;
    this.cleared = cleared;
  }

  /** An applied mode with the given number of clearing options. */
  public static ClearingMode applied(int optionCount)
  {
    return new ClearingMode("APPLIED", optionCount, true, false);
  }

  public int getOptionCount() {return optionCount;}

  public boolean isApplied() {return applied;}

  public boolean isCleared() {return cleared;}

  public String toString() {return name + (applied ? "(" + optionCount + ")" : "");}
}
