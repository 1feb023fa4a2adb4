/*
 * Holds a work database, a scheduler and a clock, together with a map for scheduled work that
 * starts out empty.
 */
package scheduling;

import androidx.annotation.NonNull;
import androidx.work.a_2;
import androidx.work.p_2;
import androidx.work.y_2;

import work.WorkDatabase;

import java.util.HashMap;

public class DelayedWorkTracker {
    /**
     * The log tag is built once, from the class name, through p_2.g.
     */
    public static final String TAG = p_2.g("DelayedWorkTracker");

    public final WorkDatabase workDatabase;
    public final y_2 scheduler;
    public final a_2 clock;
    /**
     * This raw map is created empty by the constructor.
     */
    public final HashMap scheduledWork;

    public DelayedWorkTracker(@NonNull WorkDatabase workDatabase, @NonNull y_2 scheduler, @NonNull a_2 clock) {
        this.workDatabase = workDatabase;
        this.scheduler = scheduler;
        this.clock = clock;
        this.scheduledWork = new HashMap<>();
    }
}
