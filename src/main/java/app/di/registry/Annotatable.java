/*
 * Marks a type as Annotated without adding any member of its own.
 */
package app.di.registry;

public interface Annotatable extends Annotated {
}
