/*
 * Base for operations that keep one wrapped value chosen by the constructor: a string list for
 * kind 7, whatever Defaults.newValue returns otherwise, or a passed h_2, w_2 or p0_2. Overrides
 * cast wrapped back to the type they expect, so an instance supports only the members matching how
 * it was built, and any other throws ClassCastException. Strings added through Z reach setEntries
 * as an array only when r runs, so Z calls must come first. The builder-style hooks throw a
 * RuntimeException naming the class unless a subclass overrides them.
 */
package modelloader

import Mi.w_2
import Yh.h_2
import androidx.fragment.app.p0_2
import androidx.fragment.app.t0_2
import com.google.crypto.tink.shaded.protobuf.i_2
import common.Defaults
import java.security.GeneralSecurityException
import oi.n_2
import oi.o_2
import vi.g_2

abstract class ModelOperation(val wrapped: Any?) : Gi.d_2, Yh.a_2, o_2 {

  // kind 7 holds a list of collected strings
  constructor(kind: Int) : this(
    when (kind) {
      7 -> ArrayList<String>()
      else -> Defaults.newValue()
    }
  )

  /**
   * Casting to Any? makes this call resolve to the primary constructor instead of to this same
   * overload, which would call itself.
   */
  constructor(annotations: h_2) : this(annotations as Any?)

  constructor(type: w_2) : this(type as Any?)

  constructor(operation: p0_2) : this(operation as Any?)

  abstract fun getSize(): Int

  abstract fun listEntries(): List<*>

  abstract fun buildValue(): Any?

  open fun passThrough(value: Any?): Any? {
    return value
  }

  open fun createObject2(): Any? {
    throw RuntimeException("Invalid or non Implemented status createObject() in " + this.javaClass)
  }

  abstract fun assignValue(value: Any?, collection: Any?)

  // false when the view's current state and the final state differ in visibility
  open fun isViewVisible(): Boolean {
    val operation = wrapped as p0_2
    val view = operation.c.x0
    val currentState: t0_2? = if (view != null) t0_2.Companion.a(view) else null
    val finalState = operation.a
    // Example: with no view the current state is null, so a VISIBLE final state returns false and
    // any other final state returns true.
    if (currentState != finalState) {
      val visible = t0_2.VISIBLE
      if (currentState == visible || finalState == visible) {
        return false
      }
    }
    return true
  }

  open fun asMap(): Map<Any, Any> {
    return emptyMap()
  }

  open fun setValue(obj: Any?, key: String?, value: Any?) {
    throw RuntimeException("Invalid or non Implemented status setValue in " + this.javaClass + " key=" + key)
  }

  open fun startArray(key: String?): ModelOperation {
    throw RuntimeException("Invalid or non Implemented status startArray in " + this.javaClass + " key=" + key)
  }

  open fun startObject2(key: String?): ModelOperation {
    throw RuntimeException("Invalid or non Implemented status startObject(String key) in " + this.javaClass + " key=" + key)
  }

  override fun Z(value: Any?) {
    if (value is String) (wrapped as ArrayList<String>).add(value)
  }

  override fun f0(target: vi.b_2?): n_2? {
    return null
  }

  override fun getAnnotations(): h_2 = wrapped as h_2
  override fun getType(): w_2 = wrapped as w_2

  override fun L(value: Ai.f_2?) {
  }
  override fun K(target: vi.b_2?, entry: g_2?) {
  }

  override fun r() {
    setEntries((wrapped as ArrayList<String>).toTypedArray())
  }

  abstract fun mergeFrom(incoming: com.google.crypto.tink.shaded.protobuf.a_2): com.google.crypto.tink.shaded.protobuf.a_2

  abstract fun parseFrom(input: i_2): com.google.crypto.tink.shaded.protobuf.a_2

  @Throws(GeneralSecurityException::class)
  abstract fun validate(build: com.google.crypto.tink.shaded.protobuf.a_2)

  abstract fun setEntries(function: Array<String>)
}
