package feature.configure.panels.custom.driver_panels;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Shows the icon chosen for a key, from a map of keys to icon sets.
 */
class IconLookup extends JPanel {

    private final Map iconMap = new HashMap();
    private final PreviewImagePanel preview;

    IconLookup(Map icons) {
        super(new BorderLayout());
        if (icons != null) {
            iconMap.putAll(icons);
        }
        preview = new PreviewImagePanel(this);
        add(preview, BorderLayout.CENTER);
    }

    static Map getIconMap(IconLookup lookup) {
        return lookup.iconMap;
    }

    void show(Object key) {
        preview.setIconKey(key);
    }
}
