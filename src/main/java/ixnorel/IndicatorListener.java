package ixnorel;

/**
 * Any indicator segment change refreshes the shared editor, whatever the segment index.
 */
class IndicatorListener implements com.ib.support.indicator.IndicatorCallback {
  public void onIndicatorChanged(int segmentIndex) {
    TextFieldEditor.getInstance().refresh();
  }
}
