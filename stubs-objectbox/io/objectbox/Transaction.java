// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: the in-memory store has no transactions; only the cursor factories name this type.
package io.objectbox;

public class Transaction {
}
