package io.devcon5.cli;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.cli.CommandLine;

/**
 * Sets the values of a parsed command line into the {@link CliOption} fields of a target, fills its
 * {@link CliOptionGroup} fields the same way and then calls its {@link PostInject} methods.
 */
public class OptionInjector {

    private final CommandLine commandLine;

    /**
     * @param commandLine
     *         the parsed command line whose values are injected
     */
    public OptionInjector(CommandLine commandLine) {

        this.commandLine = commandLine;
    }

    /**
     * Injects the command line into the target.
     *
     * @param target
     *         the instance to fill
     *
     * @throws IllegalStateException
     *         if a field can not be set or a method can not be called
     */
    public void injectInto(Object target) {

        try {
            for (final Field field : target.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                final CliOption option = field.getAnnotation(CliOption.class);
                if (option != null) {
                    // Present with argument gives its value, present flag gives "true", absent
                    // gives the default; an empty default means the field is left unchanged.
                    final String value = commandLine.hasOption(option.value())
                            ? option.hasArg() ? commandLine.getOptionValue(option.value()) : "true"
                            : option.defaultValue().isEmpty() ? null : option.defaultValue();
                    if (value != null) {
                        // Primitives are wrapped so that e.g. int resolves Integer.valueOf("1")
                        // and boolean resolves Boolean.valueOf("true").
                        final Class<?> type = MethodType.methodType(field.getType()).wrap().returnType();
                        // String has no valueOf(String), so string values are assigned directly.
                        field.set(target, type == String.class ? value
                                : type.getMethod("valueOf", String.class).invoke(null, value));
                    }
                }
                if (field.isAnnotationPresent(CliOptionGroup.class)) {
                    // An existing group instance is kept; only a null field gets a new one from
                    // the no-arg constructor, private or not.
                    if (field.get(target) == null) {
                        final Constructor<?> constructor = field.getType().getDeclaredConstructor();
                        constructor.setAccessible(true);
                        field.set(target, constructor.newInstance());
                    }
                    // The group's own PostInject methods run here, before those of the enclosing
                    // target.
                    injectInto(field.get(target));
                }
            }
            // PostInject methods run after all fields and groups are set, lowest value first.
            final Method[] methods = Arrays.stream(target.getClass().getDeclaredMethods())
                                           .filter(m -> m.isAnnotationPresent(PostInject.class))
                                           .sorted(Comparator.comparingInt(m -> m.getAnnotation(PostInject.class).value()))
                                           .toArray(Method[]::new);
            for (final Method method : methods) {
                method.setAccessible(true);
                method.invoke(target);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures, including exceptions thrown by a PostInject method, surface
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
