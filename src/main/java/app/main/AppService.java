/*
 * Abstract base for the app's Android services; adds nothing to Service.
 */
package app.main;

import android.app.Service;

public abstract class AppService extends Service {
}
