package feature.rss.styled;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** The rows wrap anew when the panel is resized. */
class ResizeListener extends ComponentAdapter
{
  ResizeListener(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void componentResized(ComponentEvent e)
  {
    NewsFeedsPanel.relayoutOf(owner);
  }

  final NewsFeedsPanel owner;
}
