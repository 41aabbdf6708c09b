package veldaren.overlay;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A list shown over a component: the owner's entries, drawn by the renderer; a click on one tells
 * the listener and closes the list.
 */
public class Overlay {
    private final OverlayListener listener;
    private final OverlayCallback callback;
    private final DefaultListModel<Object> entries = new DefaultListModel<Object>();
    private final JList<Object> list = new JList<Object>(entries);
    private final JPopupMenu popup = new JPopupMenu();
    private boolean chosen;

    public Overlay(OverlayListener listener, OverlayRenderer renderer, OverlayCallback callback) {
        this.listener = listener;
        this.callback = callback;
        list.setCellRenderer(renderer);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Object entry = list.getSelectedValue();
                if (entry != null) {
                    chosen = true;
                    popup.setVisible(false);
                    Overlay.this.listener.entrySelected(entry);
                }
            }
        });
        popup.setLayout(new BorderLayout());
        popup.add(new JScrollPane(list), BorderLayout.CENTER);
        popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                if (!chosen) {
                    Overlay.this.callback.onClosed();
                }
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /** The component the list is shown over, or null while it is not shown. */
    public Component getParentComponent() {
        return popup.isVisible() ? popup.getInvoker() : null;
    }

    /** Shows the owner's entries under the component. */
    public void show(Component parent) {
        chosen = false;
        refresh();
        popup.show(parent, 0, parent.getHeight());
    }

    /** Takes the owner's entries again. */
    public void refresh() {
        entries.clear();
        for (Object entry : callback.getEntries()) {
            entries.addElement(entry);
        }
        popup.pack();
    }
}
