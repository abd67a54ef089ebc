/*
 * Supplies a Kodein type token for a set of ApplicationConfigurer, created anew on each read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.lifecycle2

import app.di3.ApplicationConfigurer
import org.kodein.type.TypeReference

internal inline val item: TypeReference<Set<ApplicationConfigurer>>
    get() = object : TypeReference<Set<ApplicationConfigurer>>() {}
