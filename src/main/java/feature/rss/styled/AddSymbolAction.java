package feature.rss.styled;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Adds the feed of the symbol typed in the panel. */
class AddSymbolAction extends AbstractAction
{
  AddSymbolAction(NewsFeedsPanel owner, String name)
  {
    super(name);
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    NewsFeedsPanel.addSymbol(owner);
  }

  final NewsFeedsPanel owner;
}
