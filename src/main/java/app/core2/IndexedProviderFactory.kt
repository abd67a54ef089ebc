/*
 * Serves as a single function object whose integer index picks one of many bodies, each taking one
 * untyped argument and returning one untyped result. Most indices take a ProviderScope. Some of
 * these read a system service or package data from the container's Android context. Others resolve
 * their dependencies from the container's Kodein and construct a repository, loader, strings
 * helper or dependency bundle. Index 22 registers into a ModuleBuilder a factory binding whose
 * body is this class at index 23, and index 24 imports CoreModule.module and adds three provider
 * bindings. The remaining indices either call a passed function with Unit or configure an
 * InsetsApplier.
 */
package app.core2

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.os.storage.StorageManager
import android.view.LayoutInflater
import app.auth2.ApiManager
import app.pagination.BillingPaymentService
import app.billing2.BillingRepository
import binding.BindingBuilder
import binding.BindingDefinition
import binding.FactoryBinding
import binding.ProviderBinding
import binding.ProviderScope
import app.clinicians.ClinicianListLoader
import clinicians.StringProviderHolder
import com.calvavex.clients.core.di.dispatchers.ICoroutineDispatchers
import com.calvavex.clients.settings.IPreferenceRepository
import datetime.DateLabelProvider
import scheduling.DateTimeHolder
import holders.ContextHolder
import imports.ModuleImports
import app.di.kodein.BindingRegistration
import insets.InsetsApplier
import module.ModuleBuilder
import app.offices.OfficeListLoader
import offices.OfficeStrings
import org.kodein.type.generic
import app.payment4.SettingsType
import app.data.repository.AppointmentRepository
import app.data.repository.ClinicianRepository
import app.data.repository.CptCodeRepository
import app.data.repository.OfficeRepository
import repository.SchedulingRepository
import app.reservation.result.ReservationService
import app.scheduling.AppointmentRequestDependencies
import app.scheduling.TimeSlotCalendarLoader
import app.coroutine.ServiceListProvider
import services.ServiceStrings
import session2.SessionIdStore
import app.settings.DateFormatUtils
import app.settings.SettingsDependencies
import app.slots.data.TimeSlotsRepository
import text.StringProvider
import app.kodein.bindings.KodeinFactoryBinding
import ui.InsetsConfigurator

// One function object for many binding bodies; the index picks which body runs.
class IndexedProviderFactory(val index: Int) : (Any?) -> Any? {
    /**
     * The result depends on index alone, and p1 is cast to whatever type the chosen branch
     * expects. Passing the wrong kind of argument for an index therefore throws ClassCastException
     * instead of returning null. For example, IndexedProviderFactory(3) invoked with a
     * ProviderScope returns the CameraManager of that scope's context, while an index outside 0 to
     * 28, such as 30 or -1, reaches the else branch and needs an InsetsApplier.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.index) {
            0 -> {
                // Returns the application's package name as a String; the container's context is
                // cast to Context, so a container holding any other kind of context fails at this
                // cast.
                val scope = p1 as ProviderScope
                val context = scope.container.context
                return (context as Context).packageName
            }
            1 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                // The literal is the value of Context.STORAGE_SERVICE. If getSystemService returns
                // null, the cast to the non-null StorageManager type throws instead of passing
                // null on to the caller.
                return (context as Context).getSystemService("storage") as StorageManager
            }
            2 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                // Same pattern as index 1, keyed by the connectivity service name and cast to
                // ConnectivityManager.
                return (context as Context).getSystemService("connectivity") as ConnectivityManager
            }
            3 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                return (context as Context).getSystemService("camera") as CameraManager
            }
            4 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                // Unlike its neighbours, this branch reads the packageManager property instead of
                // calling getSystemService, so no service name or cast is involved.
                return (context as Context).packageManager
            }
            5 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                return (context as Context).getSystemService("layout_inflater") as LayoutInflater
            }
            6 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                return (context as Context).getSystemService("keyguard") as KeyguardManager
            }
            7 -> {
                val scope = p1 as ProviderScope
                val context = scope.container.context
                // Indices 1 to 3 and 5 to 7 differ only in the service name and the target type. A
                // new service needs its own index with the name and the cast kept in step.
                return (context as Context).getSystemService("device_policy") as DevicePolicyManager
            }
            8 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                // Each dependency is resolved with a fresh container.kodein() call, a generic type
                // token and a null second argument, then cast to the expected type. Lookups run in
                // the order of the constructor's parameters.
                val preferencesDi = container.kodein()
                val preferencesType = generic<IPreferenceRepository>()
                val preferences = preferencesDi.instance(preferencesType, null) as IPreferenceRepository
                val stringsDi = container.kodein()
                val stringsType = generic<StringProvider>()
                val strings = stringsDi.instance(stringsType, null) as StringProvider
                // Preferences come first and strings second, matching the order of the two lookups
                // above.
                return SettingsDependencies(preferences, strings)
            }
            9 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val sessionDi = container.kodein()
                val sessionType = generic<SessionIdStore>()
                val sessionIdStore = sessionDi.instance(sessionType, null) as SessionIdStore
                val schedulingDi = container.kodein()
                val schedulingType = generic<SchedulingRepository>()
                val schedulingRepository = schedulingDi.instance(schedulingType, null) as SchedulingRepository
                val appointmentsDi = container.kodein()
                val appointmentsType = generic<AppointmentRepository>()
                val appointmentRepository = appointmentsDi.instance(appointmentsType, null) as AppointmentRepository
                // Constructor order is session store, scheduling repository, then appointment
                // repository; swapping lookups without swapping arguments would mismatch types at
                // compile time.
                return ReservationService(sessionIdStore, schedulingRepository, appointmentRepository)
            }
            10 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val stringsDi = container.kodein()
                val stringsType = generic<StringProvider>()
                val strings = stringsDi.instance(stringsType, null) as StringProvider
                return StringProviderHolder(strings)
            }
            11 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val cliniciansDi = container.kodein()
                val cliniciansType = generic<ClinicianRepository>()
                val clinicianRepository = cliniciansDi.instance(cliniciansType, null) as ClinicianRepository
                val stringsDi = container.kodein()
                // Asks for StringProviderHolder, the wrapper type that index 10 constructs, not
                // the raw StringProvider that index 10 itself resolves.
                val stringsType = generic<StringProviderHolder>()
                val strings = stringsDi.instance(stringsType, null) as StringProviderHolder
                return ClinicianListLoader(clinicianRepository, strings)
            }
            12 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val stringsDi = container.kodein()
                val stringsType = generic<StringProvider>()
                val strings = stringsDi.instance(stringsType, null) as StringProvider
                return ServiceStrings(strings)
            }
            13 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val sessionDi = container.kodein()
                val sessionType = generic<SessionIdStore>()
                val sessionIdStore = sessionDi.instance(sessionType, null) as SessionIdStore
                val stringsDi = container.kodein()
                // ServiceStrings is the type index 12 builds from a StringProvider; the service
                // list provider receives it between the session store and the CPT code repository.
                val stringsType = generic<ServiceStrings>()
                val strings = stringsDi.instance(stringsType, null) as ServiceStrings
                val cptCodesDi = container.kodein()
                val cptCodesType = generic<CptCodeRepository>()
                val cptCodeRepository = cptCodesDi.instance(cptCodesType, null) as CptCodeRepository
                return ServiceListProvider(sessionIdStore, strings, cptCodeRepository)
            }
            14 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val stringsDi = container.kodein()
                val stringsType = generic<StringProvider>()
                val strings = stringsDi.instance(stringsType, null) as StringProvider
                return OfficeStrings(strings)
            }
            15 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val sessionDi = container.kodein()
                val sessionType = generic<SessionIdStore>()
                val sessionIdStore = sessionDi.instance(sessionType, null) as SessionIdStore
                val officesDi = container.kodein()
                val officesType = generic<OfficeRepository>()
                val officeRepository = officesDi.instance(officesType, null) as OfficeRepository
                val stringsDi = container.kodein()
                // OfficeStrings is the type index 14 builds; OfficeListLoader takes it last, after
                // the session store and the office repository.
                val stringsType = generic<OfficeStrings>()
                val strings = stringsDi.instance(stringsType, null) as OfficeStrings
                return OfficeListLoader(sessionIdStore, officeRepository, strings)
            }
            16 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val stringsDi = container.kodein()
                val stringsType = generic<StringProvider>()
                val strings = stringsDi.instance(stringsType, null) as StringProvider
                val preferencesDi = container.kodein()
                val preferencesType = generic<IPreferenceRepository>()
                val preferences = preferencesDi.instance(preferencesType, null) as IPreferenceRepository
                val dateFormatDi = container.kodein()
                val dateFormatType = generic<DateFormatUtils>()
                val dateFormatUtils = dateFormatDi.instance(dateFormatType, null) as DateFormatUtils
                // Combines the plain string provider, preferences and DateFormatUtils, the last
                // being the type index 20 creates.
                return DateTimeHolder(strings, preferences, dateFormatUtils)
            }
            17 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val preferencesDi = container.kodein()
                val preferencesType = generic<IPreferenceRepository>()
                val preferences = preferencesDi.instance(preferencesType, null) as IPreferenceRepository
                val sessionDi = container.kodein()
                val sessionType = generic<SessionIdStore>()
                val sessionIdStore = sessionDi.instance(sessionType, null) as SessionIdStore
                val dateFormatDi = container.kodein()
                val dateFormatType = generic<DateFormatUtils>()
                val dateFormatUtils = dateFormatDi.instance(dateFormatType, null) as DateFormatUtils
                return AppointmentRequestDependencies(preferences, sessionIdStore, dateFormatUtils)
            }
            18 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val requestDi = container.kodein()
                val requestType = generic<AppointmentRequestDependencies>()
                // Index 18 has the widest set of dependencies in this class, with six lookups.
                // AppointmentRequestDependencies, DateTimeHolder, TimeSlotsRepository,
                // DateFormatUtils and DateLabelProvider are the types that indices 17, 16, 19, 20
                // and 21 construct.
                val requestDependencies = requestDi.instance(requestType, null) as AppointmentRequestDependencies
                val sessionDi = container.kodein()
                val sessionType = generic<SessionIdStore>()
                val sessionIdStore = sessionDi.instance(sessionType, null) as SessionIdStore
                val dateTimeDi = container.kodein()
                val dateTimeType = generic<DateTimeHolder>()
                val dateTimeHolder = dateTimeDi.instance(dateTimeType, null) as DateTimeHolder
                val slotsDi = container.kodein()
                val slotsType = generic<TimeSlotsRepository>()
                val timeSlotsRepository = slotsDi.instance(slotsType, null) as TimeSlotsRepository
                val dateFormatDi = container.kodein()
                val dateFormatType = generic<DateFormatUtils>()
                val dateFormatUtils = dateFormatDi.instance(dateFormatType, null) as DateFormatUtils
                val dateLabelDi = container.kodein()
                val dateLabelType = generic<DateLabelProvider>()
                val dateLabelProvider = dateLabelDi.instance(dateLabelType, null) as DateLabelProvider
                return TimeSlotCalendarLoader(requestDependencies, sessionIdStore, dateTimeHolder, timeSlotsRepository, dateFormatUtils, dateLabelProvider)
            }
            19 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val apiDi = container.kodein()
                val apiType = generic<ApiManager>()
                val apiManager = apiDi.instance(apiType, null) as ApiManager
                val dispatchersDi = container.kodein()
                val dispatchersType = generic<ICoroutineDispatchers>()
                val dispatchers = dispatchersDi.instance(dispatchersType, null) as ICoroutineDispatchers
                val dateFormatDi = container.kodein()
                val dateFormatType = generic<DateFormatUtils>()
                val dateFormatUtils = dateFormatDi.instance(dateFormatType, null) as DateFormatUtils
                // TimeSlotsRepository pairs the API manager with coroutine dispatchers and
                // DateFormatUtils, in that argument order.
                return TimeSlotsRepository(apiManager, dispatchers, dateFormatUtils)
            }
            20 -> {
                // The cast only checks the argument type. DateFormatUtils takes no dependencies,
                // so each invocation of this branch creates a new instance.
                p1 as ProviderScope
                return DateFormatUtils()
            }
            21 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val dateFormatDi = container.kodein()
                val dateFormatType = generic<DateFormatUtils>()
                val dateFormatUtils = dateFormatDi.instance(dateFormatType, null) as DateFormatUtils
                // Wraps the resolved DateFormatUtils, the type index 20 creates.
                return DateLabelProvider(dateFormatUtils)
            }
            22 -> {
                // Takes a ModuleBuilder instead of a ProviderScope and returns Unit, because this
                // branch adds a binding instead of producing a value.
                val builder = p1 as ModuleBuilder
                val keyType = generic<BillingPaymentService>()
                // The binding's body is this same class at index 23, so the two branches stay
                // paired: changing what index 23 builds changes what gets bound under
                // BillingPaymentService.
                val provider = IndexedProviderFactory(23)
                val bindingBuilder = BindingBuilder()
                val createdType = generic<BillingPaymentService>()
                val contextType = builder.kodeinType
                val definition: BindingDefinition = FactoryBinding(bindingBuilder, contextType, false, createdType, null, provider)
                val registrar = builder.registrar
                // The argument and bound types are read back from the finished definition, so the
                // registration key agrees with the definition it points to. Both keyType and
                // createdType are BillingPaymentService.
                val argumentType = definition.argumentType()
                val boundType = definition.boundType()
                // Registration goes through the builder's own registrar and scope, so the binding
                // lands in whichever module the caller is building.
                registrar.register(BindingRegistration(argumentType, boundType, keyType, null), definition, builder.scope)
                return Unit
            }
            23 -> {
                val scope = p1 as ProviderScope
                val container = scope.container
                val settingsDi = container.kodein()
                val settingsType = generic<SettingsType>()
                // Builds the service from SettingsType, BillingRepository and preferences; this is
                // the body index 22 registers.
                val settings = settingsDi.instance(settingsType, null) as SettingsType
                val billingDi = container.kodein()
                val billingType = generic<BillingRepository>()
                val billingRepository = billingDi.instance(billingType, null) as BillingRepository
                val preferencesDi = container.kodein()
                val preferencesType = generic<IPreferenceRepository>()
                val preferences = preferencesDi.instance(preferencesType, null) as IPreferenceRepository
                return BillingPaymentService(settings, billingRepository, preferences)
            }
            24 -> {
                val builder = p1 as ModuleBuilder
                // The core module is imported before the three provider bindings are added, so its
                // bindings are already in the builder when these are registered.
                ModuleImports.importModule(builder, CoreModule.module)
                val fragmentType = generic<androidx.fragment.app.A_2>()
                val activityType = generic<Activity>()
                // Each ProviderBinding pairs two type tokens with a KodeinFactoryBinding. The
                // numbers 10, 11 and 12 here are passed to KodeinFactoryBinding and select no
                // branch in this class.
                builder.add(ProviderBinding(fragmentType, activityType, KodeinFactoryBinding(10)))
                val holderType = generic<ContextHolder>()
                val contextType = generic<Context>()
                builder.add(ProviderBinding(holderType, contextType, KodeinFactoryBinding(11)))
                val lifecycleType = generic<androidx.lifecycle.a_2>()
                val applicationType = generic<Application>()
                builder.add(ProviderBinding(lifecycleType, applicationType, KodeinFactoryBinding(12)))
                return Unit
            }
            25 -> {
                // Calls the given function with Unit and returns whatever it returns, null
                // included. The cast checks only that p1 is a one-argument function, because its
                // parameter and result types are erased at runtime.
                val function = p1 as (Unit) -> Any?
                return function(Unit)
            }
            26 -> {
                // Indices 26, 27 and 28 share this call with the else branch and pass the same
                // true flag. They differ only in the InsetsConfigurator number, which is 9, 6, 8
                // and 7 respectively.
                val insets = p1 as InsetsApplier
                // 249 is the default-argument mask for the omitted parameters
                InsetsApplier.configureInsets(insets, true, InsetsConfigurator(9), 249)
                return Unit
            }
            27 -> {
                val insets = p1 as InsetsApplier
                InsetsApplier.configureInsets(insets, true, InsetsConfigurator(6), 249)
                return Unit
            }
            28 -> {
                val insets = p1 as InsetsApplier
                InsetsApplier.configureInsets(insets, true, InsetsConfigurator(8), 249)
                return Unit
            }
            else -> {
                // The else branch also catches any index below 0 or above 28, so any such index is
                // treated as an insets configuration and requires an InsetsApplier argument.
                val insets = p1 as InsetsApplier
                InsetsApplier.configureInsets(insets, true, InsetsConfigurator(7), 249)
                return Unit
            }
        }
    }
}
