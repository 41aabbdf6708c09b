/*
 * HTML summary panel for bond order confirms: each cell first asks MuniOrderConfirm for a value
 * from the matching row of the owner's main table model, plain text is shown bold and labels pass
 * through unchanged.
 */
package trader.order.confirm;

import elrelin.ColumnIdEnum;
import elrelin.SummaryModel;
import elrelin.HtmlSummaryPanel;

import trader.order.confirm.muni.MuniOrderConfirm;

class BondOrdersPanel extends HtmlSummaryPanel
{
  final BondOrderConfirm owner;

  BondOrdersPanel(BondOrderConfirm owner, SummaryModel p_model)
  {
    super(p_model);
    this.owner = owner;
  }

  @Override
  protected Object cellValue(ColumnIdEnum p_columnId, int p_rowIndex)
  {
    Object result;

    // While mode is 0, the superclass value is used only when the muni lookup returns null.
    if ((result = MuniOrderConfirm.getCellValue(BondOrderConfirm.getMainPanel(owner).getTableModel()
        .getRow(p_rowIndex), p_columnId)) != null
        || OrderConfirmPanelBase.mode != 0)
      return result;
    return super.cellValue(p_columnId, p_rowIndex);
  }

  @Override
  protected String plainText(String text)
  {
    return bold(text);
  }

  @Override
  protected String label(String label)
  {
    return label;
  }
}
