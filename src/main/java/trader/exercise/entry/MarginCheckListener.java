/*
 * Receives the outcome of the what-if order that PostComboFixOrderAction submits to check margin
 * before an exercise. Each callback logs the what-if order's combo key. Errors show a client
 * message, and rejections and warnings are posted against the original order. Only onWarning, or a
 * ready preview that ReadyPreviewRunnable lets through, continues the exercise via the action.
 */
package trader.exercise.entry;

import jclient.FixOrder;

import jexec.OrderRejection;

import ixnorel.OrderMessageFactory;

import jfix.OrderPreviewResult;

import ji18n.messages.LocalizedMessage;

import jutils.ValueUtils;

import trader.order.OrderEventListener;
import trader.order.OrderMessageSink;

    class MarginCheckListener implements OrderEventListener
    {

        /**
         * The what-if copy is used for logging and supplies the preview quantity. The original
         * order is where rejection and warning messages are posted.
         */
        final FixOrder whatIfOrder;
        final FixOrder originalOrder;
        final PostComboFixOrderAction action;

        MarginCheckListener(PostComboFixOrderAction action, FixOrder whatIfOrder, FixOrder originalOrder)
        {
            this.action = action;
            this.whatIfOrder = whatIfOrder;
            this.originalOrder = originalOrder;
        }

        public boolean isPersistent()
        {
            return false;
        }

            public void onError(FixOrder fixOrder, OrderPreviewResult opr, LocalizedMessage lm)
            {
                ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onError called for combokey="+whatIfOrder.getComboKey());
                // With flags zero, a non-null order shows Control_Inf_14, while a null order shows
                // Control_Inf_13 with the preview status. With flags non-zero, Control_Inf_14 is
                // shown. No path here continues the exercise.
                if(ExerciseOrderDialog.flags == 0)
                {
                    if(fixOrder!=null)
                    {
                        PostComboFixOrderAction.clientOf(action).showMessage("Control_Inf_14");
                        return;
                    }
                    PostComboFixOrderAction.clientOf(action).showFormattedMessage("Control_Inf_13",opr.getStatus().toString());
                }
                if(ExerciseOrderDialog.flags == 0)
                {
                    return;
                }
                PostComboFixOrderAction.clientOf(action).showMessage("Control_Inf_14");
            }

            public void onReady(FixOrder fixOrder, OrderPreviewResult opr)
            {
                ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onReady called for combokey="+whatIfOrder.getComboKey());



                Runnable runnable = new ReadyPreviewRunnable(this, opr);
                // The preview dialog and the follow-on submission are deferred to
                // ReadyPreviewRunnable through ValueUtils.invokeLater instead of running inside
                // this callback.
                ValueUtils.invokeLater(runnable);
            }

            public void onRejected(FixOrder fixOrder, OrderRejection oreak) {
                ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onRejected called for combokey="+whatIfOrder.getComboKey()+", reason="+oreak.getReason());

                LocalizedMessage localizedmessage = oreak.getRejectMessage();
                // A rejection is posted against the original order and ends the flow; the exercise
                // itself is not submitted.
                OrderMessageSink.post(originalOrder, OrderMessageFactory.instance.createRejection(localizedmessage));
            }

            public void onWarning(FixOrder fixOrder, OrderPreviewResult opr, String errorText)
            {
                ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin: onWarning called for combokey="+whatIfOrder.getComboKey()+", text="+errorText);
                OrderMessageSink.post(originalOrder, OrderMessageFactory.instance.createWarning(errorText));
                // A warning is shown on the original order but still counts as passing, so the
                // exercise goes ahead.
                PostComboFixOrderAction.notifyMarginPassedFor(action);
            }


    }
