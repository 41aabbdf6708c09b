/*
 * A Swing action, labelled with the given name, that passes each click to the panel's static
 * addTopic with its owning panel.
 */
package feature.rss.styled;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the topic chooser of the panel. */
class AddTopicAction extends AbstractAction
{
  AddTopicAction(NewsFeedsPanel owner, String name)
  {
    super(name);
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e)
  {
    NewsFeedsPanel.addTopic(owner);
  }

  final NewsFeedsPanel owner;
}
