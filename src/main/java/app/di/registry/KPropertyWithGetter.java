/*
 * Property seen as a callable with a getter and const and lateinit flags.
 */
package app.di.registry;

public interface KPropertyWithGetter extends KCallable {
    KPropertyGetter getGetter();

    boolean isConst();

    boolean isLateinit();
}
