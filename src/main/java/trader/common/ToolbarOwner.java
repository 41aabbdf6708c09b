package trader.common;

/** A toolbar laid out on a scaled panel. */
class ToolbarOwner
{
    final PanelOwner panel;

    ToolbarOwner(PanelOwner panel)
    {
        this.panel = panel;
    }
}
