package feature.rss.styled;

class FilterUpdater implements Runnable
{
  FilterUpdater(NewsPanel panel)
  {
    this.owner = panel;
  }

  /**
   * A NONE selection or re-selecting the already applied filter is ignored, so applyFilter runs
   * only on a real change.
   */
  public void run()
  {
    DateFilter selectedDateFilter = NewsPanel.getFilterSelector(owner).getSelectedFilter();
    if ((selectedDateFilter == DateFilter.NONE) || (selectedDateFilter == NewsPanel.getFilterSelector(owner).getAppliedFilter()))
      return;
    NewsPanel.getFilterSelector(owner).applyFilter(selectedDateFilter);
  }

  final NewsPanel owner;
}
