/*
 * Wraps the repository and a null second argument in w0.z_2 and passes the result to cj.D_2.l.
 */
package ui

suspend fun loadData(repository: w0.A_2) {
    cj.D_2.l(
        w0.z_2(
            repository,
            null,
        )
    )
}
