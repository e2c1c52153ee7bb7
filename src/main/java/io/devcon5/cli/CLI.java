package io.devcon5.cli;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class CLI {

    private final String[] args;

    private CLI(String... args) {

        // Copy the arguments so later changes to the caller's array do not alter what is parsed; a
        // null array fails here with a NullPointerException.
        this.args = new String[args.length];
        System.arraycopy(args, 0, this.args, 0, args.length);
    }


    /**
     * parse the command line arguments and return a CLI instance. After parsing the arguments, the target instance
     * should be fed by this CLI by calling {@code into} method.
     *
     * @param args
     *         the cli arguments to parse
     *
     * @return a CLI instance holding the passed arguments to parse.
     */
    public static CLI parse(String... args) {

        return new CLI(args);
    }

    /**
     * Injects the parsed arguments into the specified target instance. The options are collected from the
     * {@link CliOption} annotated fields of the target's class. If the arguments can not be parsed, the usage is
     * printed.
     *
     * @param target
     *         the instance of the target class you want to process the cli options
     * @param <T>
     *         the type of the configuration class
     *
     * @return true if the arguments were parsed and injected into the target, false if parsing failed.
     */
    public <T> boolean into(T target) {


        // Create the Options
        final Options opts = new OptionCollector().collectFrom(target.getClass());

        // create the command line parser
        final CommandLineParser parser = new DefaultParser();

        // Only ParseException is handled; any other exception from parsing or injection reaches
        // the caller.
        try {
            // parse the command line arguments
            CommandLine cli = parser.parse(opts, args);

            // Reached only after a successful parse, so a parse error never injects anything into
            // the target.
            new OptionInjector(cli).injectInto(target);

            return true;

        } catch (ParseException e) {
            //in case of an error, print the usage of the application and abort process
            printUsage(opts);
        }

        return false;
    }


    public void printUsage(final Options opts) {

        final HelpFormatter formatter = new HelpFormatter();

        // Prints usage to standard output, with "[command]" as the syntax line.
        formatter.printHelp("[command]", opts);
    }

}
