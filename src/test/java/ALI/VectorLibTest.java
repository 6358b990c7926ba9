/*
 * Checks VectorLib's array helpers on small hand-worked inputs: unique values, index search by
 * condition, maxima, row and column sums and averages, column slicing and merging, sorting that
 * keeps original positions, products, element-wise arithmetic and distances. Each expected array
 * is traced from the input written beside it.
 */
package ALI;

import static org.junit.Assert.*;

import org.junit.Test;

public class VectorLibTest {

    private final VectorLib lib = new VectorLib();

    @Test
    public void findsUniqueValuesAndPositions() {
        // getUnique returns the distinct values in ascending order, for strings as well as ints.
        assertArrayEquals(new int[] {1, 2, 5}, lib.getUnique(new int[] {5, 1, 2, 5, 1}));
        assertArrayEquals(new String[] {"a", "b"}, lib.getUnique(new String[] {"b", "a", "b"}));
        // Each condition compares every value with 2 and returns the matching indices in order; an
        // unknown condition such as "?" gives an empty array.
        int[] data = {3, 1, 2, 3};
        String[] conds = {"=", "!=", "<", ">", "<=", ">=", "?"};
        int[][] expected = {{2}, {0, 1, 3}, {1}, {0, 3}, {1, 2}, {0, 2, 3}, {}};
        for (int c = 0; c < conds.length; c++) {
            assertArrayEquals(conds[c], expected[c], lib.getFind(data, conds[c], 2));
        }
        assertArrayEquals(new int[] {0, 2}, lib.getFind(new double[] {0.5, 2, 0.1}, "<", 1.0));
        // the first occurrence of the largest value
        assertArrayEquals(new int[] {3, 0}, lib.getMax(data));
        // For doubles the index comes back as a double: 2.5 first appears at index 1.
        assertArrayEquals(new double[] {2.5, 1}, lib.getMax(new double[] {-1, 2.5, 2.5}), 0);
    }

    @Test
    public void sumsAndAverages() {
        int[][] data = {{1, 2, 3}, {4, 5, 6}};
        // "col" sums down each column (1 + 4 = 5), and "row" sums along each row (1 + 2 + 3 = 6).
        assertArrayEquals(new int[] {5, 7, 9}, lib.getSum(data, "col"));
        assertArrayEquals(new int[] {6, 15}, lib.getSum(data, "row"));
        assertEquals(6, lib.getSum(new int[] {1, 2, 3}));
        assertArrayEquals(new double[] {2.5, 3.5, 4.5}, lib.getAverage(data, "col"), 1e-12);
        assertArrayEquals(new double[] {2, 5}, lib.getAverage(data, "row"), 1e-12);
        assertEquals(2.5, lib.getAverage(new int[] {2, 3}), 0);
        // Any other direction prints a warning naming col or row and returns null.
        assertTrue(Console.err(() -> assertNull(lib.getSum(data, "diagonal"))).contains("col or row"));
    }

    @Test
    public void takesAndMergesColumns() {
        double[][] data = {{1, 2, 3}, {4, 5, 6}};
        // The range form takes columns 1 to 2 inclusive, while a single index returns one column
        // as a flat array.
        assertArrayEquals(new double[][] {{2, 3}, {5, 6}}, lib.getCol(data, 1, 2));
        assertArrayEquals(new double[] {1, 4}, lib.getCol(data, 0), 0);
        assertArrayEquals(new int[][] {{1}, {4}}, lib.getCol(new int[][] {{1, 2}, {4, 5}}, 0, 0));
        // Each input becomes a column, so row i is {a[i], b[i]}.
        assertArrayEquals(new int[][] {{1, 7}, {2, 8}}, lib.mergeArray_col(new int[] {1, 2}, new int[] {7, 8}));
    }

    @Test
    public void sortsWithOriginalPositions() {
        double[] data = {3, 1, 3, 2};
        // equal values keep their order in both directions
        assertArrayEquals(new double[][] {{1, 2, 3, 3}, {1, 3, 0, 2}}, lib.sortData(data));
        assertArrayEquals(new double[][] {{3, 3, 2, 1}, {0, 2, 3, 1}}, lib.sortData(data, "desc"));
        double[][] withNaN = lib.sortData(new double[] {Double.NaN, 4, 9}, "desc");
        // In descending order 9 and 4 come first and NaN comes last, so the positions read 2, 1,
        // 0.
        assertArrayEquals(new double[] {2, 1, 0}, withNaN[1], 0);
    }

    @Test
    public void calculatesVectors() {
        // a row vector times a matrix, one value per column
        assertArrayEquals(new double[] {7, 10}, lib.CalculateVector(new double[] {1, 2}, new double[][] {{1, 2}, {3, 4}}), 0);
        assertEquals(11.0, lib.CalculateVector(new double[] {1, 2}, new double[] {3, 4}), 0);
        assertEquals(11, lib.CalculateVector(new int[] {1, 2}, new int[] {3, 4}));
        double[] data = {2, 4};
        assertArrayEquals(new double[] {5, 7}, lib.Calculate(data, 3, "+"), 0);
        assertArrayEquals(new double[] {0, 2}, lib.Calculate(data, 2, "-"), 0);
        assertArrayEquals(new double[] {20, 40}, lib.Calculate(data, 10, "*"), 0);
        assertArrayEquals(new double[] {1, 2}, lib.Calculate(data, 2, "/"), 0);
        // Calculate returns a new array, so the input still holds 2 and 4.
        assertArrayEquals(new double[] {2, 4}, data, 0);
        assertEquals(5.0, lib.getDistance(new int[] {0, 0}, new int[] {3, 4}), 0);
        // Differences of 3 and 4 give 5 for doubles as they do for ints.
        assertEquals(5.0, lib.getDistance(new double[] {1, 1}, new double[] {4, 5}), 1e-12);
    }
}
