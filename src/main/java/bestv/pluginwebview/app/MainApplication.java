/*
 * Publishes the Application object through a static field, set in onCreate, for code that needs a
 * context.
 */
package bestv.pluginwebview.app;

import android.app.Application;

public class MainApplication extends Application {
    public static MainApplication instances;

    @Override
    public void onCreate() {
        super.onCreate();

        instances = this;
    }
}
