package trader.common;

import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

import feature.ui.ComponentSettings;

/**
 * A panel whose components are registered with their display settings; when one of them is
 * resized the panel is laid out again.
 */
public class PanelOwner
{
    private final JComponent panel;
    private final Manager manager = new Manager();

    public PanelOwner(JComponent panel)
    {
        this.panel = panel;
    }

    public JComponent getPanel()
    {
        return panel;
    }

    public void refresh()
    {
        panel.revalidate();
        panel.repaint();
    }

    static Manager getManager(PanelOwner owner)
    {
        return owner.manager;
    }

    static void notifyResized(PanelOwner owner)
    {
        owner.refresh();
    }

    static PanelOwner panelFor(PanelOwner owner)
    {
        return owner;
    }

    /** Keeps the settings each component of the panel was installed with. */
    public static class Manager
    {
        private final Map settings = new WeakHashMap();

        public Manager getRegistry()
        {
            return this;
        }

        public void register(JComponent component, ComponentSettings componentSettings)
        {
            settings.put(component, componentSettings);
        }

        public ComponentSettings getSettings(JComponent component)
        {
            return (ComponentSettings) settings.get(component);
        }
    }
}
