package feature.rss.styled;

import java.awt.Font;

import jclient.FontChangeListener;

/**
 * Gives the news column the new news font.
 */
class FontRefreshListener implements FontChangeListener
{
  FontRefreshListener(StyledNewsColumn owner)
  {
    this.owner = owner;
  }

  public void onFontChanged(Font newFont, Font oldFont)
  {
    owner.setFont(newFont);
  }

  final StyledNewsColumn owner;
}
