/*
 * Checks the three cases of ObjectWrapperStub.asInterface. A stub's own binder gives back that
 * same stub, and a plain Binder is wrapped in an ObjectWrapperProxy that reports the same binder.
 * Null gives null.
 */
package app.wrapper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Test
    public void asInterfaceReturnsTheLocalObjectElseAProxyOverTheBinder() {
        // An empty anonymous subclass is enough, because only a local stub is needed.
        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub() {
        };
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local.asBinder()));

        Binder foreign = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(foreign);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(foreign, proxy.asBinder());

        assertNull(ObjectWrapper.ObjectWrapperStub.asInterface(null));
    }
}
