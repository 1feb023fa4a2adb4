package app.work.flow;

import model.ConstraintTarget;

import streams.FlowCollector;
import core.UnitResult;
import coroutines.Continuation;

/**
 * Consume action
 *
 */
public final class ConsumerCollector implements FlowCollector {

    public final ConstraintConsumer consumer;

    public final ConstraintTarget tracker;

    public ConsumerCollector(ConstraintConsumer consumer, ConstraintTarget tracker) {
        this.consumer = consumer;
        this.tracker = tracker;
    }


    /**
     * Passes each emitted state to the consumer.
     *
     * @param value the emitted state
     * @param continuation the continuation
     * @return the unit result
     */
    @Override
    public Object emit(Object value, Continuation continuation) {

        // Every emitted value must be a PageChangeListener; any other value throws
        // ClassCastException here.
        PageChangeListener action = (PageChangeListener) value;
        consumer.accept(tracker, action);
        // Always returns Unit and never the suspension marker, so emitting never suspends.
        return UnitResult.INSTANCE;
    }
}
