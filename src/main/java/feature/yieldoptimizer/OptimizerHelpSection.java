/*
 * Titled section used for the optimizer's table tabs. It passes the title, a label built from the
 * prefix, the property key and the content to TitledSection with fixed style settings. It then
 * sets an action border that carries one help action for the optimizer help topic. lookupTag
 * forwards a lookup to the trading client's setup manager.
 */
package feature.yieldoptimizer;

import feature.ui.SectionStyle;
import feature.ui.TitledSection;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.TradingClient;

import jhelp.HelpActions;
import jhelp.HelpTopic;

import trader.action.TabAction;
import trader.common.Borders;

public class OptimizerHelpSection extends TitledSection {

	public OptimizerHelpSection(
			String title, 
			String prefix,
			String propertyAccessKey,
			Component content
			) {
			super( 
					title,
					new JLabel( prefix),
					propertyAccessKey,
					true,
					content,
					SectionStyle.DEFAULT,
					false,
					true);

		TabAction helpAction = HelpActions.create( HelpTopic.OPTIMIZER.getId());
		setBorder(
				Borders.createActionBorder( 
						new TabAction[] {
								helpAction
						},
						true,
						false));
	
	}

	static TabAction lookupTag( String title, String category, String labelName) {
		return TradingClient.getInstance().getSetupManager().lookup( title, category, labelName);
	}

}
