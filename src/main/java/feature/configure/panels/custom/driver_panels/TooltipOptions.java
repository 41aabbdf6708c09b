package feature.configure.panels.custom.driver_panels;

/**
 * The tooltip options of the tooltips page.
 */
class TooltipOptions extends ToggleHost {

    final TooltipsSettingsPanel owner;

    TooltipOptions(TooltipsSettingsPanel owner) {
        super("Show_tooltips");
        this.owner = owner;
    }
}
