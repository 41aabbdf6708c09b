/*
 * Callback receiving one clearing with its client ID, account, default clearing, tag and send-code
 * flag.
 */
package feature.clearing;

import norrivio.attribs.Clearing;

public interface EntryConsumer
{
  void accept(Clearing clearing, String clientID, String accountName, String defaultClearing, String tag,
              boolean sendCode);
}
