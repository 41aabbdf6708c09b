package feature.blotter;

import belvalio.WindowGroup;
import jcolumn.Layout;

/**
 * Where a tickets panel takes its column layout and window group from; tool bar actions of the
 * blotter reach it as well.
 */
public class LayoutSource implements BlotterView.ToolbarListener {
  private final Layout layout;
  private final WindowGroup windowGroup;
  private Runnable rapidConfiguration;
  private String destinationName;

  public LayoutSource(Layout layout, WindowGroup windowGroup) {
    this.layout = layout;
    this.windowGroup = windowGroup;
  }

  public Layout getLayout() {
    return layout;
  }

  public WindowGroup getWindowGroup() {
    return windowGroup;
  }

  /** The destination whose orders the panel keeps; others leave it when they change. */
  public String getDestinationName() {
    return destinationName;
  }

  public void setDestinationName(String destinationName) {
    this.destinationName = destinationName;
  }

  public void setRapidConfiguration(Runnable rapidConfiguration) {
    this.rapidConfiguration = rapidConfiguration;
  }

  public void onRapidConfiguration() {
    if (rapidConfiguration != null)
      rapidConfiguration.run();
  }
}
