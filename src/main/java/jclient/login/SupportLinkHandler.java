/*
 * Opens the support link on click, whatever URL the superclass was given.
 */
package jclient.login;

import jutils.HyperlinkHandler;

import trader.common.Urls;

class SupportLinkHandler
  extends HyperlinkHandler
{
  SupportLinkHandler(String url)
  {
    super(url);
  }

  public void onLinkClicked()
  {
    Urls.SUPPORT.open();
  }
}
