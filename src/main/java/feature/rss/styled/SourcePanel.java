/*
 * One feed row: a label with the item's display name next to a remove button taken from the shared
 * remove action. The panel clears item through clearItem when it drops the row; the label keeps
 * its text.
 */
package feature.rss.styled;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Feed;
import jclient.OrderContext;
import jclient.TradingClient;

import ji18n.Language;

import jtoolbar.ActionButton;

import trader.action.ItemAction;

import trader.common.ComponentFactory;

class SourcePanel extends JPanel
{
  private OrderContext item;
  private final Feed source;
  private final JLabel label = new JLabel();
  private final ActionButton removeButton;

  public Feed getSource()
  {
    return source;
  }

  public OrderContext getItem()
  {
    return item;
  }

  public SourcePanel(Feed source, ItemAction removeAction)
  {
    this.source = source;
    label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 3));
    removeButton = removeAction.getButton();
    removeButton.setToolTipText(Language.get("Click_here_to_remove"));
    removeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    ComponentFactory.prepareButtons(new JComponent[]{removeButton});

    // The default item is used when the feed's item is not an OrderContext, which includes a null
    // item. This keeps setItem from getting null.
    setItem(source.getItem() instanceof OrderContext ? (OrderContext) source.getItem() : TradingClient.getInstance().getDefaultItem());
    setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    add(label);
    add(ComponentFactory.wrap(removeButton, "North"));
  }

  public void setItem(OrderContext newItem)
  {
    item = newItem;
    label.setText(newItem.getDisplayName());
    // Resetting the preferred size lets fixSize measure the new text instead of the previous fixed
    // size.
    label.setPreferredSize(null);
    ComponentFactory.fixSize(label);
    ComponentFactory.fixSize(this);
  }

  public void setHint(String hint)
  {
    setToolTipText(hint);
  }

  public void clearItem()
  {
    item = null;
  }

  /**
   * Sets the label font
   * @param font new font
   */
  public void setLabelFont(Font font)
  {
    label.setFont(ComponentFactory.scaleFont(font));
    label.setPreferredSize(null);
    ComponentFactory.fixSize(label);
    ComponentFactory.fixSize(this);
  }
}
