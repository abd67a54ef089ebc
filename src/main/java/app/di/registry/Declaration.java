/*
 * Describes a declared element that can contain declarations, carries annotations and acts as a
 * type classifier, with queries for its name, path, members, value and modifiers.
 */
package app.di.registry;

import java.util.Collection;

public interface Declaration extends DeclarationContainer, Annotated, TypeClassifier {
    String getDisplayName();

    Collection getMembers();

    String getPath();

    Object getValue();

    boolean hasDefault();

    @Override
    int hashCode();

    boolean isAbstract();

    boolean isLocal();

    boolean isPrivate();

    boolean matches(Object value);
}
