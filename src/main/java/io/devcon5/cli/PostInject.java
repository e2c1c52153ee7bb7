package io.devcon5.cli;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotate a method without arguments to be called after all command line options have been assigned to the configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PostInject {

    /**
     * An optional order to sort methods by execution order.
     * @return the order number
     */
    int value() default 0;
}
