/*
 * Reads typed field values by descriptor and index, along with group and object values and the
 * serialized size.
 */
package serialization;

import recovery.RecoveryHelper;

import descriptor.ClassDescriptor;

import internal.ElementDescriptor;

import fields.FieldDescriptor;

public interface ValueReader
{
    void clear(ClassDescriptor descriptor);

    /**
     * The object and message readers take a RecoveryHelper and an Object value in addition to the
     * descriptor and index.
     */
    Object readObjectValue(ClassDescriptor descriptor, int index, RecoveryHelper helper, Object value);

    boolean readBoolean(ClassDescriptor descriptor, int index);

    /**
     * The byte, char, group, double and short readers take an ElementDescriptor; the other indexed
     * readers take a ClassDescriptor.
     */
    byte readByte(ElementDescriptor descriptor, int index);

    char readChar(ElementDescriptor descriptor, int index);

    /**
     * Returns a ValueSource through which the group's contents are read.
     */
    ValueSource readGroup(ElementDescriptor descriptor, int index);

    double readDouble(ElementDescriptor descriptor, int index);

    int readEnumValue(ClassDescriptor descriptor, int index);

    FieldDescriptor getFieldDescriptor();

    float readFloat(ClassDescriptor descriptor, int index);

    int getSerializedSize(ClassDescriptor descriptor);

    long readLong(ClassDescriptor descriptor, int index);

    Object readMessageValue(ClassDescriptor descriptor, int index, RecoveryHelper helper, Object value);

    short readShort(ElementDescriptor descriptor, int index);

    String readString(ClassDescriptor descriptor, int index);
}
