/*
 * Fills a menu from the owner's MenuModel when a popup opens, and rebuilds it when the selection
 * count has changed. Each constructor settles on one popup to watch: the first finds the popup
 * that encloses the given JMenu, and the second is handed it. The listener registers on that
 * popup. It also fills the menu at once, by calling popupMenuWillBecomeVisible with a null event,
 * when there is no such popup or, in the first constructor, when the found popup is the menu's
 * own. A real popup event unregisters it, so it handles one opening per registration.
 */
package feature.selector.menu;

import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener {
	/**
	 * Key used to look up this menu's MenuModel in the owner's map.
	 */
	private final JPopupMenu menu;
	/**
	 * Popup that this listener registers on; null when none was found or given.
	 */
	private JPopupMenu popupMenu;
	/**
	 * Set after updateMenu has run, so later openings with an unchanged count skip the rebuild.
	 */
	private boolean shown;
	final MenuHost owner;

	/**
	 * Takes the JMenu's own popup as the menu key, then searches its ancestors for a popup to
	 * watch.
	 */
	public PopupVisibilityListener(MenuHost owner, JMenu menu) {
		int mode = SelectorDialog.mode;
		this.owner = owner;
		this.shown = false;
		this.menu = menu.getPopupMenu();
		Container container = menu;
		boolean matches;

		// Walk up to the menu or popup menu that contains this menu.
		while (true) {
			// Example: for a JMenu placed in a JPopupMenu, the first pass moves container to that
			// popup, and if that popup's parent is neither a JMenu nor a JPopupMenu, the walk
			// stops there. For a JMenu with no parent, the walk stops at the menu itself.
			climb:
			{
				Container parent;
				if (!(container.getParent() instanceof JMenu)) {
					parent = container.getParent();
					if (mode == 0) {
						matches = parent instanceof JPopupMenu;
						if (mode != 0) {
							break;
						}

						if (!matches) {
							break climb;
						}

						parent = menu.getParent();
					}
				} else {
					parent = menu.getParent();
				}

				container = parent;
				if (mode == 0) {
					continue;
				}
			}

			matches = container instanceof JPopupMenu;
			break;
		}

		if (mode == 0) {
			if (matches) {
				this.popupMenu = (JPopupMenu) container;
			}

			matches = container instanceof JMenu;
		}

		// A container that is still the JMenu means no enclosing popup was found, so the menu's
		// own popup is watched instead.
		if (matches) {
			this.popupMenu = ((JMenu) container).getPopupMenu();
		}

		JPopupMenu parentPopup = this.popupMenu;
		if (mode == 0) {
			if (parentPopup != null) {
				this.popupMenu.addPopupMenuListener(this);
			}

			if (mode != 0) {
				this.popupMenuWillBecomeVisible((PopupMenuEvent) null);
				return;
			}

			parentPopup = this.popupMenu;
		}

		// Only a listener registered on some other popup waits for it to open; one on the menu's
		// own popup also fills now.
		if (parentPopup != null && mode == 0) {
			if (this.popupMenu != this.menu) {
				return;
			}
		}

		this.popupMenuWillBecomeVisible((PopupMenuEvent) null);
	}

	/**
	 * The caller supplies the popup to watch. With a null popup the menu is filled immediately and
	 * nothing is registered.
	 */
	public PopupVisibilityListener(MenuHost owner, JPopupMenu popupMenu, JPopupMenu menu) {
		boolean mod = SelectorDialog.mode != 0;
		this.owner = owner;
		this.shown = false;
		this.menu = menu;
		this.popupMenu = popupMenu;
		if (!mod) {
			if (this.popupMenu == null) {
				this.popupMenuWillBecomeVisible((PopupMenuEvent) null);
				return;
			}

			this.popupMenu.addPopupMenuListener(this);
		}

		if (!mod) {
			return;
		}

		this.popupMenuWillBecomeVisible((PopupMenuEvent) null);
	}

	public void popupMenuCanceled(PopupMenuEvent event) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
	}

	/**
	 * Called by Swing when the watched popup opens, or directly with a null event from a
	 * constructor.
	 */
	public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
		int mode = SelectorDialog.mode;
		// When the owner's map has no model for this menu, counting is skipped and the menu is
		// always rebuilt.
		MenuModel model = (MenuModel) MenuHost.getMenuModels(this.owner).get(this.menu);
		int changed = 0;

		check:
		{
			if (model != null) {
				int selectedCount = 0;
				int index = 0;

				// Counts the model items whose key the selection model reports as selected; for
				// three items with two selected, selectedCount ends at 2.
				while (true) {
					int result;
					count:
					{
						if (index < model.size()) {
							SelectionItem item = (SelectionItem) model.get(index);
							if (mode == 0) {
								result = MenuHost.getClient(this.owner).getSelectorController().getSelectionModel().isSelected(item.getKey()) ? 1 : 0;
								if (mode != 0) {
									break count;
								}

								if (result != 0) {
									++selectedCount;
								}

								++index;
							}

							if (mode == 0) {
								continue;
							}
						}

						result = selectedCount;
					}

					update:
					{
						// A zero count leaves the model alone. A positive count that differs from
						// the model's stored selected index is stored with setSelectedIndex and
						// flags a rebuild; for example, stored 0 with count 2 sets the index to 2.
						if (mode == 0) {
							if (result <= 0) {
								break update;
							}

							result = model.getSelectedIndex();
						}

						if (mode == 0) {
							if (result != selectedCount) {
								model.setSelectedIndex(selectedCount);
								result = 1;
								changed = result;
							}
						} else {
							changed = result;
						}
					}

					if (mode != 0) {
						break;
					}

					break check;
				}
			}

			changed = 1;
		}

		int refresh = changed;
		done:
		{
			apply:
			{
				// Rebuilds when a change was flagged or when the menu has never been built.
				if (mode == 0) {
					if (refresh != 0) {
						this.owner.updateMenu(model, true);
						this.shown = true;
						break apply;
					}

					if (mode != 0) {
						break done;
					}

					refresh = this.shown ? 1 : 0;
				}

				if (refresh == 0) {
					this.owner.updateMenu(model, true);
					this.shown = true;
				}
			}
		}

		// Only a real event unregisters, so direct calls from the constructors leave the listener
		// attached for the first opening.
		if (this.popupMenu != null && event != null) {
			this.popupMenu.removePopupMenuListener(this);
		}
	}
}
