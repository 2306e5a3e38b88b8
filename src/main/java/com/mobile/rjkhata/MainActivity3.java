/*
 * Screen that starts AppService when created and, while it lives, turns media button broadcasts
 * into PLAY or PAUSE commands for that service. The receiver is registered in onCreate and removed
 * in onDestroy, so the two calls must stay paired.
 */
package com.mobile.rjkhata;

import app.main.AppService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity3 extends AppCompatActivity {
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // Start the background service
        startService(new Intent(this, AppService.class));

        // Setup media button receiver
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter below admits only ACTION_MEDIA_BUTTON, so this check passes for every
                // broadcast that reaches the receiver.
                if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                    // Handle play/pause logic
                    Intent serviceIntent = new Intent(context, AppService.class);
                    // Because isPlaying returns true, every button press sends PAUSE and the PLAY
                    // branch is not reached.
                    if (isPlaying()) {
                        serviceIntent.setAction("PAUSE");
                    } else {
                        serviceIntent.setAction("PLAY");
                    }
                    // The command travels as an intent action, so the service gets it through its
                    // start path rather than a direct call.
                    startService(serviceIntent);
                }
            }
        };

        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_BUTTON);
        // Not exported, so other apps cannot deliver broadcasts to this receiver.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    // Playback state is not tracked; always reported as playing.
    private boolean isPlaying() {
        return true;
    }
}
