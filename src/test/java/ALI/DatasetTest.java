/*
 * Writes small text files into a temporary folder and checks how Dataset, Dataset_String and
 * VectorLib parse them: CSV with or without a title row, whitespace-separated dst files, label
 * columns in supervised mode, unsupervised reads and unreadable input. Each test builds its own
 * files through write, so the tests share no state.
 */
package ALI;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatasetTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates the named file in the rule's folder, fills it with the text and returns its path,
     * because the readers take the path as a string.
     */
    private String write(String name, String text) throws IOException {
        File file = folder.newFile(name);
        Files.writeString(file.toPath(), text);
        return file.getPath();
    }

    @Test
    public void loadsSupervisedCsvWithTitle() throws IOException {
        // The title row and the blank line are skipped and the space in " 4" is tolerated, so
        // three rows remain; the last column gives the labels 0, 1, 1, which makes k two distinct
        // classes and dimensi 2.
        String file = write("d.csv", "a,b,class\n1.5,2,0\n\n3, 4,1\n5,6,1\n");
        Dataset ds = new Dataset(file, "Supervised", "YES");
        assertEquals(3, ds.n);
        assertEquals(2, ds.dimensi);
        assertEquals(2, ds.k);
        assertArrayEquals(new int[] {0, 1, 1}, ds.label);
        assertArrayEquals(new double[][] {{1.5, 2}, {3, 4}, {5, 6}}, ds.data);
        // info prints to standard out, so it is captured to check the count, the labels and the
        // last row without cluttering the log.
        String info = Console.out(ds::info);
        assertTrue(info.contains("n: 3") && info.contains("[0, 1, 1]") && info.contains("[5.0, 6.0]"));
    }

    @Test
    public void loadsUnsupervisedDataWithoutTitle() throws IOException {
        Dataset csv = new Dataset(write("u.csv", "1,2\n3,4\n"), "unsupervised", "no");
        assertArrayEquals(new double[][] {{1, 2}, {3, 4}}, csv.data);
        // Unsupervised rows get -1 as their label, one per row.
        assertArrayEquals(new int[] {-1, -1}, csv.label);
        // Mixed tabs, repeated spaces and a blank line still give two rows of three values.
        String dstFile = write("u.dst", "1 2\t 3\n\n4  5 6\n");
        Dataset dst = new Dataset(dstFile, "unsupervised");
        assertEquals(3, dst.dimensi);
        assertArrayEquals(new double[][] {{1, 2, 3}, {4, 5, 6}}, dst.data);
        // an unknown mode warns and reads every column as data
        String warning = Console.err(() -> assertEquals(3, new Dataset(dstFile, "clustered").dimensi));
        assertTrue(warning.contains("supervised or unsupervised"));
    }

    @Test
    public void loadsSupervisedDst() throws IOException {
        // The last column, 2 and 0, becomes the labels, and k counts them as two classes.
        Dataset ds = new Dataset(write("s.dst", "0.5 1 2\n0.7 1 0\n"), "supervised");
        assertEquals(2, ds.dimensi);
        assertArrayEquals(new int[] {2, 0}, ds.label);
        assertEquals(2, ds.k);
    }

    @Test
    public void loadsTextDataSet() throws IOException {
        String file = write("iris.dst", "5.1 3.5 setosa\n7.0 3.2 versicolor\n4.9 3.0 setosa\n");
        // Dataset_String keeps the values as text and takes the last column as string labels; two
        // distinct names give k = 2.
        Dataset_String ds = new Dataset_String(file, "supervised");
        assertEquals(3, ds.n);
        assertEquals(2, ds.k);
        assertArrayEquals(new String[] {"setosa", "versicolor", "setosa"}, ds.label);
        assertArrayEquals(new String[] {"7.0", "3.2"}, ds.data[1]);
        // Read as unsupervised, every column counts as data and no label array is made.
        Dataset_String all = new Dataset_String(file, "unsupervised");
        assertEquals(3, all.dimensi);
        assertNull(all.label);
    }

    @Test
    public void unreadableFilesWarnAndGiveNull() throws IOException {
        VectorLib lib = new VectorLib();
        String missing = new File(folder.getRoot(), "none.csv").getPath();
        // Each reader prints a warning naming the missing file to standard error and returns null
        // instead of throwing.
        assertTrue(Console.err(() -> assertNull(lib.readCSV(missing, "no"))).contains("none.csv"));
        assertTrue(Console.err(() -> assertNull(lib.readDST_String(missing))).contains("none.csv"));
        String text = write("t.dst", "1 x\n");
        // A non-numeric token makes readDST fail in the same way, and the warning contains the
        // token.
        assertTrue(Console.err(() -> assertNull(lib.readDST(text))).contains("x"));
    }
}
