package feature.rss.styled;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The news topics selector was switched: the topic button follows. */
class SettingsChangeListener implements ChangeListener
{
  SettingsChangeListener(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void stateChanged(ChangeEvent e)
  {
    NewsFeedsPanel.updateTopicButtonOf(owner);
  }

  final NewsFeedsPanel owner;
}
