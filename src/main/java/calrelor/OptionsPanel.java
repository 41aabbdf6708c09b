package calrelor;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Two gateway option check boxes. Toggling one stores its value in the shared option settings,
 * then the panel's controller refreshes (option) or reloads (alternate option).
 */
class OptionsPanel extends JPanel {
    /** What is redone after an option changes. */
    interface Controller {
        void refresh();

        void reload();
    }

    /** The values of the two options. */
    static class Settings {
        private boolean optionValue;
        private boolean altOptionValue;

        void setOptionValue(boolean value) {
            optionValue = value;
        }

        boolean getOptionValue() {
            return optionValue;
        }

        void setAltOptionValue(boolean value) {
            altOptionValue = value;
        }

        boolean getAltOptionValue() {
            return altOptionValue;
        }
    }

    private static final Settings SETTINGS = new Settings();

    private final JCheckBox checkBox;
    private final JCheckBox altCheckBox;
    private final Controller controller;

    OptionsPanel(String label, String altLabel, Controller controller) {
        this.controller = controller;
        checkBox = new JCheckBox(label, SETTINGS.getOptionValue());
        altCheckBox = new JCheckBox(altLabel, SETTINGS.getAltOptionValue());
        checkBox.addActionListener(new OptionToggleListener(this));
        altCheckBox.addActionListener(new OptionAltToggleListener(this));
        add(checkBox);
        add(altCheckBox);
    }

    static Settings getSettings() {
        return SETTINGS;
    }

    static JCheckBox getCheckBox(OptionsPanel panel) {
        return panel.checkBox;
    }

    static JCheckBox getAltCheckBox(OptionsPanel panel) {
        return panel.altCheckBox;
    }

    static Controller getController(OptionsPanel panel) {
        return panel.controller;
    }
}
