package veldaren.table;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel of the path tree renderer holding the node label and its count.
 */
class RendererPanel extends JPanel
{
   private static final long serialVersionUID = 1L;

   final Object owner;

   RendererPanel(Object owner)
   {
      super(new BorderLayout());
      this.owner = owner;
      setOpaque(false);
   }
}
