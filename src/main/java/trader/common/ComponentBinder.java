/*
 * Installs a component by registering it with the bound settings in the registry of the host's
 * manager; when the health monitor is enabled, it also applies a ScaledSizeComponent for the host
 * to it.
 */
package trader.common;

import javax.swing.JComponent;

import feature.ui.ComponentInstaller;
import feature.ui.ComponentSettings;

/**
 * 组件绑定器
 */
public final class ComponentBinder implements ComponentInstaller
{
    private final ComponentSettings settings;
    final PanelOwner host;

    public ComponentBinder(PanelOwner host, ComponentSettings settings)
    {
        this.host = host;
        this.settings = settings;
    }

    public void install(JComponent component)
    {
        PanelOwner.getManager(host).getRegistry().register(component, settings);

        if (jutils.health.HealthMonitor.isEnabled())
            new ScaledSizeComponent(host, component).apply();
    }
}
