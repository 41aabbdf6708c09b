/*
 * Builds the account window branch of the configuration tree. The constructor adds a settings node
 * and two portfolio column nodes, one for each column set. It then adds account-specific nodes
 * according to the client's capabilities.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.custom.panel.AccountWindowSettingsPlugin;
import feature.configure.plugins.custom.panel.PortfolioColumnsPlugin;
import feature.configure.plugins.custom.panel.SummaryColumnsPlugin;
import feature.configure.plugins.generic.ConfigPlugin;

import jalrotor.portfolio.PortfolioColumnSet;

import javax.swing.JTree;

import ji18n.Language;

import trader.common.IconSet;
import trader.common.Icons;

public class AccountWindowPlugin extends ConfigPlugin {

    @Override
    public String getTabKey() {
        return Language.getText("Configure_Account_Window_Columns");
    }

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.ACBAL;
    }

    @Override
    public String getName() {
        return "AccountWindow";
    }

    @Override
    public int getPriority() {
        return 139;
    }

    public AccountWindowPlugin(ConfigPlugin parent) {
        super(parent);

        addChild(new AccountWindowSettingsPlugin(this));
        addChild(new PortfolioColumnsPlugin(this, PortfolioColumnSet.PRIMARY));
        addChild(new PortfolioColumnsPlugin(this, PortfolioColumnSet.SECONDARY));

      // Summary columns and the default account node are added only when account configuration is
      // enabled. With several accounts the default account node is left out, so only a
      // single-account client gets both.
      if ( getClient().isAccountConfigEnabled() ){
          addChild( new SummaryColumnsPlugin(this) );

          if ( ! getClient().isMultiAccount() )
              addChild( new DefaultAccountPlugin(this) );
      }
    }

}
