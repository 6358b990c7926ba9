/*
 * Trains small networks built by ClassificationLib on six two-dimensional rows in two classes, 3
 * and 7, lying near opposite axes, and checks learning, classification, weight shapes, warnings,
 * and saving and loading. Training prints its progress, so every printing call is wrapped in
 * Console, which both reads the final MSE or a message and keeps the output quiet. Weights start
 * random, so the learning checks retry several draws instead of trusting one run.
 */
package ALI;

import static org.junit.Assert.*;

import java.awt.HeadlessException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NNTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ClassificationLib clib = new ClassificationLib();
    private final double[][] data = {{1, 0}, {0.9, 0.1}, {0.8, 0}, {0, 1}, {0.1, 0.9}, {0, 0.8}};
    private final int[] label = {3, 3, 3, 7, 7, 7};

    /**
     * Takes the number after the first "Final MSE: " in the printed text; if the phrase is absent,
     * the test fails and shows the whole text.
     */
    private static double finalMSE(String printed) {
        Matcher m = Pattern.compile("Final MSE: (\\S+)").matcher(printed);
        assertTrue(printed, m.find());
        return Double.parseDouble(m.group(1));
    }

    /*
     * Training starts from random weights, and a relu output unit that starts below zero for every
     * row never learns; so each set of names gets up to 60 draws to fit the easy set, which a
     * working trainer reaches within a few.
     */
    private void assertLearns(String... activation) {
        for (int draw = 0; draw < 60; draw++) {
            NN nn = clib.NeuralNetwork(data, label, 0.1, new int[] {10}, activation);
            double mse = finalMSE(Console.out(() -> nn.Learning(300)));
            // A draw must reach full accuracy and an MSE below 0.1 together, so a run that
            // classifies correctly but fits poorly is drawn again.
            if (nn.getAccuracy() == 100.0 && mse < 0.1) {
                return;
            }
        }
        fail(String.join(",", activation) + " did not learn a separable set");
    }

    @Test
    public void learnsWithEachActivation() {
        assertLearns("sigmoid");
        assertLearns("swish");
        assertLearns("tanh");
        assertLearns("relu");
        assertLearns("leakyrelu");
    }

    @Test
    public void learnsWithMixedActivations() {
        // one hidden layer: its own name, then the output's
        assertLearns("relu", "tanh", "sigmoid");
        assertLearns("tanh", "sigmoid");
        // two hidden layers run through the hidden-to-hidden name too
        for (int draw = 0; ; draw++) {
            NN nn = clib.NeuralNetwork(data, label, 0.1, new int[] {6, 5}, new String[] {"tanh", "leakyrelu", "sigmoid"});
            Console.out(() -> nn.Learning(400));
            if (nn.getAccuracy() == 100.0) {
                break;
            }
            assertTrue("two hidden layers did not learn", draw < 60);
        }
    }

    @Test
    public void classifiesWithTheTrainedNetwork() {
        // This overload takes no activation names.
        NN nn = clib.NeuralNetwork(data, label, 0.2, new int[] {8});
        Console.out(() -> nn.Learning(500));
        assertEquals(100.0, nn.getAccuracy(), 0);
        assertEquals(0.0, nn.getError(), 0);
        assertEquals(3, nn.getTestingClass(new double[] {0.95, 0.05}));
        assertEquals(7, nn.getTestingClass(new double[] {0.05, 0.95}));
        // The output has one value per class; for this row the second unit is above 0.5 and the
        // first below it, matching the class 7 reported above.
        double[] output = nn.Testing(new double[] {0.05, 0.95});
        assertEquals(2, output.length);
        assertTrue(output[1] > 0.5 && output[0] < 0.5);
        // input weights with their bias row, then hidden to output
        double[][][] weights = nn.getWeight();
        // Two inputs plus a bias row give 3 rows by 8 hidden units; 8 hidden units plus a bias
        // give 9 rows by 2 outputs.
        assertEquals(3, weights[0].length);
        assertEquals(8, weights[0][0].length);
        assertEquals(9, weights[1].length);
        assertEquals(2, weights[1][0].length);
        String printed = Console.out(nn::viewTesting);
        // Splitting around "correct" counts its occurrences: six, one for each training row.
        assertEquals(6, printed.split("correct").length - 1);
        assertTrue(printed.contains("] = 7"));
    }

    /**
     * The time limit turns a hung training run into a failure.
     */
    @Test(timeout = 20000)
    public void unknownActivationSkipsTrainingAndWarns() {
        // "step" is not an activation name the network knows, so Learning reports failure on
        // standard error.
        NN nn = clib.NeuralNetwork(data, label, 0.1, new int[] {4}, new String[] {"step"});
        // Nesting both captures keeps standard out quiet and returns only what went to standard
        // error.
        String warning = Console.err(() -> Console.out(() -> nn.Learning(5)));
        assertTrue(warning.contains("Learning unsuccesfull"));
        // untrained zero weights give the first label for every row
        assertEquals(50.0, nn.getAccuracy(), 0);
        // a zero MSE still reaches the plot, which a headless run refuses to open
        assertThrows(HeadlessException.class, nn::viewMSE);
    }

    // the files this process holds open, as /proc/self/fd names them
    private static String openFiles() throws IOException {
        StringBuilder names = new StringBuilder();
        // Each entry under /proc/self/fd on Linux is a symbolic link to whatever that descriptor
        // holds open.
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    names.append(Files.readSymbolicLink(fd)).append('\n');
                } catch (IOException closed) {
                    // the directory's own handle, gone once listed
                }
            }
        }
        return names.toString();
    }

    @Test
    public void savesAndLoadsTheNetwork() throws Exception {
        NN nn = clib.NeuralNetwork(data, label, 0.2, new int[] {5, 4}, new String[] {"tanh", "sigmoid"});
        Console.out(() -> nn.Learning(200));
        String name = folder.getRoot() + "/net";
        // save writes name + ".nn", which is the file the reads below open.
        assertTrue(Console.out(() -> nn.save(name)).contains("saved"));

        NN loaded = clib.NeuralNetwork();
        assertTrue(Console.out(() -> loaded.load(name)).contains("loaded"));
        // The loaded file must not be among the open descriptors afterwards, which shows that load
        // closed it.
        assertFalse(openFiles().contains(new File(name + ".nn").getCanonicalPath()));
        NN streamed = clib.NeuralNetwork();
        // load also accepts an already-open stream, which the caller's try-with-resources closes
        // here.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(name + ".nn"))) {
            Console.out(() -> streamed.load(in));
        }
        for (NN copy : new NN[] {loaded, streamed}) {
            assertEquals(nn.getAccuracy(), copy.getAccuracy(), 0);
            // With two hidden layers, index 2 is the hidden-to-output weight matrix.
            assertArrayEquals(nn.getWeight()[2], copy.getWeight()[2]);
            for (double[] row : data) {
                assertArrayEquals(nn.Testing(row), copy.Testing(row), 0);
                assertEquals(nn.getTestingClass(row), copy.getTestingClass(row));
            }
        }
        // A missing file prints its full name, with .nn appended, and raises nothing to the
        // caller.
        assertTrue(Console.err(() -> clib.NeuralNetwork().load(name + "-missing")).contains("net-missing.nn"));

        // after a header object, the stream takes no filter of ours: only one the caller set loads
        ByteArrayOutputStream headed = new ByteArrayOutputStream();
        // Builds a new stream that holds a String header and then the first twelve objects read
        // from the saved file.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(name + ".nn"));
                ObjectOutputStream out = new ObjectOutputStream(headed)) {
            out.writeObject("header");
            for (int i = 0; i < 12; i++) {
                out.writeObject(in.readObject());
            }
        }
        for (boolean ownFilter : new boolean[] {false, true}) {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(headed.toByteArray()));
            if (ownFilter) {
                // ObjectInputStream rejects only on REJECTED, so an UNDECIDED filter admits every
                // object while still counting as a filter the caller set.
                in.setObjectInputFilter(info -> ObjectInputFilter.Status.UNDECIDED);
            }
            in.readObject();
            NN afterHeader = clib.NeuralNetwork();
            String warning = Console.err(() -> Console.out(() -> afterHeader.load(in)));
            // Without the caller's filter, load warns about ObjectInputFilter and leaves the
            // weights null; with it, the network loads.
            assertEquals(!ownFilter, warning.contains("ObjectInputFilter"));
            assertEquals(ownFilter, afterHeader.getWeight() != null);
        }
    }
}
