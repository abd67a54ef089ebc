/*
 * Routes a single function value through many roles, chosen only by the arity given at
 * construction. Some branches take a builder and add bindings to its container. Others take a
 * provider, look up dependencies and construct an object, and the rest set inset options or map
 * values. A branch that adds a binding creates a new ModuleBindingLambda whose arity builds that
 * binding's object: arity 1 uses 2 and 3, 5 uses 6, 7 uses 8, 21 uses 22 to 24, and 28 uses the
 * else branch. Arity 27 nests arity 1 as a named module body, and inset arities 9 to 11 pass in
 * arities 12 to 14.
 */
package app.di5

import Qk.fa_2
import Qk.ga_2
import Uk.s_2

import app.billing2.BillingRepository
import app.billing.cards.BillingCardsModel
import billingcardsdi.BillingCardsModelBindType
import billingcardsdi.BillingCardsModelProviderType
import billingcardsdi.BillingRepositoryInstanceType
import billingcardsdi.CardMapperInstanceType
import app.billing5.BillingStatusChecker
import app.billing.text.BalanceTextFormatter
import app.billing.text.BillingDocumentMapper
import billingtextdi.BalanceTextFormatterBindType
import billingtextdi.BalanceTextFormatterProviderType
import billingtextdi.BillingDocumentMapperBindType
import billingtextdi.BillingDocumentMapperProviderType
import billingtextdi.BillingStatusCheckerBindType
import billingtextdi.BillingStatusCheckerSingletonType
import billingtextdi.CheckerBillingRepositoryType
import billingtextdi.CheckerPreferenceRepositoryType
import billingtextdi.FormatterStringProviderType
import billingtextdi.MapperBalanceTextFormatterType
import billingtextdi.MapperStringProviderType
import app.bottomsheet.text.BottomSheetTextItem
import app.cards.CardMapper
import cardstore.CardDataStore
import coroutines.CoroutineContextHolder
import dashboarddi.DashboardBindingLambda
import insets.systemInsets
import locale.LanguageHolder
import app.di.messages.RepositoryHolder
import messagesdi.NotificationSettingsRepositoryInstanceType
import messagesdi.RepositoryHolderBindType
import messagesdi.RepositoryHolderProviderType
import app.messaging.state.MessagingDependencies
import messagingdi.CardDataStoreBindType
import messagingdi.CardDataStoreInstanceType
import messagingdi.CardDataStoreProviderType
import messagingdi.ContactRepositoryInstanceType
import messagingdi.LocalDataStoreInstanceType
import messagingdi.MessagingDependenciesBindType
import messagingdi.MessagingDependenciesProviderType
import app.kodein.MessagingMember
import messagingdi.UserRepositoryInstanceType
import app.di.billing.PaymentStateFactory
import app.payment2.PaymentSummaryFactory
import app.data.repository.ContactRepository
import app.data.repository.LocalDataStore
import app.data.repository.NotificationSettingsRepository
import app.data.repository.UserRepository
import screen.ScreenContent
import strings.StringProvider
import app.call.ui.WaitingRoomEntryViewState

import com.calvavex.clients.core.di.dispatchers.CoroutineDispatchers
import com.calvavex.clients.core.di.dispatchers.`CoroutineDispatchersModuleKt$coroutineDispatchers$lambda$1$$inlined$bind$default$1`
import com.calvavex.clients.core.di.dispatchers.`CoroutineDispatchersModuleKt$coroutineDispatchers$lambda$1$$inlined$singleton$default$1`
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.module.billing.payment.screens.pay.card.PayCardMapperInstanceType
import com.calvavex.clients.module.billing.payment.screens.pay.card.PaymentStateFactoryInstanceType
import com.calvavex.clients.settings.IPreferenceRepository
import com.calvavex.shared.models.AdmitRequestGuestInfo

import org.kodein.type.n_2

/**
 * Shared body of the DI module, provider, insetter and mapping lambdas; [arity] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ModuleBindingLambda(val arity: Int) : (Any?) -> Any? {
    /**
     * Only arity picks the branch, and each branch casts p1 to the one type it expects, so a null
     * or wrongly typed argument throws at the cast instead of falling through. Branches return
     * Unit, a newly built object or a mapped value, and no state besides arity is read or written,
     * so one instance can be invoked any number of times.
     */
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            // Arity 0 only checks that p1 has the expected type and then returns Unit.
            0 -> {
                p1 as Vk.b_2
                Unit
            }
            1 -> {
                val builder = p1 as Vk.b_2
                // The bind type and the provider type use different token classes but the same
                // CardDataStore class. The bind type goes into the registration key and the
                // provider type into the binding itself.
                val cardStoreBindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(CardDataStoreBindType(0).a) as n_2<CardDataStore>,
                    CardDataStore::class.java
                )
                // Arity 2 creates the CardDataStore and ignores everything about its argument
                // except the type check.
                val cardStoreCreator = ModuleBindingLambda(2)
                val cardStoreProviderType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(CardDataStoreProviderType(0).a) as n_2<CardDataStore>,
                    CardDataStore::class.java
                )
                // This one builder.e value is the first argument to both bindings this branch
                // creates.
                val contextType = builder.e
                val cardStoreBinding: Uk.d_2 = Uk.i_2(contextType, cardStoreProviderType, cardStoreCreator)
                val container = builder.d
                // The key combines two values read back from the binding with the bind type. The
                // fourth argument is null in every key built in this file.
                val cardStoreKey = fa_2(cardStoreBinding.a(), cardStoreBinding.c(), cardStoreBindType, null)
                val moduleName = builder.a
                // The MessagingDependencies binding below uses this same container and the same
                // builder.a name.
                container.a(cardStoreKey, cardStoreBinding, moduleName)

                val dependenciesBindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(MessagingDependenciesBindType(0).a) as n_2<MessagingDependencies>,
                    MessagingDependencies::class.java
                )
                // Arity 3 resolves a CardDataStore among its inputs, which is the type bound just
                // above in this same branch.
                val dependenciesCreator = ModuleBindingLambda(3)
                val dependenciesProviderType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(MessagingDependenciesProviderType(0).a) as n_2<MessagingDependencies>,
                    MessagingDependencies::class.java
                )
                val dependenciesBinding: Uk.d_2 = Uk.i_2(contextType, dependenciesProviderType, dependenciesCreator)
                container.a(
                    fa_2(dependenciesBinding.a(), dependenciesBinding.c(), dependenciesBindType, null),
                    dependenciesBinding,
                    moduleName
                )
                Unit
            }
            2 -> {
                p1 as Uk.g_2
                // Returns a new CardDataStore on every call and performs no lookups.
                CardDataStore()
            }
            3 -> {
                val provider = p1 as Uk.g_2
                // provider.a is read once and reused for all four lookups below. Each lookup
                // passes a token type and null, and its result is cast, so a result of another
                // type throws.
                val di = provider.a
                val localDataStore = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(LocalDataStoreInstanceType(0).a) as n_2<LocalDataStore>,
                        LocalDataStore::class.java
                    ),
                    null
                ) as LocalDataStore
                val contactRepository = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(ContactRepositoryInstanceType(0).a) as n_2<ContactRepository>,
                        ContactRepository::class.java
                    ),
                    null
                ) as ContactRepository
                val userRepository = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(UserRepositoryInstanceType(0).a) as n_2<UserRepository>,
                        UserRepository::class.java
                    ),
                    null
                ) as UserRepository
                // Uses CardDataStoreInstanceType, a different token class from the
                // CardDataStoreBindType that arity 1 registers with.
                val cardDataStore = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(CardDataStoreInstanceType(0).a) as n_2<CardDataStore>,
                        CardDataStore::class.java
                    ),
                    null
                ) as CardDataStore
                // The argument order has to match the constructor: local data store, contact
                // repository, user repository, then card data store.
                MessagingDependencies(localDataStore, contactRepository, userRepository, cardDataStore)
            }
            4 -> {
                val member = p1 as MessagingMember
                // Arity 4 maps a MessagingMember to its name.
                member.name
            }
            5 -> {
                val builder = p1 as Vk.b_2
                val bindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(`CoroutineDispatchersModuleKt$coroutineDispatchers$lambda$1$$inlined$bind$default$1`().a),
                    ICoroutineDispatchers::class.java
                )
                val creator = ModuleBindingLambda(6)
                // Unlike arities 1, 7 and 28, this binding is built by s_2 rather than Uk.i_2. It
                // receives a new object from Uk.h_2(), and its token classes are named for
                // singleton.
                val scope = Uk.h_2()
                val singletonType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(`CoroutineDispatchersModuleKt$coroutineDispatchers$lambda$1$$inlined$singleton$default$1`().a),
                    CoroutineDispatchers::class.java
                )
                val contextType = builder.e
                // Arguments go in as scope, context, false, type token, null and creator. Arity 21
                // builds its checker binding with the same shape.
                val binding: Uk.d_2 = s_2(scope, contextType, false, singletonType, null, creator)
                val container = builder.d
                container.a(fa_2(binding.a(), binding.c(), bindType, null), binding, builder.a)
                Unit
            }
            6 -> {
                p1 as Uk.g_2
                // Arity 6 builds CoroutineDispatchers with no dependency lookups.
                CoroutineDispatchers()
            }
            7 -> {
                val builder = p1 as Vk.b_2
                val bindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BillingCardsModelBindType(0).a) as n_2<BillingCardsModel>,
                    BillingCardsModel::class.java
                )
                // Arity 8 builds a BillingCardsModel from a BillingRepository and a CardMapper
                // that it resolves.
                val creator = ModuleBindingLambda(8)
                val providerType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BillingCardsModelProviderType(0).a) as n_2<BillingCardsModel>,
                    BillingCardsModel::class.java
                )
                val contextType = builder.e
                val binding: Uk.d_2 = Uk.i_2(contextType, providerType, creator)
                val container = builder.d
                container.a(fa_2(binding.a(), binding.c(), bindType, null), binding, builder.a)
                Unit
            }
            8 -> {
                val provider = p1 as Uk.g_2
                val di = provider.a
                val billingRepository = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(BillingRepositoryInstanceType(0).a) as n_2<BillingRepository>,
                        BillingRepository::class.java
                    ),
                    null
                ) as BillingRepository
                // Looked up with CardMapperInstanceType, whereas arity 18 resolves its CardMapper
                // through PayCardMapperInstanceType, a different token class.
                val cardMapper = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(CardMapperInstanceType(0).a) as n_2<CardMapper>,
                        CardMapper::class.java
                    ),
                    null
                ) as CardMapper
                BillingCardsModel(billingRepository, cardMapper)
            }
            9 -> {
                val insetter = p1 as rh.d_2
                // Passes the insetter, false, the type configuration from arity 12 and 251 to
                // rh.d_2.a.
                rh.d_2.a(insetter, false, ModuleBindingLambda(12), 251)
                Unit
            }
            10 -> {
                val insetter = p1 as rh.d_2
                // Applies arity 14's configuration through systemInsets. Arity 11 makes the same
                // call with arity 13.
                insetter.systemInsets(ModuleBindingLambda(14))
                Unit
            }
            11 -> {
                val insetter = p1 as rh.d_2
                insetter.systemInsets(ModuleBindingLambda(13))
                Unit
            }
            12 -> {
                val typeConfig = p1 as rh.c_2
                // Of the six flags, only the fifth and sixth are true here. Arity 13 sets only the
                // first and arity 14 sets only the third.
                rh.c_2.a(typeConfig, false, false, false, false, true, true, 79)
                Unit
            }
            13 -> {
                val typeConfig = p1 as rh.c_2
                rh.c_2.a(typeConfig, true, false, false, false, false, false, 126)
                Unit
            }
            14 -> {
                val typeConfig = p1 as rh.c_2
                rh.c_2.a(typeConfig, false, false, true, false, false, false, 123)
                Unit
            }
            // Lowercases the language code with Kotlin's locale-invariant lowercase(), so for
            // example "EN" becomes "en" whatever the device locale is.
            15 -> {
                (p1 as LanguageHolder).languageCode.lowercase()
            }
            16 -> {
                val content = p1 as ScreenContent
                // Safe cast: a ScreenContent that is not a CoroutineContextHolder yields null
                // instead of throwing.
                content as? CoroutineContextHolder
            }
            17 -> {
                // Only checks the type of p1 and returns Unit.
                p1 as BottomSheetTextItem
                Unit
            }
            18 -> {
                val provider = p1 as Uk.g_2
                val di = provider.a
                // The PaymentStateFactory and the CardMapper are resolved with token classes from
                // the pay-card package. They are passed in that order to PaymentSummaryFactory.
                val paymentStateFactory = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(PaymentStateFactoryInstanceType(0).a) as n_2<PaymentStateFactory>,
                        PaymentStateFactory::class.java
                    ),
                    null
                ) as PaymentStateFactory
                val cardMapper = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(PayCardMapperInstanceType(0).a) as n_2<CardMapper>,
                        CardMapper::class.java
                    ),
                    null
                ) as CardMapper
                PaymentSummaryFactory(paymentStateFactory, cardMapper)
            }
            19 -> {
                val builder = p1 as Vk.b_2
                // The module body comes from DashboardBindingLambda with arity 12. Arity 20 makes
                // the same call with arity 20 and the name "DashboardFragmentModule".
                val moduleBody = DashboardBindingLambda(12)
                // ga_2 receives the module name, false, the body and 6, and the result goes to
                // builder.d with false. Arity 27 uses the same shape with this class's arity 1.
                builder.d(ga_2("DashboardActivityModule", false, moduleBody, 6), false)
                Unit
            }
            20 -> {
                val builder = p1 as Vk.b_2
                val moduleBody = DashboardBindingLambda(20)
                builder.d(ga_2("DashboardFragmentModule", false, moduleBody, 6), false)
                Unit
            }
            21 -> {
                val builder = p1 as Vk.b_2
                // Adds three bindings in this order, all to builder.d under builder.a:
                // BalanceTextFormatter from arity 22, BillingDocumentMapper from arity 23 and
                // BillingStatusChecker from arity 24.
                val formatterBindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BalanceTextFormatterBindType(0).a) as n_2<BalanceTextFormatter>,
                    BalanceTextFormatter::class.java
                )
                val formatterCreator = ModuleBindingLambda(22)
                val formatterProviderType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BalanceTextFormatterProviderType(0).a) as n_2<BalanceTextFormatter>,
                    BalanceTextFormatter::class.java
                )
                val contextType = builder.e
                val formatterBinding: Uk.d_2 = Uk.i_2(contextType, formatterProviderType, formatterCreator)
                val container = builder.d
                val formatterKey = fa_2(formatterBinding.a(), formatterBinding.c(), formatterBindType, null)
                val moduleName = builder.a
                container.a(formatterKey, formatterBinding, moduleName)

                val mapperBindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BillingDocumentMapperBindType(0).a) as n_2<BillingDocumentMapper>,
                    BillingDocumentMapper::class.java
                )
                // Arity 23 resolves a BalanceTextFormatter, the type registered just above.
                val mapperCreator = ModuleBindingLambda(23)
                val mapperProviderType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BillingDocumentMapperProviderType(0).a) as n_2<BillingDocumentMapper>,
                    BillingDocumentMapper::class.java
                )
                val mapperBinding: Uk.d_2 = Uk.i_2(contextType, mapperProviderType, mapperCreator)
                container.a(fa_2(mapperBinding.a(), mapperBinding.c(), mapperBindType, null), mapperBinding, moduleName)

                val checkerBindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BillingStatusCheckerBindType(0).a) as n_2<BillingStatusChecker>,
                    BillingStatusChecker::class.java
                )
                val checkerCreator = ModuleBindingLambda(24)
                // Unlike the first two bindings, the checker binding is built through s_2 with a
                // new Uk.h_2() object, just as arity 5 builds its dispatchers binding.
                val checkerScope = Uk.h_2()
                val checkerSingletonType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(BillingStatusCheckerSingletonType(0).a) as n_2<BillingStatusChecker>,
                    BillingStatusChecker::class.java
                )
                val checkerContextType = builder.e
                val checkerBinding: Uk.d_2 =
                    s_2(checkerScope, checkerContextType, false, checkerSingletonType, null, checkerCreator)
                container.a(fa_2(checkerBinding.a(), checkerBinding.c(), checkerBindType, null), checkerBinding, moduleName)
                Unit
            }
            22 -> {
                val provider = p1 as Uk.g_2
                // The formatter's only dependency is a StringProvider, looked up with
                // FormatterStringProviderType.
                val stringProvider = provider.a.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(FormatterStringProviderType(0).a) as n_2<StringProvider>,
                        StringProvider::class.java
                    ),
                    null
                ) as StringProvider
                BalanceTextFormatter(stringProvider)
            }
            23 -> {
                val provider = p1 as Uk.g_2
                val di = provider.a
                // Gets its StringProvider with MapperStringProviderType, a different token class
                // from the one the formatter uses.
                val stringProvider = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(MapperStringProviderType(0).a) as n_2<StringProvider>,
                        StringProvider::class.java
                    ),
                    null
                ) as StringProvider
                // Resolving this BalanceTextFormatter may run arity 22 again, depending on how the
                // container serves the provider binding registered in arity 21.
                val balanceTextFormatter = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(MapperBalanceTextFormatterType(0).a) as n_2<BalanceTextFormatter>,
                        BalanceTextFormatter::class.java
                    ),
                    null
                ) as BalanceTextFormatter
                BillingDocumentMapper(stringProvider, balanceTextFormatter)
            }
            24 -> {
                val provider = p1 as Uk.g_2
                val di = provider.a
                // Both dependencies are resolved with token classes specific to the checker, then
                // passed to BillingStatusChecker in the order repository, preferences.
                val billingRepository = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(CheckerBillingRepositoryType(0).a) as n_2<BillingRepository>,
                        BillingRepository::class.java
                    ),
                    null
                ) as BillingRepository
                val repository = di.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(CheckerPreferenceRepositoryType(0).a) as n_2<IPreferenceRepository>,
                        IPreferenceRepository::class.java
                    ),
                    null
                ) as IPreferenceRepository
                BillingStatusChecker(billingRepository, repository)
            }
            25 -> {
                // Returns p1 unchanged after checking that it is a String.
                p1 as String
            }
            26 -> {
                val info = p1 as AdmitRequestGuestInfo
                // A null guest name becomes an empty string, so the view state is always given a
                // non-null name. guestUuid is passed on unchanged.
                val guestName = info.guestName ?: ""
                // Uses the wall-clock time when the mapping runs, so mapping the same guest info
                // twice can give different timestamps.
                val timestamp = System.currentTimeMillis()
                WaitingRoomEntryViewState(guestName = guestName, guestUuid = info.guestUuid, timestamp = timestamp)
            }
            27 -> {
                val builder = p1 as Vk.b_2
                val moduleBody = ModuleBindingLambda(1)
                // The module is named "Conversations List module" and its body is arity 1, which
                // binds CardDataStore and MessagingDependencies.
                builder.d(ga_2("Conversations List module", false, moduleBody, 6), false)
                Unit
            }
            28 -> {
                val builder = p1 as Vk.b_2
                val bindType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(RepositoryHolderBindType(0).a) as n_2<RepositoryHolder>,
                    RepositoryHolder::class.java
                )
                // Arity 29 has no branch of its own, so it falls into the else branch, which
                // builds the RepositoryHolder.
                val creator = ModuleBindingLambda(29)
                val providerType = org.kodein.type.c_2(
                    org.kodein.type.v_2.e(RepositoryHolderProviderType(0).a) as n_2<RepositoryHolder>,
                    RepositoryHolder::class.java
                )
                val contextType = builder.e
                val binding: Uk.d_2 = Uk.i_2(contextType, providerType, creator)
                val container = builder.d
                container.a(fa_2(binding.a(), binding.c(), bindType, null), binding, builder.a)
                Unit
            }
            else -> {
                // Reached for arity 29 and also for any arity outside 0 to 28, such as -1 or 30.
                // Every such arity casts p1 the same way and builds a RepositoryHolder.
                val provider = p1 as Uk.g_2
                val notificationSettingsRepository = provider.a.d().c(
                    org.kodein.type.c_2(
                        org.kodein.type.v_2.e(NotificationSettingsRepositoryInstanceType(0).a) as n_2<NotificationSettingsRepository>,
                        NotificationSettingsRepository::class.java
                    ),
                    null
                ) as NotificationSettingsRepository
                // The holder wraps the single NotificationSettingsRepository resolved just above.
                RepositoryHolder(notificationSettingsRepository)
            }
        }
    }
}
