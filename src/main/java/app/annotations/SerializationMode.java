/*
 * Declares a runtime-visible field annotation with two boolean switches, serialize and
 * deserialize, both true when not given.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationMode {
    boolean serialize() default true;
    boolean deserialize() default true;
}
