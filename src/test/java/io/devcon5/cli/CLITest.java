/*
 * Tests drive CLI.parse(...).into(...) and check that options reach their fields, that a bad
 * command line prints usage and leaves the target untouched, that option groups are filled, and
 * that PostInject methods run in order after injection. Each test captures System.out in a buffer
 * so printed output can be asserted.
 */
package io.devcon5.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CLITest {

    private final PrintStream stdout = System.out;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void captureOut() {

        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restoreOut() {

        System.setOut(stdout);
    }

    @Test
    public void injectsOptions() {

        final Example example = new Example();
        assertTrue(CLI.parse("--name", "World", "-v").into(example));
        assertEquals("World", example.name);
        // No -c is given, so count gets its default "1".
        assertEquals(1, example.count);
        assertTrue(example.verbose);
    }

    @Test
    public void printsUsageAndInjectsNothingOnBadCommandLine() {

        // Each set is bad: the first lacks the required -n, the second has the unknown -x, and the
        // third gives -n without its argument.
        for (final String[] args : new String[][] {{"-c", "3"}, {"-n", "a", "-x"}, {"-c", "3", "-n"}}) {
            final Example example = new Example();
            assertFalse(CLI.parse(args).into(example));
            assertNull(example.name);
            assertEquals(0, example.count);
        }
        assertTrue(out.toString().startsWith("usage: [command]"));
        assertTrue(out.toString().contains("--port <arg>"));
        // Usage is printed, but Example.print never runs, so no "name=" appears.
        assertFalse(out.toString().contains("name="));
    }

    @Test
    public void fillsGroups() {

        assertTrue(CLI.parse("-n", "a", "--port", "9").into(new Example()));
        // The port comes from the nested Server group, count uses its default, and verbose is
        // false because -v is absent.
        assertEquals("name=a count=1 verbose=false port=9", out.toString().trim());
    }

    @Test
    public void runsPostInjectInOrderAfterFieldsAreSet() {

        final Ordered ordered = new Ordered();
        assertTrue(CLI.parse("-x", "a").into(ordered));
        // first (order 1) runs before next (order 2) and already sees x set to "a", giving "a" +
        // "1" + "2".
        assertEquals("a12", ordered.calls);
    }

    static class Ordered {

        @CliOption(value = "x", hasArg = true)
        String x;

        String calls = "";

        @PostInject(2)
        void next() {

            calls += 2;
        }

        @PostInject(1)
        void first() {

            calls += x + 1;
        }
    }
}
