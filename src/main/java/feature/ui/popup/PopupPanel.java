/*
 * Shows a yellow tooltip-like panel in the owner's popup layer, placed next to an anchor point on
 * a component, with a close icon beside the content. It fades in and out by switching a card
 * layout between the live wrapper ("MAIN") and an AnimatedPanel card ("ANIMATE") whose alpha is
 * set in onStep. showPopup registers one-shot listeners that hide the panel when the owner window
 * deactivates or the owner moves. Escape, focus loss and the close icon also call hidePopup.
 * hidePopup only starts the hide timer; onHidden later removes the panel and gives focus back.
 */
package feature.ui.popup;

import feature.ui.AnimatedPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ji18n.Language;

import jutils.thread.AnimationTimer;
import jutils.thread.DelayedTask;

import trader.common.Icons;

public class PopupPanel extends JPanel
{
  /**
   * Extra distance added to the effective anchor for some directions; see the constructor for how
   * it is applied.
   */
  private static final int POPUP_OFFSET = 100;

  protected Point getAnchor()
  {
    return anchorPoint;
  }

  protected JComponent getContent()
  {
    return content;
  }

  public boolean isActive()
  {
    // Stays true from showAfter until the delayed show runs, and through the hide animation,
    // because visible is only cleared in onHidden.
    return pendingShow || visible;
  }

  // first 4 parameters same as constructor
  public PopupPanel( RootPaneContainer rootPane, Component associatedComponent, JComponent content, Point anchor)
  {
    // Defaults the direction to 3, which isLeft counts as a left-side direction.
    this( rootPane, associatedComponent, content, anchor, 3);
  }

  // first 5 parameters same as constructor
  public PopupPanel( RootPaneContainer rootPane, Component associatedComponent, JComponent content, Point anchor, int dir)
  {
    // Defaults showAtRightSide to true, so the anchor is measured from the component's right edge.
    this( rootPane, associatedComponent, content, anchor, true, dir);
  }

  public PopupPanel( RootPaneContainer rootPane, Component anchorComponent, JComponent content, Point anchor, boolean showAtRightSide, int dir)
  {
    this.anchorComponent = anchorComponent;
    owner = rootPane;
    this.content = content;
    anchorPoint = anchor;
    direction = dir;
    anchorRight = showAtRightSide;

    JPanel panelMain = new JPanel( new BorderLayout());
    panelMain.setBackground( BACKGROUND_COLOR);
    popupMainWrapper = new PopupWrapper( panelMain);
    panelMain.add( this.content, BorderLayout.CENTER);

    JLabel labelClose = new JLabel();
    labelClose.setIcon( Icons.CLOSE_WINDOW.getIcon());
    labelClose.setVerticalAlignment( SwingConstants.TOP);
    labelClose.setToolTipText( Language.get( "Click_here_to_hide"));
    labelClose.addMouseListener( new MouseListener()
    {
      public void mouseEntered( MouseEvent e)
      {
      }

      public void mouseExited( MouseEvent e)
      {
      }

      public void mousePressed( MouseEvent e)
      {
        // Hides on press rather than click, so a release outside the icon still closes the popup.
        hidePopup();
      }

      public void mouseReleased( MouseEvent e)
      {
      }

      public void mouseClicked( MouseEvent e)
      {
      }
    });

    JPanel panelClose = new JPanel( new BorderLayout());
    panelClose.add( labelClose, BorderLayout.EAST);
    panelClose.add( Box.createGlue(), BorderLayout.CENTER);
    panelClose.add( Box.createHorizontalStrut( 5), BorderLayout.WEST);
    panelClose.setOpaque( false);

    panelMain.add( panelClose, BorderLayout.EAST);
    setOpaque( false);

    // The same handlers go on both the panel and the content, so Escape or focus loss in either
    // one hides the popup.
    addKeyListener( keyHandler);
    addFocusListener( focusHandler);
    this.content.addKeyListener( keyHandler);
    this.content.addFocusListener( focusHandler);

    this.content.setBackground( BACKGROUND_COLOR);
    this.content.setForeground( TEXT_COLOR);

    // Sizing panelMain here matters because getWidth and getHeight are read below, before any
    // layout has run.
    panelMain.setSize( panelMain.getPreferredSize());

    setLayout( cardLayout); // card layout !
    add( popupMainWrapper, "MAIN");

    Point pEffectiveAnchor = new Point( 0, 0);

    // Direction sets: left is 3, 4 or 2; below is 5, 4 or 6; above is 1, 2 or 8. Example for
    // direction 4 with panelMain 200x50: x = 100 + 200 = 300 and y = 50, so the effective anchor
    // is (300, 50).
    boolean bLeft = isLeft();
    if( bLeft)
    {
      if( direction == 3 || direction == 4)
        pEffectiveAnchor.x += POPUP_OFFSET;
      pEffectiveAnchor.x += panelMain.getWidth();
    }
    // Directions 7 and 6 shift the anchor left by POPUP_OFFSET; for direction 7 this gives x =
    // -100.
    bLeft = direction == 7 || direction == 6;
    if( bLeft)
      pEffectiveAnchor.x -= POPUP_OFFSET;
    boolean bBelow = isBelow();

    if( bBelow)
      pEffectiveAnchor.y += panelMain.getHeight();
    boolean bAbove = isAbove();
    if( bAbove)
      pEffectiveAnchor.y -= POPUP_OFFSET;

    // negative anchor coordinates are moved into the content offset
    Point pOffset = new Point();
    // Continuing direction 7: x = -100 becomes content offset x = 100 and anchor x = 0. Neither
    // coordinate passed to the wrapper is then negative.
    if( pEffectiveAnchor.y < 0)
    {
      pOffset.y = -pEffectiveAnchor.y;
      pEffectiveAnchor.y = 0;
    }
    if( pEffectiveAnchor.x < 0)
    {
      pOffset.x = -pEffectiveAnchor.x;
      pEffectiveAnchor.x = 0;
    }

    popupMainWrapper.setContentOffset( pOffset);
    popupMainWrapper.setAnchor( pEffectiveAnchor);
    // computeLocation reads the wrapper's size, so it must run after the wrapper has been sized
    // for its anchor and offset.
    setLocation( computeLocation());
    Dimension d = getPreferredSize();
    setSize( getPreferredSize());
    animatedCard = new AnimatedPanel( d, false);
    add( animatedCard, "ANIMATE");
    // Called here and again on every showPopup, so the animated card is linked to the wrapper and
    // the owner's layered pane before each fade.
    attachAnimator();

    showCard( "MAIN");
  } // PopupPanel

  private void attachAnimator()
  {
    JLayeredPane paneLayered = owner.getLayeredPane();
    animatedCard.attach( popupMainWrapper, paneLayered);
    add( popupMainWrapper, "MAIN");  // put the wrapper back into the main card
  }

  private boolean isBelow()
  {
    return direction == 5 || direction == 4 || direction == 6;
  }

  private boolean isAbove()
  {
    return direction == 1 || direction == 2 || direction == 8;
  }

  private boolean isLeft()
  {
    return direction == 3 || direction == 4 || direction == 2;
  }

  private void showCard( String name)
  {
    cardLayout.show( this, name);
  }

  /**
   * Starts from the anchor in layered-pane coordinates. It moves left by the wrapper width for
   * left directions and up by the wrapper height for below directions.
   */
  protected Point computeLocation()
  {
    Point p = computeAnchorInWindow();
    if( isLeft())
      p.x -= popupMainWrapper.getWidth();
    if( isBelow())
      p.y -= popupMainWrapper.getHeight();
    return p;
  }

  private Point computeAnchorInWindow()
  {
    Point pAnchor = new Point( anchorPoint.x, anchorPoint.y);
    // anchorPoint is relative to anchorComponent. With anchorRight, an anchor of (0, 5) on a
    // component 80 wide ends up 80 pixels further right after conversion.
    Point p = SwingUtilities.convertPoint( anchorComponent, pAnchor, owner.getLayeredPane());
    if( anchorRight)
      p.x += anchorComponent.getWidth();
    return p;
  } // computeAnchorInWindow


  public void showAfter( int msec)
  {
    // Set before the delay so isActive already reports true while the show is pending.
    pendingShow = true;
    DelayedTask.runLater( msec, new Runnable()
    {
      public void run()
      {
        showPopup();
      }
    });
  }

  public void hideAfter( int msec)
  {
    // No check is made here; hidePopup itself ignores calls when the popup is not visible or is
    // already closing.
    DelayedTask.runLater( msec, new Runnable()
    {
      public void run()
      {
        hidePopup();
      }
    });
  }

  public void showPopup()
  {
    // Saved so onHidden can give focus back once the popup is gone.
    previousFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

    if( owner instanceof Window)
    {
      final Window window = (Window) owner;
      // Any handler left from an earlier show is removed first, so repeated shows do not stack
      // listeners. Each handler also removes itself after it fires once.
      if( ownerDeactivateHandler != null)
        window.removeWindowListener( ownerDeactivateHandler);
      ownerDeactivateHandler = new WindowAdapter()
      {
        public void windowDeactivated( WindowEvent e)
        {
          hidePopup();
          window.removeWindowListener( this);
        }
      };
      window.addWindowListener( ownerDeactivateHandler);
    }

    if( owner instanceof Component)
    {
      final Component ownerComponent = (Component) owner;
      if( ownerMoveHandler != null)
        ownerComponent.removeComponentListener( ownerMoveHandler);
      ownerMoveHandler = new ComponentAdapter()
      {
        public void componentMoved( ComponentEvent componentEvent)
        {
          hidePopup();
          ownerComponent.removeComponentListener( this);
        }
      };
      ownerComponent.addComponentListener( ownerMoveHandler);
    }
    // Clearing closing lets a show that arrives during the hide animation proceed; the hide timer
    // is stopped below before the show timer starts.
    closing = false;
    owner.getLayeredPane().add( this, JLayeredPane.POPUP_LAYER);
    visible = true;
    pendingShow = false;

    attachAnimator();
    showCard( "MAIN");

    Point p = computeLocation();
    Dimension d = popupMainWrapper.getSize();
    // Bounds come from the wrapper's current size, not the preferred size used in the constructor.
    setBounds( p.x, p.y, d.width, d.height);

    hideTimer.stop();
    showTimer.start();
  } // showPopup

  public void hidePopup()
  {
    // closing blocks repeated hides while the hide animation runs. It is cleared in onHidden and
    // in showPopup.
    if( closing)
      return;
    if( visible)
    {
      closing = true;
      hideTimer.start();
    }
  } // hidePopup

  private void repaintAll()
  {
    owner.getLayeredPane().repaint();
    owner.getContentPane().repaint();
  }

  /** The hide animation ended: the popup leaves the window and the focus goes back. */
  static void onHidden( PopupPanel popup)
  {
    popup.visible = false;
    popup.closing = false;
    // Removing the panel from the layered pane leaves a stale image behind, so both panes are
    // repainted.
    popup.owner.getLayeredPane().remove( popup);
    popup.repaintAll();
    if( popup.previousFocus != null)
      popup.previousFocus.requestFocusInWindow();
  }

  /** Each animation step draws the popup at the given opacity (0..1). */
  static void onStep( PopupPanel popup, float alpha)
  {
    popup.animatedCard.setAlpha( alpha);
    // Only a full alpha of 1 shows the live MAIN card; any lower value shows the animated snapshot
    // card.
    popup.showCard( alpha >= 1f ? "MAIN" : "ANIMATE");
    popup.repaintAll();
  }

  private final static Color TEXT_COLOR = Color.BLACK;
  private final static Color BACKGROUND_COLOR = new Color( 255, 255, 200);
  /**
   * Both timers receive this panel; the numeric arguments are passed through to the animation
   * classes as given.
   */
  private final AnimationTimer showTimer = new ShowAnimation( this, this, 20, 20);
  private final AnimationTimer hideTimer = new HideAnimation( this, this, 40, 20);
  private final RootPaneContainer owner;
  private final Component anchorComponent;
  private final JComponent content;
  private final Point anchorPoint;
  private final PopupWrapper popupMainWrapper;
  private final CardLayout cardLayout = new CardLayout();
  private final AnimatedPanel animatedCard;
  private final static String MAIN_CARD = "MAIN";
  private final static String ANIMATE_CARD = "ANIMATE";
  private final boolean anchorRight;
  /**
   * Values 1 to 8 select the placement; see isLeft, isBelow and isAbove for the sets each value
   * falls into.
   */
  private int direction;
  private boolean pendingShow;
  private boolean visible;
  private boolean closing;
  private Component previousFocus;
  private ComponentAdapter ownerMoveHandler;
  private WindowAdapter ownerDeactivateHandler;
  private final KeyAdapter keyHandler = new KeyAdapter()
  {
    public void keyPressed( KeyEvent e)
    {
      if( e.getKeyCode() == KeyEvent.VK_ESCAPE)
        hidePopup();
    }
  };
  private final FocusAdapter focusHandler = new FocusAdapter()
  {
    public void focusLost( FocusEvent e)
    {
      hidePopup();
    }
  };
} // PopupPanel
