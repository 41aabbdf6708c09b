package feature.rss.styled;

/** Brings the panel's rows in line with its feed source. */
class DelayedSync implements Runnable
{
  DelayedSync(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    NewsFeedsPanel.sync(owner);
  }

  final NewsFeedsPanel owner;
}
