package io.devcon5.cli;

import java.lang.reflect.Field;

import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

/**
 * Collects the {@link CliOption} fields of a class, and those of its {@link CliOptionGroup} fields, as options.
 */
public class OptionCollector {

    /**
     * Collects the options declared by the given class and its option groups.
     *
     * @param type
     *         the class declaring the annotated fields
     *
     * @return the collected options
     */
    public Options collectFrom(Class<?> type) {

        // Only fields declared on this class are read; inherited fields contribute no options.
        final Options opts = new Options();
        for (final Field field : type.getDeclaredFields()) {
            final CliOption option = field.getAnnotation(CliOption.class);
            if (option != null) {
                // An empty long name is passed as null, so the option gets no long form instead of
                // an empty one.
                opts.addOption(Option.builder(option.value())
                                     .longOpt(option.longOpt().isEmpty() ? null : option.longOpt())
                                     .desc(option.desc())
                                     .hasArg(option.hasArg())
                                     .required(option.required())
                                     .build());
            }
            if (field.isAnnotationPresent(CliOptionGroup.class)) {
                // Options of a group come from the field's declared type, recursively, and are
                // merged into this set.
                collectFrom(field.getType()).getOptions().forEach(opts::addOption);
            }
        }
        return opts;
    }
}
