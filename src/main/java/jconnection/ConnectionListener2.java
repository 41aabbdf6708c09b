/*
 * Callback contract that receives text messages, a busy flag, a ready signal and tag-value pairs.
 */
package jconnection;

public interface ConnectionListener2 {
    void onMessage(String message);

    void setBusy(boolean busy);

    void onReady();

    void onTagValue(String tag, String value);
}
