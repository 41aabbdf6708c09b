/*
 * Read-only HTML pane that renders the filled welcome text through WelcomeEditorKit, over a
 * background image painted at its top-left corner.
 */
package feature.welcome;

import feature.configure.panels.generic.SettingsPanel;

import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;

import jclient.TradingClient;

import trader.common.Icons;

class WelcomeEditorPane extends JEditorPane {
   public WelcomeEditorPane(TradingClient client) {
      SettingsPanel.applyDefaults(this);
      this.setEditorKit(new WelcomeEditorKit());
      this.setEditable(false);
      this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      this.setText(WelcomeDialog.buildText(client));
      // load the background image ahead of the first paint
      Icons.WELCOME.getImage();
   }

   @Override
   public void paint(Graphics g) {
      // The image is drawn first and super.paint runs after it, so the text lands on top. Passing
      // this as observer repaints the pane as the image loads.
      g.drawImage(Icons.WELCOME.getImage(), 0, 0, this);
      super.paint(g);
   }
}
