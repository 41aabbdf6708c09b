/*
 * Finishes a ready margin preview. With flags zero and order preview enabled, it shows
 * OptionExercisePreviewDialog for the dialog's position and the what-if quantity, and reads its
 * result. It then continues the exercise unless the status is 1.
 */
package trader.exercise.entry;

import feature.messages.MessageConfig;

import jfix.OrderPreviewResult;

import jutils.ValueUtils;

import trader.order.confirm.OptionExercisePreviewDialog;

    class ReadyPreviewRunnable implements Runnable
    {

        public void run()
        {
            boolean previewEnabled = MessageConfig.orderPreview.isEnabled();
            // With flags non-zero, the status is 1 when preview is enabled, which stops the
            // exercise, and 0 when disabled, which lets it proceed.
            int orderPreviewStatus = previewEnabled ? 1 : 0;
            if(ExerciseOrderDialog.flags == 0)
            {
                orderPreviewStatus = 0;
                if(previewEnabled)
                {
                    OptionExercisePreviewDialog popd = new OptionExercisePreviewDialog(listener.action.dialog, preview, listener.action.dialog.getPosition(), listener.whatIfOrder.getQuantity());
                    popd.setVisible(true);
                    // The result is read after setVisible returns. With preview disabled, the
                    // status stays 0 and the exercise proceeds.
                    orderPreviewStatus = popd.getResult();
                    ValueUtils.log("ExerciseEntry.PostComboFixOrderCreationAction.checkMargin.onReady: combokey="+listener.whatIfOrder.getComboKey()+", orderPreviewStatus="+orderPreviewStatus);
                }
            }

            // Any status other than 1 lets the exercise go ahead
            if(orderPreviewStatus!=1)
                PostComboFixOrderAction.notifyMarginPassedFor(listener.action);

        }

        final OrderPreviewResult preview;
        final MarginCheckListener listener;


            ReadyPreviewRunnable(MarginCheckListener listener, OrderPreviewResult preview)
            {
                this.listener = listener;
                this.preview = preview;
            }
    }
