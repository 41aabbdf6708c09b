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
        // the combo window on the row's combo, with its delta hedge panel
        return pelbetec.ShowSpreadTraderAction.INSTANCE.createMenuItem((pelbetec.HotkeyMgr) null, "Delta_Neutral");
    }

    public static boolean isApplicable(OrderContext context) {
        return context != null && context.isCombo();
    }
}
