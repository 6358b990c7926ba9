/*
 * Exercises BasicLib and IOLib members through a VectorLib, reaching them by inheritance: copying
 * and filling, random fills, parsing bracketed text, row and column selectors, removals, value
 * replacement, conditional and arithmetic changes, permutations, timing and printing. Warnings and
 * printed text are checked through the strings that Console.err and Console.out return for the
 * code run inside them.
 */
package ALI;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class BasicLibTest {

    private final VectorLib lib = new VectorLib();

    @Test
    public void copiesAndFillsArrays() {
        int[][] data = {{1, 2}, {3}};
        int[][] copy = lib.copyArray(data);
        // Writing into the copy leaves the source unchanged, and the ragged second row keeps its
        // length of 1.
        copy[0][0] = 9;
        assertEquals(1, data[0][0]);
        assertEquals(1, copy[1].length);
        assertArrayEquals(new int[] {7, 7, 7}, lib.initArray(3, 7));
        assertArrayEquals(new String[] {"a", "a"}, lib.initArray(2, "a"));
        // A length of zero is expected to warn and give null.
        String warning = Console.err(() -> assertNull(lib.initArray(0, 1.0)));
        assertTrue(warning.contains("greater than zero"));
    }

    @Test
    public void randomFillsStayInTheirRanges() {
        // The chance that 300 draws miss one of the three values is about 3*(2/3)^300, so this
        // holds in practice.
        int[] ints = lib.initArrayRandom(300, 1, 3);
        // the int range includes max; 300 draws from three values reach all of them
        assertEquals(3, lib.getUnique(ints).length);
        // getMax returns the position in slot 1, and the value found there must be the top of the
        // range.
        assertTrue(ints[lib.getMax(ints)[1]] == 3);
        for (double[] row : lib.initArrayRandom(20, 20, -1.0, 1.0)) {
            for (double v : row) {
                // The double range is half-open: -1.0 can occur, 1.0 can't.
                assertTrue(v >= -1.0 && v < 1.0);
            }
        }
        int[][] points = lib.initArrayUniform(5);
        // The point count is expected to be a multiple of 20.
        assertEquals(0, points.length % 20);
        for (int[] p : points) {
            // every point lies within 5 of one of the centres 25, 50, 75
            assertTrue(Math.abs(p[0] - 25 * Math.round(p[0] / 25.0)) <= 5);
            assertTrue(Math.abs(p[1] - 25 * Math.round(p[1] / 25.0)) <= 5);
        }
    }

    @Test
    public void turnsTextIntoArraysAndConvertsTypes() {
        // Rows are separated by ';', a trailing ';' adds no empty row, and spaces around numbers
        // are accepted.
        assertArrayEquals(new double[][] {{1.5, 2}, {3, 4}}, lib.makeArray_2D_double("[1.5, 2; 3,4;]"));
        assertArrayEquals(new int[] {1, 2, 3}, lib.makeArray_1D_int("[1, 2, 3]"));
        assertArrayEquals(new String[][] {{"a", "b"}, {"c", "d"}}, lib.makeArray_2D_String("[a,b;c,d]"));
        // a missing bracket warns, since the last character is dropped whatever it is
        assertTrue(Console.err(() -> lib.makeArray_1D_double("[1,2,3")).contains("between [ and ]"));
        assertArrayEquals(new int[][] {{4, 5}}, lib.String_to_int(new String[][] {{"4", "5"}}));
        // Conversion truncates toward zero: 2.9 becomes 2 and -1.5 becomes -1.
        assertArrayEquals(new int[] {2, -1}, lib.double_to_int(new double[] {2.9, -1.5}));
        assertArrayEquals(new double[] {2, 3}, lib.int_to_double(new int[] {2, 3}), 0);
        assertEquals(3.14, lib.getRound(3.14159, 2), 0);
        // Rounding to 3 places carries 2.99999 up to 3.0.
        assertEquals(3.0, lib.getRound(2.99999, 3), 0);
    }

    @Test
    public void selectsRowsAndColumnsWithSelectors() {
        double[][] data = {{0, 1, 2, 3}, {10, 11, 12, 13}, {20, 21, 22, 23}};
        // "0,2" picks rows 0 and 2, and "1:x" picks columns 1 to the last, here 1 to 3.
        assertArrayEquals(new double[][] {{1, 2, 3}, {21, 22, 23}}, lib.getArray(data, "0,2", "1:x"));
        // an empty selector takes all, and overlapping parts count once
        assertArrayEquals(data, lib.getArray(data, "", "0:2,1,3"));
        // the longer selection gives the values: a column here, a row when the tie goes to columns
        assertArrayEquals(new double[] {2, 12, 22}, lib.getArray_1D(data, "", "2"), 0);
        // Spaces around ':' are accepted; row 1 is the single row selected, so its columns 0 and 1
        // come back.
        assertArrayEquals(new double[] {10, 11}, lib.getArray_1D(data, "1", "0 : 1"), 0);
        String[][] text = {{"1", "2"}, {"3", "4"}};
        // Text cells are parsed to ints and the two-dimensional shape is kept.
        assertArrayEquals(new int[][] {{2}, {4}}, lib.getArray_int(text, "", "1"));
        assertArrayEquals(new double[] {3, 4}, lib.getArray_double(new String[] {"3", "4"}), 0);
        assertArrayEquals(new String[] {"5", "7"}, lib.getArray_String(new int[] {5, 6, 7}, "0,2"));
    }

    @Test
    public void removesRowsAndColumns() {
        int[][] data = {{1, 2, 3}, {4, 5, 6}};
        assertArrayEquals(new int[][] {{2}, {5}}, lib.removeCol(data, "0,2"));
        assertArrayEquals(new int[][] {{1, 2, 3}}, lib.removeRow(data, 1));
        assertArrayEquals(new int[] {3, 6}, lib.removeCol_1D(data, "0:1"));
        assertArrayEquals(new double[] {1, 2}, lib.removeRow_1D(new double[][] {{1, 2}, {3, 4}}, "1"), 0);
        assertArrayEquals(new String[][] {{"b"}}, lib.removeCol(new String[][] {{"a", "b"}}, "0"));
        // removing every column, or every row with the empty selector, leaves nothing
        assertArrayEquals(new int[][] {{}, {}}, lib.removeCol(data, "0:2"));
        // Here the empty selector removes every row, where in getArray it selects every row.
        assertEquals(0, lib.removeRow(data, "").length);
    }

    @Test
    public void changesStringValues() {
        String[][] data = {{"", "a"}, {"b", ""}};
        // "NULL" names the empty string, so every empty cell becomes "0"; pairs are separated by
        // commas, and spaces after them are accepted.
        lib.changeString_Values(data, "NULL=0, a=z");
        assertArrayEquals(new String[][] {{"0", "z"}, {"b", "0"}}, data);
        String[][] empty = {{"", "x"}, {"", ""}};
        lib.changeString_Values_NULL_Col(empty, 0, "?");
        assertArrayEquals(new String[][] {{"?", "x"}, {"?", ""}}, empty);
        // Only row 1 changes: its empty cell becomes "!", and the "x" in row 0 is untouched.
        lib.changeString_Values_NULL_Row(empty, 1, "!");
        assertArrayEquals(new String[] {"?", "!"}, empty[1]);
        // Column 1 cells that aren't "x" become "y", so the "!" set above is replaced.
        lib.changeCol(empty, 1, "!=", "x", "y");
        assertArrayEquals(new String[][] {{"?", "x"}, {"?", "y"}}, empty);
    }

    @Test
    public void changesColumnsByCondition() {
        String[] conds = {"=", "!=", "<", ">", "<=", ">="};
        // Each row is {1,2,3} after its condition against 2.0 sets the matching cells to 0: "<"
        // zeroes only the 1 and gives {0,2,3}.
        double[][] expected = {{1, 0, 3}, {0, 2, 0}, {0, 2, 3}, {1, 2, 0}, {0, 0, 3}, {1, 0, 0}};
        for (int c = 0; c < conds.length; c++) {
            double[][] data = {{1}, {2}, {3}};
            lib.changeCol(data, 0, conds[c], 2.0, 0.0);
            assertArrayEquals(conds[c], expected[c], lib.getCol(data, 0), 0);
        }
        int[][] ints = {{1, 2, 3}};
        lib.changeRow(ints, 0, ">=", 2, 9);
        assertArrayEquals(new int[] {1, 9, 9}, ints[0]);
    }

    @Test
    public void changesValuesByOperator() {
        String[] oprs = {"+", "-", "*", "/"};
        double[] expected = {6, 2, 8, 2};
        for (int o = 0; o < oprs.length; o++) {
            double[][] data = {{4, 4}};
            // Every cell of row 0 is combined with 2: 4+2, 4-2, 4*2 and 4/2.
            lib.changeRow(data, 0, oprs[o], 2.0);
            assertArrayEquals(oprs[o], new double[] {expected[o], expected[o]}, data[0], 0);
        }
        // an operator on the cells that meet a condition only
        int[][] ints = {{1}, {5}, {7}};
        // Only 5 and 7 are greater than 4, so only they are multiplied by 10.
        lib.changeCol(ints, 0, "*", 10, ">", 4);
        assertArrayEquals(new int[][] {{1}, {50}, {70}}, ints);
        double[][] rows = {{1, 2}, {3, 4}};
        // Each row has its own value: row 0 subtracts 1 and row 1 subtracts 2 in column 1.
        lib.changeCol(rows, 1, "-", new double[] {1, 2});
        assertArrayEquals(new double[][] {{1, 1}, {3, 2}}, rows);
    }

    @Test
    public void givesPermutationsAndFactorials() {
        // Lexicographic order, as PermutationGenerator gives it.
        assertArrayEquals(new int[][] {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}}, lib.getPerm(3));
        assertEquals(24, lib.getPerm(4).length);
        assertEquals(120, lib.getFactorial(5));
        // 0 is expected to warn yet still give 1.
        assertTrue(Console.err(() -> assertEquals(1, lib.getFactorial(0))).contains("greater than zero"));
        int[] perm = lib.randPerm(10);
        Arrays.sort(perm);
        // Sorted, a random permutation must be exactly 0..9, each index once.
        assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, perm);
    }

    @Test
    public void timesWork() {
        long start = lib.cputime();
        lib.delay(1);
        // delay(1) is expected to move cputime forward by at least 100.
        assertTrue(lib.cputime() - start >= 100);
        // The expected 5 ms equals 10 minus 5.
        assertEquals("Execution time: 5 ms", Console.out(() -> lib.exectime(10, 5)).trim());
    }

    @Test
    public void printsMessagesAndValues() {
        assertTrue(Console.err(() -> lib.warning("careful")).contains("careful"));
        assertEquals("hello", Console.out(() -> lib.view("hello")).trim());
        String printed = Console.out(() -> lib.view("Data", new double[][] {{1, 2}, {3, 4}}));
        // "\\R" matches any line break, so the title line and two rows count as three.
        assertEquals(3, printed.trim().split("\\R").length);
        assertTrue(printed.contains("3.0") && printed.contains("4.0"));
        assertTrue(Console.out(() -> lib.view("Label", new int[] {7, 8})).contains("7, 8"));
    }
}
