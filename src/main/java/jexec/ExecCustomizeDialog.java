/*
 * A modal dialog lists each column of a fresh column collection as a check box, ticked when the
 * column manager already shows it. OK collects the ticked names in list order, passes them to the
 * manager's setLayout and closes; Cancel closes without changes.
 */
package jexec;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jclient.MainWindow;
import jclient.TradingClient;
import trader.common.tag.FieldTag;

/**
 * Lets the user pick the columns of an execution table; OK hands the picked columns to the
 * table's column manager.
 */
public class ExecCustomizeDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /**
     * Raw list of the check boxes in collection order; the OK handler reads it back.
     */
    private final List boxes = new ArrayList();

    public ExecCustomizeDialog(TradingClient client, MainWindow owner, FieldTag title, final ExecTableColumnMgr columns) {
        super(owner, title.getText(), true);
        ExecTableColumnCollection all = new ExecTableColumnCollection();
        JPanel list = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < all.size(); i++) {
            // The label is the column name, ticked if the manager's current columns contain that
            // name.
            JCheckBox box = new JCheckBox(all.getName(i), columns.getColumns().contains(all.getName(i)));
            boxes.add(box);
            list.add(box);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                List names = new ArrayList();
                for (int i = 0; i < boxes.size(); i++) {
                    JCheckBox box = (JCheckBox) boxes.get(i);
                    if (box.isSelected()) {
                        // The box text is the column name, so the label doubles as the key handed
                        // to setLayout.
                        names.add(box.getText());
                    }
                }
                // An empty list is passed on as is when nothing is ticked.
                columns.setLayout(names);
                dispose();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(list, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }
}
