package com.mobile.rjkhata;

import java.lang.reflect.Field;

/**
 * The application Robolectric runs the tests with (it takes "Test" + the manifest's class when one
 * exists), so that each test starts as a fresh process on a device would.
 */
public class TestMyApplication extends MyApplication {
    static {
        // On a device Retrofit hands each reply to the main thread, where the app's callbacks show
        // their dialogs and toasts. Retrofit chooses that from the VM's name, so it is chosen here
        // as on Android before anything builds a client.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    public void onCreate() {
        // ButterKnife re-enables clicks from a message it posts after each click; Robolectric
        // drops pending messages between tests, so clicks are enabled again as in a new process.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
