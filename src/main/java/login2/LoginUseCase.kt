package login2

import com.calvavex.clients.repository.base.ResultWrapper
import kotlinx.coroutines.coroutineScope

/**
 * Signs in with an emailed link's token ([loginSignIn]) or a Google id token, passed as [email].
 */
class LoginUseCase(private val repositories: LoginRepositories) {

    suspend operator fun invoke(loginSignIn: Boolean, email: String): ResultWrapper<Unit> =
        coroutineScope { LoginCoroutine(loginSignIn, email, repositories)(this) }
}
