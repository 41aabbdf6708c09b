package jclient.record;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.StringTokenizer;

import jccp.DeepData;
import jccp.MarketDataType;
import jccp.MarketOrder;
import jccp.OrderPrice;

/**
 * <h3>Description:</h3>
 * Writes depth messages to a record log, one line each, and reads such a line back.  A line is
 * "conid|type|op,side,position,marketmaker,price,size;..." with prices in ticks; an empty market
 * maker, price or size is written as "-".
 */
public class RecordWriter {
    /** Appends the message to the log file, with the direction code ('0' received, '1' sent) in front. */
    public static void write(DeepData msg, char direction, String path) {
        try {
            Writer out = new FileWriter(path, true);
            try {
                out.write(direction + " " + System.currentTimeMillis() + " " + format(msg) + System.getProperty("line.separator"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            jutils.Log.error("Cannot write record log " + path, e);
        }
    }

    /** A message is usable when it names a contract and each of its orders has a known side. */
    public static boolean isValid(DeepData msg) {
        if (msg == null || msg.getConid() <= 0) {
            return false;
        }
        for (Iterator it = msg.getOrders().iterator(); it.hasNext();) {
            MarketOrder o = (MarketOrder) it.next();
            if (o == null || (o.getSide() != '1' && o.getSide() != '2')) {
                return false;
            }
        }
        return true;
    }

    /** The one-line form of a message. */
    public static String format(DeepData msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg.getConid()).append('|').append(msg.getType()).append('|');
        for (Iterator it = msg.getOrders().iterator(); it.hasNext();) {
            MarketOrder o = (MarketOrder) it.next();
            sb.append(o.getOperation()).append(',').append(o.getSide()).append(',').append(o.getPosition()).append(',')
                .append(o.getMarketMaker() == null ? "-" : o.getMarketMaker()).append(',')
                .append(o.getPrice() == null ? "-" : String.valueOf(o.getPrice().getValue())).append(',')
                .append(o.getSize() == null ? "-" : String.valueOf(o.getSize().getValue()));
            if (it.hasNext()) {
                sb.append(';');
            }
        }
        return sb.toString();
    }

    /**
     * Reads a line written by {@link #format}; a price given as a decimal number (with a '.') is
     * turned into ticks with {@code minTick}.  An empty or malformed line gives an empty top message.
     */
    public static DeepData parseDeepData(String line, double minTick) {
        String[] parts = line == null ? new String[0] : line.trim().split("\\|", -1);
        if (parts.length < 2) {
            return new DeepData(0, MarketDataType.TOP);
        }
        DeepData data;
        try {
            data = new DeepData(Integer.parseInt(parts[0].trim()), MarketDataType.valueOf(parts[1].trim()));
        } catch (RuntimeException e) {
            return new DeepData(0, MarketDataType.TOP);
        }
        if (parts.length > 2 && parts[2].length() > 0) {
            StringTokenizer orders = new StringTokenizer(parts[2], ";");
            while (orders.hasMoreTokens()) {
                String[] f = orders.nextToken().split(",", -1);
                if (f.length < 6) {
                    continue;
                }
                try {
                    data.addOrder(new MarketOrder(Integer.parseInt(f[0].trim()), f[1].trim().charAt(0),
                        Integer.parseInt(f[2].trim()), "-".equals(f[3]) ? null : f[3], price(f[4], minTick), size(f[5])));
                } catch (RuntimeException e) {
                    return new DeepData(0, MarketDataType.TOP);
                }
            }
        }
        return data;
    }

    private static OrderPrice price(String text, double minTick) {
        if ("-".equals(text)) {
            return null;
        }
        if (text.indexOf('.') >= 0 && minTick > 0) {
            return new OrderPrice(OrderPrice.MODE_ABSOLUTE, (int) Math.round(Double.parseDouble(text) / minTick));
        }
        return new OrderPrice(OrderPrice.MODE_ABSOLUTE, Integer.parseInt(text.trim()));
    }

    private static OrderPrice size(String text) {
        return "-".equals(text) ? null : new OrderPrice(OrderPrice.MODE_ABSOLUTE, Integer.parseInt(text.trim()));
    }
}
