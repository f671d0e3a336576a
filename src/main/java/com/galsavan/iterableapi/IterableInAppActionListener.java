/*
 * Click handler for one button of an in-app message dialog. On a click it records the message and
 * button index through the shared API instance, hands the button's action name to the callback,
 * and then dismisses the dialog. Any step whose input is null is skipped.
 */
package com.galsavan.iterableapi;

import android.app.Dialog;
import android.view.View;

public class IterableInAppActionListener implements View.OnClickListener {

    String actionName;
    IterableHelper.IterableActionHandler onClickCallback;
    String messageId;
    /**
     * Position of the clicked button, sent with the click tracking.
     */
    int index;
    Dialog dialog;

    public IterableInAppActionListener(Dialog dialog, int index, String actionName, String messageId, IterableHelper.IterableActionHandler onClickCallback) {
        this.index = index;
        this.actionName = actionName;
        this.onClickCallback = onClickCallback;
        this.dialog = dialog;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View v) {
        if (messageId != null) {
            IterableApi.sharedInstance.trackInAppClick(messageId, index);
        }

        if (onClickCallback != null) {
            onClickCallback.execute(actionName);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
