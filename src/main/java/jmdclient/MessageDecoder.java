package jmdclient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import jclient.record.RecordWriter;

/** Turns the payload of a generic tick into the market data messages it carries. */
public class MessageDecoder {
    public static DecodedResult decode(byte[] payload, MessageFormat format) {
        List items = new ArrayList();
        String text = new String(payload, StandardCharsets.UTF_8);
        for (String line : text.split("\n")) {
            if (line.trim().length() > 0) {
                items.add(RecordWriter.parseDeepData(line, 0));
            }
        }
        return new DecodedResult(items, items.size());
    }
}
