// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: reads an object's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
