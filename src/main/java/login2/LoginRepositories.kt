/*
 * Bundles the three repositories that the login flow reads and writes, passed in together.
 */
package login2

import app.auth.fields.AuthRecordRepository2
import app.data.repository.ApiRepository
import app.data.repository.EnvironmentRepository

class LoginRepositories(
  val loginRepository: ApiRepository,
  val environmentRepository: EnvironmentRepository,
  val authRecordRepository: AuthRecordRepository2
)
