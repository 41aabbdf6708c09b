package feature.namedef;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;
import feature.configure.ConfigNode;
import feature.configure.plugins.custom.CustomPluginLink;

/**
 * Rules of named order presets (presets the user gave a name).
 */
public final class NameDefinitions {

    private NameDefinitions() {
    }

    /** Order types are compared upper case and trimmed; null stays null. */
    public static String normalizeType(String type) {
        return type == null ? null : type.trim().toUpperCase();
    }

    /** The preset link a settings node stands for: the node itself, or a presets node's root. */
    public static OrderDefaultLink toLink(ConfigNode node) {
        if (node instanceof OrderDefaultLink) {
            return (OrderDefaultLink) node;
        }
        if (node instanceof CustomPluginLink) {
            return ((CustomPluginLink) node).getDefaultLink();
        }
        return null;
    }

    /** A preset is named when it has a non-blank name. */
    public static boolean isNamed(OrderDefault od) {
        return od != null && od.getName() != null && od.getName().trim().length() > 0;
    }
}
