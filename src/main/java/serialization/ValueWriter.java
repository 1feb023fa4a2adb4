/*
 * Writes typed field values by descriptor and index, mirroring ValueReader, and can also clear
 * fields, test whether a field is present and open a writer for a nested message.
 */
package serialization;

import recovery.RecoveryHelper;

import descriptor.ClassDescriptor;

import internal.ElementDescriptor;

public interface ValueWriter 
{
    void clearField(ClassDescriptor descriptor);

    void writeObject(ClassDescriptor descriptor, int index, RecoveryHelper helper, Object value);

    void writeBoolean(ClassDescriptor descriptor, int index, boolean value);

    /**
     * The byte, char, double and short writers and getMessageWriter take an ElementDescriptor; the
     * rest take a ClassDescriptor.
     */
    void writeByte(ElementDescriptor descriptor, int index, byte value);

    void writeChar(ElementDescriptor descriptor, int index, char value);

    void writeDouble(ElementDescriptor descriptor, int index, double value);

    /**
     * The parameter order differs here: the value comes first and the descriptor last, unlike
     * every other write method.
     */
    void writeEnum(int value, int index, ClassDescriptor descriptor);

    void writeFloat(ClassDescriptor descriptor, int index, float value);

    ValueSink getMessageWriter(ElementDescriptor descriptor, int index);

    boolean hasField(ClassDescriptor descriptor, int index);

    void writeLong(ClassDescriptor descriptor, int index, long value);

    void writeMessage(ClassDescriptor descriptor, int index, RecoveryHelper helper, Object value);

    void writeShort(ElementDescriptor descriptor, int index, short value);

    void writeString(ClassDescriptor descriptor, int index, String value);
}
