/*
 * Names a TypeClassifier subtype that adds no members.
 */
package app.di.registry;

public interface Classifier extends TypeClassifier {
}
