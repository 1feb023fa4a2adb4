/*
 * Exposes one decoded value as each primitive type, a string or an object, with isSet reporting
 * whether it is present, and yields readers and sources for nested data.
 */
package serialization;

import recovery.RecoveryHelper;

import descriptor.ClassDescriptor;

public interface ValueSource 
{
    boolean isSet();

    String getStringValue();

    boolean getBooleanValue();

    Object getObjectValue(RecoveryHelper helper);

    int getNumber(ClassDescriptor descriptor);

    byte getByteValue();

    ValueReader getReaderFor(ClassDescriptor descriptor);

    ValueSource getNestedSource(ClassDescriptor descriptor);

    int getIntValue();

    short getShortValue();

    char getCharValue();

    float getFloatValue();

    long getLongValue();

    double getDoubleValue();
}
