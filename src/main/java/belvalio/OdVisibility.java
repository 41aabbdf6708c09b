package belvalio;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import jclient.TradingClient;

import jutils.GlobalFlags;

/**
 * Holds one visibility element per order-default setting. Elements read the order default and the
 * selector state through this owner on every query, so their answers follow the current selection
 * without being rebuilt.
 */
public class OdVisibility {
	/**
	 * May be null; in run mode 0 the visibility checks treat a null order default as not show-all
	 * and as having no parent.
	 */
	private final OrderDefault m_orderDefault;
	/**
	 * All elements are created in the constructor and never replaced, so callers may keep the
	 * instances returned by the getters.
	 */
	private final OdVisibility$VisibilityElement m_timeInForce;
	private final OdVisibility$VisibilityElement m_outsideRth;
	private final OdVisibility$VisibilityElement m_allowPreopen;
	private final OdVisibility$VisibilityElement m_ignoreOpen;
	private final OdVisibility$VisibilityElement m_acceptLargeSize;
	private final OdVisibility$VisibilityElement m_quantity;
	private final OdVisibility$VisibilityElement m_sizeInc;
	private final OdVisibility$VisibilityElement m_displaySize;
	private final OdVisibility$VisibilityElement m_rfqSize;
	private final OdVisibility$VisibilityElement m_monetaryValue;
	private final OdVisibility$VisibilityElement m_useClosePosition;
	private final OdVisibility$VisibilityElement m_useCumSizeForDepth;
	private final OdVisibility$VisibilityElement m_useRemainTicketSize;
	private final OdVisibility$VisibilityElement m_reverseBidAsk;
	private final OdVisibility$VisibilityElement m_orderType;
	private final OdVisibility$VisibilityElement m_ticketOrderType;
	private final OdVisibility$VisibilityElement m_poLimit;
	private final OdVisibility$VisibilityElement m_poStop;
	private final OdVisibility$VisibilityElement m_poStopLimit;
	private final OdVisibility$VisibilityElement m_poOffset;
	private final OdVisibility$VisibilityElement m_poRelativeLimit;
	private final OdVisibility$VisibilityElement m_poTrailingAmount;
	private final OdVisibility$VisibilityElement m_poTouchedTrigger;
	private final OdVisibility$VisibilityElement m_poInitCompSize;
	private final OdVisibility$VisibilityElement m_poSubCompSize;
	private final OdVisibility$VisibilityElement m_poPriceIncrement;
	private final OdVisibility$VisibilityElement m_poProfitTaker;
	private final OdVisibility$VisibilityElement m_poRestoreSize;
	private final OdVisibility$VisibilityElement m_poAdjustedStopOrderType;
	private final OdVisibility$VisibilityElement m_poAdjustableTrigger;
	private final OdVisibility$VisibilityElement m_poAdjustableStop;
	private final OdVisibility$VisibilityElement m_poAdjustableStopLimit;
	private final OdVisibility$VisibilityElement m_poAdjustableStopTrailingAmount;
	private final OdVisibility$VisibilityElement m_targetOrderType;
	private final OdVisibility$VisibilityElement m_targetLimit;
	private final OdVisibility$VisibilityElement m_targetOffset;
	private final OdVisibility$VisibilityElement m_targetInitCompSize;
	private final OdVisibility$VisibilityElement m_targetSubCompSize;
	private final OdVisibility$VisibilityElement m_targetPriceIncrement;
	private final OdVisibility$VisibilityElement m_attachedStopType;
	private final OdVisibility$VisibilityElement m_attachedStop;
	private final OdVisibility$VisibilityElement m_attachedStopLimit;
	private final OdVisibility$VisibilityElement m_attachedTrailingAmount;
	private final OdVisibility$VisibilityElement m_attachedAdjustableTrigger;
	private final OdVisibility$VisibilityElement m_attachedAdjustableStop;
	private final OdVisibility$VisibilityElement m_attachedAdjustableStopLimit;
	private final OdVisibility$VisibilityElement m_attachedAdjustableTrailingAmount;
	private final OdVisibility$VisibilityElement m_triggerMethod;
	private final OdVisibility$VisibilityElement m_openClose;
	private final OdVisibility$VisibilityElement m_orderRef;
	private final OdVisibility$VisibilityElement m_clearingAccount;
	private final OdVisibility$VisibilityElement m_commissionPolicy;
	private final OdVisibility$VisibilityElement m_orderOrigin;
	private final OdVisibility$VisibilityElement m_solicitation;
	private final OdVisibility$VisibilityElement m_bypassMarketCap;
	private final OdVisibility$VisibilityElement m_postOnly;
	private final OdVisibility$VisibilityElement m_indicativeOrder;
	private final OdVisibility$VisibilityElement m_preferSmart;
	private final OdVisibility$VisibilityElement m_noDefDestination;
	private final OdVisibility$VisibilityElement m_considerCostWhenRouting;
	private final OdVisibility$VisibilityElement m_addLiquidity;
	private final OdVisibility$VisibilityElement m_hidePennies;
	private final OdVisibility$VisibilityElement m_workThisOrder;
	private final OdVisibility$VisibilityElement m_noneGuaranteed;
	private final OdVisibility$VisibilityElement m_oca;
	private final OdVisibility$VisibilityElement m_percentage;
	private final OdVisibility$VisibilityElement m_totalValueLimit;
	private final OdVisibility$VisibilityElement m_sizeLimit;
	private final OdVisibility$VisibilityElement m_numTicks;
	private final OdVisibility$VisibilityElement m_algoTotalValueLimit;
	private final OdVisibility$VisibilityElement m_algoSizeLimit;
	private final OdVisibility$VisibilityElement m_algoPanel;
	private final OdVisibility$VisibilityElement m_displaySettings;

	/**
	 * Getters return the shared element instances, so setSameAsParent on one is seen by every
	 * holder of that element.
	 */
	public OdVisibility$VisibilityElement getTimeInForce() {
		return m_timeInForce;
	}

	public OdVisibility$VisibilityElement getOutsideRth() {
		return m_outsideRth;
	}

	public OdVisibility$VisibilityElement getAllowPreopen() {
		return m_allowPreopen;
	}

	public OdVisibility$VisibilityElement getIgnoreOpen() {
		return m_ignoreOpen;
	}

	public OdVisibility$VisibilityElement getAcceptLargeSize() {
		return m_acceptLargeSize;
	}

	public OdVisibility$VisibilityElement getQuantity() {
		return m_quantity;
	}

	public OdVisibility$VisibilityElement getSizeInc() {
		return m_sizeInc;
	}

	public OdVisibility$VisibilityElement getDisplaySize() {
		return m_displaySize;
	}

	public OdVisibility$VisibilityElement getRfqSize() {
		return m_rfqSize;
	}

	public OdVisibility$VisibilityElement getMonetaryValue() {
		return m_monetaryValue;
	}

	public OdVisibility$VisibilityElement getUseClosePosition() {
		return m_useClosePosition;
	}

	public OdVisibility$VisibilityElement getUseCumSizeForDepth() {
		return m_useCumSizeForDepth;
	}

	public OdVisibility$VisibilityElement getUseRemainTicketSize() {
		return m_useRemainTicketSize;
	}

	public OdVisibility$VisibilityElement getReverseBidAsk() {
		return m_reverseBidAsk;
	}

	public OdVisibility$VisibilityElement getOrderType() {
		return m_orderType;
	}

	public OdVisibility$VisibilityElement getTicketOrderType() {
		return m_ticketOrderType;
	}

	public OdVisibility$VisibilityElement getPoLimit() {
		return m_poLimit;
	}

	public OdVisibility$VisibilityElement getPoStop() {
		return m_poStop;
	}

	public OdVisibility$VisibilityElement getPoStopLimit() {
		return m_poStopLimit;
	}

	public OdVisibility$VisibilityElement getPoOffset() {
		return m_poOffset;
	}

	public OdVisibility$VisibilityElement getPoRelativeLimit() {
		return m_poRelativeLimit;
	}

	public OdVisibility$VisibilityElement getPoTrailingAmount() {
		return m_poTrailingAmount;
	}

	public OdVisibility$VisibilityElement getPoTouchedTrigger() {
		return m_poTouchedTrigger;
	}

	public OdVisibility$VisibilityElement getPoInitCompSize() {
		return m_poInitCompSize;
	}

	public OdVisibility$VisibilityElement getPoSubCompSize() {
		return m_poSubCompSize;
	}

	public OdVisibility$VisibilityElement getPoPriceIncrement() {
		return m_poPriceIncrement;
	}

	public OdVisibility$VisibilityElement getPoProfitTaker() {
		return m_poProfitTaker;
	}

	public OdVisibility$VisibilityElement getPoRestoreSize() {
		return m_poRestoreSize;
	}

	public OdVisibility$VisibilityElement getPoAdjustedStopOrderType() {
		return m_poAdjustedStopOrderType;
	}

	public OdVisibility$VisibilityElement getPoAdjustableTrigger() {
		return m_poAdjustableTrigger;
	}

	public OdVisibility$VisibilityElement getPoAdjustableStop() {
		return m_poAdjustableStop;
	}

	public OdVisibility$VisibilityElement getPoAdjustableStopLimit() {
		return m_poAdjustableStopLimit;
	}

	public OdVisibility$VisibilityElement getPoAdjustableStopTrailingAmount() {
		return m_poAdjustableStopTrailingAmount;
	}

	public OdVisibility$VisibilityElement getTargetOrderType() {
		return m_targetOrderType;
	}

	public OdVisibility$VisibilityElement getTargetLimit() {
		return m_targetLimit;
	}

	public OdVisibility$VisibilityElement getTargetOffset() {
		return m_targetOffset;
	}

	public OdVisibility$VisibilityElement getTargetInitCompSize() {
		return m_targetInitCompSize;
	}

	public OdVisibility$VisibilityElement getTargetSubCompSize() {
		return m_targetSubCompSize;
	}

	public OdVisibility$VisibilityElement getTargetPriceIncrement() {
		return m_targetPriceIncrement;
	}

	public OdVisibility$VisibilityElement getAttachedStopType() {
		return m_attachedStopType;
	}

	public OdVisibility$VisibilityElement getAttachedStop() {
		return m_attachedStop;
	}

	public OdVisibility$VisibilityElement getAttachedStopLimit() {
		return m_attachedStopLimit;
	}

	public OdVisibility$VisibilityElement getAttachedTrailingAmount() {
		return m_attachedTrailingAmount;
	}

	public OdVisibility$VisibilityElement getAttachedAdjustableTrigger() {
		return m_attachedAdjustableTrigger;
	}

	public OdVisibility$VisibilityElement getAttachedAdjustableStop() {
		return m_attachedAdjustableStop;
	}

	public OdVisibility$VisibilityElement getAttachedAdjustableStopLimit() {
		return m_attachedAdjustableStopLimit;
	}

	public OdVisibility$VisibilityElement getAttachedAdjustableTrailingAmount() {
		return m_attachedAdjustableTrailingAmount;
	}

	public OdVisibility$VisibilityElement getTriggerMethod() {
		return m_triggerMethod;
	}

	public OdVisibility$VisibilityElement getOpenClose() {
		return m_openClose;
	}

	public OdVisibility$VisibilityElement getOrderRef() {
		return m_orderRef;
	}

	public OdVisibility$VisibilityElement getClearingAccount() {
		return m_clearingAccount;
	}

	public OdVisibility$VisibilityElement getCommissionPolicy() {
		return m_commissionPolicy;
	}

	public OdVisibility$VisibilityElement getOrderOrigin() {
		return m_orderOrigin;
	}

	public OdVisibility$VisibilityElement getSolicitation() {
		return m_solicitation;
	}

	public OdVisibility$VisibilityElement getBypassMarketCap() {
		return m_bypassMarketCap;
	}

	public OdVisibility$VisibilityElement getPostOnly() {
		return m_postOnly;
	}

	public OdVisibility$VisibilityElement getIndicativeOrder() {
		return m_indicativeOrder;
	}

	public OdVisibility$VisibilityElement getPreferSmart() {
		return m_preferSmart;
	}

	public OdVisibility$VisibilityElement getNoDefDestination() {
		return m_noDefDestination;
	}

	public OdVisibility$VisibilityElement getConsiderCostWhenRouting() {
		return m_considerCostWhenRouting;
	}

	public OdVisibility$VisibilityElement getAddLiquidity() {
		return m_addLiquidity;
	}

	public OdVisibility$VisibilityElement getHidePennies() {
		return m_hidePennies;
	}

	public OdVisibility$VisibilityElement getWorkThisOrder() {
		return m_workThisOrder;
	}

	public OdVisibility$VisibilityElement getNoneGuaranteed() {
		return m_noneGuaranteed;
	}

	public OdVisibility$VisibilityElement getOca() {
		return m_oca;
	}

	public OdVisibility$VisibilityElement getAlgoPanel() {
		return m_algoPanel;
	}

	public OdVisibility$VisibilityElement getPercentage() {
		return m_percentage;
	}

	public OdVisibility$VisibilityElement getTotalValueLimit() {
		return m_totalValueLimit;
	}

	public OdVisibility$VisibilityElement getSizeLimit() {
		return m_sizeLimit;
	}

	public OdVisibility$VisibilityElement getNumTicks() {
		return m_numTicks;
	}

	public OdVisibility$VisibilityElement getAlgoTotalValueLimit() {
		return m_algoTotalValueLimit;
	}

	public OdVisibility$VisibilityElement getAlgoSizeLimit() {
		return m_algoSizeLimit;
	}

	public OdVisibility$VisibilityElement getDisplaySettings() {
		return m_displaySettings;
	}

	/**
	 * In run mode 0 a missing order default counts as not visible; otherwise the order default's
	 * show-all flag decides.
	 */
	public boolean isOrderDefaultVisible() {
		return BaseSettings.runMode == 0 ? this.m_orderDefault == null ? false : this.m_orderDefault.isShowAll() : this.m_orderDefault.isShowAll();
	}

	/**
	 * Looked up on every call rather than stored in a field.
	 */
	private static TradingClient fetchContext() {
		return TradingClient.getInstance();
	}

	/**
	 * With no tags the element always passes the selector check, so in run mode 0 only the parent
	 * rule can hide it.
	 */
	private OdVisibility$VisibilityElement newElement() {
		return new OdVisibility$VisibilityElement(this, null);
	}

	/**
	 * Wraps a single group; markTagSelected selects tags[0], so this is the group it switches on.
	 */
	private OdVisibility$VisibilityElement newElementWithTag(SelectorGroup tag) {
		return new OdVisibility$VisibilityElement(this, new SelectorGroup[] { tag });
	}

	private OdVisibility$VisibilityElement newElementWithTags(SelectorGroup[] tags) {
		return new OdVisibility$VisibilityElement(this, tags);
	}

	/**
	 * Elements that share a selector group pass or fail the selector check together; for example
	 * the five parent scale fields and the three target scale fields all follow SCALE.
	 */
	public OdVisibility(OrderDefault orderDefault) {
		int mode = BaseSettings.runMode;
		this.m_timeInForce = newElement();
		this.m_outsideRth = newElement();
		this.m_allowPreopen = newElement();
		this.m_ignoreOpen = newElementWithTag(SelectorGroups.IGNORE_OPEN);
		// In run mode 0 this is shown only when the sec type is not the default, its order types
		// include LARGESIZE and the LARGE_SIZE selector rule passes.
		this.m_acceptLargeSize = new OdVisibility$VisibleAtSectypeForOrderTypeElement(this, new SelectorGroup[] { SelectorGroups.LARGE_SIZE }, "LARGESIZE");
		// Untagged, so it passes the selector check; for a special sec type that is not the
		// default, run mode 0 shows it regardless of the parent rule.
		this.m_quantity = new OdVisibility$VisibleAtSectypeElement(this, null);
		this.m_sizeInc = newElement();
		this.m_displaySize = newElementWithTag(SelectorGroups.DISPLAY_SIZE);
		this.m_rfqSize = newElementWithTag(SelectorGroups.RFQ);
		this.m_monetaryValue = newElement();
		this.m_useClosePosition = newElement();
		this.m_useCumSizeForDepth = newElementWithTag(SelectorGroups.CUM_SIZE_FOR_DEPTH);
		this.m_useRemainTicketSize = newElement();
		this.m_reverseBidAsk = newElement();
		this.m_orderType = newElement();
		this.m_ticketOrderType = newElement();
		this.m_poLimit = newElement();
		this.m_poStop = newElementWithTag(SelectorGroups.STOP);
		this.m_poStopLimit = newElementWithTag(SelectorGroups.STOP_LIMIT);
		this.m_poOffset = newElementWithTag(SelectorGroups.OFFSET);
		// Tagged OFFSET like the offset field, so both pass the same selector check.
		this.m_poRelativeLimit = newElementWithTag(SelectorGroups.OFFSET);
		this.m_poTrailingAmount = newElementWithTag(SelectorGroups.TRAILING);
		this.m_poTouchedTrigger = newElementWithTag(SelectorGroups.TOUCHED);
		this.m_poInitCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_poSubCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_poPriceIncrement = newElementWithTag(SelectorGroups.SCALE);
		this.m_poProfitTaker = newElementWithTag(SelectorGroups.SCALE);
		this.m_poRestoreSize = newElementWithTag(SelectorGroups.SCALE);
		// The five adjustable-stop fields here and the four attached ones further down all follow
		// ADJUSTABLE.
		this.m_poAdjustedStopOrderType = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableTrigger = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableStop = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableStopLimit = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableStopTrailingAmount = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_targetOrderType = newElement();
		this.m_targetLimit = newElementWithTag(SelectorGroups.TARGET_LIMIT);
		this.m_targetOffset = newElementWithTag(SelectorGroups.OFFSET);
		this.m_targetInitCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_targetSubCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_targetPriceIncrement = newElementWithTag(SelectorGroups.SCALE);
		this.m_attachedStopType = newElement();
		this.m_attachedStop = newElementWithTag(SelectorGroups.STOP);
		this.m_attachedStopLimit = newElementWithTag(SelectorGroups.STOP_LIMIT);
		this.m_attachedTrailingAmount = newElementWithTag(SelectorGroups.TRAILING);
		this.m_attachedAdjustableTrigger = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_attachedAdjustableStop = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_attachedAdjustableStopLimit = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_attachedAdjustableTrailingAmount = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_triggerMethod = newElement();
		this.m_openClose = newElement();
		this.m_orderRef = newElement();
		this.m_clearingAccount = newElement();
		this.m_commissionPolicy = newElement();
		this.m_orderOrigin = newElement();
		this.m_solicitation = newElementWithTag(SelectorGroups.SOLICITATION);
		this.m_bypassMarketCap = newElement();
		this.m_postOnly = newElementWithTag(SelectorGroups.POST_ONLY);
		this.m_indicativeOrder = newElementWithTag(SelectorGroups.INDICATIVE_ORDER);
		this.m_preferSmart = newElement();
		this.m_noDefDestination = newElement();
		this.m_considerCostWhenRouting = newElement();
		this.m_addLiquidity = newElement();
		this.m_hidePennies = newElementWithTag(SelectorGroups.HIDE_PENNIES);
		this.m_workThisOrder = newElement();
		this.m_noneGuaranteed = newElement();
		this.m_oca = newElementWithTag(SelectorGroups.OCA);
		this.m_percentage = newElement();
		this.m_totalValueLimit = newElement();
		this.m_sizeLimit = newElement();
		this.m_numTicks = newElement();
		// The two algo limits and the algo panel share ALGO, so selecting it reveals all three.
		this.m_algoTotalValueLimit = newElementWithTag(SelectorGroups.ALGO);
		this.m_algoSizeLimit = newElementWithTag(SelectorGroups.ALGO);
		this.m_algoPanel = newElementWithTag(SelectorGroups.ALGO);
		this.m_displaySettings = newElement();

		// Assigned after the elements are built. This works because elements read it through the
		// owner at query time, so no element may be queried before this point.
		this.m_orderDefault = orderDefault;

		if (mode != 0) {
			GlobalFlags.flag = !GlobalFlags.flag;
		}
	}

	/**
	 * Package access for the element classes; returns the field as it is, possibly null.
	 */
	static OrderDefault getOrderDefault(OdVisibility visibility) {
		return visibility.m_orderDefault;
	}

	/**
	 * Lets the element classes reach the client through the private fetchContext.
	 */
	static TradingClient getContext() {
		return fetchContext();
	}
}
