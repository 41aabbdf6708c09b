package jclient;

import javax.swing.JPanel;

/**
 * A panel showing the account groups; redrawn when they change.
 */
class GroupsPanel extends JPanel {
    void onGroupsChanged() {
        revalidate();
        repaint();
    }
}
