package trader.configuration.data.button;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * The cell renderers of the buttons table: a configured button is shown with its title in its own
 * colours, any other value as text.
 */
public class ButtonCellRenderers {

	private static final TableCellRenderer RENDERER = new DefaultTableCellRenderer() {
		private static final long serialVersionUID = 1L;

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (value instanceof ConfigurableButton && !isSelected) {
				ButtonAppearance appearance = ((ConfigurableButton) value).getAppearance();
				c.setForeground(appearance.getForeground());
				c.setBackground(appearance.hasBackground() ? appearance.getBackground() : table.getBackground());
			} else if (!isSelected) {
				c.setForeground(table.getForeground());
				c.setBackground(table.getBackground());
			}
			return c;
		}
	};

	public static TableCellRenderer getRenderer(int column) {
		return RENDERER;
	}
}
