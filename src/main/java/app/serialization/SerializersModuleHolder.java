/*
 * Holds one static module, built once at class load from five results of the same c_2.b() call.
 */
package app.serialization;

public abstract class SerializersModuleHolder {
    public static final kotlinx.serialization.modules.b_2 module = new kotlinx.serialization.modules.b_2(kotlin.collections.c_2.b(), kotlin.collections.c_2.b(), kotlin.collections.c_2.b(), kotlin.collections.c_2.b(), kotlin.collections.c_2.b());
}
