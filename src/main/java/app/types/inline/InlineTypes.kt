/*
 * Recognises the four unsigned integer types by serial descriptor; isInlineClass needs both the
 * inline flag and membership in that set.
 */
package app.types.inline

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object InlineTypes {
    val inlineTypes = setOf(
        UInt.serializer().descriptor,
        ULong.serializer().descriptor,
        UByte.serializer().descriptor,
        UShort.serializer().descriptor
    )

    fun isInlineClass(descriptor: SerialDescriptor) : Boolean = descriptor.isInline && (descriptor in inlineTypes)
}
