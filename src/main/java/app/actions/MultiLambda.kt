/*
 * Dispatches on the integer kind to one of several small functions, each of which casts its single
 * argument to the type it expects and returns either Unit or a computed value. Kinds 2, 10 and 11
 * configure insets by passing another instance (kinds 5, 3 and 4) as the per-type configuration
 * callback, and kinds 12 to 17 turn maps, triples and binding registrations into sequences, pairs
 * and keys. Kind 18 registers two appointment formatter bindings whose creators are kinds 19 and
 * 20. A value of the wrong type makes the `as` cast throw ClassCastException.
 */
package app.actions

import appointment.datetime.AppointmentDateFormatter
import appointment.display.AppointmentDisplayFormatter
import callbacks.ValueCallback
import com.calvavex.shared.ui.session.participant.VideoStreamView
import di.binding.BindingDefinition
import di.binding.BindingOwner
import di.binding.DefaultScope
import di.binding.ProviderBinding
import di.binding.ProviderScope
import di.binding.SingletonBinding
import app.di.kodein.BindingRegistration
import di.module.BindingLambda
import di.module.ModuleBuilder
import insets.InsetsApplier
import insets.InsetsConfig
import insets.types.InsetTypes
import mapping.MapFactory
import org.kodein.type.generic
import seq.SequenceOps
import seq.SequenceTransforms
import strings.StringProvider
import tuples.BindingTriple
import tuples.NameValuePair

/**
 * Function object that bundles several small functions; [kind] selects which one runs.
 */
class MultiLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Every branch casts value with `as`, so a mismatched or null argument fails at that cast
     * rather than being skipped.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val insetter = value as InsetsApplier
            // The mask comes from fixed flags, so it is the same on every call; a zero mask would
            // be rejected just below.
            val types = InsetTypes.typeMask(false, true, true, false, false, false, false, false)
            if (types == 0) {
                throw IllegalArgumentException("A type is required")
            }
            // The config wraps the applier's current builder, and writing config.builder back
            // afterwards is what keeps the margin setting on the applier.
            val config = InsetsConfig(types, insetter.builder)
            config.margin(false, true, false, false, false)
            insetter.builder = config.builder
            Unit
        }
        // Runs the same steps as kind 0.
        1 -> {
            val insetter = value as InsetsApplier
            val types = InsetTypes.typeMask(false, true, true, false, false, false, false, false)
            if (types == 0) {
                throw IllegalArgumentException("A type is required")
            }
            val config = InsetsConfig(types, insetter.builder)
            config.margin(false, true, false, false, false)
            insetter.builder = config.builder
            Unit
        }
        // The trailing MultiLambda(5) is handed to type() as the configuration callback, so the
        // padding flags of kind 5 apply to these inset types.
        2 -> {
            (value as InsetsApplier).type(false, true, true, false, false, false, false, false, MultiLambda(5))
            Unit
        }
        3 -> {
            (value as InsetsConfig).padding(false, false, false, false, true, false)
            Unit
        }
        4 -> {
            (value as InsetsConfig).padding(false, false, false, false, true, false)
            Unit
        }
        5 -> {
            (value as InsetsConfig).padding(false, false, false, true, false, false)
            Unit
        }
        6 -> {
            (value as InsetsConfig).padding(false, true, false, false, false, false)
            Unit
        }
        7 -> {
            (value as InsetsConfig).padding(false, true, false, false, false, false)
            Unit
        }
        8 -> {
            (value as InsetsConfig).padding(false, true, false, false, false, false)
            Unit
        }
        9 -> {
            (value as InsetsConfig).padding(false, false, true, false, false, false)
            Unit
        }
        // Same type flags as kind 2, but kind 3 supplies the padding flags; kind 11 does the same
        // with kind 4.
        10 -> {
            (value as InsetsApplier).type(false, true, true, false, false, false, false, false, MultiLambda(3))
            Unit
        }
        11 -> {
            (value as InsetsApplier).type(false, true, true, false, false, false, false, false, MultiLambda(4))
            Unit
        }
        12 -> {
            // Builds a triple from the entry's key and value with a null third element.
            val entry = value as Map.Entry<*, *>
            BindingTriple(first = entry.key, second = entry.value, third = null)
        }
        13 -> {
            val entry = value as Map.Entry<*, *>
            // The entry's value must itself be a map; each inner entry becomes a triple through
            // kind 12.
            SequenceTransforms.map(MapFactory.toSequence(entry.value as Map<*, *>), MultiLambda(12))
        }
        14 -> {
            // Expects the triple's second element to be a map and its third a BindingOwner; each
            // map entry goes through BindingLambda with that owner and mode 0, or mode 1 in kind
            // 15.
            val triple = value as BindingTriple<*, *, *>
            val bindings = triple.second as Map<*, *>
            val owner = triple.third as BindingOwner
            SequenceTransforms.map(MapFactory.toSequence(bindings), BindingLambda(owner, 0))
        }
        15 -> {
            val triple = value as BindingTriple<*, *, *>
            val bindings = triple.second as Map<*, *>
            val owner = triple.third as BindingOwner
            SequenceTransforms.map(MapFactory.toSequence(bindings), BindingLambda(owner, 1))
        }
        16 -> {
            val triple = value as BindingTriple<*, *, *>
            // Keeps only the registration and owner, dropping the triple's first element.
            NameValuePair(
                name = triple.second as BindingRegistration,
                value = triple.third as BindingOwner,
            )
        }
        17 -> {
            (value as BindingRegistration).key()
        }
        18 -> {
            // Registers the date formatter first, then the display formatter, both under this
            // module's name with the module's context type.
            val module = value as ModuleBuilder
            val formatterType = generic<AppointmentDateFormatter>()
            val formatterCreator = MultiLambda(19)
            val formatterScope = DefaultScope()
            val formatterCreatedType = generic<AppointmentDateFormatter>()
            // A singleton in a fresh DefaultScope, so kind 19 builds the date formatter once per
            // scope rather than on every lookup.
            val formatterBinding: BindingDefinition = SingletonBinding(
                formatterScope,
                module.contextType,
                false,
                formatterCreatedType,
                null,
                formatterCreator,
            )
            val registrar = module.registrar
            // The registration key combines the binding's own context and argument types with the
            // bound type.
            val formatterKey = BindingRegistration(
                formatterBinding.contextType(),
                formatterBinding.argType(),
                formatterType,
                null,
            )
            val moduleName = module.moduleName
            registrar.register(formatterKey, formatterBinding, moduleName)
            val displayType = generic<AppointmentDisplayFormatter>()
            val displayCreator = MultiLambda(20)
            val displayCreatedType = generic<AppointmentDisplayFormatter>()
            // A provider binding, so kind 20 runs on each lookup and yields a new display
            // formatter every time.
            val displayBinding: BindingDefinition = ProviderBinding(module.contextType, displayCreatedType, displayCreator)
            registrar.register(
                BindingRegistration(displayBinding.contextType(), displayBinding.argType(), displayType, null),
                displayBinding,
                moduleName,
            )
            Unit
        }
        19 -> {
            val scope = value as ProviderScope
            AppointmentDateFormatter(
                stringProvider = scope.container.di().get(generic<StringProvider>(), null) as StringProvider,
            )
        }
        20 -> {
            val scope = value as ProviderScope
            val container = scope.container
            // Resolves the date formatter from the same container, so it needs the binding
            // registered by kind 18.
            AppointmentDisplayFormatter(
                stringProvider = container.di().get(generic<StringProvider>(), null) as StringProvider,
                formatter = container.di().get(generic<AppointmentDateFormatter>(), null) as AppointmentDateFormatter,
            )
        }
        21 -> {
            val view = value as VideoStreamView
            // Binds a null stream to the view; when the view has no view model nothing happens.
            view.viewModel?.bindVideoStream(view, null)
            Unit
        }
        22 -> {
            (value as InsetsConfig).padding(true, false, false, false, false, false)
            Unit
        }
        23 -> {
            (value as InsetsConfig).padding(false, false, true, false, false, false)
            Unit
        }
        24 -> {
            (value as SequenceOps).iterator()
        }
        25 -> {
            (value as Iterable<*>).iterator()
        }
        26 -> value
        // Returns a Boolean, true only for null.
        27 -> value == null
        28 -> {
            // The callback sees the value first; the value itself is then returned unchanged.
            ValueCallback.instance.invoke(value)
            value
        }
        else -> {
            // Any kind not listed above only checks that value is a ModuleBuilder and returns
            // Unit.
            value as ModuleBuilder
            Unit
        }
    }
}
