/*
 * Drives the what-if preview behind an order confirmation dialog. start registers with the company
 * service, sends a what-if request when one is allowed, and listens to the order's margin bucket;
 * stop removes that listener. The order callbacks store the preview result and the confirmed flag,
 * then queue small task objects that refresh dialog panels or show a message. As the
 * WhatIfContext, it gives the panels the order, its context, market data, margin bucket and
 * preview result. When the dialog already holds a preview result, no request is sent and that
 * result is used.
 */
package trader.order.confirm;

import javax.swing.SwingUtilities;

import feature.company.CompanyResultCallback;

import jclient.ObserverRegistry;
import jclient.MarginBucket;
import jclient.DataObserver;
import jclient.OrderContext;
import jclient.TradingClient;
import jclient.FixOrder;
import jclient.MarketData;

import jexec.OrderRejection;

import jfa.allocations.AllocationParams;

import jfix.OrderPreviewResult;

import ji18n.messages.LocalizedMessage;

import jutils.Log;

import trader.common.FormatUtil;
import trader.order.OrderEventListener;

public class OrderConfirmController implements WhatIfContext, DataObserver, OrderEventListener, CompanyResultCallback {
	/**
	 * This order reference is set on the request order when the dialog is read-only.
	 */
	private static final String defaultOrderRef = "00000001.00000001.00000001.0000";

	/**
	 * Holds the preview from an accepted what-if request. getFixOrder uses it only when the dialog
	 * has no preview of its own.
	 */
	private OrderPreviewResult confirmation = null;
	/**
	 * Set once any what-if answer arrives (accepted, rejected or error), or at once when the
	 * dialog already holds a preview. Panels use it to tell "not applicable" apart from "still
	 * waiting".
	 */
	private boolean confirmed;
    /**
     * Computed on the first getLimitPrice call and reused afterwards. The separate flag, not the
     * initial value, marks whether it has been computed.
     */
    private double orderValue = Double.MAX_VALUE;
    private boolean orderValueCached = false;
	private final ConfirmContext dialog;

    public boolean isReadOnly() {
		return false;
	}

	protected TradingClient getClient() {
        return TradingClient.getInstance();
    }

    public OrderConfirmController(final ConfirmContext dialog) {
        this.dialog = dialog;
    }

    private void registerListener() {
        getClient().getFeatureServices().getCompanyService().register(getAccount(), this);
    }

    private void sendOrder() {
		if (dialog.getOrder() != null) {
			// the dialog already holds a preview result, no request needed
			confirmed = true;
			dialog.getCommissionPanel().refresh();
			return;
		}
		// If isBuy refuses a request, nothing is sent and confirmed stays false. Otherwise the
		// order returned by copyOrder carries the request, and this controller is passed as the
		// listener for the answer.
		if (!isBuy()) {
            return;
        }
        FixOrder order = getClient().getOrderManager().copyOrder(getOrder());
        if (dialog.isReadOnly()) {
			order.getDetails().setOrderRef(defaultOrderRef);
		}
		getClient().getOrderManager().requestWhatIf(getOrder(), order, this);
	}

    /**
     * The request is sent before the bucket listener is added. With no order context there is no
     * bucket, so only the request is made.
     */
    public void start() {
		registerListener();
		sendOrder();
		if (getPosition() == null) {
			return;
		}
		getPosition().addListener(this, 6);
	}

	/**
	 * getPosition must resolve to the same bucket that start registered on, or the listener is not
	 * removed.
	 */
	public void stop() {
		if (getPosition() == null) {
			return;
		}
		getPosition().removeListener(this);
	}

    /**
     * Instead of refreshing here, this queues a ConfirmRefreshTask through Log.runLater; the task
     * checks that the dialog is still showing when it runs.
     */
    public void onResult(final OrderContext source) {
        Log.runLater(new ConfirmRefreshTask(this));
    }
	
	/**
	 * The result and the confirmed flag are stored before the task is queued, so the refresh reads
	 * the new preview through getFixOrder.
	 */
	public void onOrderAccepted(final FixOrder order, final OrderPreviewResult confirmation) {
        this.confirmation = confirmation;
        this.confirmed = true;
        Log.runLater(new OrderAcceptedTask(this));
    }
	
	/**
	 * Rejections and errors also set confirmed, so the summary panel shows "not applicable"
	 * instead of staying blank.
	 */
	public void onOrderRejected(final FixOrder order, final OrderRejection rejection) {
        Log.log("What if order rejected:" + order + " reason=" + rejection.getReason());
        confirmed = true;
        SwingUtilities.invokeLater(new OrderRejectedTask(this, rejection));
    }

    public void onOrderError(final FixOrder order, final OrderPreviewResult info, final LocalizedMessage message) {
        confirmed = true;
        SwingUtilities.invokeLater(new OrderErrorTask(this, order, info, message));
    }

    /**
     * A plain message leaves confirmed unchanged.
     */
    public void onOrderMessage(final FixOrder order, final OrderPreviewResult info, final String message) {
        SwingUtilities.invokeLater(new OrderMessageTask(this, message));
    }

    private boolean isDialogVisible() {
        return dialog.getWindow().isVisible();
    }

    // accessors for the tasks run on the event thread
    ConfirmContext getDialog() {
        return dialog;
    }

    boolean checkDialogVisible() {
        return isDialogVisible();
    }

	public void onDataChanged(final ObserverRegistry source) {
        dialog.getRadioPanel().refresh();
    }

	/**
	 * getOrder returns the dialog's getAccount value, and getAccount returns that order's context.
	 * If the dialog's value is null, the context, market data and bucket are all null too.
	 */
	public FixOrder getOrder() {
		return dialog.getAccount();
	}

	public OrderContext getAccount() {
		if (dialog.getAccount() == null) {
			return null;
		}
		return getOrder().getOrderContext();
	}
	
	public MarketData getMarket() {
		if (getAccount() == null) {
			return null;
		}
		return getAccount().getPriceFeed();
	}

    public OrderContext getInstrument() {
		return getAccount();
	}

    public MarginBucket getPosition() {
		if (getAccount() == null) {
			return null;
		}
		return getAccount().getMarginBucket();
	}
	
	/**
	 * A preview held by the dialog takes precedence over one received from a request.
	 */
	public OrderPreviewResult getFixOrder() {
		return dialog.getOrder() != null ? dialog.getOrder() : confirmation;
	}
    
    public String getLabel() {
    	return getOrder().getCurrency();
    }
    
    public boolean isConfirmed() {
    	return confirmed;
    }

    /** As in the what-if window's adapter, the order is always treated as priced. */
    public boolean isLimit() {
    	return true;
    }
    
    /**
     * Decides whether a what-if request may be sent. The answer is always yes when the dialog
     * already holds a preview, and no for a missing or already submitted order.
     */
    public boolean isBuy() {
        if (dialog.getOrder() != null) {
            return true;
        }
        if (getOrder() == null || getOrder().isSubmitted()) {
            return false;
        }
        // For advisor accounts, missing allocation params, or params naming a group or a profile,
        // skip the request.
        if (getClient().isAdvisorAccount()) {
            AllocationParams ai = getOrder().getAllocationParams();
            if (ai == null) {
                Log.log("FA order is for multiple accounts, skip margin impact request");
                return false;
            }
            else if (Log.isNotEmpty(ai.getGroup())) {
                Log.log("FA order is for multiple accounts, skip margin impact request");
                return false;
            }
            else if (Log.isNotEmpty(ai.getProfile())) {
                Log.log("FA order is for multiple accounts, skip margin impact request");
                return false;
            }
        }
        // The contract must either need no permission or be permitted for the order's type. The
        // order must also not be locked, not be a child, and not have what-if disabled.
        return (getOrder().getOrderContext() == null || !getOrder().getOrderContext().requiresPermission()
                || getClient().getTradingPermissions().isPermitted(getOrder().getOrderContext().getContractId(), getOrder().getDetails().getOrderType()))
            && !getOrder().isLocked() && !getOrder().isChild() && !getOrder().getDetails().isWhatIfDisabled();
    }

    /**
     * The value comes from FormatUtil.getOrderValue on the first call; later calls return that
     * first result even if the order has changed since.
     */
    public double getLimitPrice()
    {
        if (!this.orderValueCached) {
            this.orderValue = FormatUtil.getOrderValue(getOrder());
            this.orderValueCached = true;
        }
        return this.orderValue;
    }

}
