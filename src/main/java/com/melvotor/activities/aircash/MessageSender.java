/*
 * Logs the payment text with the signed data appended directly, using the payment title as the log
 * tag.
 */
package com.melvotor.activities.aircash;

import com.elrivan.carapp.Logger;

public final class MessageSender {
  public static void sendMessage(String paymentText, String signedData, String paymentTitle) {
    Logger.logDebugTagged(paymentTitle, new StringBuilder(paymentText).append(signedData).toString());
  }
}
