/*
 * Packs eighteen unrelated actions into one no-argument function object. The integer kind chosen
 * at construction picks a branch of invoke, and the two untyped slots first and second are cast to
 * whatever that branch expects. The branches cover several kinds of work: screen reactions such as
 * toggling an announcement, opening appointment, billing or document screens, deleting a card and
 * closing a host; building picker lists for clinicians, locations and services; wiring components
 * and registry entries; building serialization descriptors and name maps; and resolving the main
 * coroutine dispatcher. The instance keeps no state of its own, and its side effects land on the
 * view models, factories and registries it is handed.
 */
package app.announcements.ui

import android.content.ComponentCallbacks
import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import announcements.AnnouncementItem
import app.announcements.AnnouncementsState
import appointmentnav.OpenAppointmentDetails
import appointments2.AppointmentItem
import billingitems.BillingItem
import billingnav.OpenBillingDocument
import billingtypes.BillingDocumentType
import callbacks.FragmentCallback
import cardconfirm.CardDialogState
import clinicianoptions.ClinicianOption
import clinicianpicker.ClinicianPickerSource
import clinician.data.ClinicianData
import collectionutils.ListHelpers
import com.calvavex.clients.R
import com.calvavex.clients.module.announcements.AnnouncementsFragment
import com.calvavex.clients.module.appointment.details.AppointmentDetailsArgs
import com.calvavex.clients.module.appointment.viewall.AppointmentViewAllFragment
import com.calvavex.clients.module.billing.document.model.BillingDocumentArgs
import com.calvavex.clients.module.billing.payment.screens.card.details.BillingPaymentCardDetailsFragment
import com.calvavex.clients.module.billing.viewall.ui.BillingViewAllFragment
import com.calvavex.clients.module.documents.consent.DocumentsConsentArgs
import com.calvavex.clients.module.documents.viewall.DocumentsViewAllFragment
import components.ScreenComponent
import confirmations.ConfirmationState
import descriptorbuilders.DescriptorBuilders
import dispatchers.MainDispatcher
import documents.DocumentItem
import documents.DocumentStatus
import app.billing7.DocumentType
import documentsnav.OpenConsent
import enumserial.EnumValuesDescriptor
import enumserial.EnumValuesSerializer
import events.DocumentEvent
import events.Screen
import extras.CreationData
import factories.ComponentFactory
import fragmentactions.FragmentActions
import holders.Holder
import io.realm.kotlin.a_2
import io.realm.kotlin.internal.InternalConfiguration
import io.realm.kotlin.internal.LiveRealm
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import jsonnaming.NameMapping
import keyboard.KeyboardActions
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import listactions.ListActions
import locationoptions.LocationOption
import locationpicker.LocationPickerSource
import locations.LocationData
import mainsource.MainDispatcherSource
import mainsource.MissingMainDispatcher
import pickeritems.PickerHeader
import registry.Definition
import registry.DefinitionContext
import registry.Entry
import registry.EntryRelease
import registry.Registry
import scopes.ComponentScopes
import screenevents.ScreenViewEvent
import screens.HostFragment
import serialkinds.EnumKind
import serialkinds.KindRegistry
import serviceoptions.ServiceOption
import servicepicker.ServicePickerSource
import services.ServiceData
import tasks.SimpleTask
import urls.DocumentUrls

/**
 * Function whose work is selected by [kind]; [first] and [second] hold the values it works on.
 */
class DispatchingFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Any? {

    /**
     * Selects kind 10, storing the dispatcher source as first and the factory list as second for
     * the main-dispatcher branch.
     */
    constructor(
        source: MainDispatcherSource,
        factories: ArrayList<*>,
        factory: TestMainDispatcherFactory,
    ) : this(10, source, factories)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each branch casts first and second to the types it expects, so a kind paired with the
        // wrong payload fails with ClassCastException. Branches that only cause effects return
        // Unit.
        return when (kind) {
            0 -> {
                // Toggles the flag of the clicked announcement and publishes the new list.
                val announcementId = (second as AnnouncementItem).id
                val actions = first as FragmentActions
                val model = (actions.fragment as AnnouncementsFragment).getViewModel()
                // A null state means nothing has loaded yet, so the click is ignored and no update
                // is published.
                val state = model.getState() as AnnouncementsState?
                if (state != null) {
                    // Every item whose id matches is replaced by a copy with only isExpanded
                    // flipped, so a repeated id toggles each of its rows. All other items,
                    // including ones that are not AnnouncementItem, are kept as they are.
                    val newAnnouncements = state.items.map { announcement ->
                        if (announcement is AnnouncementItem && announcement.id == announcementId) {
                            AnnouncementItem(
                                announcement.id,
                                announcement.title,
                                announcement.author,
                                announcement.date,
                                announcement.body,
                                announcement.isHighlighted,
                                !announcement.isExpanded,
                            )
                        } else {
                            announcement
                        }
                    }
                    model.updateState(AnnouncementsState(newAnnouncements))
                }
                Unit
            }
            1 -> {
                KeyboardActions.hideKeyboard(first as SoftwareKeyboardController, second as FragmentActions)
                Unit
            }
            2 -> {
                // The context comes from a function held in the Holder and is produced only when
                // this branch runs. Whatever ComponentScopes.resolve returns becomes the result.
                val context = ((second as Holder).value as Function0<*>).invoke() as Context
                ComponentScopes.resolve(first as ComponentCallbacks, context)
            }
            3 -> {
                val factory = first as ComponentFactory
                val component = ScreenComponent(
                    factory.key,
                    factory.strings,
                    factory.dataSource,
                    factory.dataCache,
                    factory.tracker,
                    factory.dataStore,
                    second as CreationData,
                )
                // The new component is stored on the factory before being returned, so the factory
                // and the caller hold the same instance, and each call replaces the previous one.
                factory.component = component
                component
            }
            4 -> {
                val registry = first as Registry
                // The registry's factory builds the value from the definition. The entry pairs
                // that value with a release record for the same value, created with 0.
                val value = registry.factory.invoke(DefinitionContext(second as Definition))
                Entry(value, EntryRelease(value, 0))
            }
            5 -> {
                // Nothing happens unless the dialog was confirmed.
                if ((first as CardDialogState).confirmed) {
                    val model = ((second as Holder).value as BillingPaymentCardDetailsFragment).getViewModel()
                    // Deletion runs on the view model's io dispatcher inside viewModelScope, so
                    // invoke returns before the card is deleted, and the work stops if that scope
                    // is cancelled.
                    model.viewModelScope.launch(model.dispatchers.value.io()) {
                        model.deleteCard()
                    }
                }
                Unit
            }
            6 -> {
                val list = ArrayList<Any?>()
                val source = first as ClinicianPickerSource
                // The list starts with a header, so an empty clinician list yields just that
                // header. Each clinician then becomes an unselected option, labelled by
                // name_format with first and last name.
                list.add(PickerHeader(source.strings.getString(R.string.select_clinician)))
                val clinicians = second as List<ClinicianData>
                list.addAll(
                    clinicians.map { clinician ->
                        ClinicianOption(
                            clinician.id,
                            source.strings.getString(R.string.name_format, clinician.firstName, clinician.lastName),
                            false,
                        )
                    },
                )
                list
            }
            7 -> {
                val callback = first as FragmentCallback
                val item = second as AppointmentItem
                val model = (callback.fragment as AppointmentViewAllFragment).getViewModel()
                // This sends an event carrying the tapped appointment; unlike the billing branch,
                // it records no analytics.
                model.sendEvent(OpenAppointmentDetails(AppointmentDetailsArgs(item)))
                Unit
            }
            8 -> {
                val actions = first as FragmentActions
                val item = second as BillingItem
                val model = (actions.fragment as BillingViewAllFragment).getViewModel()
                val type = item.type
                // Invoices are tracked as a billing screen view. Every other type is tracked as a
                // document event with the item id, its API name and 0. The document screen is
                // opened in both cases.
                if (type == BillingDocumentType.Invoice) {
                    model.analytics.value.tracker.track(ScreenViewEvent(Screen.BILLING))
                } else {
                    model.analytics.value.tracker.track(DocumentEvent(item.id, type.apiName(), 0))
                }
                model.sendEvent(OpenBillingDocument(BillingDocumentArgs(item)))
                Unit
            }
            9 -> LiveRealm.a(first as InternalConfiguration, second as LiveRealm)
            10 -> {
                val source = first as MainDispatcherSource
                val factories = second as ArrayList<*>
                // Any failure creating the dispatcher calls reportFailure and then rethrows. The
                // inner catch wraps whichever throwable reached it, either the original or one
                // from reportFailure, in IllegalStateException.
                val dispatcher: MainDispatcher = try {
                    source.createDispatcher(factories)
                } catch (e: Throwable) {
                    try {
                        source.reportFailure()
                        throw e
                    } catch (e2: Throwable) {
                        throw IllegalStateException(
                            "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                            e2,
                        )
                    }
                }
                // A real dispatcher is returned straight from invoke; only a MissingMainDispatcher
                // falls through to the error below.
                if (dispatcher.immediate() !is MissingMainDispatcher) {
                    return dispatcher
                }
                // Dispatching on the missing dispatcher yields the cause to report.
                val failure = runCatching {
                    dispatcher.dispatch(dispatcher, SimpleTask(1))
                }.exceptionOrNull()
                // The exception is raised even if dispatch did not throw, in which case its cause
                // is null.
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    failure,
                )
            }
            11 -> {
                val document = first as DocumentItem
                // Disabled documents ignore the tap entirely.
                if (!document.isDisabled()) {
                    val actions = second as ListActions
                    val model = (actions.fragment as DocumentsViewAllFragment).getViewModel()
                    val hasFile = document.hasFile
                    // The checks run in order: an unfinished consent without a file opens the
                    // consent screen, then forms, then files, then the generic viewer. For
                    // example, a completed consent with no file that is not a form reaches
                    // openDocument, while a consent with a file that is not a form opens the file.
                    val opensConsent = document.type == DocumentType.CONSENT &&
                        document.status != DocumentStatus.COMPLETED &&
                        !hasFile
                    val ownerId = document.ownerId
                    if (opensConsent) {
                        model.sendEvent(OpenConsent(DocumentsConsentArgs(document.id, ownerId, document.title)))
                    } else if (document.isForm) {
                        model.viewModelScope.launch {
                            model.openForm(document)
                        }
                    } else if (hasFile) {
                        // The URL is built from the view model's environment, the owner id and the
                        // document path; an empty result opens nothing.
                        val url = DocumentUrls.build(model.environment, ownerId, document.path)
                        if (url.isNotEmpty()) {
                            model.viewModelScope.launch {
                                model.openFile(url, document)
                            }
                        }
                    } else {
                        model.viewModelScope.launch {
                            model.openDocument(document)
                        }
                    }
                }
                Unit
            }
            12 -> {
                val list = ArrayList<Any?>()
                val strings = (first as LocationPickerSource).strings
                // As in the other pickers, the header comes first, so an empty location list gives
                // a one-item list.
                list.add(PickerHeader(strings.getString(R.string.select_location)))
                val locations = second as List<LocationData>
                list.addAll(
                    locations.map { location ->
                        val address = String.format(
                            "%s %s, %s %s",
                            location.line1,
                            location.line2,
                            location.city,
                            location.zip,
                        )
                        // Every option starts unselected, while isDefault is passed through from
                        // the location.
                        LocationOption(location.id, location.name, address, location.isDefault, false)
                    },
                )
                list
            }
            13 -> {
                val serializer = first as EnumValuesSerializer
                // An overridden descriptor on the serializer wins. Otherwise one is built, named
                // after second and sized to the number of values.
                var descriptor: PluginGeneratedSerialDescriptor? =
                    serializer.overriddenDescriptor as EnumValuesDescriptor?
                if (descriptor == null) {
                    val values = serializer.values
                    descriptor = EnumValuesDescriptor(second as String, values.size)
                    for (value in values) {
                        // Each value's name becomes one element, in the order serializer.values
                        // lists them, so an element's index matches the value's position.
                        descriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }
            14 -> {
                val kind = EnumKind.INSTANCE
                val descriptors = arrayOf<SerialDescriptor>()
                val serializer = second as EnumValuesSerializer
                val builder = a_2(serializer, 16)
                // The descriptor is named by first, has enum kind and has no type-parameter
                // descriptors.
                DescriptorBuilders.build(first as String, kind, descriptors, builder)
            }
            15 -> {
                val list = ArrayList<Any?>()
                val strings = (first as ServicePickerSource).strings
                // The services follow the header one-to-one, each option unselected and carrying
                // id, name, duration and online flag.
                list.add(PickerHeader(strings.getString(R.string.select_service)))
                val services = second as List<ServiceData>
                list.addAll(
                    services.map { service ->
                        ServiceOption(service.id, service.name, service.duration, service.isOnline, false)
                    },
                )
                list
            }
            16 -> {
                // Maps every element name and alternative name to its index.
                val map = LinkedHashMap<String, Int>()
                val json = second as JsonFormat
                val caseInsensitive = json.configuration.caseInsensitiveEnums
                val descriptor = first as SerialDescriptor
                // Names are lowercased only when the JSON configuration enables case-insensitive
                // enums and the descriptor is an enum; otherwise they are stored as written.
                val lowercaseNames = caseInsensitive && descriptor.kind == KindRegistry.ENUM
                // checkNaming runs once per descriptor, before any name is added.
                NameMapping.checkNaming(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    val alternativeNames = ListHelpers.pickOrNull(
                        descriptor.getElementAnnotations(index).filterIsInstance<AlternativeNames>(),
                    )
                    // Every alternative name of an element is registered through putName,
                    // lowercased in lowercase mode.
                    alternativeNames?.names?.forEach { name ->
                        val key = if (lowercaseNames) name.lowercase() else name
                        NameMapping.putName(map, descriptor, key, index)
                    }
                    // The element's own name is added only in lowercase mode; otherwise only
                    // alternative names enter the map. For example, a case-insensitive enum
                    // element Red at index 0 with alternative name Crimson yields red mapped to 0
                    // and crimson mapped to 0.
                    val loweredName = if (lowercaseNames) {
                        descriptor.getElementName(index).lowercase()
                    } else {
                        null
                    }
                    if (loweredName != null) {
                        NameMapping.putName(map, descriptor, loweredName, index)
                    }
                }
                // An empty map is swapped for emptyMap(), so callers get the shared empty instance
                // instead of the LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                // Every kind not matched above lands here, and the host's controller is closed
                // only when the confirmation was accepted.
                if ((first as ConfirmationState).confirmed) {
                    ((second as FragmentCallback).fragment as HostFragment).controller().close()
                }
                Unit
            }
        }
    }
}
