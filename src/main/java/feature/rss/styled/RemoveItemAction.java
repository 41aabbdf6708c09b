package feature.rss.styled;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import trader.action.ItemAction;

/** Removes the feed of the row whose remove button was pressed. */
class RemoveItemAction extends ItemAction
{
  RemoveItemAction(NewsFeedsPanel owner, String name, Icon icon)
  {
    super(name, icon);
    this.owner = owner;
  }

  /** Each feed row gets its own remove button. */
  public jtoolbar.ActionButton getButton()
  {
    return new jtoolbar.ActionButton(this);
  }

  public void actionPerformed(ActionEvent e)
  {
    NewsFeedsPanel.removeRow(owner, e);
  }

  final NewsFeedsPanel owner;
}
