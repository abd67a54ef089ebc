/*
 * Runs one of several callbacks over a shared string key, chosen by an integer branch. The
 * branches cover dependency-injection module setup, provider factories, text helpers, participant
 * matching and edits inside a Realm write block. Registration branches 0 and 4 create new
 * instances with the same key and branches 1 or 5. The bindings they register later call those
 * provider branches, which build CardBillingHandler or BillingPaymentSubmitter from the key and
 * from dependencies resolved out of the scope's sub-container. Realm branches 9 to 13 act on the
 * first matching MessagingMessage or MessagingProfile and return null when the query finds
 * nothing.
 */
package billing.card

import app.billing.payment3.BillingPaymentSubmitter
import app.billing2.BillingRepository
import app.billing3.CardBillingHandler
import app.call.ui.ParticipantViewState
import app.collections.removeMatching
import app.di.billing.PaymentDataFactory
import app.di.binding.AliasBinding
import app.di.binding.ProviderScope
import app.di.kodein.BindingRegistration
import app.di.module.ModuleBuilder
import app.di5.ModuleBindingLambda
import app.kodein.MessagingMember
import app.payment2.PaymentSummaryFactory
import app.slice.SliceSource
import app.text.StringSlicer
import app.ui.compose.ComposeHelpers
import com.calvavex.clients.model.messaging.MessagingMessage
import com.calvavex.clients.model.messaging.MessagingProfile
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardMapperAltTypeToken
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardMapperThirdTypeToken
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardMapperTypeToken
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardPaymentTypeToken
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardResourcesTypeToken
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardStateAltTypeToken
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayWithCardStateTypeToken
import com.calvavex.clients.settings.IPreferenceRepository
import io.realm.kotlin.MutableRealm
import org.kodein.type.JVMTypeToken
import org.kodein.type.c_2
import org.kodein.type.v_2

// One callback class serving several call sites; [branch] selects the behaviour.
class CardDetailsModuleLambda(
    val key: String,
    val branch: Int,
) : (Any?) -> Any? {

        /**
         * Casts the value to the type each branch expects, so an argument of the wrong type throws
         * ClassCastException. Branches 0 and 4 return Unit because their helpers return nothing.
         * Any branch outside 0 to 13, including the 14 used by removeUnreadConversation, compares
         * the value as a String with the key.
         */
        override fun invoke(value: Any?): Any? {
            return when (branch) {
                0 -> {
                    registerCardBillingHandler(value as ModuleBuilder)
                    Unit
                }
                1 -> provideCardBillingHandler(value as ProviderScope)
                2 -> slice(value as SliceSource)
                3 -> formatMember(value as MessagingMember)
                4 -> {
                    registerPayWithCardBindings(value as ModuleBuilder)
                    Unit
                }
                5 -> provideBillingPaymentSubmitter(value as ProviderScope)
                // Branches 6, 7 and 8 all run the same display-name check.
                6 -> matchesDisplayName(value as ParticipantViewState)
                7 -> matchesDisplayName(value as ParticipantViewState)
                8 -> matchesDisplayName(value as ParticipantViewState)
                9 -> markMessageFailed(value as MutableRealm)
                10 -> deleteByMessageId(value as MutableRealm)
                11 -> deleteByLocalId(value as MutableRealm)
                12 -> removeUnreadConversation(value as MutableRealm)
                13 -> addUnreadConversation(value as MutableRealm)
                else -> matchesKey(value as String)
            }
        }

        /**
         * Registers an alias binding whose provider is a new instance with branch 1, so resolving
         * that binding later runs provideCardBillingHandler with this same key. The registration
         * pairs the binding's bound and context types with the ModelTypeToken-based type.
         */
        fun registerCardBillingHandler(moduleBuilder: ModuleBuilder) {
            val modelType = c_2(v_2.e(ModelTypeToken(0).a) as JVMTypeToken<CardBillingHandler>, CardBillingHandler::class.java)
            val modelListBinding = AliasBinding(
                moduleBuilder.typeTable,
                c_2(v_2.e(ModelListTypeToken(0).a) as JVMTypeToken<CardBillingHandler>, CardBillingHandler::class.java),
                CardDetailsModuleLambda(key, 1)
            )
            moduleBuilder.registrar.register(
                BindingRegistration(modelListBinding.boundType(), modelListBinding.contextType(), modelType, null),
                modelListBinding,
                moduleBuilder.moduleName
            )
        }

        /**
         * Resolves BillingRepository through ProfileTypeToken and IPreferenceRepository through
         * PreferenceRepositoryTypeToken from providerScope.container.subContainer(), and passes
         * the key as the first constructor argument.
         */
        fun provideCardBillingHandler(providerScope: ProviderScope): CardBillingHandler {
            return CardBillingHandler(
                key,
                providerScope.container.subContainer().resolve(c_2(v_2.e(ProfileTypeToken(0).a) as JVMTypeToken<BillingRepository>, BillingRepository::class.java), null) as BillingRepository,
                providerScope.container.subContainer().resolve(c_2(v_2.e(PreferenceRepositoryTypeToken(0).a) as JVMTypeToken<IPreferenceRepository>, IPreferenceRepository::class.java), null) as IPreferenceRepository
            )
        }

        fun slice(sliceSource: SliceSource) = StringSlicer.slice(key, sliceSource)

        /**
         * Builds the suffix from the key only for an away member. With key "k", an away member
         * gets the suffix " k" and any other member gets "". The suffix goes to
         * ComposeHelpers.buildText together with the name and a new StringBuilder.
         */
        fun formatMember(member: MessagingMember): String {
            val string = if (member.away) " $key" else ""
            return ComposeHelpers.buildText(StringBuilder(), member.name, string)
        }

        /**
         * Registers two alias bindings in order. The first provides PaymentSummaryFactory through
         * ModuleBindingLambda(18). The second provides BillingPaymentSubmitter through a new
         * instance with branch 5 and this key. Each registration pairs its binding with the Alt
         * token of the same type.
         */
        fun registerPayWithCardBindings(moduleBuilder: ModuleBuilder) {
            val alternateBinding = AliasBinding(
                moduleBuilder.typeTable,
                c_2(v_2.e(PayWithCardMapperTypeToken(0).a) as JVMTypeToken<PaymentSummaryFactory>, PaymentSummaryFactory::class.java),
                ModuleBindingLambda(18)
            )
            moduleBuilder.registrar.register(
                BindingRegistration(
                    alternateBinding.boundType(),
                    alternateBinding.contextType(),
                    c_2(v_2.e(PayWithCardMapperAltTypeToken(0).a) as JVMTypeToken<PaymentSummaryFactory>, PaymentSummaryFactory::class.java),
                    null
                ),
                alternateBinding,
                moduleBuilder.moduleName
            )

            val payWithCardBinding = AliasBinding(
                moduleBuilder.typeTable,
                c_2(v_2.e(PayWithCardStateTypeToken(0).a) as JVMTypeToken<BillingPaymentSubmitter>, BillingPaymentSubmitter::class.java),
                CardDetailsModuleLambda(key, 5)
            )
            moduleBuilder.registrar.register(
                BindingRegistration(
                    payWithCardBinding.boundType(),
                    payWithCardBinding.contextType(),
                    c_2(v_2.e(PayWithCardStateAltTypeToken(0).a) as JVMTypeToken<BillingPaymentSubmitter>, BillingPaymentSubmitter::class.java),
                    null
                ),
                payWithCardBinding,
                moduleBuilder.moduleName
            )
        }

        /**
         * Builds a submitter from the key plus three dependencies resolved from the scope's
         * sub-container. Each dependency is looked up through its own pay-with-card type token:
         * BillingRepository, PaymentSummaryFactory and PaymentDataFactory.
         */
        fun provideBillingPaymentSubmitter(providerScope: ProviderScope): BillingPaymentSubmitter {
            return BillingPaymentSubmitter(
                key,
                providerScope.container.subContainer().resolve(c_2(v_2.e(PayWithCardPaymentTypeToken(0).a) as JVMTypeToken<BillingRepository>, BillingRepository::class.java), null) as BillingRepository,
                providerScope.container.subContainer().resolve(c_2(v_2.e(PayWithCardMapperThirdTypeToken(0).a) as JVMTypeToken<PaymentSummaryFactory>, PaymentSummaryFactory::class.java), null) as PaymentSummaryFactory,
                providerScope.container.subContainer().resolve(c_2(v_2.e(PayWithCardResourcesTypeToken(0).a) as JVMTypeToken<PaymentDataFactory>, PaymentDataFactory::class.java), null) as PaymentDataFactory
            )
        }

        /**
         * Plain String equality, so the match is exact and case-sensitive.
         */
        fun matchesDisplayName(participantViewState: ParticipantViewState): Boolean {
            return participantViewState.displayName == key
        }

        /**
         * Takes only the first MessagingMessage whose messageId equals the key and flags it
         * failed. The method returns that message, or null when nothing matched. The key is bound
         * as the query argument $0 rather than pasted into the query text. MutableRealm means this
         * must run inside a write transaction.
         */
        fun markMessageFailed(realm: MutableRealm): MessagingMessage? {
            var messagingMessage = realm.query(MessagingMessage::class, "messageId == $0", key).first().find()
            if (messagingMessage != null) {
                messagingMessage.setFailed(true)
            } else {
                messagingMessage = null
            }
            return messagingMessage
        }

        /**
         * Deletes only the first message with this messageId, even if several share it. It returns
         * Unit when a row was deleted and null when none matched, so callers can tell the two
         * apart.
         */
        fun deleteByMessageId(realm: MutableRealm): Unit? {
            val messagingMessage = realm.query(MessagingMessage::class, "messageId == $0", key).first().find()
            val unit: Unit?
            if (messagingMessage != null) {
                realm.delete(messagingMessage)
                unit = Unit
            } else {
                unit = null
            }
            return unit
        }

        /**
         * Same as deleteByMessageId, but matches on localId instead.
         */
        fun deleteByLocalId(realm: MutableRealm): Unit? {
            val messagingMessage = realm.query(MessagingMessage::class, "localId == $0", key).first().find()
            val unit: Unit?
            if (messagingMessage != null) {
                realm.delete(messagingMessage)
                unit = Unit
            } else {
                unit = null
            }
            return unit
        }

        /**
         * Edits whichever MessagingProfile the unfiltered query returns first. A missing profile
         * gives null and changes nothing.
         */
        fun removeUnreadConversation(realm: MutableRealm): MessagingProfile? {
            var messagingProfile = realm.query(MessagingProfile::class).first().find()
            if (messagingProfile != null) {
                // Drops every entry equal to the key.
                removeMatching(messagingProfile.getUnreadConversationIds(), CardDetailsModuleLambda(key, 14))
            } else {
                messagingProfile = null
            }
            return messagingProfile
        }

        fun addUnreadConversation(realm: MutableRealm): MessagingProfile? {
            var messagingProfile = realm.query(MessagingProfile::class).first().find()
            if (messagingProfile != null) {
                // Adds the key with no check for an existing entry.
                messagingProfile.getUnreadConversationIds().add(key)
            } else {
                messagingProfile = null
            }
            return messagingProfile
        }

        /**
         * Also serves as the predicate that removeUnreadConversation builds through branch 14.
         */
        fun matchesKey(value: String): Boolean {
            return value == key
        }
    }
