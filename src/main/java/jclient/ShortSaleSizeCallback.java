/*
 * Resolves an order's short sale size for a context and reports to the confirm callback whether to
 * go on. Without controlFlag, a resolved size above the slot's current size updates the slot with
 * that size and its unit count, then asks the user through the short sale dialog. Otherwise, and
 * always under controlFlag, the slot just takes the resolved size.
 */
package jclient;

class ShortSaleSizeCallback implements optionmodel.order.OrderContextCallback
	{
		final int	unitSize;
		final ConfirmCallback	callback;
		final FixOrder			order;

		ShortSaleSizeCallback(FixOrder ttPage, int newSize, ConfirmCallback callback)
		{
			order = ttPage;
			unitSize = newSize;
			this.callback = callback;
		}

		public void applyShortSale(OrderContext context)
		{
			boolean okSelected = true;
			
			SizeResolvedListener sizeListener = new SizeResolvedListener(this);
			// A null context skips size resolution and leaves the size at 0.
			int actualSize = 0;
			if( context != null) {
				actualSize = order.getClient().getShortSaleManager().resolveSize( order, sizeListener, context);
			}
			ShortSaleSlot sss = FixOrder.getShortSaleSlot( order);
			if( !TradingClient.controlFlag && sss.getSize() < actualSize) {
				ShortSaleDialogListener ssmc =
				   new ShortSaleDialogListener(
						   this,
						   actualSize);				
				
				// The unit count uses integer division, e.g. 250 with unitSize 100 gives 2; a
				// unitSize of 0 throws ArithmeticException.
				FixOrder.updateShortSaleSlot( order, FixOrder.getShortSaleSlot( order), actualSize, actualSize / this.unitSize);
				okSelected = veldaren.ShortSaleDialog.confirm( FixOrder.getShortSaleSlot( order), ssmc, false);
				// Only an accepted dialog on a confirmed short sale copies the new size into the
				// old size.
				if( okSelected && FixOrder.isShortSaleConfirmed( order)) {
					if( FixOrder.getShortSaleSlot( order) != null) {
						FixOrder.getShortSaleSlot( order).setOldSize( FixOrder.getShortSaleSlot( order).getSize());
					}
				}
			} else {
				sss.setSize(actualSize);
			}
			// Reached on every path, with true unless the dialog was declined.
			callback.onResult( okSelected);
		}
	}
