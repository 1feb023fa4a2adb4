package app.work.flow;

import model.ConstraintTarget;

/**
 * Receives each constraint state emitted for a tracked target.
 */
public interface ConstraintConsumer {

    /**
     * Receives the new constraint state for the given target.
     *
     * @param target the tracked target
     * @param action the new state
     */
    void accept(ConstraintTarget target,final PageChangeListener action);



}
