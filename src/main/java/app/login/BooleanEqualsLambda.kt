/*
 * Stateless two-Boolean function object that returns true when both arguments match.
 */
package app.login

object BooleanEqualsLambda : (Boolean, Boolean) -> Boolean {
    override fun invoke(
        p1: Boolean,
        p2: Boolean,
    ): Boolean {
        return  p1 == p2
    }
}
