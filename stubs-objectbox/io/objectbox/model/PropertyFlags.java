// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: flags of stored properties.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int NOT_NULL = 2;
}
