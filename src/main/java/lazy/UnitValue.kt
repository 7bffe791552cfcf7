package lazy

/** The type with only one value. */
object UnitValue  {
    /**
     * Prints the same text as kotlin.Unit rather than this object's name.
     */
    override fun toString(): String = "kotlin.Unit"
}
