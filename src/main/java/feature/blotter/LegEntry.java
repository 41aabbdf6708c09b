package feature.blotter;

import jfix.FixMessage;

/**
 * One leg of an execution report: contract id, ratio, side and exchange, written with the
 * standard FIX leg tags.
 */
class LegEntry {
  final int conid;
  final int ratio;
  final char side;
  final String exchange;

  LegEntry(int conid, int ratio, char side, String exchange) {
    this.conid = conid;
    this.ratio = ratio;
    this.side = side;
    this.exchange = exchange;
  }

  static void write(LegEntry leg, StringBuffer buffer) {
    FixMessage.appendTag(buffer, 602, leg.conid);
    FixMessage.appendTag(buffer, 623, leg.ratio);
    FixMessage.appendTag(buffer, 624, leg.side);
    FixMessage.appendTag(buffer, 616, leg.exchange);
  }
}
