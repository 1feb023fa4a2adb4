/*
 * Turns each tracked value into a constraint state and pushes it to a state holder: the boolean
 * result of controller.c(raw) picks between a Met state carrying controller.a() and the shared
 * ConstraintStates.unmet value.
 */
package app.work.constraints;

import flow.ConstraintCallback;
import flow.ConstraintStates;
import flow.PageChangeListener;

import channels.StateHolder;
import channels.StateHolderImpl;
import channels.StateSink;

/**
 * Dynamic state update
 *
 */
public final class ConstraintStateUpdater implements ConstraintCallback {

    public final androidx.work.impl.constraints.controllers.a_2 controller;

    public final StateHolder producer;

    public ConstraintStateUpdater(androidx.work.impl.constraints.controllers.a_2 controller, StateHolder producer) {
        this.controller = controller;
        this.producer = producer;
    }

    /**
     * Update state
     *
     * @param raw the new tracked value
     */
    @Override
    public void update(Object raw) {
        androidx.work.impl.constraints.controllers.a_2 controller = this.controller;
        // When c(raw) returns false, every such update sends the same unmet object.
        PageChangeListener newState = controller.c(raw) ? new PageChangeListener.Met(controller.a()) : ConstraintStates.unmet;
        // producer must be a StateHolderImpl, or this cast throws ClassCastException.
        StateSink producer = (StateHolderImpl) this.producer;
        producer.trySend(newState);
    }
}
