/*
 * Node for choosing execution table columns, named by the key it receives and editing the column
 * manager passed in.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;

import jexec.ExecTableColumnMgr;

class ExecTableColumnPlugin extends ConfigPlugin  {

    private final String name;
	private final ExecTableColumnMgr columnManager;

    public ExecTableColumnPlugin(ConfigPlugin parent, String key, ExecTableColumnMgr columnManager) {
    	// The key serves both as the base-class key and as the value getName returns.
    	super( parent, key );
    	this.name = key;
        this.columnManager = columnManager;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ConfigNode getPanel() {
        // The panel is built once, on the first getPanel call.
        if (!isPanelCreated()) {
        	setPanel(new ExecColumnsPanel(columnManager));
            setPanelCreated(true);
        }
        return super.getPanel();
    }

}
