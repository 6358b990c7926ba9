/*
 * Swaps System.out or System.err for an in-memory stream while a job runs, then puts the old
 * stream back and returns the printed text; out and err both go through capture with the matching
 * setter.
 */
package ALI;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

/** Runs a job and gives what it printed, so tests can read messages and keep the log quiet. */
class Console {

    static String out(Runnable job) {
        return capture(job, System.out, System::setOut);
    }

    static String err(Runnable job) {
        return capture(job, System.err, System::setErr);
    }

    private static String capture(Runnable job, PrintStream old, Consumer<PrintStream> set) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        set.accept(new PrintStream(buffer, true));
        try {
            job.run();
        } finally {
            // Restoring in finally keeps the real stream even when the job throws, for example on
            // a failed assertion inside it.
            set.accept(old);
        }
        return buffer.toString();
    }
}
