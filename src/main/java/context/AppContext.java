/*
 * Static access to the Application, as LabelApp2.getInstance returns it.
 */
package context;

import android.app.Application;

import app.main.LabelApp2;

/** The running application. */
public class AppContext {

    public static Application getApplication() {
        return LabelApp2.getInstance();
    }
}
