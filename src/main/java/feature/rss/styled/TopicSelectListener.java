package feature.rss.styled;

import elrelin.TopicChooserListener;

/** The contracts chosen (by symbol or topic) are added to the user's feeds. */
class TopicSelectListener implements TopicChooserListener
{
  TopicSelectListener(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void topicsChosen(Object[] topics)
  {
    NewsFeedsPanel.addItems(owner, topics);
  }

  final NewsFeedsPanel owner;
}
