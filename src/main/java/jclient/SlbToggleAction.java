/*
 * Toggles the active flag of the config SlbPanel.getConfig returns for the owning panel, then
 * applies that config.
 */
package jclient;

import java.awt.event.ActionEvent;

class SlbToggleAction extends trader.action.TaggedAction {
    final SlbPanel owner;

    SlbToggleAction(SlbPanel host, String title, trader.common.IconSet iconSet) {
        super(title, iconSet);
        owner = host;
    }

    @Override
    public void performAction(ActionEvent e) {
        SlbPanel.getConfig(owner).setActive(!SlbPanel.getConfig(owner).isActive());
        SlbPanel.getConfig(owner).apply();
    }
}
