/*
 * Text and error flag for one form input.
 */
package billing.payment

data class FieldData(
  val text: String,
  val hasError: Boolean
) {

  /**
   * Keeps the text and replaces only the error flag, building the result through create.
   */
  fun withHasError(hasError:Boolean): FieldData {
    return create(this.text, hasError)
  }

  companion object {
    val EMPTY = FieldData("", false)
    fun create(text: String, hasError: Boolean): FieldData {
      return FieldData(text, hasError)
    }
  }
}
