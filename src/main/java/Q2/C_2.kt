package Q2

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation directions as the generated direction classes write them: [a] gives the arguments,
 * [b] the action id.
 */
interface C_2 : NavDirections {
    fun a(): Bundle

    fun b(): Int

    override val actionId: Int get() = b()

    override val arguments: Bundle get() = a()
}
