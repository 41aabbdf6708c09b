/*
 * Callback for status updates, which arrive either as a numeric code or as text.
 */
package jclient;

public interface StatusListener
{
    void onStatusCode(int statusCode);

    void onStatusText(String text);
}
