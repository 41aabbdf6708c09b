package jclient;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

import trader.common.tag.TagLabels;

/**
 * The tool bar at the top of a page window: its Rebalance button opens the rebalance tool for the
 * window's account.
 */
class HeaderToolBar extends JToolBar {
    final Window window;

    HeaderToolBar(Window window) {
        this.window = window;
        setFloatable(false);
        final JButton rebalance = new JButton(TagLabels.REBALANCE.getText());
        rebalance.setName(TagLabels.REBALANCE.getKey());
        rebalance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new RebalanceAction(HeaderToolBar.this, rebalance).run();
            }
        });
        add(rebalance);
    }
}
