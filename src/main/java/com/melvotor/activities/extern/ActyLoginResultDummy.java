/*
 * Trampoline activity: on creation it hands the incoming data URI to ActyLoginResult in a new,
 * cleared-top task, then closes itself.
 */
package com.melvotor.activities.extern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public final class ActyLoginResultDummy extends Activity {
    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(this, ActyLoginResult.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Zero for both animations means the hop through this screen shows no transition.
        overridePendingTransition(0, 0);
    }
}
