package app.decoration

/**
 * A list row: the layout to inflate and the binding variable that receives the row.
 */
interface SizeProvider {

    val layoutId: Int

    val variableId: Int
}
