/*
 * Checks classification helpers with small hand-computed cases: majority-vote kNN, kNN that skips
 * marked missing values or unchosen columns, percentage error, and masks that mark test rows for
 * holdout, k-fold and random subsampling.
 */
package ALI;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClassificationLibTest {

    private final ClassificationLib clib = new ClassificationLib();

    @Test
    public void kNNTakesTheMajorityLabel() {
        double[][] data = {{0, 0}, {1, 0}, {0, 1}, {10, 10}};
        // the three nearest are labelled 1, 0, 0
        assertEquals(0, clib.kNN(data, new int[] {1, 0, 0, 1}, new double[] {0.4, 0.4}, 3));
        // closer rows later in the data replace far ones among the first k
        double[][] later = {{10, 10}, {0, 0}, {9, 9}, {0.1, 0}, {0, 0.1}};
        assertEquals(0, clib.kNN(later, new int[] {1, 0, 1, 0, 0}, new double[] {0, 0}, 3));
        // With k = 1, both (10,10) and (9,9) lie 0.71 from the test point, and both carry label 1.
        assertEquals(1, clib.kNN(later, new int[] {1, 0, 1, 0, 0}, new double[] {9.5, 9.5}, 1));
    }

    @Test
    public void modifiedKNNSkipsMissingValuesAndUnchosenColumns() {
        double[][] data = {{1, 100}, {2, -999}, {10, 0}, {11, 1}};
        int[] label = {0, 0, 1, 1};
        double[] test = {1.5, 5};
        // without the marker row 1 is far away; with it only its first column counts
        assertEquals(1, clib.kNN_modified(data, label, test, 1));
        // Without the marker, row 1's second column is 1004 away; with it, only |2-1.5| = 0.5
        // counts, so row 1 is nearest and gives label 0.
        assertEquals(0, clib.kNN_modified(data, label, test, "-999", 1));
        // On column 1 alone the test value 5 is nearest row 3's 1, which has label 1.
        assertEquals(1, clib.kNN_modified(data, label, test, 1, "1"));
        assertEquals(1, clib.kNN_modified(data, label, test, 1, "1:x"));
        assertEquals(0, clib.kNN_modified(data, label, test, "-999, 7", 1, "0"));
        assertArrayEquals(new int[] {0, 1}, clib.kNN_modified(data, label, new double[][] {test, {10.5, 0}}, "-999", 1, ""));
        assertArrayEquals(new int[] {1, 1}, clib.kNN_modified(data, label, new double[][] {test, {10.5, 0}}, 2, "1"));
        assertArrayEquals(new int[] {0}, clib.kNN_modified(data, label, new double[][] {test}, "-999", 1));
        assertArrayEquals(new int[] {1}, clib.kNN_modified(data, label, new double[][] {test}, 1));
        // the label itself is returned, not its slot among the distinct labels
        assertEquals(9, clib.kNN_modified(data, new int[] {5, 5, 9, 9}, new double[] {10.5, 0}, 1));
    }

    @Test
    public void givesErrorRatioInPercent() {
        // 3 of the 8 labels differ, and 3/8 is 37.5 percent.
        assertEquals(37.5, clib.getErrorRatio(new int[] {0, 1, 1, 0, 2, 2, 1, 0}, new int[] {0, 1, 0, 1, 2, 1, 1, 0}), 0);
        // 1 of 3 is shown as 33.33, so the ratio is rounded to two decimals.
        assertEquals(33.33, clib.getErrorRatio(new int[] {1, 1, 1}, new int[] {1, 1, 0}), 0);
    }

    @Test
    public void splitsDataForTesting() {
        // the fraction is truncated and the test rows are the last ones
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 1}, clib.Holdout(7, 0.5));
        // Fold size is 10/3 = 3, so fold 1 covers rows 0 to 2 and fold 3 rows 6 to 8.
        assertArrayEquals(new int[] {1, 1, 1, 0, 0, 0, 0, 0, 0, 0}, clib.kFold(10, 3, 1));
        // the remainder of n / k is in no fold
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 1, 1, 1, 0}, clib.kFold(10, 3, 3));
        int[] random = clib.RandomSubsampling(10, 0.35);
        assertEquals(10, random.length);
        // 10 * 0.35 = 3.5 gives 3 test rows, placed at random.
        assertEquals(3, new VectorLib().getSum(random));
        assertEquals(7, new VectorLib().getFind(random, "=", 0).length);
    }
}
