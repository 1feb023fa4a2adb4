/*
 * Forwards collection to an upstream flow, wrapping the downstream collector in a
 * StateUnwrapCollector first.
 */
package data.store;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import flow.DataFlow;
import flow.FlowCollector;
import result.UnitResult;
import coroutines.Continuation;

/**
 * Collects the upstream flow through a {@link StateUnwrapCollector}.
 */
public final class DelegatingFlow implements DataFlow {
    public final DataFlow upstream;

    public DelegatingFlow(DataFlow flow) {
        upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = upstream.collect(new StateUnwrapCollector(flowCollector), continuation);
        // The suspension marker is passed back so the caller suspends; any other upstream result
        // is reported as completion with UnitResult.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitResult.INSTANCE;
    }
}
