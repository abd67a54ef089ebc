package securitysettings

import navigation.BackAction

/**
 * What the security settings screen's rows act on: the screen that hosts them ([target]); invoked
 * itself, it goes back.
 */
class TaggedDelegate(val target: Any, private val onBack: BackAction) : BackAction {
    override fun invoke() = onBack()
}
