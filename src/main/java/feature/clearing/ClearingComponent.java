package feature.clearing;

import norrivio.attribs.Clearing;

/**
 * A clearing combo for one row: shows the clearing an order has and, when the user picks an
 * entry, hands it to the consumer.
 */
@SuppressWarnings({"rawtypes", "serial"})
public class ClearingComponent extends ClearingComboBox implements EntryConsumer
{
  private final ClearingRow row;
  private final EntryConsumer consumer;
  private final boolean allowGroups;
  private Clearing clearing;
  private String clearingAccount;
  private String subAccount;
  private String executingCompanyID;
  private boolean sameAccount;

  public ClearingComponent(ClearingRow row, EntryConsumer consumer, boolean allowGroups) {
    this.row = row;
    this.consumer = consumer;
    this.allowGroups = allowGroups;
  }

  public ClearingRow getRow() {
    return row;
  }

  public boolean allowsGroups() {
    return allowGroups;
  }

  public boolean supportsEntries() {
    return consumer != null;
  }

  public void accept(Clearing clearing, String clientID, String accountName, String defaultClearing, String tag,
                     boolean sendCode) {
    setClearing(clearing, clientID, accountName, defaultClearing, tag, sendCode);
  }

  /** Shows the clearing by its name (the clearing account when it has none). */
  public void setClearing(Clearing clearing, String clearingAccount, String subAccount, String executingCompanyID,
                          String name, boolean sameAccount) {
    this.clearing = clearing;
    this.clearingAccount = clearingAccount;
    this.subAccount = subAccount;
    this.executingCompanyID = executingCompanyID;
    this.sameAccount = sameAccount;
    super.setSelectedItem(name == null || name.length() == 0 ? clearingAccount : name);
  }

  /** A choice of the user goes to the consumer with the clearing shown. */
  @Override
  public void setSelectedItem(Object item) {
    super.setSelectedItem(item);
    if (consumer != null && item != null) {
      consumer.accept(clearing, clearingAccount, subAccount, executingCompanyID, String.valueOf(item), sameAccount);
    }
  }
}
