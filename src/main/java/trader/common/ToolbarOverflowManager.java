/*
 * Decides which toolbar items fit along the toolbar's axis and gathers the rest, plus unplaced and
 * filtered-out items, into a drop-down overflow button. A resize recomputes the available extent
 * and orientation, then calls rebuild. fits accumulates usedSize and overflowItems across calls
 * until reset clears them, and rebuild turns overflowItems into menu entries.
 */
package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jclient.TradingClient;

import ji18n.Language;

public class ToolbarOverflowManager extends ComponentAdapter
{
    private static final int INITIAL_USED_SIZE = 30;

    private final ToolbarHost toolbar;
    private jtoolbar.MenuButton overflowButton;
    /**
     * Running extent taken along the current axis by the items fits accepted; it is 0 until the
     * first reset sets it to INITIAL_USED_SIZE.
     */
    private int usedSize;
    private boolean firstPass;
    private ArrayList<Component> overflowItems = new ArrayList<Component>();
    /**
     * Available extent recorded on the last resize: the panel width, the panel height when
     * vertical, or 5000 inside a dialog.
     */
    private int lastWidth;
    private boolean vertical = false;

    public ToolbarOverflowManager(ToolbarHost toolbar)
    {
        toolbar.addComponentListener(this);
        this.toolbar = toolbar;
        this.firstPass = true;
        lastWidth = 0;
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        JComponent frame = toolbar.getPanel();

        if (frame.getSize().width == lastWidth) {
            return;
        }
        // frame is the nearest JComponent above the panel's parent, and its width decides the
        // orientation below.
        frame = (JComponent) SwingUtilities.getAncestorOfClass(JComponent.class,
            toolbar.getPanel().getParent());

        JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(
            JDialog.class, frame);

        // inside a dialog the available size is treated as unlimited
        if (dialog != null) {
            lastWidth = 5000;
        } else {
            lastWidth = toolbar.getPanel().getSize().width;
        }
        vertical = false;
        // narrower than its container: the toolbar is laid out vertically
        if (lastWidth < frame.getSize().getWidth()) {
            lastWidth = toolbar.getPanel().getSize().height;
            vertical = true;
        }
        rebuild();
    }

    private double sizeAlong(Dimension size)
    {
        double result = vertical ? size.getHeight() : size.getWidth();

        return result;
    }

    /**
     * Returns whether the component stays on the toolbar; hidden components and, when a model
     * exists, components outside the model are rejected without changing the running totals.
     */
    public boolean fits(Component component)
    {
        if (toolbar.getModel() == null) {
            if (!component.isVisible()) {
                return false;
            }
        } else {
            if (!toolbar.getModel().contains(component)) {
                return false;
            }
            if (!component.isVisible()) {
                return false;
            }
        }
        double frameWidth;

        // Inside a dialog, the recorded 5000 is used as the available extent instead of the panel
        // size.
        if (lastWidth == 5000) {
            frameWidth = 5000;
        } else {
            frameWidth = sizeAlong(toolbar.getPanel().getSize());
        }
        boolean isNotRollup = (toolbar.getModel() != null)
            && component != overflowButton
            && (component != toolbar.getModel().getRollupButton(
                toolbar.getPanel()));
        double width = sizeAlong(component.getPreferredSize()) + usedSize;
        boolean runOutOfSpace = width > frameWidth;

        // Once any regular item overflows, firstPass turns false and every later regular item
        // overflows too, even if it would fit. Example: after reset, with an extent of 200, items
        // of 100 and 80 give 130, which fits, then 210, which overflows.
        if (isNotRollup && (!firstPass || runOutOfSpace)) {
            overflowItems.add(component);
            firstPass = false;
            return false;
        } else if (firstPass
            || component == overflowButton
            || component == toolbar.getModel().getRollupButton(
            toolbar.getPanel())) {
            // Once past the visibility checks, the overflow and rollup buttons keep their place
            // and add their extent to usedSize.
            usedSize += sizeAlong(component.getPreferredSize());
            return true;
        }
        return false;
    }

    /**
     * Must run before each sequence of fits calls; otherwise firstPass stays false and
     * overflowItems keeps growing across layouts.
     */
    public void reset()
    {
        usedSize = INITIAL_USED_SIZE;
        firstPass = true;
        overflowItems.clear();
    }

    public void rebuild()
    {
        if ((toolbar == null) || (toolbar.getModel() == null)) {
            return;
        }

        // The old button is removed first, so the early return below leaves no overflow button on
        // the toolbar.
        if (overflowButton != null) {
            toolbar.removeOverflowButton(overflowButton);
        }
        toolbar.refresh();

        jtoolbar.ItemList images = new jtoolbar.ItemList();
        jtoolbar.ItemList others = new jtoolbar.ItemList();
        feature.selector.Selector filter = TradingClient.getInstance().getSelectors().getToolbarSelector();

        // Model items that are not excluded and have no position go into images; non-model items
        // that the toolbar selector rejects go into others; all other items are ignored.
        for (int i = 0; i < toolbar.getItems().size(); i++) {
            Object o = toolbar.getItems().get(i);
            if (toolbar.getModel().contains(o)) {

                if (toolbar.isExcluded(o)) {
                    continue;
                }
                // no position assigned yet
                if (toolbar.getPosition(o) == -1) {
                    images.add(o);
                    continue;
                }
            }
            if (!toolbar.getModel().contains(o)) {
                boolean shouldInsert = filter.accepts(toolbar.getModel().getEntry(o));

                if (!shouldInsert) {
                    others.add(o);
                    continue;
                }
            }
        }
        if (overflowItems.size() == 0 && images.size() == 0 && others.size() == 0) {
            return;
        }
        // Example: 2 overflow items plus unplaced and hidden items give 2 + 1 + 1 + 1 = 5 slots.
        int number = overflowItems.size();
        number += ((images.size() > 0) ? 1 : 0);
        // room for a separator between the overflow items and the unplaced items
        number += ((overflowItems.size() > 0 && images.size() > 0) ? 1 : 0);
        number += ((others.size() > 0) ? 1 : 0);
        jtoolbar.MenuEntry menuComponents[] = new jtoolbar.MenuEntry[number];
        int insertCount = 0;
        for (insertCount = 0; insertCount < overflowItems.size(); insertCount++) {
            menuComponents[insertCount] = new ComponentMenuItem(
                this, overflowItems.get(insertCount), null);
        }
        // the remaining entries are filled in from the end of the array
        insertCount = 1;
        // Hidden items take the last slot, and unplaced items take the slot before it, or the last
        // slot when there are no hidden items.
        if (others.size() > 0) {
            menuComponents[menuComponents.length - insertCount] =
                new HiddenItemsMenu(this, others, null);
            insertCount++;
        }
        if (images.size() > 0) {
            menuComponents[menuComponents.length - insertCount] = new UnplacedItemsMenu(
                this, images, null);
        }
        // A still-empty slot just before those entries is the one reserved between the overflow
        // and unplaced items, and it receives a ComponentMenuItem with no component; in the
        // example the array becomes item, item, that entry, unplaced, hidden.
        if (menuComponents.length > insertCount
            && menuComponents[menuComponents.length - insertCount - 1] == null) {
            menuComponents[menuComponents.length - insertCount - 1] =
                new ComponentMenuItem(this, null, null);
        }
        if (overflowButton == null) {
            overflowButton = new DropDownMenuButton(
                null, null, Language.getString("More_Icons"), menuComponents,
                null);
            overflowButton.getButton().setIcon(Icons.getArtwork("down", IconSize.DEFAULT).getIcon());
        } else {
            overflowButton.setEntries(menuComponents);
        }
        if (toolbar.getPanel().getComponentCount() > 0) {
            int lastIndex = 1;
            JComponent previousComponent = null;
            boolean overflow;

            // find the last component that is not a separator
            do {
                if (previousComponent == null) {
                    // Scans from the last component toward index 0, skipping separators; it stops
                    // once lastIndex passes the first component, leaving previousComponent null.
                    overflow = toolbar.getPanel().getComponentCount() - lastIndex == -1;
                } else {
                    break;
                }
                if (overflow) {
                    break;
                }
                previousComponent = (JComponent) toolbar.getPanel().getComponent(
                    toolbar.getPanel().getComponentCount()
                        - lastIndex);
                overflow = previousComponent instanceof jtoolbar.ToolbarSeparator;
                if (overflow) {
                    previousComponent = null;
                    lastIndex++;
                }
            } while (true);
            // The button is aligned after the last non-separator component, or below it when
            // vertical; when the panel holds only separators, the button is added unaligned, and
            // on an empty panel it is not added.
            if (previousComponent != null) {
                if (vertical) {
                    ComponentFactory.alignBelow(previousComponent, overflowButton);
                } else {
                    ComponentFactory.alignAfter(previousComponent, overflowButton);
                }
            }
            toolbar.addOverflowButton(overflowButton);
        }

    }

    /**
     * Inserts at the position of the nearest earlier non-excluded item that has one, or at 0.
     * Example: for items A, B, C, with B excluded and A at position 2, C is inserted at 2; an item
     * absent from the list goes to 0.
     */
    private void insertItem(Object inserted)
    {
        int indexOfItem = toolbar.getItems().indexOf(inserted);
        int index = -1;
        while ((index == -1 && indexOfItem > 0)) {
            indexOfItem--;
            Object item = toolbar.getItems().get(indexOfItem);
            if (!toolbar.isExcluded(item)) {
                index = toolbar.getPosition(item);
            }
        }
        index = (index == -1 ? 0 : index);
        toolbar.insertAt(
            index, inserted);
    }

    /**
     * These static accessors give package classes that hold a manager access to its toolbar and to
     * insertItem.
     */
    static ToolbarHost getToolbar(ToolbarOverflowManager manager)
    {
        return manager.toolbar;
    }

    static void insert(ToolbarOverflowManager manager, Object item)
    {
        manager.insertItem(item);
    }
}
