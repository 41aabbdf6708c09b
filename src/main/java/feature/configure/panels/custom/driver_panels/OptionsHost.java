package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.OptionPanel;

/**
 * The window options: always on top, sort tables on a header click, and the flag, indicator and
 * check options of the page.
 */
public class OptionsHost extends OptionPanel {

    public OptionsHost() {
        super();
        addSetting(new OnTopToggle(this, "Always_on_top"));
        addSetting(new ToggleCheckBinding(this, "Sort_tables_on_header_click"));
        addSetting(new BooleanFlagBinding(this, "Show_flag_indicator"));
        addSetting(new FlagToggle(this, "Check_flag"));
        addSetting(new IndicatorToggle(this, "Show_indicator"));
    }
}
