/*
 * Read accessors for a protobuf message holding a repeated list of Sdk$SDKError entries, by index,
 * count or whole list.
 */
package com.vungle.ads.internal.protos;

import com.google.protobuf.T0_2;
import com.google.protobuf.U0_2;

import java.util.List;

public interface c_2 extends U0_2 {
    @Override // com.google.protobuf.U0_2
    T0_2 getDefaultInstanceForType();

    Sdk$SDKError getErrors(int index);

    int getErrorsCount();

    List<Sdk$SDKError> getErrorsList();

    @Override // com.google.protobuf.U0_2
    boolean isInitialized();
}
