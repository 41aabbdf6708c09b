/*
 * Shows an undecorated, non-modal startup dialog with the splash image, hide and close buttons, a
 * login message, a progress bar, a detail line and the build version. Callers call advanceStep and
 * setDetail as startup proceeds. Steps arriving too quickly are dropped, and the bar's maximum
 * grows so it does not fill before startup ends. On the event thread, progress and detail are
 * painted at once instead of waiting for a queued repaint. dispose also hides the owner frame and
 * releases the splash image.
 */
package feature.welcome;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import ji18n.LanguageBundles;

import jfix.BuildInfo;

import jutils.GlobalFlags;
import jutils.Logger;

import obtator.trader.common.LauncherImages;

public class SplashScreen extends Dialog
{

  int getStep()
  {
    return step;
  }

  private static String translate( String key, String msg)
  {
    // Falls back to the given English text when the language bundle has no entry for the key.
    return LanguageBundles.hasKey( key) ? LanguageBundles.getString( key) : msg;
  } // translate

  public void setStatusText( String status)
  {
    // Null or empty status gives a single space, so the label is never set to empty text.
    String usersMessage = GlobalFlags.isNotEmpty( status) ? translate( "Launcher_logging_in", "Logging in") + " " + status : " ";
    messageLabel.setText( usersMessage);
  }

  public SplashScreen( JFrame owner, int maxsteps)
  {
    super( owner, false);
    iconLabel.setIcon( LauncherImages.SPLASH.getIcon());

    messageLabel = new JLabel();
    messageLabel.setForeground( Color.white);

    // Must come after messageLabel is created, since setStatusText writes to it.
    setStatusText( null);
    progressBar = new JProgressBar( 0, maxsteps);
    progressBar.setForeground( PROGRESS_COLOR);
    progressBar.setBackground( PROGRESS_BACKGROUND_COLOR);
    progressBar.setPreferredSize( new Dimension( 512, 10));
    statusLabel.setForeground( Color.white);
    statusLabel.setPreferredSize( new Dimension( 200, 13));

    versionLabel.setForeground( DIM_TEXT_COLOR);
    // Commas are stripped from the version string before it is shown.
    String version = BuildInfo.getVersion().replaceAll( ",", "");
    versionLabel.setText( version);


    JPanel titlePanel = createTitlePanel();

    JPanel msgPanel = new JPanel();
    msgPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 5, 0));
    msgPanel.setBorder( new EmptyBorder( 5, 0, 0, 0));
    msgPanel.setBackground( PANEL_COLOR);
    msgPanel.add( messageLabel);

    JPanel progPanel = new JPanel();
    progPanel.setLayout( new FlowLayout( FlowLayout.LEFT, 5, 0));
    progPanel.setBorder( new EmptyBorder( 5, 0, 0, 0));
    progPanel.setBackground( PANEL_COLOR);
    progPanel.add( progressBar);

    JPanel statusPanel = new JPanel();
    statusPanel.setBackground( PANEL_COLOR);
    statusPanel.add( statusLabel);

    JPanel versionPanel = new JPanel();
    versionPanel.setBackground( PANEL_COLOR);
    versionPanel.add( versionLabel);

    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout( new BorderLayout());
    bottomPanel.setBackground( PANEL_COLOR);
    bottomPanel.add( statusPanel, BorderLayout.WEST);
    bottomPanel.add( versionPanel, BorderLayout.EAST);

    JPanel contentPanel = new JPanel();
    BoxLayout boxLayout = new BoxLayout( contentPanel, BoxLayout.Y_AXIS);
    contentPanel.setLayout( boxLayout);
    contentPanel.setBorder( new LineBorder( SPLASH_BORDER_COLOR, PADDING));
    contentPanel.add( titlePanel);
    contentPanel.add( msgPanel);
    contentPanel.add( progPanel);
    contentPanel.add( bottomPanel);

    setUndecorated( true);
    add( contentPanel);
    // pack must come first so the dialog has its final size when it is centered.
    pack();
    GlobalFlags.centerOnScreen( this);

    DragInstaller.installDrag( this);
  } // SplashScreen<<

  /**
   * Also hides the owner frame and releases the splash image. The splash is hidden first, so
   * showing the owner again does not bring it back.
   */
  public void dispose()
  {
    setVisible( false);
    if( getParent() != null)
      getParent().setVisible( false);

    LauncherImages.SPLASH.release();

    super.dispose();
  } // dispose

  public void advanceStep()
  {
    long now = System.currentTimeMillis();
    // -1 marks the first step after construction or resetProgress, when there is no previous time.
    long deltaT = lastStepTime == 0 ? -1 : now - lastStepTime;

    // steps closer together than MIN_STEP_MILLIS are ignored, except the first one
    if( deltaT != -1 && deltaT < MIN_STEP_MILLIS)
      return;

    lastStepTime = now;

    step++;

    progressBar.setValue( step);
    // deltaT is zero-padded to four digits, and the first step logs -1 as -0001.
    Logger.log( LOG_PREFIX + stepFormat.format( deltaT) + " step " + step);

    // Keeps the maximum about five above the step. With a maximum of 40, step 36 raises it to 41
    // and step 37 raises it to 42, so the bar never reaches full while steps continue.
    if( step > progressBar.getMaximum() - 5)
      progressBar.setMaximum( progressBar.getMaximum() + 1);

    // paintImmediately is only used on the event thread. There it paints now, because a queued
    // repaint would wait until the current startup work returns.
    if( SwingUtilities.isEventDispatchThread())
    {
      Dimension d = progressBar.getSize();
      progressBar.paintImmediately( 0, 0, d.width, d.height);
    }
  } // advanceStep

  public void setDetail( String text)
  {
    Logger.log( LOG_PREFIX + text);
    // The label always gets "..." appended, even for an empty text.
    statusLabel.setText( text + "...");

    if( !SwingUtilities.isEventDispatchThread())
      return;

    Dimension d = statusLabel.getSize();
    statusLabel.paintImmediately( 0, 0, d.width, d.height);
  }

  public void resetProgress()
  {
    lastStepTime = 0;
    step = 0;

    // Resets to STEP_COUNT, not to the maxsteps passed to the constructor.
    progressBar.setMaximum( STEP_COUNT);
  }

  private void hideWindow()
  {
    setVisible( false);
  }

  private void exitApplication()
  {
    Logger.log( "Splash Screen close pressed, application exit");
    // The log is closed before System.exit, so the exit message is written out.
    Logger.close();
    System.exit( 0);
  }

  /** The hide button's action. */
  static void performPrimaryAction( SplashScreen splash)
  {
    splash.hideWindow();
  }

  /** The close button's action. */
  static void performSecondaryAction( SplashScreen splash)
  {
    splash.exitApplication();
  }

  private JPanel createTitlePanel()
  {
    final RoundedIconButton hideButton = new RoundedIconButton(//
      this, new HideButtonAction( this), LauncherImages.HIDE);
    final RoundedIconButton closeButton = new RoundedIconButton(//
      this, new CloseButtonAction( this), LauncherImages.CLOSE);

    // Horizontal glue pushes both buttons to the right edge, with a 6-pixel strut after the close
    // button.
    Box btnBox = new Box( BoxLayout.X_AXIS);
    btnBox.setOpaque( false);
    btnBox.setAlignmentY( 0f);
    btnBox.add( Box.createHorizontalGlue());

    btnBox.add( hideButton);
    btnBox.add( Box.createHorizontalStrut( 4));
    btnBox.add( closeButton);
    btnBox.add( Box.createHorizontalStrut( 6));

    JPanel iconPanel = new JPanel();
    iconPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 0, 0));
    iconPanel.setAlignmentY( 0f);
    iconPanel.setBackground( Color.green);
    iconPanel.add( iconLabel);

    JPanel titlePanel = new JPanel(null);
    // OverlayLayout stacks the button box and the splash icon in the same area. Both have
    // alignmentY 0, so they line up at the top. The button box is added first, so it is painted
    // above the icon.
    titlePanel.setLayout(new OverlayLayout(titlePanel));

    titlePanel.add( btnBox);
    titlePanel.add( iconPanel);

    return titlePanel;
  }

  private final JLabel iconLabel = new JLabel();

  private final static int PADDING = 5;
  private final JLabel statusLabel = new JLabel();
  private final JLabel versionLabel = new JLabel();
  private final JProgressBar progressBar;
  private final static Color SPLASH_BORDER_COLOR = new Color( 214, 214, 214);
  private final static Color PROGRESS_COLOR = new Color( 98, 135, 154);
  private final static Color PROGRESS_BACKGROUND_COLOR = new Color( 51, 51, 51);
  private final static Color PANEL_COLOR = new Color( 64, 64, 64);

  private final static Color DIM_TEXT_COLOR = new Color( 150, 150, 150);
  static final String LOG_PREFIX = "SPLASH ";
  private final static int STEP_COUNT = 40;

  private int step;

  private long lastStepTime;
  private final DecimalFormat stepFormat = new DecimalFormat( "0000");

  private JLabel messageLabel;

  static final int MIN_STEP_MILLIS = 200;
} // SplashScreen
