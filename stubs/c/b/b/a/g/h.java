// Stand-in for the task type of the Play services task library (obfuscated name kept), which no
// registry here serves: a task that is already complete when it is handed out.
package c.b.b.a.g;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class h<T> {

    private final boolean successful;

    public h(boolean successful) {
        this.successful = successful;
    }

    /** Whether the task succeeded. */
    public boolean e() {
        return successful;
    }

    /** Calls the listener with this task on the main thread, as once the task completes. */
    public h<T> a(Activity activity, final c_2<T> listener) {
        // Ignores the activity; Play services drops such a listener once the activity stops.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(h.this);
            }
        });
        return this;
    }
}
