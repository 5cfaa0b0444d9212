// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: the types of stored properties.
package io.objectbox.model;

public final class PropertyType {
    public static final int Bool = 1;
    public static final int Int = 2;
    public static final int Long = 3;
    public static final int String = 4;
}
