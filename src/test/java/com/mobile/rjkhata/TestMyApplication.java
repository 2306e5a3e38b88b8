package com.mobile.rjkhata;

/**
 * The application Robolectric runs the tests with (it takes "Test" + the manifest's class when one
 * exists). On a device Retrofit hands each reply to the main thread, where the app's callbacks
 * show their dialogs and toasts; Retrofit chooses that from the VM's name, so it is chosen here
 * as on Android before anything builds a client.
 */
public class TestMyApplication extends MyApplication {
    static {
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
}
