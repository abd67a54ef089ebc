/*
 * Holds a failure's Throwable as a ResultState. Two instances are equal, and hash alike, exactly
 * when their exceptions are equal.
 */
package app.data.repository

class ErrorResult(val exception: Throwable) : ResultState {

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ErrorResult) return false
        if(exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String {
        return "Error(exception=$exception)"
    }
}
