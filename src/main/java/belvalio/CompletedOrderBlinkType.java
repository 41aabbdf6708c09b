package belvalio;

import javax.swing.JRadioButton;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

import jclient.TradingClient;

import jexec.history.BlinkContext;
import jexec.history.BlinkVolume;

import ji18n.Language;

import jxmlable.DontObfuscate;

import trader.action.TaggedAction;

public abstract class CompletedOrderBlinkType implements DontObfuscate {
    public static final CompletedOrderBlinkType ALWAYS = new CompletedOrderAlwaysBlinkType();
    public static final CompletedOrderBlinkType ON_CANCELLED_BY_SYSTEM = new CompletedOrderSystemCancelledBlinkType();
    public static final CompletedOrderBlinkType NEVER = new CompletedOrderNeverBlinkType();

    /**
     * The array order is the order of the radio items in the menu.
     */
    private static final CompletedOrderBlinkType[] TYPES = new CompletedOrderBlinkType[] {
            ALWAYS,
            ON_CANCELLED_BY_SYSTEM,
            NEVER,
    };
    
    /**
     * @param context
     * @return the volume a completed order should blink, as specified by this type.
     */
    public abstract BlinkVolume getBlinkVolume(final BlinkContext context);
    
    /**
     * Transient, so it is not serialized. readResolve in the subclasses swaps a deserialized copy
     * for the shared constant, which keeps its tag. The public no-arg constructor leaves it null.
     */
    private transient String m_tag;
    
    public CompletedOrderBlinkType() {
    }
    
    protected CompletedOrderBlinkType(final String tag) {
        m_tag = tag;
    }
    
    public TaggedAction createMenuAction(final ICompletedOrderBlinkTypeSettings settings) {
        // create the menu item using the desired blink info
        return new TaggedAction(Language.getTranslated(m_tag)) {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Stores this exact instance. addRadioButtons marks the selected item by identity,
                // so only the shared constants match.
                settings.setBlinkType(CompletedOrderBlinkType.this);
                TradingClient app = TradingClient.getApp();
                app.getMainFrame().validate();
            }
        };
    }
    
    /**
     * Adds the completed order blink options as radio menu items to the given container
     */
    public static void addRadioButtons(
            Container cont,
            final ICompletedOrderBlinkTypeSettings settings) {

        // The group keeps the items mutually exclusive. If the current setting is not the same
        // instance as one of the TYPES, no item starts selected.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < TYPES.length; ++i) {
            CompletedOrderBlinkType item = TYPES[i];
            JRadioButtonMenuItem jmi = new JRadioButtonMenuItem(item.createMenuAction(settings));
            cont.add(jmi);
            group.add(jmi);
            jmi.setSelected(item == settings.getBlinkType());
        }
    }

    /** One radio button for this type, bound to the settings. */
    public RadioEntry addRadioButtons(final ICompletedOrderBlinkTypeSettings settings) {
        return new RadioEntry(createMenuAction(settings));
    }

    /** A radio button that stores its blink type when chosen. */
    public static class RadioEntry {
        private final JRadioButton button;

        RadioEntry(javax.swing.Action action) {
            button = new JRadioButton(action);
        }

        public JRadioButton getRadioButton() {
            return button;
        }
    }
}
