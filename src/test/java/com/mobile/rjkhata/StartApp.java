package com.mobile.rjkhata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import localapi.LocalApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): does the host's part under Robolectric. It starts the local
 * replacement of the web APIs, launches splashActivity as the launcher would, lets its 800 ms
 * pass, opens the screen that splash starts and prints that home screen's tiles.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LocalApiServer server = LocalApiServer.start();
        try {
            Activity splash = Robolectric.buildActivity(splashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity home = Robolectric.buildActivity(SelectServerActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Web APIs served at " + server.baseUrl());
            System.out.println("Home screen: " + home.getClass().getSimpleName());
            print(home.findViewById(android.R.id.content));
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println("  [" + text + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
