/*
 * Kodein type token capturing Segment's Analytics class, imported here as EventHub, through
 * TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import com.segment.analytics.kotlin.core.Analytics as EventHub
import org.kodein.type.TypeReference

class TypeToken41 : TypeReference<EventHub>()
