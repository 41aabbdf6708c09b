package feature.rss.styled;

/** Lays the panel out again. */
class RefreshTask implements Runnable
{
  RefreshTask(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    NewsFeedsPanel.refreshOf(owner);
  }

  final NewsFeedsPanel owner;
}
