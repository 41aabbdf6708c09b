package feature.selector.menu;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * The root button of a MenuModel. A click flashes it (FlashThread), which then fires its
 * PopupMenuController; the menu states mark it active, inactive or highlighted.
 */
class MenuButton extends JButton {
    private int state;

    MenuButton(MenuHost host, MenuModel model) {
        setUI(new MenuButtonUI());
        setAction(new SelectionMenuAction(host, model));
    }

    @Override
    public void updateUI() {
        if (getUI() instanceof MenuButtonUI) {
            return;
        }
        super.updateUI();
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        new FlashThread(this, "JTS-Flash").start();
    }

    public void clearState() {
        state = 0;
        setEnabled(true);
        repaint();
    }

    void setState(int state) {
        this.state = state;
        setEnabled((state & MenuState.INACTIVE) == 0);
        repaint();
    }

    boolean hasState(int flag) {
        return (state & flag) != 0;
    }
}
