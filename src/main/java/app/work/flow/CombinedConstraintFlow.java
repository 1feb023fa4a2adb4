/*
 * Collects an array of flows as one flow by passing the collector, two helper objects, the
 * continuation and the array to d_2.a.
 */
package app.work.flow;

import androidx.work.impl.constraints.WorkConstraintsTracker$track$$inlined$combine$1$2;
import androidx.work.impl.constraints.WorkConstraintsTracker$track$$inlined$combine$1$3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import streams.DataFlow;
import streams.FlowCollector;
import core.UnitResult;
import coroutines.Continuation;

/**
 * Combine
 *
 */
public final class CombinedConstraintFlow implements DataFlow {

    /**
     * Stored as given, not copied, so later writes to the caller's array change what collect sees.
     */
    public final DataFlow[] flows;

    public CombinedConstraintFlow(DataFlow[] flow) {
        this.flows = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        DataFlow[] normals = this.flows;
        Object result = kotlinx.coroutines.flow.internal.d_2.a(collector, new WorkConstraintsTracker$track$$inlined$combine$1$2(normals), new WorkConstraintsTracker$track$$inlined$combine$1$3(null), continuation, normals);
        // The suspension marker is returned unchanged so the caller suspends; any other result
        // means collection finished, reported as UnitResult.INSTANCE.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.INSTANCE;
    }
}
