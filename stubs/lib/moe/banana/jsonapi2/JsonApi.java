// A replacement for the jsonapi2 library (moe.banana.jsonapi2), which no registry here serves.
package moe.banana.jsonapi2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON:API type of a resource class. Where two classes claim one type, the policy and then the
 * lower priority decide which one is read.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonApi {
    String type();

    int priority() default 100;

    Policy policy() default Policy.SERIALIZATION_AND_DESERIALIZATION;
}
