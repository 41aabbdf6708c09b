package jclient;

import java.awt.Dimension;

/**
 * Sizes of the trading pages.
 */
public final class PageSizes {
  /** The size a trading page asks for. */
  public static final Dimension DEFAULT = new Dimension(800, 600);

  private PageSizes() {
  }
}
