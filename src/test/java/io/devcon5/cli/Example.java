package io.devcon5.cli;

/**
 * Example configuration that prints what was set, e.g. run with {@code --name World -v -p 9}.
 */
public class Example {

    @CliOption(value = "n", longOpt = "name", desc = "the name to greet", hasArg = true, required = true)
    String name;

    /**
     * Without -c the default "1" is converted to 1.
     */
    @CliOption(value = "c", longOpt = "count", desc = "a number", hasArg = true, defaultValue = "1")
    int count;

    @CliOption(value = "v", longOpt = "verbose", desc = "a flag")
    boolean verbose;

    /**
     * Starts null, so the injector creates a Server and fills its options.
     */
    @CliOptionGroup
    private Server server;

    private static class Server {

        @CliOption(value = "p", longOpt = "port", desc = "a grouped option", hasArg = true, defaultValue = "8080")
        int port;
    }

    @PostInject
    private void print() {

        // server is never null here because groups are filled before PostInject methods run.
        System.out.println("name=" + name + " count=" + count + " verbose=" + verbose + " port=" + server.port);
    }

    /**
     * Parses the arguments into a new example.
     *
     * @param args
     *         the command line arguments
     */
    public static void main(String... args) {

        CLI.parse(args).into(new Example());
    }
}
