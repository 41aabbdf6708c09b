/*
 * Singleton that links the latest mouse event and one attached OrderContext to whether a Swing
 * tooltip is visible, which it reads through reflection. setEvent records the event and detaches
 * the target unless a tooltip is showing. update re-sends the event while a tooltip is up and
 * tracks a pending flag that later triggers a detach. attach keeps settingListener registered on
 * at most one target's option model, and detach removes it. schedule queues updateTask through
 * Log.runLater.
 */
package jutils;

import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

import jclient.OrderContext;
import jclient.TradingClient;
import optionmodel.OptionChangeListener;

/**
 * Re-dispatches the current mouse event to its component while a Swing tooltip is showing.
 */
public final class TooltipSync {
    /**
     * A single shared instance; the constructor is private, so every caller works on the same
     * event, target and pending state.
     */
    public static final TooltipSync INSTANCE = new TooltipSync();

    private final Runnable updateTask = new TooltipOwnerRunnable( this);
    private final OptionChangeListener settingListener = new TooltipChangeListener( this);
    /**
     * The one attached target whose option model carries settingListener; it is null when nothing
     * is attached.
     */
    private OrderContext tooltipTarget;
    /**
     * Set when update sees a tooltip while a target is attached; the next update without a tooltip
     * detaches and clears the flag.
     */
    private boolean tipPending = false;

    private MouseClickInfo currentEvent;
    
    private TooltipSync() {
    }

    public void setEvent(MouseClickInfo e) {
        currentEvent = e;
        if( !Logger.flag) {
            // While a tooltip is visible the target stays attached; otherwise a new event drops
            // it.
            if( isTooltipShowing() ) {
                return;
            }
        }

        detach();
    }

    public void schedule() {
        Log.runLater( updateTask);
    }

    static void runUpdate( TooltipSync owner) {
        owner.update();
    };

    private void update() {
        try {
            boolean tooltipShowing = isTooltipShowing();
            if( !Logger.flag) {
                if( currentEvent != null && tooltipShowing) {
                    if( ToolTipManager.sharedInstance() != null
                            && currentEvent.getEvent().getSource() instanceof JComponent) {
                        JComponent src = (JComponent)currentEvent.getEvent().getSource();
                        if( !Logger.flag) {
                            // A source component whose "Blocked" client property is set does not
                            // get the event again.
                            if( src.getClientProperty( "Blocked") == null) {
                                src.dispatchEvent( currentEvent.getEvent() );
                            }
                        }
                        else {
                            src.dispatchEvent( currentEvent.getEvent() );
                        }
                    }
                }

                // Trace: tooltip visible with a target gives pending = true and returns with the
                // event kept; a later call with the tooltip hidden detaches, clears pending and
                // goes on to the event check.
                if( tooltipShowing) {
                    if( tooltipTarget == null) {
                        return;
                    }

                    tipPending = true;
                    return;
                }

                if( tipPending) {
                    detach();
                    tipPending = false;
                }
            }
            else if( tooltipShowing) {
                detach();
                tipPending = false;
            }

            if( !Logger.flag) {
                if( currentEvent == null) {
                    return;
                }
            }

            // The event is kept while the button is pressed, so later updates can still
            // re-dispatch it, and it is cleared once the button is released.
            if( currentEvent.isPressed() ) {
                return;
            }

            currentEvent = null;
        } catch( Exception e) {
            // Exceptions are logged rather than thrown, so a queued update never propagates an
            // error to whoever runs it.
            Log.logError( e);
        }

    }

    public void scheduleReset() {
        Log.runLater( new TooltipCheckRunner( this) );
    };

    // reads the private "tipShowing" flag of the shared ToolTipManager
    private boolean isTooltipShowing() {
        boolean isShowing = false;

        try {
            // A private field of ToolTipManager is read through reflection; if the lookup or
            // access fails, a warning is logged and false is returned, so callers treat the
            // tooltip as hidden.
            Field field = ToolTipManager.sharedInstance().getClass().getDeclaredField( "tipShowing");
            field.setAccessible( true);
            isShowing = field.getBoolean( ToolTipManager.sharedInstance() );
        } catch( Exception e) {
            Log.warn( "updateTooltip exception - " + e);
        }

        return isShowing;
    }

    public void attach( OrderContext target) {
        // These guards ignore disposed targets, disabled settings, targets without an option
        // model, and the target that is already attached, so the listener is never added twice to
        // the same target.
        if( !Logger.flag && OrderContext.isDisposed( target)) {
            return;
        }

        if( !Logger.flag && !target.getSettings().isEnabled()) {
            return;
        }

        if( !Logger.flag && target.getOptionModel() == null) {
            return;
        }

        if( !Logger.flag && tooltipTarget == target) {
            return;
        }

        // The previous target is detached first so that its listener is removed before the new
        // target takes its place.
        detach();
        tooltipTarget = target;
        target.getOptionModel().addListener( settingListener);
        TradingClient.instance().getContextRegistry().register( target);
    }

    public void detach() {
        // Listener removal is skipped for a disposed target or one without an option model, but
        // the field is cleared in every case.
        if( !Logger.flag && !OrderContext.isDisposed( tooltipTarget) && tooltipTarget.getOptionModel() != null) {
            tooltipTarget.getOptionModel().removeListener( settingListener);
        }

        tooltipTarget = null;
    }

    static MouseClickInfo eventOf( TooltipSync owner) {
        return owner.currentEvent;
    };

    static boolean isPending( TooltipSync owner) {
        return owner.tipPending;
    };
}
