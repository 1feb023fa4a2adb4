/*
 * Read accessors for a protobuf message holding a repeated list of Sdk$SDKMetric entries,
 * reachable by index, by count or as a list.
 */
package com.vungle.ads.internal.protos;

import com.google.protobuf.T0_2;
import com.google.protobuf.U0_2;

import java.util.List;

public interface b_2 extends U0_2 {
    @Override // com.google.protobuf.U0_2
    T0_2 getDefaultInstanceForType();

    Sdk$SDKMetric getMetrics(int index);

    int getMetricsCount();

    List<Sdk$SDKMetric> getMetricsList();

    @Override // com.google.protobuf.U0_2
    boolean isInitialized();
}
