/*
 * Kodein type token whose TypeReference supertype fixes RandomUnusedNumberPicker as the captured
 * type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package app.di2

import app.meeting2.RandomUnusedNumberPicker
import org.kodein.type.TypeReference

class TypeToken15 : TypeReference<RandomUnusedNumberPicker>()
