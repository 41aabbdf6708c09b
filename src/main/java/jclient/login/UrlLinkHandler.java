/*
 * Pairs a link's URL text, given to the superclass, with the UrlLink that is opened when the link
 * is clicked.
 */
package jclient.login;

import jutils.HyperlinkHandler;

import trader.common.url.UrlLink;

class UrlLinkHandler
  extends HyperlinkHandler
{
  final UrlLink url;

  UrlLinkHandler(String linkUrl, UrlLink url)
  {
    super(linkUrl);
    this.url = url;
  }

  public void onLinkClicked() {
    this.url.open();
  }
}
