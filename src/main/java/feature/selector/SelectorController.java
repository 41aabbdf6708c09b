package feature.selector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The feature-enable model: which feature groups are switched on, which the user has confirmed,
 * and batched updates that are committed at once.
 */
public class SelectorController {

    private final Map entries = new HashMap();
    private final Set confirmed = new HashSet();
    private final Set supported = new HashSet();
    private boolean locked;
    private int updateDepth;
    private boolean pending;

    public SelectorController() {
    }

    private final FeatureSelector featureSelector = new FeatureSelector() {
        /** Also the feature of each group switched off: the search offers to switch it on. */
        @Override
        public Feature[] getFeatures() {
            java.util.List<Feature> list = new java.util.ArrayList<Feature>(java.util.Arrays.asList(super.getFeatures()));
            for (Object group : SelectorGroup.all()) {
                if (!SelectorController.this.isEnabled((SelectorGroup) group)) {
                    list.add(features.findByGroup((SelectorGroup) group));
                }
            }
            return list.toArray(new Feature[list.size()]);
        }
    };

    /** The features the user selected, of this model. */
    public FeatureSelector getFeatureSelector() {
        return featureSelector;
    }

    private final Selector toolbarSelector = new Selector() {
        public String getId() {
            return "Toolbar";
        }

        public String getName() {
            return "Toolbar";
        }
    };

    /** Decides which toolbar entries are shown. */
    public Selector getToolbarSelector() {
        return toolbarSelector;
    }

    /** The groups known to the selector, looked up by id. */
    public static final class GroupRegistry {
        public SelectorGroup find(String id) {
            return SelectorGroup.find(id);
        }

        public java.util.List all() {
            return SelectorGroup.all();
        }
    }

    private static final GroupRegistry GROUPS = new GroupRegistry();

    private final SelectorBindings binder = new SelectorBindings();

    /** Ties menus and their items to the selector groups. */
    public SelectorBindings getBinder() {
        return binder;
    }

    public GroupRegistry getGroups() {
        return GROUPS;
    }

    /** Whether the group of this id may be used (unknown ids are not restricted). */
    public boolean isAllowed(String id) {
        SelectorGroup group = SelectorGroup.find(id);
        return group == null || isSupported(group);
    }

    public ShortcutMapper getShortcutMapper() {
        return new ShortcutMapper(this);
    }

    /** Which features the current selection excludes. */
    public SelectorFilter filter() {
        return new SelectorFilter(this);
    }

    /** The group is selected (switched on). */
    public boolean isActive(SelectorGroup group) {
        return isSelected(group);
    }

    private final ArFeatures features = new ArFeatures();
    private Profile profile = Profile.CURRENT;

    /** The features of the groups (made on first use). */
    public ArFeatures getFeatures() {
        return features;
    }

    public Profile getProfile() {
        return profile;
    }

    /** The profile whose selection changes are made from now on. */
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** The user already agreed to switch this group on. */
    public boolean isConfirmed(SelectorGroup group) {
        return confirmed.contains(group) || isEnabled(group);
    }

    public boolean isEnabled(SelectorGroup group) {
        return group != null && group.isEnabled() && getEntry(group).isSelected();
    }

    public boolean isSupported(SelectorGroup group) {
        return group != null && (supported.isEmpty() || supported.contains(group));
    }

    public void setSupported(SelectorGroup group) {
        supported.add(group);
    }

    public void setEnabled(SelectorGroup group, boolean enabled) {
        getEntry(group).setSelected(enabled);
    }

    public boolean isSelected(SelectorGroup group) {
        return group != null && getEntry(group).isSelected();
    }

    /** The group of this id is selected; an unknown id is not. */
    public boolean isSelected(String id) {
        return isSelected(SelectorGroup.find(id));
    }

    public void setSelected(SelectorGroup group, boolean selected) {
        getEntry(group).setSelected(selected);
    }

    /** Tells the listener when the group is switched; the registration removes it again. */
    public SelectorRegistration register(SelectorGroup group, final ChangeListener listener) {
        final ButtonModel entry = getEntry(group);
        entry.addChangeListener(listener);
        return new SelectorRegistration(new Runnable() {
            public void run() {
                entry.removeChangeListener(listener);
            }
        });
    }

    public void select(SelectorGroup group, boolean selected) {
        setSelected(group, selected);
    }

    /** At least one of the groups is selected. */
    public boolean isAnySelected(SelectorGroup[] groups) {
        for (int i = 0; i < groups.length; i++) {
            if (isSelected(groups[i])) {
                return true;
            }
        }
        return false;
    }

    /** Every known group is selected. */
    public boolean isAllSelected() {
        for (Object g : SelectorGroup.all()) {
            if (!isSelected((SelectorGroup) g)) {
                return false;
            }
        }
        return true;
    }

    /** The selection model: one toggle entry per group. */
    public SelectorController getSelectionModel() {
        return this;
    }

    public SelectorController getSelectorModel() {
        return this;
    }

    /** Registers a page's menus that show feature-gated items with the page's handler. */
    public static final class MenuSupport {
        public void installPopup(javax.swing.JPopupMenu popup, SelectorMenuHandler handler) {
            handler.addMenu(popup);
        }

        public void installMenu(javax.swing.JMenu menu, SelectorMenuHandler handler) {
            handler.addMenu(menu);
        }
    }

    private final MenuSupport menuSupport = new MenuSupport();

    public MenuSupport getMenuSupport() {
        return menuSupport;
    }

    public ButtonModel getEntry(final SelectorGroup group) {
        ButtonModel entry = (ButtonModel) entries.get(group);
        if (entry == null) {
            entry = new JToggleButton.ToggleButtonModel();
            entry.setSelected(true);
            entry.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    if (((ButtonModel) e.getSource()).isSelected()) {
                        confirmed.add(group);
                    } else {
                        confirmed.remove(group);
                    }
                    changed();
                }
            });
            entries.put(group, entry);
        }
        return entry;
    }

    public void beginUpdate() {
        updateDepth++;
    }

    public void endUpdate() {
        if (updateDepth > 0) {
            updateDepth--;
        }
        if (updateDepth == 0 && pending) {
            commit();
        }
    }

    private void changed() {
        if (updateDepth > 0) {
            pending = true;
        } else {
            commit();
        }
    }

    /** Applies the entries to the groups and their bound components. */
    public void commit() {
        pending = false;
        for (Object o : entries.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            ((SelectorGroup) e.getKey()).setEnabled(((ButtonModel) e.getValue()).isSelected());
        }
    }
}
