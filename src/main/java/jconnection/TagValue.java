/*
 * Holds one tag and value pair, built directly or by splitting "tag=value" text, and prints back
 * in that form.
 */
package jconnection;

import java.util.StringTokenizer;

import jutils.Log;

public class TagValue {
    private String value;
    private String tag;

    public String getTag() {
        return this.tag;
    }

    public String getValue() {
        return this.value;
    }

    public int getIntValue() {
        return Integer.parseInt(this.value);
    }

    public int getEncodedLength() {
        // Counts the tag, the value and two extra characters: tag "35" with value "A" gives 2 + 1
        // + 2 = 5.
        return this.tag.length() + this.value.length() + 2;
    }

    public TagValue(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public TagValue(String text) {
        // Splitting on '=' skips empty tokens, so "a==b" gives value "b", "a=b=c" keeps only "b",
        // "a=" leaves the value null, and empty text throws NoSuchElementException.
        StringTokenizer tagValueTokenizer = new StringTokenizer(text, "=");
        this.tag = tagValueTokenizer.nextToken();
        if (!ConnectionHub.shortCircuit) {
            if (tagValueTokenizer.hasMoreTokens()) {
                this.value = tagValueTokenizer.nextToken();
                return;
            }
        }

        Log.warn("Error: tag " + this.tag + " has no value");
    }

    public String toString() {
        return "" + this.tag + "=" + this.value;
    }
}
