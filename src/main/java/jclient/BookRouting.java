package jclient;

import jfix.PositionType2;

/**
 * Which exchanges offer a depth book for a security type: every named exchange but SMART (whose
 * quotes merge the other exchanges' tops); indices have no book.
 */
public class BookRouting {

    public boolean supports(String exchange, PositionType2 type) {
        return exchange != null && exchange.length() > 0 && !"SMART".equals(exchange) && type != PositionType2.INDEX;
    }
}
