package app.wrapper;

import android.os.IBinder;

import binder.BaseProxy;

/**
 * Proxy for a remote binder, bound to the same descriptor as the stub.
 */
public final class ObjectWrapperProxy extends BaseProxy  implements ObjectWrapper {
    ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
