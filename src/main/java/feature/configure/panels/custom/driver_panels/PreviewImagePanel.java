package feature.configure.panels.custom.driver_panels;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import jclient.TradingClient;

import trader.common.IconSet;

/**
 * Image display panel that shows the currently selected icon set instance.
 */
class PreviewImagePanel extends JPanel {

 /** @see PreviewImagePanel#setIconKey(Object) */
 IconSet image;

 /** Owning lookup helper. */
 final IconLookup owner;

 public PreviewImagePanel(IconLookup owner) {
  super();
  this.owner = owner;
  // The initial key is the application's icon registry.
  setIconKey(TradingClient.getInstance().getApp().getIconRegistry());
 }

 /** {@inheritDoc} */
 @Override
 protected void paintComponent(Graphics g) {
  // Drawn at 0,0 at natural size; the preferred size set in setIconKey matches it.
  g.drawImage(image.getImage(), 0, 0, null);
 }

 /**
  * Obtain icon from key and display...
  *
  * @param key
  *         the key of the icon set to show
  */
 protected void setIconKey(Object key) {
  // The key must map to an IconSet; the preferred size is then taken from its icon.
  image = (IconSet) IconLookup.getIconMap(owner).get(key);
  setPreferredSize(new Dimension(image.getIcon().getIconWidth(), image.getIcon().getIconHeight()));
  // Repaint so the new image replaces the old one.
  repaint();
 }

}
