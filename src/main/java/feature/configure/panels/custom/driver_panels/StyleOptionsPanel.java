package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.OptionPanel;

/**
 * The table style options: grid lines, row brightness, the style flag and the show-settings mode.
 */
public class StyleOptionsPanel extends OptionPanel {

    /** Row brightness levels offered (0 = normal). */
    static final Object[] BRIGHTNESS_LEVELS = { Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2),
            Integer.valueOf(3), Integer.valueOf(4) };

    public StyleOptionsPanel(StyleSettingsPanel owner) {
        super();
        addSetting(new SettingsChangeBinding(this, "Display_table_grid_lines", owner));
        addSetting(new IntegerChoiceBinding(this, "Row_brightness", BRIGHTNESS_LEVELS, owner));
        addSetting(new FlagBinding(this, "Style_flag", owner));
        addSetting(new ShowSettingToggle(this, "Show_settings", owner));
    }
}
