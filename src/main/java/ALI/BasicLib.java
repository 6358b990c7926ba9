/*
 * Provides array utilities for a data pipeline: copying, filling with constants or random values,
 * parsing bracketed text such as "[1,2;3,4]" into arrays, converting between String, int and
 * double, selecting rows and columns by index expressions, removing rows or columns, and rewriting
 * cells. Selection and removal share one index language parsed by getIndex. In that language ","
 * separates items, "a:b" is an inclusive range, "x" stands for the last index and an empty string
 * means everything. The getArray, removeCol and removeRow methods build new arrays, while every
 * change* method mutates the passed array in place and returns that same reference; the init
 * methods report a non-positive length through the inherited warning and otherwise leave their
 * result null.
 */
package ALI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Declares no fields of its own, so every result depends only on the arguments, the clock and the
 * random sources; messages go out through warning and view, which come from IOLib.
 */
public class BasicLib extends IOLib {

    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // Copy Array Basic
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public int[] copyArray(int[] data) {
        int length = data.length;
        int[] copy = new int[length];
        // A zero-length data gives a zero-length copy, and a null data fails on data.length with
        // NullPointerException before anything is allocated.
        System.arraycopy(data, 0, copy, 0, length);
        return copy;
    }

    /**
     * Copies references, not characters; because String is immutable, the copy still behaves
     * independently of data.
     */
    public String[] copyArray(String[] data) {
        int length = data.length;
        String[] copy = new String[length];
        System.arraycopy(data, 0, copy, 0, length);
        return copy;
    }

    public double[] copyArray(double[] data) {
        int length = data.length;
        double[] copy = new double[length];
        System.arraycopy(data, 0, copy, 0, length);
        return copy;
    }

    /**
     * Copies row by row, so ragged input keeps its shape: {{1,2},{3}} copies to rows of length 2
     * and 1, and a null row fails on data[i].length.
     */
    public int[][] copyArray(int[][] data) {
        int length = data.length, _dimensi;
        int[][] copy = new int[length][];
        for (int i = 0; i < length; i++) {
            _dimensi = data[i].length;
            // A fresh row is allocated for each i; copying only the outer array would leave both
            // arrays sharing row objects, and a write through one would show in the other.
            copy[i] = new int[_dimensi];
            System.arraycopy(data[i], 0, copy[i], 0, _dimensi);
        }
        return copy;
    }

    /**
     * Same row-by-row copy as the int[][] version; the cells still refer to the same String
     * objects.
     */
    public String[][] copyArray(String[][] data) {
        int length = data.length, _dimensi;
        String[][] copy = new String[length][];
        for (int i = 0; i < length; i++) {
            _dimensi = data[i].length;
            copy[i] = new String[_dimensi];
            System.arraycopy(data[i], 0, copy[i], 0, _dimensi);
        }
        return copy;
    }

    /**
     * Row-by-row copy, so calling the in-place changeCol or changeRow on the copy leaves data
     * untouched.
     */
    public double[][] copyArray(double[][] data) {
        int length = data.length, _dimensi;
        double[][] copy = new double[length][];
        for (int i = 0; i < length; i++) {
            _dimensi = data[i].length;
            copy[i] = new double[_dimensi];
            System.arraycopy(data[i], 0, copy[i], 0, _dimensi);
        }
        return copy;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // Initialization Array Basic
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public int[] initArray(int length, int init_value) {
        // Starts as null, so a length of zero or less skips allocation and the caller gets null
        // rather than an empty array; callers must check for null.
        int[] result = null;
        if (length > 0) {
            result = new int[length];
            // Java already zero-fills new int arrays, so this loop changes anything only for a
            // nonzero init_value.
            for (int i = 0; i < length; i++) {
                result[i] = init_value;
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public String[] initArray(int length, String init_value) {
        // Every slot holds the same init_value reference; passing null leaves the array all null,
        // exactly what new String[length] alone gives.
        String[] result = null;
        if (length > 0) {
            result = new String[length];
            for (int i = 0; i < length; i++) {
                result[i] = init_value;
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // Initialization Array Random -> calls Function getRandom
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public int getRandom(int min, int max) {
        Random random = new Random();
        // Math.random() lies in [0,1), so scaling by max+1-min and truncating gives 0..max-min,
        // and adding min gives min..max inclusive: for min 1 and max 10 the scaled value is in
        // [0,10), truncates to 0..9 and shifts to 1..10.
        int nilai = (int) (Math.random() * (max + 1 - min)) + min;
        return nilai;
    }

    public double getRandom(double min, double max) {
        Random random = new Random();
        // Half-open range: min can come out but max never does, because Math.random() stays below
        // 1; for min 2.0 and max 4.0 a draw of 0.5 gives 3.0.
        double nilai = (Math.random() * (max - min)) + min;
        return nilai;
    }

    public int[] initArrayRandom(int length, int min, int max) {
        // Each element is an independent draw from the inclusive int getRandom, so values may
        // repeat; randPerm is the method that gives distinct indices.
        int[] result = null;
        if (length > 0) {
            result = new int[length];
            for (int i = 0; i < length; i++) {
                result[i] = getRandom(min, max);
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public double[] initArray(int length, double init_value) {
        // Same contract as the int and String versions: a positive length gets a filled array, and
        // anything else leaves null.
        double[] result = null;
        if (length > 0) {
            result = new double[length];
            for (int i = 0; i < length; i++) {
                result[i] = init_value;
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public double[] initArrayRandom(int length, double min, double max) {
        // Elements come from the double getRandom, so each lies in [min, max).
        double[] result = null;
        if (length > 0) {
            result = new double[length];
            for (int i = 0; i < length; i++) {
                result[i] = getRandom(min, max);
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public int[][] initArray(int rows, int cols, int init_value) {
        // Both dimensions must be positive; a zero in either one produces null, not an empty
        // matrix, and a successful result is always rectangular.
        int[][] result = (int[][]) null;
        if (rows > 0 && cols > 0) {
            result = new int[rows][cols];
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    result[i][j] = init_value;
                }
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public String[][] initArray(int rows, int cols, String init_value) {
        // All cells share the one init_value reference, and null is left in every cell when rows
        // or cols is not positive.
        String[][] result = null;
        if (rows > 0 && cols > 0) {
            result = new String[rows][cols];
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    result[i][j] = init_value;
                }
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public int[][] initArrayRandom(int rows, int cols, int min, int max) {
        // Fills row by row with independent draws in min..max inclusive.
        int[][] result = null;
        if (rows > 0 && cols > 0) {
            result = new int[rows][cols];
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    result[i][j] = getRandom(min, max);
                }
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public double[][] initArray(int rows, int cols, double init_value) {
        double[][] result = (double[][]) null;
        if (rows > 0 && cols > 0) {
            result = new double[rows][cols];
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    result[i][j] = init_value;
                }
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    public double[][] initArrayRandom(int rows, int cols, double min, double max) {
        // Each cell comes from the double getRandom and so lies in [min, max).
        double[][] result = null;
        if (rows > 0 && cols > 0) {
            result = new double[rows][cols];
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    result[i][j] = getRandom(min, max);
                }
            }
        } else {
            warning("Array length must be greater than zero!");
        }
        return result;
    }

    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    // Initialization Array Uniform Random
    //-----------------------------------------------------------------------------------------------------------------------------------------------------
    public int[][] initArrayUniform(int dim) {
        // Nine cluster centres on a 3x3 grid at 25, 50 and 75 on each axis; each is kept or
        // skipped independently, and a kept one emits 20 points in a square of half-width dim
        // around it.
        int[][] pusat = {{25, 25}, {50, 25}, {75, 25}, {25, 50}, {50, 50}, {75, 50}, {25, 75}, {50, 75}, {75, 75}};
        // x and y go into two separate raw Lists of boxed Integers; both lists grow together, so
        // index i in each refers to the same point.
        List list_x = new ArrayList();
        List list_y = new ArrayList();
        for (int i = 0; i < pusat.length; i++) {
            // r is uniform in 1..10 and r > 5 holds for 6..10, so each centre is kept with
            // probability one half; keeping none is possible and then the result has zero rows.
            int r = getRandom(1, 10);
            if (r > 5) {
                int x = pusat[i][0];
                int y = pusat[i][1];
                for (int j = 0; j < 20; j++) {
                    // getRandom is inclusive at both ends, so with dim 5 around centre (25, 25)
                    // both x and y range over 20..30.
                    list_x.add(new Integer(getRandom(x - dim, x + dim)));
                    list_y.add(new Integer(getRandom(y - dim, y + dim)));
                }
            }
        }

        // The row count is 20 times the number of kept centres: keeping 4 centres gives an 80 x 2
        // array of (x, y) pairs, grouped by centre in the order the centres are listed.
        int[][] result = new int[list_x.size()][2];
        for (int i = 0; i < list_x.size(); i++) {
            result[i][0] = ((Integer) list_x.get(i)).intValue();
            result[i][1] = ((Integer) list_y.get(i)).intValue();
        }

        return result;
    }

    //------------------------------------------------------------------------------------------------------------
    // Exec Time
    //------------------------------------------------------------------------------------------------------------
    public void exectime(long initialtime, long finishtime) {
        // Takes the absolute difference, so argument order does not matter; the text says ms,
        // which fits values produced by cputime.
        long _selisih = Math.abs(finishtime - initialtime);
        String message = "Execution time: " + _selisih + " ms";
        view(message);
    }

    public void exectime(long initialtime) {
        // Reads the clock through cputime, so initialtime should come from cputime as well: start
        // = cputime(), do the work, then exectime(start).
        long _finishtime = cputime();
        long _selisih = Math.abs(_finishtime - initialtime);
        String message = "Execution time: " + _selisih + " ms";
        view(message);
    }

    //------------------------------------------------------------------------------------------------------------
    // Tipe Conversion
    //------------------------------------------------------------------------------------------------------------
    public double[] String_to_double(String[] data) {
        // Double.parseDouble trims surrounding whitespace and throws NumberFormatException on the
        // first bad entry, such as "" or "abc", so no partial result is returned; a null entry
        // throws NullPointerException.
        int length = data.length;
        double[] result = new double[length];
        for (int i = 0; i < length; i++) {
            result[i] = Double.parseDouble(data[i]);
        }
        return result;
    }

    public double[][] String_to_double(String[][] data) {
        int _lrow = data.length;
        // The column count comes from the first row: every row must have at least that many cells,
        // extra cells in longer rows are ignored, and an empty outer array fails on data[0].
        int _lcol = data[0].length;
        double[][] result = new double[_lrow][_lcol];
        for (int i = 0; i < _lrow; i++) {
            for (int _c2 = 0; _c2 < _lcol; _c2++) {
                result[i][_c2] = Double.parseDouble(data[i][_c2]);
            }
        }
        return result;
    }

    public int[] String_to_int(String[] data) {
        // Integer.parseInt accepts only an optional sign and digits, so " 7" or "7.0" throws
        // NumberFormatException, unlike the double conversion, which tolerates surrounding spaces.
        int length = data.length;
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[i] = Integer.parseInt(data[i]);
        }
        return result;
    }

    public int[][] String_to_int(String[][] data) {
        int _lrow = data.length;
        // As in String_to_double, the width of row 0 sets the width of every result row.
        int _lcol = data[0].length;
        int[][] result = new int[_lrow][_lcol];
        for (int i = 0; i < _lrow; i++) {
            for (int _c2 = 0; _c2 < _lcol; _c2++) {
                result[i][_c2] = Integer.parseInt(data[i][_c2]);
            }
        }
        return result;
    }

    //------------------------------------------------------------------------------------------------------------
    // DataTool
    //------------------------------------------------------------------------------------------------------------
    public double getRound(double data, int decimal_fraction) {
        // Builds a pattern with one optional digit per requested decimal: decimal_fraction 2 gives
        // "#.##", so 3.14159 formats as "3.14", and 2.5 stays "2.5" because # drops trailing
        // zeros.
        String pattern = "#.";
        for (int k = 0; k < decimal_fraction; k++) {
            pattern = pattern + "#";
        }

        // DecimalFormat uses the default locale and rounds half-even, so 0.125 at two places
        // becomes "0.12", not "0.13".
        DecimalFormat _Form = new DecimalFormat(pattern);

        pattern = _Form.format(data);
        // Some locales print a comma as the decimal separator; turning it back into a dot lets
        // Double.parseDouble read the text. The pattern has no grouping, so no thousands separator
        // appears for this replacement to clash with.
        pattern = pattern.replace(",", ".");
        data = Double.parseDouble(pattern);
        return data;
    }

    public double[] makeArray_1D_double(String data) {
        // Spaces are removed first, so "[1, 2.5, 3]" becomes "[1,2.5,3]"; cleanArrIn then strips
        // the brackets, and the comma split gives {1.0, 2.5, 3.0}.
        data = data.replace(" ", "");
        int len_data = data.length();
        String _temp = cleanArrIn(data);
        // split drops trailing empty strings, so "[1,2,]" still parses to {1.0, 2.0}, but an inner
        // empty cell, as in "[1,,2]", reaches parseDouble as "" and throws.
        String[] parts = _temp.split(",");
        double[] result = String_to_double(parts);
        return result;
    }

    public double[][] makeArray_2D_double(String data) {
        // Rows are separated by ';' and cells by ',', so "[1,2;3,4]" becomes
        // {{1.0,2.0},{3.0,4.0}}.
        data = data.replace(" ", "");
        String _temp = cleanArrIn(data);
        String[] rowStrings = _temp.split(";");
        // Only the first row decides the column count; a later shorter row throws
        // ArrayIndexOutOfBoundsException, and extra cells in a longer row are dropped.
        String[] cellStrings = rowStrings[0].split(",");
        int _lrow = rowStrings.length;
        int _lcol = cellStrings.length;
        double[][] result = new double[_lrow][_lcol];
        for (int i = 0; i < _lrow; i++) {
            // Each row is split again, and only its first _lcol cells are read.
            cellStrings = rowStrings[i].split(",");
            for (int _c2 = 0; _c2 < _lcol; _c2++) {
                result[i][_c2] = Double.parseDouble(cellStrings[_c2]);
            }
        }
        return result;
    }

    public int[] makeArray_1D_int(String data) {
        // Same parsing as makeArray_1D_double, but cells go through Integer.parseInt, so "[1,2.5]"
        // throws NumberFormatException.
        data = data.replace(" ", "");
        int len_data = data.length();
        String _temp = cleanArrIn(data);
        String[] parts = _temp.split(",");
        int[] result = String_to_int(parts);
        return result;
    }

    public int[][] makeArray_2D_int(String data) {
        data = data.replace(" ", "");
        String _temp = cleanArrIn(data);
        String[] rowStrings = _temp.split(";");
        String[] cellStrings = rowStrings[0].split(",");
        int _lrow = rowStrings.length;
        int _lcol = cellStrings.length;
        int[][] result = new int[_lrow][_lcol];
        for (int i = 0; i < _lrow; i++) {
            cellStrings = rowStrings[i].split(",");
            for (int _c2 = 0; _c2 < _lcol; _c2++) {
                result[i][_c2] = Integer.parseInt(cellStrings[_c2]);
            }
        }
        return result;
    }

    public String[] makeArray_1D_String(String data) {
        // Cells come back as text; because every space is removed first, "[a b, c]" yields {"ab",
        // "c"}, and "[a,b,]" yields {"a", "b"}.
        data = data.replace(" ", "");
        String _temp = cleanArrIn(data);
        String[] result = _temp.split(",");
        return result;
    }

    public String[][] makeArray_2D_String(String data) {
        // Produces a rectangular String grid sized by the first row: "[a,b;c,d]" yields
        // {{"a","b"},{"c","d"}}.
        data = data.replace(" ", "");
        String _temp = cleanArrIn(data);
        String[] rowStrings = _temp.split(";");
        String[] cellStrings = rowStrings[0].split(",");
        int _lrow = rowStrings.length;
        int _lcol = cellStrings.length;
        String[][] result = new String[_lrow][_lcol];
        for (int i = 0; i < _lrow; i++) {
            cellStrings = rowStrings[i].split(",");
            for (int _c2 = 0; _c2 < _lcol; _c2++) {
                result[i][_c2] = cellStrings[_c2];
            }
        }
        return result;
    }

    // Strips the enclosing brackets and a trailing ';'
    private String cleanArrIn(String data) {
        // An empty string fails with StringIndexOutOfBoundsException, because charAt(0) is read
        // before any length check.
        int len = data.length();
        // The check only decides whether to warn; the substring that follows drops the first and
        // last characters either way, so callers must supply the enclosing brackets.
        if (data.charAt(0) == '[' && data.charAt(len - 1) == ']') {

        } else {
            warning("data should be between [ and ]");
        }
        data = data.substring(1, len - 1);
        len = data.length();
        // Removing one trailing ';' lets "[1,2;]" parse: otherwise the 1D methods would split
        // "1,2;" into "1" and "2;", and parsing "2;" throws. The len > 0 guard covers "[]", which
        // leaves an empty string.
        if (len > 0 && data.charAt(len - 1) == ';') {
            data = data.substring(0, len - 1);
        }
        return data;
    }

    //------------------------------------------------------------------------------------------------------------
    // Function Tool
    //------------------------------------------------------------------------------------------------------------
    public long cputime() {
        // Converts System.nanoTime() to whole milliseconds by integer division, so 2,999,999 ns
        // counts as 2 ms; nanoTime has an arbitrary origin, so only differences between two
        // readings mean anything.
        return System.nanoTime() / 1000000l;
    }

    public void delay() {
        try {
            // Fixed 300 ms pause; an interrupt ends the wait early, and the method then returns
            // normally.
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
    }

    public void delay(int n) {
        try {
            // Waits n tenths of a second, so n = 5 sleeps 500 ms; a negative n makes Thread.sleep
            // throw IllegalArgumentException, which this catch does not handle.
            Thread.sleep(n * 100);
        } catch (InterruptedException e) {
        }
    }

    public int getFactorial(int n) {
        // For n below 1 the loop is skipped and result stays 1. Otherwise it multiplies n down to
        // 2: n = 4 gives 4*3*2 = 24. The product is an int, so 12! = 479001600 is the largest
        // value that fits.
        int result = 1;
        if (n < 1) {
            warning("N must be greater than zero!");
        } else {
            for (int i = n; i > 1; i--) {
                result *= i;
            }
        }
        return result;
    }

    public int[][] getPerm(int n) {
        // An n above 10 only triggers a warning and the work goes ahead; even n = 10 already means
        // 3628800 rows.
        if (n > 10) {
            warning("Maximal n is 10");
        }

        // The factorial fixes the row count in advance, so it must match the number of arrays the
        // generator hands out before hasMore turns false.
        int count = getFactorial(n);

        int[][] _perm = new int[count][n];

        PermutationGenerator _xx = new PermutationGenerator(n);
        int[] _indices;

        int row = 0;
        // Each getNext result is copied by value into its row, so earlier rows stay intact even if
        // the generator reuses one array between calls.
        while (_xx.hasMore()) {
            _indices = _xx.getNext();
            System.arraycopy(_indices, 0, _perm[row], 0, n);
            row++;
        }

        return _perm;
    }

    public int[] randPerm(int n) {
        // Draws without replacement: the list starts as 0..n-1 and each step removes a randomly
        // chosen element, so the result is a permutation of 0..n-1 with every order equally
        // likely.
        int[] _randperm = new int[n];
        ArrayList _data = new ArrayList(n);

        int i;
        for (i = 0; i < n; i++) {
            _data.add(new Integer(i));
        }
        Random random = new Random();

        // For n = 3 the list is [0,1,2]; drawing position 1 takes 1 and leaves [0,2], drawing
        // position 1 again takes 2 and leaves [0], and the last step must take 0, giving {1,2,0}.
        // n = 0 returns an empty array.
        for (i = 0; i < n; i++) {
            int index = random.nextInt(_data.size());
            _randperm[i] = ((Integer) _data.get(index)).intValue();
            // index is an int, so this remove takes the element at that position rather than
            // searching for an equal Integer value.
            _data.remove(index);
        }

        return _randperm;
    }

    //------------------------------------------------------------------------------------------------------------
    // Tipe Casting
    //------------------------------------------------------------------------------------------------------------    
    public int[] double_to_int(double[] data) {
        // The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2; NaN becomes 0, and
        // values beyond the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
        int length = data.length;
        int[] _output = new int[length];
        for (int i = 0; i < length; i++) {
            _output[i] = (int) data[i];
        }
        return _output;
    }

    public double[] int_to_double(int[] data) {
        // The widening is exact, because a double holds every 32-bit int without rounding.
        int length = data.length;
        double[] _output = new double[length];
        for (int i = 0; i < length; i++) {
            _output[i] = data[i];
        }
        return _output;
    }

    public int[][] double_to_int(double[][] data) {
        // The width comes from row 0, so every row must be at least that long, and an empty outer
        // array fails on data[0].
        int length = data.length, _dimensi = data[0].length;
        int[][] _output = new int[length][_dimensi];
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < _dimensi; j++) {
                _output[i][j] = (int) data[i][j];
            }
        }
        return _output;
    }

    public double[][] int_to_double(int[][] data) {
        // Widens cell by cell, exactly, with row 0 setting the width as in double_to_int.
        int length = data.length, _dimensi = data[0].length;
        double[][] _output = new double[length][_dimensi];
        for (int i = 0; i < length; i++) {
            for (int j = 0; j < _dimensi; j++) {
                _output[i][j] = data[i][j];
            }
        }

        return _output;
    }

    //*****************************************************************************************************//
    // Get Array
    //*****************************************************************************************************//
    // Parses a list such as "0,2,4:6" into sorted, unique indices
    private int[] getIndex(String str) {
        // All whitespace is removed, so " 0 : 2 " reads as "0:2". Items become single indices or
        // inclusive ranges collected in a TreeSet, which sorts and drops duplicates: "5,0:2,1"
        // gives {0,1,2,5}.
        str = str.replaceAll("\\s+", "");
        String[] tmp = str.split(",");
        SortedSet<Integer> arr = new TreeSet<Integer>();
        for (int i = 0; i < tmp.length; i++) {
            // A token with one ':' is a range. A reversed range such as "3:1" adds nothing,
            // because the loop runs only while j <= p2, and a token with two or more ':' is
            // skipped.
            String[] pp = tmp[i].split(":");
            if (pp.length == 1) {
                arr.add(Integer.parseInt(tmp[i]));
            } else if (pp.length == 2) {
                int p1 = Integer.parseInt(pp[0]);
                int p2 = Integer.parseInt(pp[1]);
                for (int j = p1; j <= p2; j++) {
                    arr.add(j);
                }
            }
        }
        int lenpos = arr.size();
        // The set iterates in ascending order, so pos is sorted; callers therefore get rows and
        // columns in ascending order whatever order the string lists them in.
        Object[] obj = arr.toArray();

        int[] pos = new int[lenpos];
        for (int i = 0; i < lenpos; i++) {
            pos[i] = (Integer) (obj[i]);
        }
        return pos;
    }
    /**
     * Substitutes the number n, which callers pass as the last valid index, for each 'x' and then
     * parses like getIndex(str): with n = 9, "0:x" becomes "0:9" and "x" alone selects 9. No
     * arithmetic on x is evaluated, so "x" must stand alone or as a range end.
     */
    private int[] getIndex(String str, int n) {
        str = str.replaceAll("\\s+", ""); // Menghilangkan Spasi
        str = str.replace("x", String.valueOf(n));  // memasukan Jumlah Data Max
        String[] tmp = str.split(",");
        SortedSet<Integer> arr = new TreeSet<Integer>();
        for (int i = 0; i < tmp.length; i++) {
            if (tmp.length > 0) {
                String[] pp = tmp[i].split(":");
                if (pp.length == 1) {
                    arr.add(Integer.parseInt(tmp[i]));
                } else if (pp.length == 2) {
                    int p1 = Integer.parseInt(pp[0]);
                    int p2 = Integer.parseInt(pp[1]);
                    for (int j = p1; j <= p2; j++) {
                        arr.add(j);
                    }
                }
            }
        }
        int lenpos = arr.size();
        Object[] obj = arr.toArray();

        int[] pos = new int[lenpos];
        for (int i = 0; i < lenpos; i++) {
            pos[i] = (Integer) (obj[i]);
        }
        return pos;
    }
    //* Data String
    public String[][] getArray(String[][] dataset) {
        // Both selectors empty means every row and column, so this returns a full copy of the grid
        // in new arrays holding the same String objects, which lets a caller run in-place change*
        // calls without touching the original.
        return getArray_2D(dataset, "", "");
    }

    public String[][] getArray(String[][] dataset, String strrow, String strcol) {
        return getArray_2D(dataset, strrow, strcol);
    }

    public String[][] getArray_2D_String(String[][] dataset, String strrow, String strcol) {
        return getArray_2D(dataset, strrow, strcol);
    }

    public String[][] getArray_2D(String[][] dataset, String strrow, String strcol) {
        // An empty selector is rewritten to "0:x" so it means all indices; a selector containing
        // 'x' then gets the last row or column index substituted before parsing.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            // Rows resolve against dataset.length - 1 and columns against the width of row 0, so a
            // 3 x 4 grid reads "0:x" as rows 0..2 and columns 0..3.
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        // The result is built in ascending index order: rows "2,0" and column "1" on
        // {{a,b},{c,d},{e,f}} give {{b},{f}}. An index outside the grid throws
        // ArrayIndexOutOfBoundsException.
        String[][] fulldata = new String[pos_row.length][pos_col.length];
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                fulldata[i][j] = dataset[pos_row[i]][pos_col[j]];
            }
        }
        return fulldata;
    }

    public int[][] getArray_2D_int(String[][] dataset, String strrow, String strcol) {
        // Selects cells exactly as getArray_2D does, then parses each with Integer.parseInt; any
        // non-integer cell in the selection, such as "" or "1.5", throws, while unselected cells
        // are never parsed.
        int[] pos_row = null;
        int[] pos_col = null;

        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }

        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int[][] fulldata = new int[pos_row.length][pos_col.length];
        String val = "";
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                val = dataset[pos_row[i]][pos_col[j]];
                fulldata[i][j] = Integer.parseInt(val);
            }
        }
        return fulldata;
    }

    public int[][] getArray_int(String[][] dataset, String strrow, String strcol) {
        return getArray_2D_int(dataset, strrow, strcol);
    }

    public int[][] getArray_int(String[][] dataset) {
        return getArray_2D_int(dataset, "", "");
    }

    public double[][] getArray_2D_double(String[][] dataset, String strrow, String strcol) {
        // Only selected cells are parsed, so a header row can be skipped with strrow "1:x" and
        // text columns left out through strcol.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        double[][] fulldata = new double[pos_row.length][pos_col.length];
        String val = "";
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                val = dataset[pos_row[i]][pos_col[j]];
                fulldata[i][j] = Double.parseDouble(val);
            }
        }
        return fulldata;
    }

    public double[][] getArray_double(String[][] dataset, String strrow, String strcol) {
        return getArray_2D_double(dataset, strrow, strcol);
    }

    public double[][] getArray_double(String[][] dataset) {
        return getArray_2D_double(dataset, "", "");
    }

    //* Data Integer
    public int[][] getArray(int[][] dataset) {
        return getArray_2D(dataset, "", "");
    }

    public int[][] getArray(int[][] dataset, String strrow, String strcol) {
        return getArray_2D(dataset, strrow, strcol);
    }

    public int[][] getArray_2D_int(int[][] dataset, String strrow, String strcol) {
        return getArray_2D(dataset, strrow, strcol);
    }

    public int[][] getArray_2D(int[][] dataset, String strrow, String strcol) {
        // Same selection as the String version, copying int values into a new array, so later
        // changes to the result leave dataset untouched.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int[][] fulldata = new int[pos_row.length][pos_col.length];
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                fulldata[i][j] = dataset[pos_row[i]][pos_col[j]];
            }
        }
        return fulldata;
    }

    public String[][] getArray_2D_String(int[][] dataset, String strrow, String strcol) {
        // Each selected int becomes text through String.valueOf, so 7 becomes "7".
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        String[][] fulldata = new String[pos_row.length][pos_col.length];
        int val = 0;
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                val = dataset[pos_row[i]][pos_col[j]];
                fulldata[i][j] = String.valueOf(val);
            }
        }
        return fulldata;
    }

    public String[][] getArray_String(int[][] dataset, String strrow, String strcol) {
        return getArray_2D_String(dataset, strrow, strcol);
    }

    public String[][] getArray_String(int[][] dataset) {
        return getArray_2D_String(dataset, "", "");
    }

    public double[][] getArray_2D_double(int[][] dataset, String strrow, String strcol) {
        // Selected ints widen exactly to double in a new array.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        double[][] fulldata = new double[pos_row.length][pos_col.length];
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                fulldata[i][j] = dataset[pos_row[i]][pos_col[j]];
            }
        }
        return fulldata;
    }

    public double[][] getArray_double(int[][] dataset, String strrow, String strcol) {
        return getArray_2D_double(dataset, strrow, strcol);
    }

    public double[][] getArray_double(int[][] dataset) {
        return getArray_2D_double(dataset, "", "");
    }

    //* Data Double
    public double[][] getArray(double[][] dataset) {
        return getArray_2D(dataset, "", "");
    }

    public double[][] getArray(double[][] dataset, String strrow, String strcol) {
        return getArray_2D(dataset, strrow, strcol);
    }

    public double[][] getArray_2D_double(double[][] dataset, String strrow, String strcol) {
        return getArray_2D(dataset, strrow, strcol);
    }

    public double[][] getArray_2D(double[][] dataset, String strrow, String strcol) {
        // Selection copy for double grids; the new array is independent of dataset.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        double[][] fulldata = new double[pos_row.length][pos_col.length];
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                fulldata[i][j] = dataset[pos_row[i]][pos_col[j]];
            }
        }
        return fulldata;
    }

    public String[][] getArray_2D_String(double[][] dataset, String strrow, String strcol) {
        // String.valueOf always gives a double a decimal part or exponent: 3.0 becomes "3.0" and
        // 10000000.0 becomes "1.0E7", so the text can differ from how the number was first
        // written.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        String[][] fulldata = new String[pos_row.length][pos_col.length];
        double val = 0f;
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                val = dataset[pos_row[i]][pos_col[j]];
                fulldata[i][j] = String.valueOf(val);
            }
        }
        return fulldata;
    }

    public String[][] getArray_String(double[][] dataset, String strrow, String strcol) {
        return getArray_2D_String(dataset, strrow, strcol);
    }

    public String[][] getArray_String(double[][] dataset) {
        return getArray_2D_String(dataset, "", "");
    }

    public int[][] getArray_2D_int(double[][] dataset, String strrow, String strcol) {
        // The cast truncates toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int[][] fulldata = new int[pos_row.length][pos_col.length];
        for (int i = 0; i < pos_row.length; i++) {
            for (int j = 0; j < pos_col.length; j++) {
                fulldata[i][j] = (int) dataset[pos_row[i]][pos_col[j]];
            }
        }
        return fulldata;
    }

    public int[][] getArray_int(double[][] dataset, String strrow, String strcol) {
        return getArray_2D_int(dataset, strrow, strcol);
    }

    public int[][] getArray_int(double[][] dataset) {
        return getArray_2D_int(dataset, "", "");
    }

    //1D
    public String[] getArray_1D_String(String[][] dataset, String strrow, String strcol) {
        return getArray_1D(dataset, strrow, strcol);
    }

    public String[] getArray_1D(String[][] dataset, String strrow, String strcol) {
        // Flattens a selection to one dimension by picking a direction: if more rows than columns
        // are selected, it reads down the first selected column; otherwise it reads across the
        // first selected row.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        // p is the output length, the larger of the two selection sizes.
        int p;
        boolean row_mode = true;
        // Equal counts take the else branch and read across the first selected row, so one row and
        // one column give that single cell. When both sides select several, only the first index
        // on the shorter side is used: rows "0:3" with columns "1,2" read column 1 for rows 0..3
        // and ignore column 2.
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        String[] fulldata = new String[p];
        for (int i = 0; i < p; i++) {
            if (row_mode) {
                fulldata[i] = dataset[pos_row[i]][pos_col[0]];
            } else {
                fulldata[i] = dataset[pos_row[0]][pos_col[i]];
            }
        }
        return fulldata;
    }

    public int[] getArray_1D_int(String[][] dataset, String strrow, String strcol) {
        // Chooses the direction as getArray_1D does and parses each chosen cell with
        // Integer.parseInt.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        int[] fulldata = new int[p];
        String val = "";
        for (int i = 0; i < p; i++) {
            // The conditional reads down the column in row mode and across the row otherwise,
            // matching the two branches of getArray_1D.
            val = (row_mode) ? dataset[pos_row[i]][pos_col[0]] : dataset[pos_row[0]][pos_col[i]];
            fulldata[i] = Integer.parseInt(val);
        }
        return fulldata;
    }

    public double[] getArray_1D_double(String[][] dataset, String strrow, String strcol) {
        // Row-direction example: a 4 x 3 grid with strrow "" and strcol "2" selects 4 rows against
        // 1 column, so the result is the four parsed values of column 2.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        double[] fulldata = new double[p];
        String val = "";
        for (int i = 0; i < p; i++) {
            val = (row_mode) ? dataset[pos_row[i]][pos_col[0]] : dataset[pos_row[0]][pos_col[i]];
            fulldata[i] = Double.parseDouble(val);
        }
        return fulldata;
    }

    public double[] getArray_1D_double(double[][] dataset, String strrow, String strcol) {
        return getArray_1D(dataset, strrow, strcol);
    }

    public double[] getArray_1D(double[][] dataset, String strrow, String strcol) {
        // Same direction choice on a double grid; values are copied, not parsed.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        double[] fulldata = new double[p];
        for (int i = 0; i < p; i++) {
            if (row_mode) {
                fulldata[i] = dataset[pos_row[i]][pos_col[0]];
            } else {
                fulldata[i] = dataset[pos_row[0]][pos_col[i]];
            }
        }
        return fulldata;
    }

    public int[] getArray_1D_int(double[][] dataset, String strrow, String strcol) {
        // The direction is chosen as in getArray_1D, and each value is truncated toward zero by
        // the cast.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        int[] fulldata = new int[p];
        for (int i = 0; i < p; i++) {
            if (row_mode) {
                fulldata[i] = (int) dataset[pos_row[i]][pos_col[0]];
            } else {
                fulldata[i] = (int) dataset[pos_row[0]][pos_col[i]];
            }
        }
        return fulldata;
    }

    public String[] getArray_1D_String(double[][] dataset, String strrow, String strcol) {
        // Each chosen double is rendered by String.valueOf, so 2.0 becomes "2.0".
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        String[] fulldata = new String[p];
        double val = 0f;
        for (int i = 0; i < p; i++) {
            val = (row_mode) ? dataset[pos_row[i]][pos_col[0]] : dataset[pos_row[0]][pos_col[i]];
            fulldata[i] = String.valueOf(val);
        }
        return fulldata;
    }

    public int[] getArray_1D_int(int[][] dataset, String strrow, String strcol) {
        return getArray_1D(dataset, strrow, strcol);
    }

    public int[] getArray_1D(int[][] dataset, String strrow, String strcol) {
        // Same direction rule: with strrow "1" and strcol "" on a 3 x 4 grid, 1 row against 4
        // columns reads all of row 1.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        int[] fulldata = new int[p];
        for (int i = 0; i < p; i++) {
            if (row_mode) {
                fulldata[i] = dataset[pos_row[i]][pos_col[0]];
            } else {
                fulldata[i] = dataset[pos_row[0]][pos_col[i]];
            }
        }
        return fulldata;
    }

    public double[] getArray_1D_double(int[][] dataset, String strrow, String strcol) {
        // Ints widen exactly to double while following the same direction rule.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        double[] fulldata = new double[p];
        for (int i = 0; i < p; i++) {
            if (row_mode) {
                fulldata[i] = dataset[pos_row[i]][pos_col[0]];
            } else {
                fulldata[i] = dataset[pos_row[0]][pos_col[i]];
            }
        }
        return fulldata;
    }

    public String[] getArray_1D_String(int[][] dataset, String strrow, String strcol) {
        // String.valueOf renders each chosen int as decimal text.
        int[] pos_row = null;
        int[] pos_col = null;
        if (strrow.equals("")) {
            strrow = "0:x";
        }
        if (strcol.equals("")) {
            strcol = "0:x";
        }
        if (strrow.contains("x")) {
            pos_row = getIndex(strrow, dataset.length - 1);
        } else {
            pos_row = getIndex(strrow);
        }
        if (strcol.contains("x")) {
            pos_col = getIndex(strcol, dataset[0].length - 1);
        } else {
            pos_col = getIndex(strcol);
        }
        int p;
        boolean row_mode = true;
        if (pos_row.length > pos_col.length) {
            p = pos_row.length;
        } else {
            p = pos_col.length;
            row_mode = false;
        }
        String[] fulldata = new String[p];
        int val = 0;
        for (int i = 0; i < p; i++) {
            val = (row_mode) ? dataset[pos_row[i]][pos_col[0]] : dataset[pos_row[0]][pos_col[i]];
            fulldata[i] = String.valueOf(val);
        }
        return fulldata;
    }

    //* getArray Array
    public String[] getArray(String[] dataset) {
        // An empty selector means every index, so this returns a new array holding the same
        // elements in the same order.
        return getArray_1D(dataset, "");
    }

    public String[] getArray(String[] dataset, String str) {
        return getArray_1D(dataset, str);
    }

    public String[] getArray_1D_String(String[] dataset, String str) {
        return getArray_1D(dataset, str);
    }

    public String[] getArray_1D(String[] dataset, String str) {
        // Picks elements at the sorted, duplicate-free positions the selector yields: "3,1,1" on
        // {a,b,c,d} gives {b,d}.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        String[] fulldata = new String[pos.length];
        for (int i = 0; i < pos.length; i++) {
            fulldata[i] = dataset[pos[i]];
        }
        return fulldata;
    }

    public int[] getArray_1D_int(String[] dataset, String str) {
        // Only the selected entries are parsed, so a header at index 0 can be skipped with "1:x".
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        // Same routing as elsewhere: text containing 'x' gets the last index substituted, and
        // anything else is parsed as plain indices.
        pos = (str.contains("x")) ? getIndex(str, dataset.length - 1) : getIndex(str);

        int[] fulldata = new int[pos.length];
        String val = "";
        for (int i = 0; i < pos.length; i++) {
            val = dataset[pos[i]];
            fulldata[i] = Integer.parseInt(val);
        }
        return fulldata;
    }

    public int[] getArray_int(String[] dataset, String str) {
        return getArray_1D_int(dataset, str);
    }

    public int[] getArray_int(String[] dataset) {
        return getArray_1D_int(dataset, "");
    }

    public double[] getArray_1D_double(String[] dataset, String str) {
        // Parses each selected entry with Double.parseDouble; one bad entry throws, and no partial
        // array is returned.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        double[] fulldata = new double[pos.length];

        String val = "";
        for (int i = 0; i < pos.length; i++) {
            val = dataset[pos[i]];
            fulldata[i] = Double.parseDouble(val);
        }
        return fulldata;
    }

    public double[] getArray_double(String[] dataset, String str) {
        return getArray_1D_double(dataset, str);
    }

    public double[] getArray_double(String[] dataset) {
        return getArray_1D_double(dataset, "");
    }

    //Array Double
    public double[] getArray(double[] dataset) {
        return getArray_1D(dataset, "");
    }

    public double[] getArray(double[] dataset, String str) {
        return getArray_1D(dataset, str);
    }

    public double[] getArray_1D_double(double[] dataset, String str) {
        return getArray_1D(dataset, str);
    }

    public double[] getArray_1D(double[] dataset, String str) {
        // Selected doubles are copied into a new array in ascending index order.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        double[] fulldata = new double[pos.length];
        for (int i = 0; i < pos.length; i++) {
            fulldata[i] = dataset[pos[i]];
        }
        return fulldata;
    }

    public int[] getArray_1D_int(double[] dataset, String str) {
        // The cast truncates each selected value toward zero.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        int[] fulldata = new int[pos.length];
        for (int i = 0; i < pos.length; i++) {
            fulldata[i] = (int) dataset[pos[i]];
        }
        return fulldata;
    }

    public int[] getArray_int(double[] dataset, String str) {
        return getArray_1D_int(dataset, str);
    }

    public int[] getArray_int(double[] dataset) {
        return getArray_1D_int(dataset, "");
    }

    public String[] getArray_1D_String(double[] dataset, String str) {
        // Selected doubles become text through String.valueOf.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        String[] fulldata = new String[pos.length];
        double val = 0f;
        for (int i = 0; i < pos.length; i++) {
            val = dataset[pos[i]];
            fulldata[i] = String.valueOf(val);
        }
        return fulldata;
    }

    public String[] getArray_String(double[] dataset, String str) {
        return getArray_1D_String(dataset, str);
    }

    public String[] getArray_String(double[] dataset) {
        return getArray_1D_String(dataset, "");
    }

    public int[] getArray(int[] dataset) {
        return getArray_1D(dataset, "");
    }

    public int[] getArray(int[] dataset, String str) {
        return getArray_1D(dataset, str);
    }

    public int[] getArray_1D_int(int[] dataset, String str) {
        return getArray_1D(dataset, str);
    }

    public int[] getArray_1D(int[] dataset, String str) {
        // Selected ints are copied into a new array, and dataset is not modified.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        int[] fulldata = new int[pos.length];
        for (int i = 0; i < pos.length; i++) {
            fulldata[i] = dataset[pos[i]];
        }
        return fulldata;
    }

    public double[] getArray_1D_double(int[] dataset, String str) {
        // Widens each selected int to double in ascending index order.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        double[] fulldata = new double[pos.length];
        for (int i = 0; i < pos.length; i++) {
            fulldata[i] = dataset[pos[i]];
        }
        return fulldata;
    }

    public double[] getArray_double(int[] dataset, String str) {
        return getArray_1D_double(dataset, str);
    }

    public double[] getArray_double(int[] dataset) {
        return getArray_1D_double(dataset, "");
    }

    public String[] getArray_1D_String(int[] dataset, String str) {
        // Each selected int is rendered as decimal text by String.valueOf.
        int[] pos = null;
        if (str.equals("")) {
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, dataset.length - 1);
        } else {
            pos = getIndex(str);
        }

        String[] fulldata = new String[pos.length];
        int val = 0;
        for (int i = 0; i < pos.length; i++) {
            val = dataset[pos[i]];
            fulldata[i] = String.valueOf(val);
        }
        return fulldata;
    }

    public String[] getArray_String(int[] dataset, String str) {
        return getArray_1D_String(dataset, str);
    }

    public String[] getArray_String(int[] dataset) {
        return getArray_1D_String(dataset, "");
    }

    // Indices 0..x that are not selected by str
    private int[] notStr(String str, int x) {
        // Returns the complement in ascending order: with str "1,3" and x = 4 the selection is
        // {1,3}, the loop builds "0,2,4," and getIndex turns it into {0,2,4}; the trailing comma
        // is harmless because split drops trailing empty strings.
        int[] pos = null;
        if (str.equals("")) {
            // An empty str selects everything, so its complement is empty and a zero-length array
            // comes back.
            str = "0:x";
        }
        if (str.contains("x")) {
            pos = getIndex(str, x);
        } else {
            pos = getIndex(str);
        }

        String tmp = "";
        // i runs up to x inclusive because x is the last valid index, not a length.
        for (int i = 0; i <= x; i++) {
            Boolean cek = false;
            // Scans all of pos for each i, so the cost grows with x times the size of the
            // selection.
            for (int j = 0; j < pos.length; j++) {
                if (i == pos[j]) {
                    cek = true;
                }
            }
            if (cek == false) {
                tmp += String.valueOf(i) + ",";
            }
        }
        // An empty tmp is handled here because getIndex("") would hand an empty token to
        // Integer.parseInt and throw.
        pos = tmp.equals("") ? new int[0] : getIndex(tmp);
        return pos;
    }

    //2D
    public String[][] removeCol(String[][] dataset, int col) {
        // Turns the column number into a selector, so removeCol(d, 2) behaves the same as
        // removeCol(d, "2").
        return removeCol(dataset, String.valueOf(col));
    }

    public String[][] removeCol(String[][] dataset, String str) {
        // Keeps every column not named in str, in the original order: removing "1" from a 4-column
        // grid keeps columns 0, 2 and 3, and removing all columns gives rows of length zero.
        int[] pos = notStr(str, dataset[0].length - 1);
        // The row count stays the same; only pos.length columns survive in each new row.
        String[][] fulldata = new String[dataset.length][pos.length];
        for (int i = 0; i < dataset.length; i++) {
            for (int j = 0; j < pos.length; j++) {
                fulldata[i][j] = dataset[i][pos[j]];
            }
        }
        return fulldata;
    }

    public String[] removeCol_1D(String[][] dataset, int col) {
        return removeCol_1D(dataset, String.valueOf(col));
    }

    public String[] removeCol_1D(String[][] dataset, String str) {
        // Returns the one remaining column as a flat array: on a 2-column grid, removing "0"
        // returns column 1.
        int[] pos = notStr(str, dataset[0].length - 1);
        String[] fulldata = new String[dataset.length];
        if (pos.length == 1) {
            for (int i = 0; i < dataset.length; i++) {
                fulldata[i] = dataset[i][pos[0]];
            }
        } else {
            // Any other count prints a message and calls System.exit(1), which ends the whole JVM
            // instead of throwing, so a caller cannot catch it.
            System.out.println("Column length is more than 1");
            System.exit(1);
        }
        return fulldata;
    }

    public String[][] removeRow(String[][] dataset, int row) {
        return removeRow(dataset, String.valueOf(row));
    }

    public String[][] removeRow(String[][] dataset, String str) {
        // Keeps rows not named in str, in the original order, copying each kept row's cells into a
        // new row as wide as row 0.
        int[] pos = notStr(str, dataset.length - 1);
        String[][] fulldata = new String[pos.length][dataset[0].length];
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < dataset[0].length; j++) {
                fulldata[i][j] = dataset[pos[i]][j];
            }
        }
        return fulldata;
    }

    public String[] removeRow_1D(String[][] dataset, int row) {
        return removeRow_1D(dataset, String.valueOf(row));
    }

    public String[] removeRow_1D(String[][] dataset, String str) {
        // Returns the one remaining row as a flat array: removing "0:1" from a 3-row grid leaves
        // row 2.
        int[] pos = notStr(str, dataset.length - 1);
        String[] fulldata = new String[dataset[0].length];
        if (pos.length == 1) {
            for (int i = 0; i < dataset[0].length; i++) {
                fulldata[i] = dataset[pos[0]][i];
            }
        } else {
            // More or fewer than one remaining row also ends the process through System.exit(1).
            System.out.println("Column length is more than 1");
            System.exit(1);
        }
        return fulldata;
    }

    //rem Double
    public double[][] removeCol(double[][] dataset, int col) {
        return removeCol(dataset, String.valueOf(col));
    }

    public double[][] removeCol(double[][] dataset, String str) {
        // Same complement logic on a double grid; the result is new, so dataset is unchanged.
        int[] pos = notStr(str, dataset[0].length - 1);
        double[][] fulldata = new double[dataset.length][pos.length];
        for (int i = 0; i < dataset.length; i++) {
            for (int j = 0; j < pos.length; j++) {
                fulldata[i][j] = dataset[i][pos[j]];
            }
        }
        return fulldata;
    }

    public double[] removeCol_1D(double[][] dataset, int col) {
        return removeCol_1D(dataset, String.valueOf(col));
    }

    public double[] removeCol_1D(double[][] dataset, String str) {
        // Exits the JVM unless exactly one column is left, as in the String version.
        int[] pos = notStr(str, dataset[0].length - 1);
        double[] fulldata = new double[dataset.length];
        if (pos.length == 1) {
            for (int i = 0; i < dataset.length; i++) {
                fulldata[i] = dataset[i][pos[0]];
            }
        } else {
            System.out.println("Column length is more than 1");
            System.exit(1);
        }
        return fulldata;
    }

    public double[][] removeRow(double[][] dataset, int row) {
        return removeRow(dataset, String.valueOf(row));
    }

    public double[][] removeRow(double[][] dataset, String str) {
        // Copies the rows not named in str into a new double grid, keeping their order.
        int[] pos = notStr(str, dataset.length - 1);
        double[][] fulldata = new double[pos.length][dataset[0].length];
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < dataset[0].length; j++) {
                fulldata[i][j] = dataset[pos[i]][j];
            }
        }
        return fulldata;
    }

    public double[] removeRow_1D(double[][] dataset, int row) {
        return removeRow_1D(dataset, String.valueOf(row));
    }

    public double[] removeRow_1D(double[][] dataset, String str) {
        // Returns the one remaining row as a flat double array, or exits the process when another
        // count remains.
        int[] pos = notStr(str, dataset.length - 1);
        double[] fulldata = new double[dataset[0].length];
        if (pos.length == 1) {
            for (int i = 0; i < dataset[0].length; i++) {
                fulldata[i] = dataset[pos[0]][i];
            }
        } else {
            System.out.println("Column length is more than 1");
            System.exit(1);
        }
        return fulldata;
    }

    //rem Int
    public int[][] removeCol(int[][] dataset, int col) {
        return removeCol(dataset, String.valueOf(col));
    }

    public int[][] removeCol(int[][] dataset, String str) {
        // Removes the named columns from an int grid and returns a new array; the int overload
        // above only turns a single column number into this selector form.
        int[] pos = notStr(str, dataset[0].length - 1);
        int[][] fulldata = new int[dataset.length][pos.length];
        for (int i = 0; i < dataset.length; i++) {
            for (int j = 0; j < pos.length; j++) {
                fulldata[i][j] = dataset[i][pos[j]];
            }
        }
        return fulldata;
    }

    public int[] removeCol_1D(int[][] dataset, int col) {
        return removeCol_1D(dataset, String.valueOf(col));
    }

    public int[] removeCol_1D(int[][] dataset, String str) {
        // Returns the single remaining int column or terminates the JVM with status 1.
        int[] pos = notStr(str, dataset[0].length - 1);
        int[] fulldata = new int[dataset.length];
        if (pos.length == 1) {
            for (int i = 0; i < dataset.length; i++) {
                fulldata[i] = dataset[i][pos[0]];
            }
        } else {
            System.out.println("Column length is more than 1");
            System.exit(1);
        }
        return fulldata;
    }

    public int[][] removeRow(int[][] dataset, int row) {
        return removeRow(dataset, String.valueOf(row));
    }

    public int[][] removeRow(int[][] dataset, String str) {
        // Keeps the unnamed rows of an int grid in a new array, each as wide as row 0.
        int[] pos = notStr(str, dataset.length - 1);
        int[][] fulldata = new int[pos.length][dataset[0].length];
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < dataset[0].length; j++) {
                fulldata[i][j] = dataset[pos[i]][j];
            }
        }
        return fulldata;
    }

    public int[] removeRow_1D(int[][] dataset, int row) {
        return removeRow_1D(dataset, String.valueOf(row));
    }

    public int[] removeRow_1D(int[][] dataset, String str) {
        // Returns the single remaining int row or terminates the JVM with status 1.
        int[] pos = notStr(str, dataset.length - 1);
        int[] fulldata = new int[dataset[0].length];
        if (pos.length == 1) {
            for (int i = 0; i < dataset[0].length; i++) {
                fulldata[i] = dataset[pos[0]][i];
            }
        } else {
            System.out.println("Column length is more than 1");
            System.exit(1);
        }
        return fulldata;
    }

    //--------------------------------------------------
    //Change
    public String[][] changeString_Values(String[][] dataset, String str) {
        // Rewrites matching cells in place. str is a comma list of old=new pairs with all
        // whitespace removed, so neither side can hold spaces: "a=b,NULL=0" turns every "a" into
        // "b" and every empty cell into "0".
        str = str.replaceAll("\\s+", "");
        String[] tmp = str.split(",");
        String[] strp;
        for (int i = 0; i < tmp.length; i++) {
            // The limit -1 keeps a trailing empty part, so "a=" yields {"a", ""} and blanks out
            // every "a"; without it strp would have only one element.
            strp = tmp[i].split("=", -1);
            // The words NULL and null on the left select empty cells, the same as writing nothing
            // before '='.
            if (strp[0].equals("NULL") || strp[0].equals("null")) {
                strp[0] = "";
            }
            // Pairs run one after another over the whole grid, so later pairs see earlier
            // rewrites: "a=b,b=c" ends with every original "a" as "c".
            for (int y = 0; y < dataset.length; y++) {
                for (int x = 0; x < dataset[0].length; x++) {
                    if (dataset[y][x].equals(strp[0])) {
                        dataset[y][x] = strp[1];
                    }
                }
            }
        }
        // Returns the array it was given, so the caller's grid is already changed whether or not
        // the return value is used.
        return dataset;
    }

    public String[][] changeString_Values_NULL(String[][] dataset, String str) {
        // Fills every empty-string cell with str in place, using row 0's width for every row.
        for (int y = 0; y < dataset.length; y++) {
            for (int x = 0; x < dataset[0].length; x++) {
                if (dataset[y][x].equals("")) {
                    dataset[y][x] = str;
                }
            }
        }
        return dataset;
    }

    public String[][] changeString_Values_NULL_Col(String[][] dataset, int col, String str) {
        // Scans only column col; empty cells there become str, and the same array is returned.
        for (int y = 0; y < dataset.length; y++) {

            if (dataset[y][col].equals("")) {
                dataset[y][col] = str;
            }
        }
        return dataset;
    }

    public String[][] changeString_Values_NULL_Row(String[][] dataset, int row, String str) {
        // Scans row row across the width of row 0 and replaces its empty cells with str.
        for (int y = 0; y < dataset[0].length; y++) {
            if (dataset[row][y].equals("")) {
                dataset[row][y] = str;
            }
        }
        return dataset;
    }

    public String[][] changeCol(String[][] dataset, int col, String[] newdata) {
        // Overwrites column col with newdata in place; newdata needs at least one entry per row,
        // and any extra entries are ignored.
        for (int i = 0; i < dataset.length; i++) {
            dataset[i][col] = newdata[i];
        }
        return dataset;
    }

    public String[][] changeRow(String[][] dataset, int row, String[] newdata) {
        // Overwrites row row from newdata in place, across the width of row 0.
        for (int i = 0; i < dataset[0].length; i++) {
            dataset[row][i] = newdata[i];
        }
        return dataset;
    }

    public String[][] changeCol(String[][] dataset, int col, String cond, String condval, String newval) {
        // cond is matched with String.equals semantics; only "=" and "!=" are handled, and any
        // other text leaves the data unchanged because there is no default branch. With cond "!=",
        // condval "yes" and newval "no", every cell in the column other than "yes" becomes "no".
        switch (cond) {
            case "=":
                for (int i = 0; i < dataset.length; i++) {
                    // equals is called on the cell, so a null cell throws NullPointerException,
                    // while a null condval simply never matches.
                    if (dataset[i][col].equals(condval)) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "!=":
                for (int i = 0; i < dataset.length; i++) {
                    if (!dataset[i][col].equals(condval)) {
                        dataset[i][col] = newval;
                    }
                }
                break;
        }
        return dataset;
    }

    public String[][] changeRow(String[][] dataset, int row, String cond, String condval, String newval) {
        // Same "=" and "!=" choice applied across one row; other cond values change nothing.
        switch (cond) {
            case "=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i].equals(condval)) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "!=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (!dataset[row][i].equals(condval)) {
                        dataset[row][i] = newval;
                    }
                }
                break;
        }
        return dataset;
    }

    //Double
    public double[][] changeCol(double[][] dataset, int col, double[] newdata) {
        // Overwrites one column in place from newdata, one entry per row.
        for (int i = 0; i < dataset.length; i++) {
            dataset[i][col] = newdata[i];
        }
        return dataset;
    }

    public double[][] changeRow(double[][] dataset, int row, double[] newdata) {
        for (int i = 0; i < dataset[0].length; i++) {
            dataset[row][i] = newdata[i];
        }
        return dataset;
    }

    public double[][] changeCol(double[][] dataset, int col, String opr, double[] newval) {
        // Combines column col element-wise with newval, so with "+" cell i gains newval[i];
        // unknown opr text changes nothing. Dividing by 0.0 gives Infinity or NaN instead of
        // throwing, as double arithmetic does.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] += newval[i];
                }
                break;
            case "-":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] -= newval[i];
                }
                break;
            case "*":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] *= newval[i];
                }
                break;
            case "/":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] /= newval[i];
                }
                break;
        }

        return dataset;
    }

    public double[][] changeRow(double[][] dataset, int row, String opr, double[] newval) {
        // Row counterpart: each cell of row row is combined with the newval entry at the same
        // position.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] += newval[i];
                }
                break;
            case "-":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] -= newval[i];
                }
                break;
            case "*":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] *= newval[i];
                }
                break;
            case "/":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] /= newval[i];
                }
                break;
        }

        return dataset;
    }

    public double[][] changeCol(double[][] dataset, int col, String opr, double newval) {
        // Applies one scalar to the whole column: opr "*" with newval 2 turns {1.5, 3} into {3.0,
        // 6.0}.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] += newval;
                }
                break;
            case "-":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] -= newval;
                }
                break;
            case "*":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] *= newval;
                }
                break;
            case "/":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] /= newval;
                }
                break;
        }

        return dataset;
    }

    public double[][] changeCol(double[][] dataset, int col, String cond, double condval, double newval) {
        // Replaces column cells that pass the test against condval. The comparisons are exact, so
        // a cell holding 0.1 + 0.2 does not equal 0.3, and a NaN cell fails every test except
        // "!=", which it always passes.
        switch (cond) {
            case "=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] == condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "!=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] != condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "<":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] < condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case ">":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] > condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "<=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] <= condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case ">=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] >= condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
        }
        return dataset;
    }

    public double[][] changeCol(double[][] dataset, int col, String opr, double newval, String cond, double condval) {

        // The outer switch picks the arithmetic and the inner one the filter; each cell is tested
        // before it changes and is visited once. opr "*", newval 2, cond ">" and condval 10 on {5,
        // 12, 20} give {5, 24, 40}, and an unknown opr or cond leaves the column unchanged.
        switch (opr) {
            case "+":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                }
                break;
            case "-":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                }
                break;
            case "*":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                }
                break;
            case "/":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                }
                break;
        }
        return dataset;
    }

    public double[][] changeRow(double[][] dataset, int row, String opr, double newval) {
        // Applies one scalar to every cell of row row; division by 0.0 yields Infinity or NaN.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] += newval;
                }
                break;
            case "-":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] -= newval;
                }
                break;
            case "*":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] *= newval;
                }
                break;
            case "/":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] /= newval;
                }
                break;
        }

        return dataset;
    }

    public double[][] changeRow(double[][] dataset, int row, String cond, double condval, double newval) {
        // Replaces row cells that pass the comparison; equality is an exact double comparison, as
        // in the column version.
        switch (cond) {
            case "=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] == condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "!=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] != condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "<":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] < condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case ">":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] > condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "<=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] <= condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case ">=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] >= condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
        }

        return dataset;
    }

    public double[][] changeRow(double[][] dataset, int row, String opr, double newval, String cond, double condval) {
        // Row version of the filtered arithmetic: opr "-", newval 1, cond "<=" and condval 0 on
        // {-2, 0, 3} give {-3, -1, 3}.
        switch (opr) {
            case "+":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                }
                break;
            case "-":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                }
                break;
            case "*":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                }
                break;
            case "/":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                }
                break;
        }
        return dataset;
    }

    //Integer Change
    public int[][] changeCol(int[][] dataset, int col, int[] newdata) {
        // Overwrites column col of an int grid from newdata, one entry per row.
        for (int i = 0; i < dataset.length; i++) {
            dataset[i][col] = newdata[i];
        }
        return dataset;
    }

    public int[][] changeRow(int[][] dataset, int row, int[] newdata) {
        for (int i = 0; i < dataset[0].length; i++) {
            dataset[row][i] = newdata[i];
        }
        return dataset;
    }

    public int[][] changeCol(int[][] dataset, int col, String opr, int[] newval) {
        // Int arithmetic: "/" truncates toward zero, so 7 / 2 stores 3, and a zero in newval
        // throws ArithmeticException partway through, leaving earlier rows already changed. "+"
        // and "*" wrap around on overflow instead of failing.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] += newval[i];
                }
                break;
            case "-":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] -= newval[i];
                }
                break;
            case "*":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] *= newval[i];
                }
                break;
            case "/":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] /= newval[i];
                }
                break;
        }

        return dataset;
    }

    public int[][] changeRow(int[][] dataset, int row, String opr, int[] newval) {
        // Row counterpart of the element-wise int arithmetic; the same truncation, overflow and
        // division-by-zero rules apply.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] += newval[i];
                }
                break;
            case "-":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] -= newval[i];
                }
                break;
            case "*":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] *= newval[i];
                }
                break;
            case "/":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] /= newval[i];
                }
                break;
        }

        return dataset;
    }

    public int[][] changeCol(int[][] dataset, int col, String opr, int newval) {
        // Scalar int arithmetic on one column: "/" with newval 3 turns {10, -10} into {3, -3}, and
        // newval 0 with "/" throws on the first row.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] += newval;
                }
                break;
            case "-":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] -= newval;
                }
                break;
            case "*":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] *= newval;
                }
                break;
            case "/":
                for (int i = 0; i < dataset.length; i++) {
                    dataset[i][col] /= newval;
                }
                break;
        }

        return dataset;
    }

    public int[][] changeCol(int[][] dataset, int col, String cond, int condval, int newval) {
        // Replaces cells that pass the integer comparison; unlike the double version, equality
        // needs no allowance for rounding.
        switch (cond) {
            case "=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] == condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "!=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] != condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "<":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] < condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case ">":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] > condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case "<=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] <= condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
            case ">=":
                for (int i = 0; i < dataset.length; i++) {
                    if (dataset[i][col] >= condval) {
                        dataset[i][col] = newval;
                    }
                }
                break;
        }
        return dataset;
    }

    public int[][] changeCol(int[][] dataset, int col, String opr, int newval, String cond, int condval) {

        // Filtered int arithmetic on one column: opr "+", newval 5, cond "=" and condval 0 on {0,
        // 1, 0} give {5, 1, 5}.
        switch (opr) {
            case "+":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] += newval;
                            }
                        }
                        break;
                }
                break;
            case "-":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] -= newval;
                            }
                        }
                        break;
                }
                break;
            case "*":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] *= newval;
                            }
                        }
                        break;
                }
                break;
            case "/":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] == condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] != condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] < condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] > condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] <= condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset.length; i++) {
                            if (dataset[i][col] >= condval) {
                                dataset[i][col] /= newval;
                            }
                        }
                        break;
                }
                break;
        }
        return dataset;
    }

    public int[][] changeRow(int[][] dataset, int row, String opr, int newval) {
        // Scalar int arithmetic across row row, using the width of row 0.
        switch (opr) {
            case "+":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] += newval;
                }
                break;
            case "-":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] -= newval;
                }
                break;
            case "*":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] *= newval;
                }
                break;
            case "/":
                for (int i = 0; i < dataset[0].length; i++) {
                    dataset[row][i] /= newval;
                }
                break;
        }

        return dataset;
    }

    public int[][] changeRow(int[][] dataset, int row, String cond, int condval, int newval) {
        // Replaces row cells whose int value passes cond; any other cond string changes nothing.
        switch (cond) {
            case "=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] == condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "!=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] != condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "<":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] < condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case ">":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] > condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case "<=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] <= condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
            case ">=":
                for (int i = 0; i < dataset[0].length; i++) {
                    if (dataset[row][i] >= condval) {
                        dataset[row][i] = newval;
                    }
                }
                break;
        }

        return dataset;
    }

    public int[][] changeRow(int[][] dataset, int row, String opr, int newval, String cond, int condval) {
        // Row version of filtered int arithmetic: opr "/", newval 2, cond ">=" and condval 4 on
        // {3, 4, 9} give {3, 2, 4}; a newval of 0 throws only if some cell passes the filter.
        switch (opr) {
            case "+":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] += newval;
                            }
                        }
                        break;
                }
                break;
            case "-":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] -= newval;
                            }
                        }
                        break;
                }
                break;
            case "*":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] *= newval;
                            }
                        }
                        break;
                }
                break;
            case "/":
                switch (cond) {
                    case "=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] == condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case "!=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] != condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case "<":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] < condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case ">":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] > condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case "<=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] <= condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                    case ">=":
                        for (int i = 0; i < dataset[0].length; i++) {
                            if (dataset[row][i] >= condval) {
                                dataset[row][i] /= newval;
                            }
                        }
                        break;
                }
                break;
        }
        return dataset;
    }

}
