package ixnorel;

/**
 * Any indicator segment change refreshes the shared handler, whatever the segment index.
 */
class IndicatorListener implements com.ib.support.indicator.IndicatorCallback {
  public void onIndicatorChanged(int segmentIndex) {
    EfpIndicatorHandler.getInstance().refresh();
  }
}
