package feature.clearing;

/**
 * An entry of a clearing or allocation list sent by the server: key (6413), display name (6416),
 * client ID (6415), whether the code is sent (6417), whether it is preselected (6418) and the
 * clearing code (6420). An entry whose code must be sent is a restricted entry.
 */
public class FilterEntry extends ClearingChoice
{
  private final String name;
  private final boolean sendCode;
  private final boolean selected;

  public FilterEntry(String key, String name, String clientID, boolean sendCode, boolean selected, String clearing)
  {
    super(key, clientID, clearing);
    this.name = name == null ? "" : name;
    this.sendCode = sendCode;
    this.selected = selected;
  }

  public String getName() {return name;}

  public boolean isSendCode() {return sendCode;}

  public boolean isSelected() {return selected;}

  public boolean isRestricted() {return sendCode;}

  public String toString() {return name.length() > 0 ? name : getClearing();}
}
