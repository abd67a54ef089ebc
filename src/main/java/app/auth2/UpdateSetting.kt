/*
 * Calls toggleClientAccessHidden for the relation and attribute with the negation of isActive, so
 * an isActive of true sends false.
 */
package app.auth2

class UpdateSetting(val repository: ApiManager, val relation: Int, val attribute: String, val isActive: Boolean) : suspend () -> Unit {

    override suspend operator fun invoke() {
        repository.tokenApi.toggleClientAccessHidden(relation, attribute, !isActive)
    }
}
