/*
 * Node for one layout type that does no editing itself. Editing, restore, cancel, save and panel
 * requests go to a per-layout node fetched from the parent for the active layout, which is the
 * override when set and otherwise the base layout. The base layout is read in the constructor when
 * the client already has that layout, or else on the first getPanel call. A static map records,
 * for each layout type key, the node key last registered for it.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigException;
import feature.configure.ConfigTreeNode;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.custom.panel.OtherLayoutsPlugin;
import feature.configure.plugins.generic.ConfigPlugin;

import java.util.HashMap;

import jcolumn.Layout;
import jcolumn.LayoutType;

import ji18n.Language;

import jutils.Log;

/**
 * Wraps one layout type and delegates its work to an OtherLayoutsPlugin (per-layout node) taken from the parent.
 * Restore, cancel and save do nothing until a base layout is loaded.
 */
public class LayoutPlugin extends ConfigPlugin  {

	private Layout baseLayout;
	private Layout layoutOverride;

    private final LayoutType layoutKey;

    /**
     * Static and shared by all instances; a later node for the same layout type replaces the
     * earlier entry.
     */
    private static final HashMap layoutNamesByKey = new HashMap();

    public static String getNameFor(LayoutType layout) {
        // Returns null for a layout type that no node has registered.
        return (String) layoutNamesByKey.get(layout.getKey());
    }

    @Override
    public ConfigTreeNode getEditNode() {
    	if ( baseLayout == null)
    		return null;
        return createPanel();
    }

    public Layout getActiveLayout() {
    	return layoutOverride != null ? layoutOverride : baseLayout;
    }

    public void setLayoutOverride(Layout override) {
    	this.layoutOverride = override;
    }

    public LayoutType getLayoutKey() {
    	return layoutKey;
    }

    @Override
    public ConfigNode getPanel() {
        if ( baseLayout == null){
        	baseLayout = layoutKey.getLayout();
        }
        return createPanel().getPanel();
    }

    public LayoutPlugin(ConfigPlugin parent, LayoutType layoutKey, String key) {

        // A blank key falls back to the layout type's own key; for example, a null key gives
        // layoutKey.getKey().
        super(parent, Log.isBlank(key) ? layoutKey.getKey() : key);

        layoutNamesByKey.put(layoutKey.getKey(), getKey());

        this.layoutKey = layoutKey;

        try {
    	if ( getClient().getLayouts().hasLayout(layoutKey.getKey())) {
        	baseLayout = this.layoutKey.getLayout();
            // The per-layout node is created up front and kept hidden.
            createPanel().setVisible( false );
    	}

        // The title is the localized text for the key, or empty when the key is blank.
        setTitle( Log.isNotBlank( key ) ? Language.getText( key ) : "" );
        } catch(NullPointerException npe) {
            Log.error("Error loading layouts");
        }
    }

    private OtherLayoutsPlugin createPanel() {
        // Looks up or creates the node for the active layout under the parent, and hides it on
        // each call.
        OtherLayoutsPlugin panel = OtherLayoutsPlugin.getOrCreate((ConfigPlugin) getParent(), getActiveLayout());
        panel.setVisible( false );
        return panel;
    }

    @Override
    protected boolean isIncluded(boolean down) {
        // Downward inclusion is granted at once; upward it defers to the base class.
        if(down) {
            return down;
        }
        return down = super.isIncluded(down);
    }

    @Override
    public void restoreDefaults() {
    	if ( baseLayout == null)
    		return;

        createPanel().restoreDefaults();
    }

    @Override
    public void cancel() {
    	
    	if ( baseLayout == null)
    		return;    	
        createPanel().cancel();

    }

    @Override
    public void save(boolean apply) throws ConfigException {
    	if ( baseLayout == null)
    		return;
        createPanel().save(apply);
    }

    @Override
    public String getName() {
        // Takes the owner's name, and null while no owner is set.
        if(owner == null) {
            return null;
        }
        return owner.getName();
    }

}
