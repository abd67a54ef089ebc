/*
 * Packs many small two-argument lambda bodies into one function object chosen by an integer
 * selector. There are three kinds: Kodein factory bodies that take a KodeinBinder plus an argument
 * and build billing, meeting or conversation objects; extractors that pull a Context or Activity
 * out of an Android component; and fold steps over ExecutionContext elements. Every dependency
 * lookup follows the same pattern: read builder.direct, turn a TypeReference subclass's superType
 * into a token, and wrap it with the raw class in a GenericJVMTypeTokenDelegate. Arguments are
 * cast without checking the selector, so a caller must pass the types its branch expects or the
 * cast fails.
 */
package app.kodein.bindings

import android.app.Dialog
import android.app.Fragment
import android.content.AbstractThreadedSyncAdapter
import android.content.Context
import android.content.Loader
import android.view.View
import androidx.fragment.app.A_2
import app.billing2.BillingRepository
import app.billing7.DocumentType
import app.billing.items.ItemsState
import app.contact.ApiManagerTypeToken
import app.contact.ContactRepositoryTypeToken
import app.contact.ConversationQueryTypeToken
import app.contact.ConversationRepositoryTypeToken
import app.contact.CoroutineDispatchersTypeToken
import app.contact.IdType
import app.contact.ProfileQueryTypeToken
import app.contact.RealmProviderTypeToken
import app.contact.SecondContactRepositoryTypeToken
import app.contact.SecondConversationRepositoryTypeToken
import app.contact.StringProviderTypeToken
import app.contact.StringResolverTypeToken
import app.context.CombinedExecutionContext
import app.context.ContextElement
import app.context.ContextInterceptor
import app.context.EmptyExecutionContext
import app.context.ExecutionContext
import app.context.InterceptorKey
import app.conversation.ConversationRepository
import app.data.repository.ContactRepository
import app.di.binding.KodeinBinder
import app.loading.ContentLoader
import app.messaging.api.ApiManager
import app.messaging.conversation.ConversationContactsSync
import app.messaging.conversation.ConversationDependencies
import app.messaging.conversation.ConversationParticipantsLoader
import app.messaging.store.ConversationQuery
import app.messaging.store.ProfileQuery
import app.messaging.store.RealmProvider
import app.reflect.ClassReference
import app.resources.StringProvider
import app.serial.classifier.TypeArgumentClassifier
import paymentui.JsonSerializers
import app.serial.lookup.SerializerLookup
import app.serial.modules.SerialModules
import app.threading.ThreadStateElement
import app.threads.ThreadSnapshot
import app.ui.gesture.GestureTarget
import appointment.labels.StringResolver
import billing.list.BillingListBuilder
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.module.messenger.conversation.view.ConversationArgs
import kotlinx.serialization.KSerializer
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * Factory, context translator and fold bodies, picked by [selector].
 */
class KodeinFactoryBinding(
    val selector: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The meaning of first and second changes per branch. Any selector not in 0..24, negatives
     * included, falls to the context-merging step in else.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? =
        when (
            this
                .selector
        ) {
            // ItemsState factory: the DocumentType comes from the factory argument, while the
            // repository and list builder are resolved from the binder.
            0 -> {
                val builder = first as KodeinBinder
                val billingDocumentType = second as DocumentType
                // builder.direct is read again for each lookup. Every branch below repeats this
                // read-token-then-instance sequence.
                val repositoryInjector = builder.direct
                // The superType of the TypeReference subclass carries the generic type. typeToken
                // turns it into a JVMTypeToken, which is paired with the raw class so the instance
                // can be cast.
                val repositoryToken = typeToken(BillingRepositoryServiceTypeToken().superType)
                val repository =
                    repositoryInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            repositoryToken as JVMTypeToken<BillingRepository>,
                            BillingRepository::class.java,
                        ),
                        null,
                    ) as BillingRepository
                val listBuilderInjector = builder.direct
                val listBuilderToken = typeToken(BillingListRepositoryTypeToken().superType)
                val listBuilder =
                    listBuilderInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            listBuilderToken as JVMTypeToken<BillingListBuilder>,
                            BillingListBuilder::class.java,
                        ),
                        null,
                    ) as BillingListBuilder
                // The constructor order is document type, repository, list builder; it differs
                // from the lookup order.
                ItemsState(billingDocumentType, repository, listBuilder)
            }

            // Meeting session factory: the configuration is the factory argument, and
            // GestureTarget(6) is passed as the logger argument.
            1 -> {
                val builder = first as KodeinBinder
                val configuration = second as MeetingSessionConfiguration
                val logger = GestureTarget(6)
                // Fails if the binder's context is not an Android Context.
                val context = builder.context as Context
                DefaultMeetingSession(
                    configuration,
                    logger,
                    context,
                )
            }

            // Chooses what to build from the kind of id in ConversationArgs. CONVERSATION_ID
            // yields a ConversationContactsSync, and every other IdType yields a
            // ConversationParticipantsLoader; both get the same raw id.
            2 -> {
                val builder = first as KodeinBinder
                val args = second as ConversationArgs
                val conversationIdType = IdType.CONVERSATION_ID
                val idType = args.idType
                val id = args.id
                if (idType == conversationIdType) {
                    val contactInjector = builder.direct
                    // This path resolves through ContactRepositoryTypeToken and
                    // ConversationRepositoryTypeToken, while the other path uses the Second*
                    // tokens.
                    val contactToken = typeToken(ContactRepositoryTypeToken().superType)
                    val contacts =
                        contactInjector.instance(
                            GenericJVMTypeTokenDelegate(
                                contactToken as JVMTypeToken<ContactRepository>,
                                ContactRepository::class.java,
                            ),
                            null,
                        ) as ContactRepository
                    val conversationInjector = builder.direct
                    val conversationToken = typeToken(ConversationRepositoryTypeToken().superType)
                    val conversations =
                        conversationInjector.instance(
                            GenericJVMTypeTokenDelegate(
                                conversationToken as JVMTypeToken<ConversationRepository>,
                                ConversationRepository::class.java,
                            ),
                            null,
                        ) as ConversationRepository
                    // The argument order here is id, conversations, contacts. The loader below
                    // takes dispatchers, id, contacts, conversations, so keep each order when
                    // editing.
                    ConversationContactsSync(
                        id,
                        conversations,
                        contacts,
                    )
                } else {
                    // Only the participants-loader path needs coroutine dispatchers.
                    val dispatchersInjector = builder.direct
                    val dispatchersToken = typeToken(CoroutineDispatchersTypeToken().superType)
                    val dispatchers =
                        dispatchersInjector.instance(
                            GenericJVMTypeTokenDelegate(
                                dispatchersToken as JVMTypeToken<ICoroutineDispatchers>,
                                ICoroutineDispatchers::class.java,
                            ),
                            null,
                        ) as ICoroutineDispatchers
                    val contactInjector = builder.direct
                    val contactToken = typeToken(SecondContactRepositoryTypeToken().superType)
                    val contacts =
                        contactInjector.instance(
                            GenericJVMTypeTokenDelegate(
                                contactToken as JVMTypeToken<ContactRepository>,
                                ContactRepository::class.java,
                            ),
                            null,
                        ) as ContactRepository
                    val conversationInjector = builder.direct
                    val conversationToken = typeToken(SecondConversationRepositoryTypeToken().superType)
                    val conversations =
                        conversationInjector.instance(
                            GenericJVMTypeTokenDelegate(
                                conversationToken as JVMTypeToken<ConversationRepository>,
                                ConversationRepository::class.java,
                            ),
                            null,
                        ) as ConversationRepository
                    ConversationParticipantsLoader(
                        dispatchers,
                        id,
                        contacts,
                        conversations,
                    )
                }
            }

            // ConversationDependencies factory keyed by a String conversation id. It resolves six
            // services and passes them in lookup order, with the id inserted second.
            3 -> {
                val builder = first as KodeinBinder
                val conversationId = second as String
                val apiInjector = builder.direct
                val apiToken = typeToken(ApiManagerTypeToken().superType)
                val apiManager =
                    apiInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            apiToken as JVMTypeToken<ApiManager>,
                            ApiManager::class.java,
                        ),
                        null,
                    ) as ApiManager
                val stringInjector = builder.direct
                val stringToken = typeToken(StringProviderTypeToken().superType)
                val stringProvider =
                    stringInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            stringToken as JVMTypeToken<StringProvider>,
                            StringProvider::class.java,
                        ),
                        null,
                    ) as StringProvider
                val conversationQueryInjector = builder.direct
                val conversationQueryToken = typeToken(ConversationQueryTypeToken().superType)
                val conversationQuery =
                    conversationQueryInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            conversationQueryToken as JVMTypeToken<ConversationQuery>,
                            ConversationQuery::class.java,
                        ),
                        null,
                    ) as ConversationQuery
                val realmInjector = builder.direct
                val realmToken = typeToken(RealmProviderTypeToken().superType)
                val realmProvider =
                    realmInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            realmToken as JVMTypeToken<RealmProvider>,
                            RealmProvider::class.java,
                        ),
                        null,
                    ) as RealmProvider
                val profileQueryInjector = builder.direct
                val profileQueryToken = typeToken(ProfileQueryTypeToken().superType)
                val profileQuery =
                    profileQueryInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            profileQueryToken as JVMTypeToken<ProfileQuery>,
                            ProfileQuery::class.java,
                        ),
                        null,
                    ) as ProfileQuery
                val resolverInjector = builder.direct
                val resolverToken = typeToken(StringResolverTypeToken().superType)
                val stringResolver =
                    resolverInjector.instance(
                        GenericJVMTypeTokenDelegate(
                            resolverToken as JVMTypeToken<StringResolver>,
                            StringResolver::class.java,
                        ),
                        null,
                    ) as StringResolver
                ConversationDependencies(
                    apiManager,
                    conversationId,
                    stringProvider,
                    conversationQuery,
                    realmProvider,
                    profileQuery,
                    stringResolver,
                )
            }

            // Returns the SharedPreferences file named by the factory argument. It is opened from
            // the binder's Context in MODE_PRIVATE, so only this app can access it.
            4 -> {
                val builder = first as KodeinBinder
                val name = second as String
                (builder.context as Context)
                    .getSharedPreferences(name, Context.MODE_PRIVATE)
            }

            // Context extractors: each returns the Context held by the given component, ignoring
            // first. For an android.app.Fragment this is the hosting Activity, which is null while
            // the fragment is not attached.
            5 -> {
                (second as Fragment).activity
            }

            6 -> {
                (second as Dialog).context
            }

            // A View returns the Context it was created with.
            7 -> {
                (second as View).context
            }

            8 -> {
                (second as Loader<*>).context
            }

            9 -> {
                (second as AbstractThreadedSyncAdapter).context
            }

            10 -> {
                (second as A_2).S()
            }

            11 -> {
                (second as ContentLoader).context
            }

            12 -> {
                (second as androidx.lifecycle.a_2).e()
            }

            // Passes first through as a Boolean, ignoring second; a non-Boolean first fails the
            // cast.
            13 -> {
                first as Boolean
            }

            // Selectors 14 and 15 share one body: a single step that combines the accumulated
            // context with one element.
            14 -> {
                (first as ExecutionContext).combine(second as ContextElement)
            }

            15 -> {
                (first as ExecutionContext).combine(second as ContextElement)
            }

            // Compares with equals, so two nulls are equal and the result is a Boolean.
            16 -> {
                first == second
            }

            // Counting step that adds one per element; first must be a non-null Int.
            17 -> {
                (first as Int) + 1
            }

            // Step that counts only ThreadStateElement entries and passes other elements by with
            // first unchanged. A non-Int accumulator counts as 1, so a first hit from null gives
            // 2. An accumulator of exactly 0 yields the element itself instead of a number.
            // Example: starting at 0, thread elements A then B give A, then 2.
            18 -> {
                val element = second as ContextElement
                if (element is ThreadStateElement) {
                    val count = (first as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }

            19 -> {
                // Find-first step: a ThreadStateElement already found is kept. Otherwise second is
                // taken if it is one, else null, so the earliest match wins.
                val found = first as ThreadStateElement?
                found ?: if (second is ThreadStateElement) second else null
            }

            20 -> {
                // Passes first through as a ThreadSnapshot, ignoring second.
                first as ThreadSnapshot
            }

            21 -> {
                // Builds a serializer for a generic class from its list of type arguments.
                // Serializers for the arguments are looked up against the empty module, and the !!
                // fails if that lookup returns null.
                val type = first as ClassReference
                val types = second as List<*>
                val serializers = SerializerLookup.serializersFor(SerialModules.empty, types, true)
                SerializerLookup.parametrizedSerializer(type, serializers!!, TypeArgumentClassifier(1, types))
            }

            22 -> {
                // Same as 21 but passes 2 to TypeArgumentClassifier and wraps the result as
                // nullable. A null serializer stays null and is not wrapped.
                val type = first as ClassReference
                val types = second as List<*>
                val serializers = SerializerLookup.serializersFor(SerialModules.empty, types, true)
                val serializer: KSerializer<*>? =
                    SerializerLookup.parametrizedSerializer(type, serializers!!, TypeArgumentClassifier(2, types))
                serializer?.let { JsonSerializers.nullable(it) }
            }

            23 -> {
                // Returns Unit whatever the arguments.
                Unit
            }

            24 -> {
                // String-joining step: the first element is written alone and later ones are
                // appended after ", ", both via toString. Example: "" with A gives "A", then B
                // gives "A, B".
                val acc = first as String
                val element = second as ContextElement
                if (acc.length == 0) element.toString() else acc + ", " + element
            }

            else -> {
                // Default step: adds element to acc so that it replaces any entry with the same
                // key and any ContextInterceptor becomes the first part of the top
                // CombinedExecutionContext.
                val acc = first as ExecutionContext
                val element = second as ContextElement
                // Starts as the element alone, which is the result when acc held nothing but a
                // same-key entry.
                var result: ExecutionContext = element
                // Removing the same key first makes the element replace, rather than duplicate, an
                // existing entry.
                val removed = acc.removeKey(element.key)
                val empty = EmptyExecutionContext
                // EmptyExecutionContext is compared by identity, so only that exact object counts
                // as empty.
                if (removed !== empty) {
                    val interceptorKey = InterceptorKey
                    // Looked up after removal. If element itself uses InterceptorKey, the old
                    // interceptor is already gone, so none is found and element goes first.
                    val interceptor = removed.lookup(interceptorKey) as ContextInterceptor?
                    if (interceptor == null) {
                        result = CombinedExecutionContext(element, removed)
                    } else {
                        // Pulls the interceptor out of the rest so it can be put in front.
                        // Example: acc holding X and interceptor I, plus E, gives Combined(I,
                        // Combined(E, X)); acc holding only I, plus E, gives Combined(I, E).
                        val left = removed.removeKey(interceptorKey)
                        result =
                            if (left === empty) {
                                CombinedExecutionContext(interceptor, result)
                            } else {
                                CombinedExecutionContext(interceptor, CombinedExecutionContext(element, left))
                            }
                    }
                }
                result
            }
        }
}
