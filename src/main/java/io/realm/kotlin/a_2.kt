/*
 * Implements many small callbacks in one Function1, where the index a, fixed at construction,
 * selects which body runs on the captured value b and the call argument arg. The bodies fall into
 * a few groups: Realm writes inside a MutableRealm, serial descriptor building, string rendering
 * of type projections, collection elements and map entries, JSON tree updates, and dependency
 * module imports. Each body casts b and arg to the types it expects, so a mismatch throws
 * ClassCastException. Bodies that only have side effects return Unit.
 */
package io.realm.kotlin

import builtinserializers.ObjectTypeSerializer
import builtinserializers.StringTypeSerializer
import cache.JournalDiskCache
import com.calvavex.clients.MonarchApplication
import com.calvavex.clients.model.NotificationSettings
import com.calvavex.clients.model.messaging.MessagingContact
import com.calvavex.clients.model.messaging.MessagingConversation
import com.calvavex.clients.model.messaging.MessagingProfile
import com.calvavex.clients.module.billing.payment.screens.pay.invoice.BillingPaymentPayInvoiceFragment
import com.calvavex.clients.module.billing.payment.screens.pay.totalbalance.BillingPaymentPayTotalBalanceFragment
import storage.realm.PreferenceDatabaseConfig
import storage.realm.RealmManagerImpl
import app.di.kodein.KodeinModuleSpec
import app.di3.KodeinModuleFactory
import injection.ModuleBuilder
import injection.RootModuleBuilder
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.internal.geo.UnmanagedGeoPolygon
import io.realm.kotlin.internal.interop.ListChangeSetBuilderExtKt
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.SubscriptionSetCallback
import jsontree.JsonTreeWriter
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import modelloader.ModelLoader
import providers.ActivityResult
import resources.ImageResourcesKt
import serialdescriptors.ClassDescriptor
import serialdescriptors.ContextualKind
import serialdescriptors.DescriptorBuilder
import serializers.PolymorphicBase
import serializers.SerializerGroup
import startup.CoreModules

// Several lambda bodies merged into one function; [a] selects the body, [b] is the captured value.
class a_2(@JvmField val b: Any?, @JvmField val a: Int) : Function1<Any?, Any?> {
    /**
     * Only indexes 0 to 22 have their own branch, so any other value, including negatives, falls
     * into the map-entry rendering at the end.
     */
    override fun invoke(arg: Any?): Any? = when (a) {
        0 -> Realm.a((b as InternalConfiguration), arg as NativePointer)
        1 -> UnmanagedGeoPolygon.a((b as UnmanagedGeoPolygon), arg as List<*>)
        2 -> ListChangeSetBuilderExtKt.c(
            (b as LongArray),
            (arg as Int)
        )
        3 -> RealmInterop.a((b as SubscriptionSetCallback), (arg as Int))
        // UpdatePolicy.ALL makes the copy an upsert, so an existing object with the same primary
        // key is overwritten instead of the write failing.
        4 -> (arg as MutableRealm).copyToRealm(b as NotificationSettings, UpdatePolicy.ALL)
        5 -> {
            val realm = arg as MutableRealm
            val config = (b as RealmManagerImpl).configuration as PreferenceDatabaseConfig
            // Runs one query per class in the configuration's schema and deletes every result,
            // which empties each listed class.
            for (clazz in config.schema) realm.delete(realm.query(clazz).find())
            Unit
        }
        6 -> {
            val proj = (arg as KTypeProjection)
            val v = proj.variance
            // A null variance marks a star projection, which renders as "*".
            if (v == null) "*" else {
                val type = proj.type
                // A TypeReference renders itself through e(true), and any other type falls back to
                // toString.
                val s0 = (type as? TypeReference)?.e(true) ?: type.toString()
                // For example, an OUT projection of a type rendered as Foo gives "out Foo", and
                // INVARIANT gives just "Foo".
                when (v) {
                    KVariance.INVARIANT -> s0
                    KVariance.IN -> "in $s0"
                    KVariance.OUT -> "out $s0"
                }
            }
        }
        7 -> (arg as MutableRealm).copyToRealm(b as MessagingContact, UpdatePolicy.ALL)
        8 -> (arg as MutableRealm).copyToRealm(b as MessagingConversation, UpdatePolicy.ALL)
        9 -> (arg as MutableRealm).copyToRealm(b as MessagingProfile, UpdatePolicy.ALL)
        10 -> {
            (b as JournalDiskCache).hasJournalErrors = true
            Unit
        }
        11 -> {
            (arg as ModuleBuilder).importModule(
                ModelLoader.createModule((b as BillingPaymentPayInvoiceFragment).T()),
                false
            )
            Unit
        }
        12 -> {
            val builder = (arg as DescriptorBuilder)
            val list = (b as SerializerGroup).primarySerializer?.descriptor?.annotations
            // If there is no primary serializer, or its descriptor is null, the builder gets an
            // empty list instead of null.
            builder.annotations = list ?: emptyList()
            Unit
        }
        13 -> {
            val builder = (arg as DescriptorBuilder)
            DescriptorBuilder.addElement(builder, "type", StringTypeSerializer.descriptor)
            val polymorphic = (b as PolymorphicBase)
            // For a base class whose simpleName is Shape, this element's descriptor is named
            // "kotlinx.serialization.Polymorphic<Shape>" and has no child descriptors.
            DescriptorBuilder.addElement(builder, "value", ImageResourcesKt.buildSerialDescriptor(
                "kotlinx.serialization.Polymorphic<" + polymorphic.baseClass.simpleName + ">",
                ContextualKind.INSTANCE,
                arrayOf<SerialDescriptor>()
            ))
            val list = polymorphic.annotations
            builder.annotations = list
            Unit
        }
        14 -> {
            (arg as ModuleBuilder).importModule(
                ModelLoader.createModule((b as BillingPaymentPayTotalBalanceFragment).T()),
                false
            )
            Unit
        }
        15 -> {
            val intValue = arg as Int
            val descriptor = (b as ClassDescriptor)
            // Index 0 with name "id" and an element serialName of "kotlin.Int" yields "id:
            // kotlin.Int", and an out-of-range index throws.
            descriptor.elementNames[intValue] + ": " + descriptor.elementDescriptors[intValue].serialName
        }
        16 -> {
            (arg as DescriptorBuilder).annotations = ((b as ObjectTypeSerializer).annotations as List<Annotation>)
            Unit
        }
        17 -> {
            val index = arg as Int
            val desc = (b as PluginGeneratedSerialDescriptor)
            // Does the same rendering as the branch above, but goes through the plugin
            // descriptor's accessor methods.
            desc.getElementName(index) + ": " + desc.getElementDescriptor(index).serialName
        }
        18 -> {
            val builder = (arg as DescriptorBuilder)
            val serializers = (b as SerializerGroup)
            // The order of these three calls fixes the element indexes, with first at 0, second at
            // 1 and third at 2.
            DescriptorBuilder.addElement(builder, "first", serializers.primarySerializer.descriptor)
            DescriptorBuilder.addElement(builder, "second", (serializers.secondSerializer as KSerializer<*>).descriptor)
            DescriptorBuilder.addElement(builder, "third", (serializers.thirdSerializer as KSerializer<*>).descriptor)
            Unit
        }
        19 -> {
            val node = arg as JsonElement
            val writer = b as JsonTreeWriter
            // Stores the node under the innermost open tag, and last() throws
            // NoSuchElementException when the tag stack is empty.
            writer.putElement(writer.tagStack.last() as String, node)
            Unit
        }
        20 -> {
            (b as Ref.ObjectRef<JsonElement?>).element = (arg as JsonElement)
            Unit
        }
        21 -> {
            val builder: ModuleBuilder = arg as RootModuleBuilder
            // The first delegated property supplies the fallback module name.
            val property = CoreModules.delegatedProperties[0]
            val coreKodeinModule = CoreModules.coreKodeinModule
            val name = coreKodeinModule.name
            // An unnamed module takes the name of the property it is delegated from.
            if (name == null || name.length == 0) {
                coreKodeinModule.name = property.name
            }
            // The core module is imported first, then "Core" and then "Initializer Module", and
            // only the last is imported with false.
            builder.importModule(coreKodeinModule, true)
            val application = b as MonarchApplication
            builder.importModule(
                KodeinModuleSpec("Core", false, ActivityResult(application, 3), 6),
                true
            )
            builder.importModule(
                KodeinModuleSpec("Initializer Module", false, KodeinModuleFactory(0), 6),
                false
            )
            Unit
        }
        // Comparing by identity with the collection itself stops a self-containing collection from
        // recursing forever while it is printed.
        22 -> if (arg === (b as AbstractCollection<*>)) "(this Collection)" else arg.toString()
        else -> {
            val entry = arg as Map.Entry<*, *>
            val map = b as AbstractMap<*, *>
            val key = entry.key
            val value = entry.value
            "" + (if (key === map) "(this Map)" else key.toString()) + '=' + (if (value !== map) value.toString() else "(this Map)")
        }
    }
}
