package com.eltetec.offerwall.contact;

import java.io.Serializable;

/**
 * The user's check-in state after a check-in, with the message the server wants shown for it.
 */
public class CheckInItem implements Serializable {

    private final DialogInfo dialogInfo;

    public CheckInItem(DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    public DialogInfo getDialogInfo() {
        return dialogInfo;
    }

    public static class DialogInfo implements Serializable {
        private final String dialogMessage;

        public DialogInfo(String dialogMessage) {
            this.dialogMessage = dialogMessage;
        }

        public String getDialogMessage() {
            return dialogMessage;
        }
    }
}
