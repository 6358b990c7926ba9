package ALI;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a job and gives what it printed, so tests can read messages and keep the log quiet. */
class Console {

    static String out(Runnable job) {
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            job.run();
        } finally {
            System.setOut(old);
        }
        return buffer.toString();
    }

    static String err(Runnable job) {
        PrintStream old = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buffer, true));
        try {
            job.run();
        } finally {
            System.setErr(old);
        }
        return buffer.toString();
    }
}
