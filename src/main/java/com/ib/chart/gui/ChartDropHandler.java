package com.ib.chart.gui;

import feature.messages.TransferHandlerBase;

import solleza.misc.TransferTarget;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.OrderContext;
import jclient.TradingClient;

import ji18n.Language;

import chart.settings.ChartWindowManager;

import jutils.Log;

public class ChartDropHandler extends TransferHandlerBase
{
  /** Dialog asking whether to add or replace */
  private TransferDialog transferDialog;

  /**
   * @param id transfer id
   */
  public ChartDropHandler(int id)
  {
    super(id, 3);
  }

  /**
   * A chart transfer drop reports success only when mode 0 (add) results. An OrderContext drop
   * always reports true.
   */
  @Override
  public boolean handleDrop(Object object)
  {
    Window w = TradingClient.getActiveWindow();
    if (object instanceof ChartTransferData)
    {
      ChartTransferData cth = (ChartTransferData) object;
      return showTransferDialog(w, cth.getContext(), cth.getTarget()) == 0;
    }
    else if (object instanceof OrderContext)
    {
      showTransferDialog(w, (OrderContext) object, null);
      return true;
    }
    else
    {
      Log.error("Unexpected argument (should be ChartTransferHandler):" + object);
      return false;
    }
  }

  /**
   * Shows transfer dialog and handles transfer results
   * @param w parent window
   * @param transfer context to transfer
   * @param target target of the transfer
   * @return selected transfer mode
   */
  private int showTransferDialog(Window w, OrderContext transfer, TransferTarget target)
  {
    // The default mode applies when confirmation is disabled or suppressed. -1 from the dialog
    // means nothing is applied.
    int mode = getDefaultMode();

    // The active window must be a JFrame or a JDialog for these casts.
    transferDialog = w instanceof JFrame ?
      new TransferDialog((JFrame) w, this, transfer, target) :
      new TransferDialog((JDialog) w, this, transfer, target);

    if (isConfirmationEnabled() && !isConfirmationSuppressed())
    {
      mode = transferDialog.showDialog();
    }

    applyTransferResult(mode);

    return mode;
  }

  /** Process transfer result */
  private void applyTransferResult(int mode)
  {
    if (transferDialog == null || mode == -1)
    {
      return;
    }

    // With a target, mode 0 adds the selection and any other mode replaces it. Without one, a
    // chart opens for the dropped contract.
    TransferTarget target = transferDialog.getTarget();
    if (target != null)
    {
      if (mode == 0)
      {
        target.add(transferDialog.getSelection());
      }
      else
      {
        target.replace(transferDialog.getSelection());
      }
      return;
    }

    ChartWindowManager.addCharts(
        getClientContext().getWindowManager(),
        0,
        new OrderContext[]{transferDialog.getSelection()});
  }

  /** @return text of the drop action */
  @Override
  public String getActionText()
  {
    if (isConfirmationEnabled())
    {
      return super.getActionText();
    }

    // Without confirmation the text names the default mode: 0 Add, 1 Replace, otherwise empty.
    switch(getDefaultMode())
    {
      case 0:
        return Language.translate("Add");
      case 1:
        return Language.translate("Replace");
      default:
        return "";
    }
  }
}
