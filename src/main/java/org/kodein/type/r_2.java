package org.kodein.type;

/**
 * Kodein's type-capturing token under the name the decompiled token subclasses extend: a subclass
 * {@code class X : r_2<T>()} keeps T as its generic supertype argument, which {@link TypeReference}
 * reads. Written in Java because Kotlin sees TypeReference as internal to Kodein.
 */
public abstract class r_2<T> extends TypeReference<T> {
}
