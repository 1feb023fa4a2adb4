/*
 * A StoreState variant that holds an arbitrary value alongside an integer tag.
 */
package data.store;

public final class TaggedValue extends StoreState {
    public final Object value;
    public final int tag;

    public TaggedValue(Object obj, int i) {
        super();
        value = obj;
        tag = i;
    }
}
