package feature.ui;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * A check box that switches optional rows on and off; the hosts registered with its controller
 * show or hide their rows.
 */
public class OptionalRowsToggle extends JPanel {

    private final JCheckBox box = new JCheckBox(Language.translate("Show_row"), true);
    private final Controller controller = new Controller();

    public OptionalRowsToggle() {
        super(new FlowLayout(FlowLayout.LEFT));
        box.setName("ShowRow");
        box.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                controller.refresh();
            }
        });
        add(box);
    }

    public Controller getController() {
        return controller;
    }

    /** The registered row hosts, by event id. */
    public class Controller {

        private final Map hosts = new HashMap();

        public void addListener(String id, RowHost host) {
            List list = (List) hosts.get(id);
            if (list == null) {
                list = new ArrayList();
                hosts.put(id, list);
            }
            list.add(host);
            RowBuilder builder = new RowBuilder();
            host.populate(builder);
        }

        /** Shows the rows while the box is ticked (and the host is enabled). */
        public void refresh() {
            for (Object l : hosts.values()) {
                for (Object h : (List) l) {
                    RowHost host = (RowHost) h;
                    host.setPanelVisible(box.isSelected() && host.isEnabled());
                }
            }
        }
    }
}
