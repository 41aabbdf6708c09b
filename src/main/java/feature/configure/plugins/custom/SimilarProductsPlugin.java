/*
 * Similar products node that lazily wraps a SimilarProductsPanel and routes an open command to it.
 * The panel reference is null until getPanel runs. save and dispose skip the panel until then,
 * while the command methods use it directly.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigCommandHandler;
import feature.configure.ConfigException;
import feature.configure.ConfigurationCommand;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

import javax.swing.JPanel;
import javax.swing.JTree;

import scanner.similarproducts.SimilarProductsPanel;

import trader.common.IconSet;
import trader.common.Icons;

public class SimilarProductsPlugin extends ConfigPlugin implements ConfigCommandHandler {

	private SimilarProductsPanel similarProductsPanel;

	public SimilarProductsPlugin(ConfigPlugin parent) {
		super( parent);
	}

	@Override
	public String getName() {
		return SIMILAR_PRODUCTS;
	}

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.SIMILAR_PRODUCTS;
    }

	@Override
	public ConfigNode getPanel() {
		if ( !isPanelCreated() ){
			setPanel( createPanel() );
			setPanelCreated(true);
		}
		return super.getPanel();
	}

	@Override
	protected void dispose() {
		if ( similarProductsPanel != null )
			similarProductsPanel.dispose();
		super.dispose();
	}

	@Override
	public void save(boolean apply)
			throws ConfigException {

		// Before the panel exists there is nothing to apply, and the base save is not called in
		// either case.
		if ( similarProductsPanel == null )
			return;

		similarProductsPanel.apply( apply );
	}

	private ConfigPanel createPanel() {
		return wrapPanel( (JPanel) (similarProductsPanel = new SimilarProductsPanel()) );
	}

	public Runnable createCommandRunnable(ConfigurationCommand cmd) {
		// The command carries an Integer in its data, which is unboxed and passed to the panel's
		// open task.
		return similarProductsPanel.createOpenTask( ((Integer)cmd.data()).intValue() );
	}

	public void runCommand(ConfigurationCommand cmd) {
		// Other commands are ignored; this one builds the task and hands it to the panel's
		// execute.
		if ( cmd == ConfigurationCommand.OPEN_SIMILAR_PRODUCTS ){
			similarProductsPanel.execute( createCommandRunnable( cmd ) );
		}
	}

}
