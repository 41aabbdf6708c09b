package feature.combo.neutral;

import javax.swing.JMenuItem;

import ji18n.LanguageBundles;
import jclient.ComboSource;
import jclient.OrderContext;

/**
 * The menu item that offers a combo as delta neutral. It applies only to a combo contract.
 */
public class ComboNeutralMenu {

    public static JMenuItem createItem(ComboSource source) {
        return new JMenuItem(LanguageBundles.getDisplayString("Delta_Neutral"));
    }

    public static boolean isApplicable(OrderContext context) {
        return context != null && context.isCombo();
    }
}
