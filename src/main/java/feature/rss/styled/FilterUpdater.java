package feature.rss.styled;

class FilterUpdater implements Runnable
{
  FilterUpdater(NewsPanel panel)
  {
    this.owner = panel;
  }

  /**
   * Re-selecting the already applied filter is ignored, so applyFilter runs only on a real change.
   */
  public void run()
  {
    DateFilter selectedDateFilter = NewsPanel.getFilterSelector(owner).getSelectedFilter();
    if (selectedDateFilter == NewsPanel.getFilterSelector(owner).getAppliedFilter())
      return;
    NewsPanel.getFilterSelector(owner).applyFilter(selectedDateFilter);
  }

  final NewsPanel owner;
}
