package app.di2

import auth.AuthRepository
import org.kodein.type.r_2 as TypeReference

/**
 * Kodein reads AuthRepository from this subclass's generic superclass at runtime.
 */
class TypeToken72 : TypeReference<AuthRepository>()
