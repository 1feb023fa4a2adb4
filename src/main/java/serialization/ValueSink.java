/*
 * Receives single values of each primitive type, as well as strings, enums and objects, can mark a
 * value null or not-null, and hands out writers for fields and nested values.
 */
package serialization;

import recovery.RecoveryHelper;

import descriptor.ClassDescriptor;

import fields.FieldDescriptor;

public interface ValueSink 
{
    void setBoolean(boolean value);

    void setByte(byte value);

    void setChar(char value);

    FieldDescriptor getDescriptor();

    /**
     * getFieldWriter, getNestedWriter and getWriterFor each return a further writer, so nested
     * data is written by descending through these calls.
     */
    ValueWriter getFieldWriter(ClassDescriptor descriptor, int index);

    void setDouble(double value);

    void setEnum(ClassDescriptor descriptor, int index);

    void setFloat(float value);

    void setObject(RecoveryHelper helper, Object value);

    ValueSink getNestedWriter(ClassDescriptor descriptor);

    void setLong(long value);

    void setShort(short value);

    void setString(String value);

    ValueWriter getWriterFor(ClassDescriptor descriptor);

    void setInt(int value);

    void setNull();

    void markNotNull();
}
