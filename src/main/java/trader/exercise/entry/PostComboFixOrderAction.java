/*
 * Carries an exercise from the margin step back to the dialog. execute receives an order or null,
 * and either proceeds at once or prepares the order and requests a what-if copy. Preparation sets
 * allocations from the holding's per-account lots, or else the single account label, plus the user
 * name when one applies. MarginCheckListener and ReadyPreviewRunnable call notifyMarginPassedFor,
 * which runs the dialog's onPassesCheckMargin to validate and submit.
 */
package trader.exercise.entry;

import jclient.FixOrder;
import jclient.TradingClient;

import jexec.ExerciseHolding;
import jexec.Position2;

import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocations;

import jutils.ValueUtils;

public final class PostComboFixOrderAction {

		private ExerciseHolding holding;
		/**
		 * Account label used for single-account orders; onOk passes the dialog's current account.
		 */
		private String label;
        final ExerciseOptionDialog dialog;
        
        public float getQuantity()
        {
            // Delegates to the dialog, so this reports the position's quantity rather than the
            // holding's.
            return dialog.getQuantity();
        }

    private TradingClient getClient()
    {
        // Uses the TradingClient singleton rather than the dialog's context client.
        return TradingClient.getInstance();
    }
    

    public PostComboFixOrderAction(ExerciseOptionDialog dialog,
			ExerciseHolding holding, String label)
    {
		this.dialog = dialog;
		this.holding = holding;
		this.label = label;
	}

	private void notifyMarginPassed()
	{
		dialog.onPassesCheckMargin();
	}

	public void execute(FixOrder fixOrder)
	{
		// A null order means a check-margin request is not supported, so the exercise goes ahead
		// without a what-if.
		if(fixOrder == null)
		{
			ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.execute: check-margin request not supported");
			notifyMarginPassed();
		}
		else
		{
			checkMargin(fixOrder);
		}
	}

	private void checkMargin(FixOrder fixOrder)
	{
		// Allocations and user name are set on the original order before the what-if copy is made
		// from it.
		applyAllocations(fixOrder);
        applyUserName(fixOrder);

		// Submit a what-if copy of the order to check the margin
		FixOrder whatIfOrder = getClient().getOrderManager().copyOrder(fixOrder);

		whatIfOrder.setWhatIf(true);

		MarginCheckListener moel = new MarginCheckListener(this,whatIfOrder,fixOrder);

		// Both orders are passed; the listener later posts messages against the original.
		getClient().getOrderManager().requestWhatIf(fixOrder,whatIfOrder,moel);


		ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: submitted what-if order for combokey="+whatIfOrder.getComboKey());
    }

    private void applyUserName(FixOrder fixOrder)
    {
        // With flags zero, the user name is applied only when the client requires one. A blank
        // name leaves the order unchanged.
        if( (ExerciseOrderDialog.flags == 0) &&
            (!getClient().isUserNameRequired()))
        {
            return;
        }

        String userName = dialog.getUserName();
        if(ValueUtils.isNotEmpty(userName))
        {
            fixOrder.getDetails().setUserName(userName);
        }
    }

    private void applyAllocations(FixOrder fixOrder)
	{
		//use holding if there is a valid one
		if(ExerciseOrderDialog.flags == 0)
        {
            if(holding != null)
            {

                ListOfAllocations allocation = new ListOfAllocations();

                for(Position2 position : holding)
                {
                    if(ExerciseOrderDialog.flags != 0)
                        return;

                    // As in recordExercise, lots under one contract are left out of the allocation
                    // list.
                    if(position.getQuantity() >= 1.0f)
                    {
                        allocation.add(new Allocation(position.getAccount(), position.getQuantity()));
                    }
                    if(ExerciseOrderDialog.flags != 0)
                        break;
                }

                // The time-based suffix gives each order its own profile name, which the
                // allocation settings then select.
                String name = "dummy_" + System.currentTimeMillis();


                fixOrder.setAllocationProfile(new AllocationProfile(name, allocation, 3));
                fixOrder.getAllocationSettings().setProfileName(name);
                fixOrder.getAllocationSettings().setGroupName(null);
                fixOrder.getAllocationSettings().setUseProfile(true);
                if(ExerciseOrderDialog.flags == 0)
                {
                    return;
                }
            }
        }
        // Without a holding, the order is booked to the single label account. When allocation is
        // enabled, the account list is first cleared and set to that label.
        if(getClient().isAllocationEnabled())
        {
            fixOrder.getAllocationSettings().clearAccounts();
            fixOrder.getAllocationSettings().setAccount(label);
        }
        fixOrder.setAccount(label);
	}

	static TradingClient clientOf(PostComboFixOrderAction action)
	{
		return action.getClient();
	}

	static void notifyMarginPassedFor(PostComboFixOrderAction action)
	{
		action.notifyMarginPassed();
	}

	}
