/*
 * FX price configuration node whose reported children come from the price display config's own
 * tree, not from added children. Save and cancel run the base behaviour first. Then, if that tree
 * has a panel, save applies it and persists the config, while cancel reverts it and restores the
 * config.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.fx.ArPriceDisplayConfig;

import javax.swing.tree.TreeNode;

public class FxPricePlugin extends ConfigPlugin {

	private final ArPriceDisplayConfig priceConfig;

	@Override
	public TreeNode getChildAt(int childIndex) {
		return priceConfig.getTree().getChildAt(childIndex);
	}

	@Override
	public int getChildCount() {
		return priceConfig.getTree().getChildCount();
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

	@Override
	public String getName() {
		return "FX_Price";
	}

	@Override
	public String getTabKey() {
		return FX_PRICE_TAB;
	}

	public FxPricePlugin(ConfigPlugin parent) {
		super(parent);

		addChild(new ConfigurationNodeFilter(this, this));
        // Without a client the default display config is used; either way the chosen config is
        // attached to this node.
        this.priceConfig = getClient() != null ? getClient().getUserSettings().getFxSettings().getDisplaySettings().getPriceDisplayConfig() : ArPriceDisplayConfig.getDefault();

        this.priceConfig.attach(this);
	}

	@Override
	protected boolean isIncluded(boolean down) {
		return true;
	}

	@Override
	public void save(boolean apply) throws ConfigException {

		super.save(apply);

		if (priceConfig.getTree().hasPanel()){
			ConfigNode node = priceConfig.getTree().getPanel();
			node.apply(apply);
			priceConfig.save();
			node.load();
			// Refresh happens only when applying, after the panel has been reloaded from the saved
			// config.
			if (apply)
				node.refresh();
		}
	}

	@Override
	public void cancel() {
		super.cancel();

		if (priceConfig.getTree().hasPanel()){
			ConfigNode node = priceConfig.getTree().getPanel();
			node.revert();
			priceConfig.restore();
			node.refresh();
		}
	}

}
