/*
 * Each newCloseGuard call returns a new Android CloseGuard instance.
 */
package guard;

import android.util.CloseGuard;

public abstract class CloseGuards {
    public static CloseGuard newCloseGuard() {
        return new CloseGuard();


    }
}
