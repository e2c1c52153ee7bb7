package io.devcon5.cli;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a field in the configuration instance as corresponding option. In combination with an instance of
 * the {@link CLI} class, the specified fields can be injected into a configuration instance.
 * <p>
 * As a default, all options are optional. This can be explicitly changed by setting {@link #required()} to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CliOption {


    /**
     * The command as string value of the option, e.g. required to trigger an option.
     *
     * @return the command value
     */
    String value();

    /**
     * The optional long version of the command
     *
     * @return the long value of the command.
     */
    String longOpt() default "";

    /**
     * The description of the option, showed in the usage command
     *
     * @return the string description
     */
    String desc() default "";

    /**
     * Indicates if the option has an argument.
     *
     * @return true if the option has an argument.
     */
    boolean hasArg() default false;

    /**
     * Indicates whether or not the option is a required option. As a default behavior options are optional.
     *
     * @return true if the option is required.
     */
    boolean required() default false;

    /**
     * The default value applied if the option is not passed on the command line.
     *
     * @return the default value.
     */
    String defaultValue() default "";
}
