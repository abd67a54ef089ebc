/*
 * Runtime exception that carries an A_2 fragment along with its message.
 */
package app.fragment

import androidx.fragment.app.A_2

class FragmentStateException(
    val fragment: A_2,
    message: String
) : RuntimeException(message)
