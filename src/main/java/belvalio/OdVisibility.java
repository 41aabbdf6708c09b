/*
 * Keeps one visibility record for each field of an order-default form and decides, field by field,
 * whether that field should be shown. The constructor builds every element, and each element may
 * carry selector-group tags. The outer object holds the OrderDefault that all elements read. An
 * element's isVisible combines three inputs: the selector controller's current selection for its
 * tags, the order default's show-all flag and, in run mode 0, whether the order default has a
 * parent and the element is marked same-as-parent. Two subclasses add sec-type and order-type
 * conditions. markTagSelected lets a caller switch on an element's first tag.
 */
package belvalio;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import java.util.Set;

import jclient.TradingClient;

import jutils.GlobalFlags;
import jutils.Log;

public class OdVisibility {
	/**
	 * Shared by every element through m_owner and read at query time, not copied. In run mode 0 it
	 * may be null; the checks then read it as having no parent and show-all off.
	 */
	private final OrderDefault m_orderDefault;
	/**
	 * Each field from here to m_displaySettings backs one form field, and its getter returns this
	 * same instance every time. A flag set through setSameAsParent therefore persists across later
	 * visibility queries.
	 */
	private final VisibilityElement m_timeInForce;
	private final VisibilityElement m_outsideRth;
	private final VisibilityElement m_allowPreopen;
	private final VisibilityElement m_ignoreOpen;
	private final VisibilityElement m_acceptLargeSize;
	private final VisibilityElement m_quantity;
	private final VisibilityElement m_sizeInc;
	private final VisibilityElement m_displaySize;
	private final VisibilityElement m_rfqSize;
	private final VisibilityElement m_monetaryValue;
	private final VisibilityElement m_useClosePosition;
	private final VisibilityElement m_useCumSizeForDepth;
	private final VisibilityElement m_useRemainTicketSize;
	private final VisibilityElement m_reverseBidAsk;
	private final VisibilityElement m_orderType;
	private final VisibilityElement m_ticketOrderType;
	private final VisibilityElement m_poLimit;
	private final VisibilityElement m_poStop;
	private final VisibilityElement m_poStopLimit;
	private final VisibilityElement m_poOffset;
	private final VisibilityElement m_poRelativeLimit;
	private final VisibilityElement m_poTrailingAmount;
	private final VisibilityElement m_poTouchedTrigger;
	private final VisibilityElement m_poInitCompSize;
	private final VisibilityElement m_poSubCompSize;
	private final VisibilityElement m_poPriceIncrement;
	private final VisibilityElement m_poProfitTaker;
	private final VisibilityElement m_poRestoreSize;
	private final VisibilityElement m_poAdjustedStopOrderType;
	private final VisibilityElement m_poAdjustableTrigger;
	private final VisibilityElement m_poAdjustableStop;
	private final VisibilityElement m_poAdjustableStopLimit;
	private final VisibilityElement m_poAdjustableStopTrailingAmount;
	private final VisibilityElement m_targetOrderType;
	private final VisibilityElement m_targetLimit;
	private final VisibilityElement m_targetOffset;
	private final VisibilityElement m_targetInitCompSize;
	private final VisibilityElement m_targetSubCompSize;
	private final VisibilityElement m_targetPriceIncrement;
	private final VisibilityElement m_attachedStopType;
	private final VisibilityElement m_attachedStop;
	private final VisibilityElement m_attachedStopLimit;
	private final VisibilityElement m_attachedTrailingAmount;
	private final VisibilityElement m_attachedAdjustableTrigger;
	private final VisibilityElement m_attachedAdjustableStop;
	private final VisibilityElement m_attachedAdjustableStopLimit;
	private final VisibilityElement m_attachedAdjustableTrailingAmount;
	private final VisibilityElement m_triggerMethod;
	private final VisibilityElement m_openClose;
	private final VisibilityElement m_orderRef;
	private final VisibilityElement m_clearingAccount;
	private final VisibilityElement m_commissionPolicy;
	private final VisibilityElement m_orderOrigin;
	private final VisibilityElement m_solicitation;
	private final VisibilityElement m_bypassMarketCap;
	private final VisibilityElement m_postOnly;
	private final VisibilityElement m_indicativeOrder;
	private final VisibilityElement m_preferSmart;
	private final VisibilityElement m_noDefDestination;
	private final VisibilityElement m_considerCostWhenRouting;
	private final VisibilityElement m_addLiquidity;
	private final VisibilityElement m_hidePennies;
	private final VisibilityElement m_workThisOrder;
	private final VisibilityElement m_noneGuaranteed;
	private final VisibilityElement m_oca;
	private final VisibilityElement m_percentage;
	private final VisibilityElement m_totalValueLimit;
	private final VisibilityElement m_sizeLimit;
	private final VisibilityElement m_numTicks;
	private final VisibilityElement m_algoTotalValueLimit;
	private final VisibilityElement m_algoSizeLimit;
	private final VisibilityElement m_algoPanel;
	private final VisibilityElement m_displaySettings;

	public VisibilityElement getTimeInForce() {
		return m_timeInForce;
	}

	public VisibilityElement getOutsideRth() {
		return m_outsideRth;
	}

	public VisibilityElement getAllowPreopen() {
		return m_allowPreopen;
	}

	public VisibilityElement getIgnoreOpen() {
		return m_ignoreOpen;
	}

	public VisibilityElement getAcceptLargeSize() {
		return m_acceptLargeSize;
	}

	public VisibilityElement getQuantity() {
		return m_quantity;
	}

	public VisibilityElement getSizeInc() {
		return m_sizeInc;
	}

	public VisibilityElement getDisplaySize() {
		return m_displaySize;
	}

	public VisibilityElement getRfqSize() {
		return m_rfqSize;
	}

	public VisibilityElement getMonetaryValue() {
		return m_monetaryValue;
	}

	public VisibilityElement getUseClosePosition() {
		return m_useClosePosition;
	}

	public VisibilityElement getUseCumSizeForDepth() {
		return m_useCumSizeForDepth;
	}

	public VisibilityElement getUseRemainTicketSize() {
		return m_useRemainTicketSize;
	}

	public VisibilityElement getReverseBidAsk() {
		return m_reverseBidAsk;
	}

	public VisibilityElement getOrderType() {
		return m_orderType;
	}

	public VisibilityElement getTicketOrderType() {
		return m_ticketOrderType;
	}

	public VisibilityElement getPoLimit() {
		return m_poLimit;
	}

	public VisibilityElement getPoStop() {
		return m_poStop;
	}

	public VisibilityElement getPoStopLimit() {
		return m_poStopLimit;
	}

	public VisibilityElement getPoOffset() {
		return m_poOffset;
	}

	public VisibilityElement getPoRelativeLimit() {
		return m_poRelativeLimit;
	}

	public VisibilityElement getPoTrailingAmount() {
		return m_poTrailingAmount;
	}

	public VisibilityElement getPoTouchedTrigger() {
		return m_poTouchedTrigger;
	}

	public VisibilityElement getPoInitCompSize() {
		return m_poInitCompSize;
	}

	public VisibilityElement getPoSubCompSize() {
		return m_poSubCompSize;
	}

	public VisibilityElement getPoPriceIncrement() {
		return m_poPriceIncrement;
	}

	public VisibilityElement getPoProfitTaker() {
		return m_poProfitTaker;
	}

	public VisibilityElement getPoRestoreSize() {
		return m_poRestoreSize;
	}

	public VisibilityElement getPoAdjustedStopOrderType() {
		return m_poAdjustedStopOrderType;
	}

	public VisibilityElement getPoAdjustableTrigger() {
		return m_poAdjustableTrigger;
	}

	public VisibilityElement getPoAdjustableStop() {
		return m_poAdjustableStop;
	}

	public VisibilityElement getPoAdjustableStopLimit() {
		return m_poAdjustableStopLimit;
	}

	public VisibilityElement getPoAdjustableStopTrailingAmount() {
		return m_poAdjustableStopTrailingAmount;
	}

	public VisibilityElement getTargetOrderType() {
		return m_targetOrderType;
	}

	public VisibilityElement getTargetLimit() {
		return m_targetLimit;
	}

	public VisibilityElement getTargetOffset() {
		return m_targetOffset;
	}

	public VisibilityElement getTargetInitCompSize() {
		return m_targetInitCompSize;
	}

	public VisibilityElement getTargetSubCompSize() {
		return m_targetSubCompSize;
	}

	public VisibilityElement getTargetPriceIncrement() {
		return m_targetPriceIncrement;
	}

	public VisibilityElement getAttachedStopType() {
		return m_attachedStopType;
	}

	public VisibilityElement getAttachedStop() {
		return m_attachedStop;
	}

	public VisibilityElement getAttachedStopLimit() {
		return m_attachedStopLimit;
	}

	public VisibilityElement getAttachedTrailingAmount() {
		return m_attachedTrailingAmount;
	}

	public VisibilityElement getAttachedAdjustableTrigger() {
		return m_attachedAdjustableTrigger;
	}

	public VisibilityElement getAttachedAdjustableStop() {
		return m_attachedAdjustableStop;
	}

	public VisibilityElement getAttachedAdjustableStopLimit() {
		return m_attachedAdjustableStopLimit;
	}

	public VisibilityElement getAttachedAdjustableTrailingAmount() {
		return m_attachedAdjustableTrailingAmount;
	}

	public VisibilityElement getTriggerMethod() {
		return m_triggerMethod;
	}

	public VisibilityElement getOpenClose() {
		return m_openClose;
	}

	public VisibilityElement getOrderRef() {
		return m_orderRef;
	}

	public VisibilityElement getClearingAccount() {
		return m_clearingAccount;
	}

	public VisibilityElement getCommissionPolicy() {
		return m_commissionPolicy;
	}

	public VisibilityElement getOrderOrigin() {
		return m_orderOrigin;
	}

	public VisibilityElement getSolicitation() {
		return m_solicitation;
	}

	public VisibilityElement getBypassMarketCap() {
		return m_bypassMarketCap;
	}

	public VisibilityElement getPostOnly() {
		return m_postOnly;
	}

	public VisibilityElement getIndicativeOrder() {
		return m_indicativeOrder;
	}

	public VisibilityElement getPreferSmart() {
		return m_preferSmart;
	}

	public VisibilityElement getNoDefDestination() {
		return m_noDefDestination;
	}

	public VisibilityElement getConsiderCostWhenRouting() {
		return m_considerCostWhenRouting;
	}

	public VisibilityElement getAddLiquidity() {
		return m_addLiquidity;
	}

	public VisibilityElement getHidePennies() {
		return m_hidePennies;
	}

	public VisibilityElement getWorkThisOrder() {
		return m_workThisOrder;
	}

	public VisibilityElement getNoneGuaranteed() {
		return m_noneGuaranteed;
	}

	public VisibilityElement getOca() {
		return m_oca;
	}

	public VisibilityElement getAlgoPanel() {
		return m_algoPanel;
	}

	public VisibilityElement getPercentage() {
		return m_percentage;
	}

	public VisibilityElement getTotalValueLimit() {
		return m_totalValueLimit;
	}

	public VisibilityElement getSizeLimit() {
		return m_sizeLimit;
	}

	public VisibilityElement getNumTicks() {
		return m_numTicks;
	}

	public VisibilityElement getAlgoTotalValueLimit() {
		return m_algoTotalValueLimit;
	}

	public VisibilityElement getAlgoSizeLimit() {
		return m_algoSizeLimit;
	}

	public VisibilityElement getDisplaySettings() {
		return m_displaySettings;
	}

	/**
	 * In run mode 0 a null order default counts as not visible. Otherwise the order default's
	 * show-all flag is the answer.
	 */
	public boolean isOrderDefaultVisible() {
		return BaseSettings.runMode == 0 ? this.m_orderDefault == null ? false : this.m_orderDefault.isShowAll() : this.m_orderDefault.isShowAll();
	}

	/**
	 * Selector and order-type lookups go through the TradingClient singleton on each call.
	 * Visibility therefore follows the client's current selection rather than a snapshot taken at
	 * construction.
	 */
	private static TradingClient fetchContext() {
		return TradingClient.getInstance();
	}

	/**
	 * Untagged elements always pass isVisibleByTags, whatever is selected, so in run mode 0 only
	 * the parent rule can hide them.
	 */
	private VisibilityElement newElement() {
		return new VisibilityElement(this, null);
	}

	/**
	 * Wraps one group in a one-element array; markTagSelected later selects index 0 of that array.
	 */
	private VisibilityElement newElementWithTag(SelectorGroup tag) {
		return new VisibilityElement(this, new SelectorGroup[] { tag });
	}

	private VisibilityElement newElementWithTags(SelectorGroup[] tags) {
		return new VisibilityElement(this, tags);
	}

	/**
	 * Elements are created before m_orderDefault is assigned, but they read it only inside their
	 * visibility methods. Several fields share one group (SCALE, ADJUSTABLE, ALGO, OFFSET, STOP,
	 * STOP_LIMIT, TRAILING), so selecting that group reveals all of them together. For example,
	 * selecting ADJUSTABLE exposes the five primary adjustable fields and the four attached ones.
	 */
	public OdVisibility(OrderDefault orderDefault) {
		int mode = BaseSettings.runMode;
		this.m_timeInForce = newElement();
		this.m_outsideRth = newElement();
		this.m_allowPreopen = newElement();
		this.m_ignoreOpen = newElementWithTag(SelectorGroups.IGNORE_OPEN);
		// Tagged LARGE_SIZE, and additionally requires the order type "LARGESIZE" to be offered
		// for the order default's sec type before it can show.
		this.m_acceptLargeSize = new VisibleAtSectypeForOrderTypeElement(this, new SelectorGroup[] { SelectorGroups.LARGE_SIZE }, "LARGESIZE");
		// Has no tags, so in run mode 0 the fallback to the base rule passes the tag check. Beyond
		// the sec-type shortcut, only the parent rule can then hide quantity.
		this.m_quantity = new VisibleAtSectypeElement(this, null);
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
		// Shares the OFFSET group with the offset field and the target offset, so these three show
		// or hide together.
		this.m_poRelativeLimit = newElementWithTag(SelectorGroups.OFFSET);
		this.m_poTrailingAmount = newElementWithTag(SelectorGroups.TRAILING);
		this.m_poTouchedTrigger = newElementWithTag(SelectorGroups.TOUCHED);
		this.m_poInitCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_poSubCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_poPriceIncrement = newElementWithTag(SelectorGroups.SCALE);
		this.m_poProfitTaker = newElementWithTag(SelectorGroups.SCALE);
		this.m_poRestoreSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_poAdjustedStopOrderType = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableTrigger = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableStop = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableStopLimit = newElementWithTag(SelectorGroups.ADJUSTABLE);
		this.m_poAdjustableStopTrailingAmount = newElementWithTag(SelectorGroups.ADJUSTABLE);
		// The target order type selector is untagged and stays available whenever the parent rule
		// allows, while the target price fields below depend on their groups.
		this.m_targetOrderType = newElement();
		this.m_targetLimit = newElementWithTag(SelectorGroups.TARGET_LIMIT);
		this.m_targetOffset = newElementWithTag(SelectorGroups.OFFSET);
		this.m_targetInitCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_targetSubCompSize = newElementWithTag(SelectorGroups.SCALE);
		this.m_targetPriceIncrement = newElementWithTag(SelectorGroups.SCALE);
		// The attached stop type selector is untagged. The attached stop fields after it use the
		// same groups as their primary-order counterparts.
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
		this.m_algoTotalValueLimit = newElementWithTag(SelectorGroups.ALGO);
		this.m_algoSizeLimit = newElementWithTag(SelectorGroups.ALGO);
		this.m_algoPanel = newElementWithTag(SelectorGroups.ALGO);
		this.m_displaySettings = newElement();

		this.m_orderDefault = orderDefault;

		if (mode != 0) {
			GlobalFlags.flag = !GlobalFlags.flag;
		}
	}

	/**
	 * Holds per-field visibility state: an immutable tag array, a mutable same-as-parent flag and
	 * a back reference to the owner whose order default it consults. The constructor is
	 * package-private, so elements come from OdVisibility and its nested subclasses.
	 */
	public static class VisibilityElement {
		private final SelectorGroup[] m_tags;
		/**
		 * Starts false, so an element is never hidden by the parent rule until
		 * setSameAsParent(true) is called on it.
		 */
		private boolean m_sameAsParent;
		final OdVisibility m_owner;

		public void setSameAsParent( boolean isParent) {
			this.m_sameAsParent = isParent;
		}

		VisibilityElement( OdVisibility owner, SelectorGroup[] tags) {
			this.m_owner = owner;
			this.m_tags = tags;
		}

		/**
		 * In run mode 0 the tag check runs first, and the parent rule is consulted only if the tag
		 * check passes. Example: tags {STOP}, STOP unselected and show-all off gives false without
		 * the parent being asked. With STOP selected, a parent present and sameAsParent true, the
		 * result is also false. In other modes the tag result alone is returned.
		 */
		public boolean isVisible() {
			int mode = BaseSettings.runMode;
			boolean visible = isVisibleByTags();
			if (mode == 0) {
				if (visible == false) return false;
				visible = isVisibleByParent();
			}
			return visible;
		}

		/**
		 * In run mode 0, having no parent (including a null order default) means visible. With a
		 * parent, the element is hidden only when it has been marked same as parent.
		 */
		private boolean isVisibleByParent() {
			int mode = BaseSettings.runMode;
			OrderDefault orderDefault = this.m_owner.m_orderDefault;
			boolean hasParent = mode == 0 ? orderDefault != null && orderDefault.hasParent() : orderDefault.hasParent();
			if (mode == 0) {
				if (hasParent == false) return true;
				return this.m_sameAsParent == false;
			}
			return hasParent;
		}

		/**
		 * In run mode 0 an unselected tag set falls back to show-all, so show-all reveals every
		 * tagged field. A selected tag shows the field even when show-all is off. Example: tags
		 * {SCALE}, SCALE not selected and show-all true gives true.
		 */
		private boolean isVisibleByTags() {
			int mode = BaseSettings.runMode;
			OrderDefault orderDefault = this.m_owner.m_orderDefault;
			boolean showAll = mode == 0 ? orderDefault != null && orderDefault.isShowAll() : orderDefault.isShowAll();
			// Untagged elements return true before the selector controller is consulted.
			if (this.m_tags == null) return true;
			boolean selected = fetchContext().getSelectorController().isAnySelected(this.m_tags);
			if (mode == 0 && selected == false) return showAll;
			return selected;
		}

		// Selects the first tag unless the selection already covers this element.
		public void markTagSelected() {
			int mode = BaseSettings.runMode;
			if (this.m_tags == null) return;
			// When the controller reports everything selected, nothing more needs turning on.
			if (fetchContext().getSelectorController().isAllSelected()) return;
			// In run mode 0, any one selected tag already makes the tag check pass, so the method
			// returns without changing the selection.
			if (mode == 0 && fetchContext().getSelectorController().isAnySelected(this.m_tags)) return;
			// Only the first tag is switched on; any other tags of the element keep their current
			// state. The tag array is non-null here, and every element built in the constructor
			// has either null or exactly one tag.
			fetchContext().getSelectorController().setSelected(this.m_tags[0], true);
		}
	}

	/**
	 * Shows a field on sec-type grounds. In run mode 0, an order default that is not the sec-type
	 * default and whose sec type passes Log.isSpecialSecType shows the field at once, skipping
	 * both tags and parent. Otherwise it falls back to the base rule. In other modes the sec-type
	 * test alone decides.
	 */
	public static class VisibleAtSectypeElement extends VisibilityElement {
		VisibleAtSectypeElement( OdVisibility owner, SelectorGroup[] tags) {
			super(owner, tags);
		}

		@Override
		public boolean isVisible() {
			int mode = BaseSettings.runMode;
			// The sec-type test runs first in every mode, so this element needs a non-null order
			// default whenever it is queried.
			boolean matches = Log.isSpecialSecType(this.m_owner.m_orderDefault.getSecType());
			if (mode != 0) return matches;
			if (matches && this.m_owner.m_orderDefault.isSecTypeDefault() == false) return true;
			return super.isVisible();
		}
	}

	/**
	 * Adds an order-type condition to the base rule. m_ibot holds the order type name that must
	 * appear in the set of order types offered for the sec type.
	 */
	public static class VisibleAtSectypeForOrderTypeElement extends VisibilityElement {
		private String m_ibot;

		VisibleAtSectypeForOrderTypeElement( OdVisibility owner, SelectorGroup[] tags,  String orderType) {
			super(owner, tags);
			this.m_ibot = orderType;
		}

		@Override
		public boolean isVisible() {
			int mode = BaseSettings.runMode;
			// The set is looked up by the order default's sec-type id on each call and is held as
			// a raw Set. contains compares entries to m_ibot by equals.
			Set orderTypes = fetchContext().getOrderTypeProvider().getOrderTypes(this.m_owner.m_orderDefault.getSecTypeId());
			boolean secTypeDefault = this.m_owner.m_orderDefault.isSecTypeDefault();
			// Outside run mode 0 the sec-type default flag alone is returned, and the fetched
			// order types are not consulted.
			if (mode != 0) return secTypeDefault;
			// All four conditions must hold, checked left to right: the order default is not the
			// sec-type default, the set exists, the set contains m_ibot, and the base rule passes.
			// Example: a non-default order default, a set {"LMT","LARGESIZE"} and LARGE_SIZE
			// selected leaves the parent rule to decide. A sec-type default order default is
			// hidden before the set is examined.
			return secTypeDefault == false && orderTypes != null && orderTypes.contains(this.m_ibot) && super.isVisible();
		}
	}
}
