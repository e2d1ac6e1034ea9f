/*
 * Puts the text after the first ": " of each received SMS into an EditText that was registered
 * earlier. The target field is held in a static, so every instance of this receiver writes to
 * whichever field was last passed to setEditText. setEditText must have been called before a
 * message arrives, because onReceive uses the field without a null check.
 */
package com.app.haircutVendor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

public class OTP_Receiver extends BroadcastReceiver {
    /**
     * Static, so a field set through one receiver instance is also used by instances the system
     * creates.
     */
    private static EditText editText;


    public void setEditText(EditText editText) {
        this.editText = editText;

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts empty so that, on versions before KITKAT, the loop below runs zero times.
        SmsMessage[] msgs = new SmsMessage[0];

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        }

        // Every message in the broadcast overwrites the field, so the last message that contains
        // ": " wins.
        for (SmsMessage msg : msgs) {

            String body = msg.getMessageBody();
            // the OTP follows the first ": " in the message body
            String[] parts = body.split(": ");
            // A body with no ": " gives a one-element array and is skipped. A body such as "Code:
            // 4821" splits into two parts.
            if (parts.length < 2) {
                continue;
            }
            // If the body holds a second ": ", only the text between the first and second
            // separators is used.
            editText.setText(parts[1]);
        }

    }

}
