/*
 * Wraps one action button, with an optional icon and a translated tooltip, as a toolbar entry.
 * Every constructor ends in the Icon one, which builds the button via the overridable createButton
 * and then applies compact mode. Enabling the entry also enables its button.
 */
package jtoolbar;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import ji18n.Language;
import trader.common.IconSet;
import trader.common.BaseImageProvider;

/**
 * A toolbar entry with one button for an action. Compact buttons show only the icon.
 */
public class ToolbarButton extends ToolbarItem {

    private final JButton button;
    private final String textKey;

    public ToolbarButton(Action action) {
        this(action, (Icon) null, null);
    }

    public ToolbarButton(Action action, IconSet icons, String textKey) {
        this(action, icons == null ? null : icons.getIcon(), textKey);
    }

    public ToolbarButton(Action action, Icon icon, String textKey) {
        super(textKey);
        this.textKey = textKey;
        // Subclasses may override this; it runs before their own field initialisers.
        button = createButton(action);
        if (icon != null) {
            button.setIcon(icon);
        }
        if (textKey != null && textKey.length() > 0) {
            button.setToolTipText(Language.translate(textKey));
        }
        button.setMargin(new Insets(1, 2, 1, 2));
        button.setFocusable(false);
        add(button, BorderLayout.CENTER);
        setCompact(true);
    }

    protected JButton createButton(Action action) {
        return action == null ? new JButton() : new JButton(action);
    }

    public JButton getButton() {
        return button;
    }

    /** Compact shows the icon alone (its text too while the icon is a blank placeholder); otherwise the text is shown beside it. */
    public void setCompact(boolean compact) {
        // A real icon with compact true clears the text; a placeholder icon or compact false falls
        // to the action's name, then the translated key; with neither, the text stays as it was.
        if (compact && button.getIcon() != null && !BaseImageProvider.isPlaceholder(button.getIcon())) {
            button.setText(null);
        } else if (button.getAction() != null && button.getAction().getValue(Action.NAME) != null) {
            button.setText((String) button.getAction().getValue(Action.NAME));
        } else if (textKey != null) {
            button.setText(Language.translate(textKey));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A panel's enabled flag does not reach its children, so the button is set too.
        super.setEnabled(enabled);
        button.setEnabled(enabled);
    }
}
