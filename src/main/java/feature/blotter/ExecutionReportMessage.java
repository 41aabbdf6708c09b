/*
 * FIX message built with type character '8' that holds execution fields set through
 * package-private setters. writeFields emits each field under a fixed numeric tag, and writes the
 * exchange twice, under tags 207 and 100. Legs follow: in mode 0 a count under tag 6079 comes
 * first and then every leg, each written by LegEntry.write.
 */
package feature.blotter;

import java.util.ArrayList;

import jfix.FixId;
import jfix.FixMessage;

import jutils.DateTimeValue;

public class ExecutionReportMessage extends FixMessage {

  private FixId account;
  private int quantity;
  private double price;
  private String clientId;
  private String exchange;
  private DateTimeValue timestamp;
  private String accountName;
  private String routingCode;
  private int openClose = 0;
  /**
   * Raw list whose elements writeFields casts to LegEntry; in mode 0 a null list means that no leg
   * fields are written.
   */
  private ArrayList legs;

  FixId getAccount() {
    return account;
  }

  int getQuantity() {
    return quantity;
  }

  double getPrice() {
    return price;
  }

  String getClientId() {
    return clientId;
  }

  String getExchange() {
    return exchange;
  }

  DateTimeValue getTimestamp() {
    return timestamp;
  }

  void setAccount(FixId account) {
    this.account = account;
  }

  void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  void setPrice(double price) {
    this.price = price;
  }

  void setClientId(String clientId) {
    this.clientId = clientId;
  }

  void setExchange(String exchange) {
    this.exchange = exchange;
  }

  void setTimestamp(DateTimeValue timestamp) {
    this.timestamp = timestamp;
  }

  void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  void setRoutingCode(String routingCode) {
    this.routingCode = routingCode;
  }

  void setOpenClose(int openClose) {
    this.openClose = openClose;
  }

  void setLegs(ArrayList legs) {
    this.legs = legs;
  }

  public ExecutionReportMessage() {
    super('8');
  }

  @Override
  public void writeFields(StringBuffer buffer) {
    int mode = TicketsPanel.mode;
    // account and timestamp must be set before writing, because their values are read here without
    // a null check.
    append(buffer, 11, account.getValue());
    append(buffer, 32, quantity);
    append(buffer, 31, price);
    append(buffer, 6004, clientId);
    append(buffer, 1, accountName);
    append(buffer, 207, exchange);
    append(buffer, 100, exchange);
    append(buffer, 6699, timestamp.toFixValue());
    append(buffer, 19, routingCode);
    append(buffer, 20, openClose);
    ArrayList legs = this.legs;
    // In mode 0 a null list ends the output after tag 20; otherwise the leg count under tag 6079
    // precedes the legs. In other modes the loop stops after the first leg.
    if (mode == 0) {
      if (legs == null)
        return;
      append(buffer, 6079, this.legs.size());
      legs = this.legs;
    }
    for (LegEntry leg : (ArrayList<LegEntry>)legs) {
      LegEntry.write(leg, buffer);
      if (mode != 0)
        break;
    }
  }
}
