package com.eltetec.offerwall.contact;

import java.io.Serializable;

/**
 * The user's check-in state, with the texts the server wants shown for it. Status 2 means a
 * check-in can be sent; 1, 3 and 4 only show their popup, reward or failure text.
 */
public class CheckInItem implements Serializable {

    private final int status;
    private final DialogInfo dialogInfo;

    public CheckInItem(int status, DialogInfo dialogInfo) {
        this.status = status;
        this.dialogInfo = dialogInfo;
    }

    public int getStatus() {
        return status;
    }

    public DialogInfo getDialogInfo() {
        return dialogInfo;
    }

    @Override
    public String toString() {
        return "CheckInItem{status=" + status + "}";
    }

    public static class DialogInfo implements Serializable {
        private final String dialogMessage;
        private final String popupText;
        private final String rewardText;
        private final String failText;

        public DialogInfo(String dialogMessage, String popupText, String rewardText, String failText) {
            this.dialogMessage = dialogMessage;
            this.popupText = popupText;
            this.rewardText = rewardText;
            this.failText = failText;
        }

        /** Shown after a check-in was sent. */
        public String getDialogMessage() {
            return dialogMessage;
        }

        public String getPopupText() {
            return popupText;
        }

        public String getRewardText() {
            return rewardText;
        }

        public String getFailText() {
            return failText;
        }
    }
}
