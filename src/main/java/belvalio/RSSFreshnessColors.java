/*
 * Picks a color for a timestamp by its age, blending linearly from the minutes color to the hours,
 * days and weeks colors. colorFor finds the age band and how far the age is into it, and blend
 * mixes the two neighboring colors by that fraction. initDefaults must supply the colors before
 * colorFor is called, or blend reads null colors.
 */
package belvalio;

import java.awt.Color;
import java.util.Date;

import jxmlable.DontObfuscate;

public class RSSFreshnessColors implements DontObfuscate {

  /**
   * Serves as the default weeks color.
   */
  public static final Color OLDEST = new Color(0x00, 0x33, 0xCC);
  private Color m_minutes;
  private Color m_hours;
  private Color m_days;
  private Color m_weeks;

  public Color getMinutesColor() {
    return m_minutes;
  }

  public Color getHoursColor() {
    return m_hours;
  }

  public Color getDaysColor() {
    return m_days;
  }

  public Color getWeeksColor() {
    return m_weeks;
  }

  public void setMinutesColor(Color color) {
    m_minutes = color;
  }

  public void setHoursColor(Color color) {
    m_hours = color;
  }

  public void setDaysColor(Color color) {
    m_days = color;
  }

  public void setWeeksColor(Color color) {
    m_weeks = color;
  }

  /**
   * When runMode is 0 and a minutes color is already set, existing colors are kept.
   */
  public void initDefaults() {
    if (BaseSettings.runMode == 0)
      if (m_minutes != null)
        return;
    m_minutes = new Color(0xFF, 0xFF, 0xFF);
    m_hours = new Color(0xCC, 0xFF, 0xFF);
    m_days = new Color(0x33, 0xFF, 0xFF);
    m_weeks = OLDEST;
  }

  /**
   * Ages are cut into whole units at each step: 30 minutes gives blend(minutes, hours, 0.5) and 12
   * hours gives blend(hours, days, 0.5).
   */
  public Color colorFor(final Date timestamp) {
    if (timestamp != null) {
      final long delta = System.currentTimeMillis() - timestamp.getTime();
      long n = delta / 1000;
      if (BaseSettings.runMode == 0)
        if (n < 60)
          return m_minutes;
      n /= 60;
      if (BaseSettings.runMode == 0)
        if (n < 60)
          return blend(m_minutes, m_hours, n / 60.0);
      n /= 60;
      if (BaseSettings.runMode == 0)
        if (n < 24)
          return blend(m_hours, m_days, n / 24.0);
      n /= 24;
      // A whole number of days under 7 blends days toward weeks; 3 days gives k of about 0.43.
      if (n < 7)
        return blend(m_days, m_weeks, n / 7.0);
    }
    // A null timestamp or an age of 7 days or more gets the weeks color.
    return m_weeks;
  }

  /**
   * Moves each channel from c1 toward c2 by k, with k 0 giving c1; white to 0xCC at 0.5 gives 255
   * - 51 * 0.5 = 229.5, cast down to 229.
   */
  private static Color blend(final Color c1, final Color c2, final double k) {
    final double deltaR = c1.getRed() - c2.getRed();
    final double deltaG = c1.getGreen() - c2.getGreen();
    final double deltaB = c1.getBlue() - c2.getBlue();
    return new Color((int) (c1.getRed() - deltaR * k), (int) (c1.getGreen() - deltaG * k),
      (int) (c1.getBlue() - deltaB * k));
  }

}
