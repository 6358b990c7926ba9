/*
 * Vector and matrix helpers built on BasicLib's conversions, copies and selectors, and every
 * method here returns a new array, never changing its input. Several overloads convert int input
 * to double and reuse the double version, converting back where an int result is needed. getFind,
 * getSum and Calculate choose their operation from a string; getFind and Calculate quietly ignore
 * an unknown one, while getSum warns and gives null, which getAverage passes on.
 */
package ALI;

import java.util.Arrays;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Vector helpers on top of BasicLib: distinct values, search, sums and means, sorting and vector
 * products.
 */
public class VectorLib extends BasicLib {

    //------------------------------------------------------------------------------------------------------------
    // Unique and Find
    //------------------------------------------------------------------------------------------------------------
    // Distinct values in ascending order
    public int[] getUnique(int[] data) {
        // The sorted set drops duplicates and iterates in ascending order.
        SortedSet<Integer> _unik = new TreeSet<Integer>();
        for (int i = 0; i < data.length; i++) {
            _unik.add(data[i]);
        }
        int[] result = new int[_unik.size()];
        int i = 0;
        for (Integer value : _unik) {
            result[i++] = value;
        }
        return result;
    }

    public String[] getUnique(String[] data) {
        // Strings sort by natural order, which is case-sensitive, so every uppercase letter comes
        // before every lowercase one.
        SortedSet<String> _unik = new TreeSet<String>(Arrays.asList(data));
        return _unik.toArray(new String[0]);
    }

    /**
     * Positions, ascending, whose value meets cond: "=", "!=", "<", ">", "<=" or ">=". Any other
     * cond matches nothing.
     */
    public int[] getFind(double[] data, String cond, double value) {
        // The buffer is sized for the case where every position matches and is trimmed to the
        // match count at the end.
        int[] _pos = new int[data.length];
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            boolean _cek = false;
            // A null cond throws NullPointerException. "=" is exact double equality, so NaN never
            // matches it and a value such as 0.1+0.2 doesn't equal 0.3.
            switch (cond) {
                case "=":
                    _cek = data[i] == value;
                    break;
                case "!=":
                    _cek = data[i] != value;
                    break;
                case "<":
                    _cek = data[i] < value;
                    break;
                case ">":
                    _cek = data[i] > value;
                    break;
                case "<=":
                    _cek = data[i] <= value;
                    break;
                case ">=":
                    _cek = data[i] >= value;
                    break;
            }
            if (_cek) {
                _pos[count++] = i;
            }
        }
        return Arrays.copyOf(_pos, count);
    }

    public int[] getFind(int[] data, String cond, int value) {
        // Every int is exactly representable as a double, so the comparison gives the same result
        // as on the ints.
        return getFind(int_to_double(data), cond, (double) value);
    }

    //------------------------------------------------------------------------------------------------------------
    // Max, Sum and Average
    //------------------------------------------------------------------------------------------------------------
    // {largest value, position of its first occurrence}
    public double[] getMax(double[] data) {
        // An empty array throws here; the strict > keeps the first position on ties, and the
        // position is stored as a double.
        double[] result = {data[0], 0};
        for (int i = 1; i < data.length; i++) {
            if (data[i] > result[0]) {
                result[0] = data[i];
                result[1] = i;
            }
        }
        return result;
    }

    public int[] getMax(int[] data) {
        // Both entries come from ints, so they are whole numbers and convert back unchanged.
        return double_to_int(getMax(int_to_double(data)));
    }

    public int getSum(int[] data) {
        int total = 0;
        for (int i = 0; i < data.length; i++) {
            // The sum wraps around silently on int overflow.
            total += data[i];
        }
        return total;
    }

    // mode "col" gives one sum per column, "row" one per row
    public int[] getSum(int[][] data, String mode) {
        int[] result = null;
        switch (mode) {
            case "col":
                // The column count comes from row 0: a shorter later row throws, and the extra
                // columns of a longer one are ignored.
                result = new int[data[0].length];
                for (int i = 0; i < data.length; i++) {
                    for (int j = 0; j < result.length; j++) {
                        result[j] += data[i][j];
                    }
                }
                break;
            case "row":
                result = new int[data.length];
                for (int i = 0; i < data.length; i++) {
                    result[i] = getSum(data[i]);
                }
                break;
            default:
                // An unknown mode warns and returns null.
                warning("Mode is only col or row");
        }
        return result;
    }

    public double getAverage(double[] data) {
        double total = 0;
        for (int i = 0; i < data.length; i++) {
            total += data[i];
        }
        // An empty array gives 0/0, which is NaN.
        return total / data.length;
    }

    public double getAverage(int[] data) {
        return getAverage(int_to_double(data));
    }

    public double[] getAverage(int[][] data, String mode) {
        int[] _sum = getSum(data, mode);
        if (_sum == null) {
            return null;
        }
        // Column means divide by the row count, row means by the width of row 0: {{1,2},{3,4}} by
        // "col" sums to {4,6} and gives {2,3}.
        int _count = mode.equals("col") ? data.length : data[0].length;
        return Calculate(int_to_double(_sum), _count, "/");
    }

    //------------------------------------------------------------------------------------------------------------
    // Columns and Merging
    //------------------------------------------------------------------------------------------------------------
    // Columns from..to, both inclusive
    public double[][] getCol(double[][] data, int from, int to) {
        // The selector string "from:to" is inclusive at both ends, and the empty row selector
        // takes every row.
        return getArray_2D(data, "", from + ":" + to);
    }

    public int[][] getCol(int[][] data, int from, int to) {
        return getArray_2D(data, "", from + ":" + to);
    }

    public double[] getCol(double[][] data, int col) {
        return getArray_1D(data, "", String.valueOf(col));
    }

    // n x 2: column 0 from a, column 1 from b
    public int[][] mergeArray_col(int[] a, int[] b) {
        // The length comes from a, so a shorter b throws.
        int[][] result = new int[a.length][2];
        for (int i = 0; i < a.length; i++) {
            result[i][0] = a[i];
            result[i][1] = b[i];
        }
        return result;
    }

    //------------------------------------------------------------------------------------------------------------
    // Sorting
    //------------------------------------------------------------------------------------------------------------
    public double[][] sortData(double[] data) {
        return sortData(data, "asc");
    }

    /**
     * Row 0 holds the sorted values and row 1 the original position of each. order is "asc" or
     * "desc". The sort is stable, so equal values keep their original order, and NaN goes last.
     */
    public double[][] sortData(double[] data, String order) {
        int n = data.length;
        Integer[] _pos = new Integer[n];
        for (int i = 0; i < n; i++) {
            _pos[i] = i;
        }
        // Negating the key gives the descending order. Arrays.sort on objects is stable, and
        // Double.compare ranks NaN above every number, so NaN stays last even when negated.
        // Example: {3,1,2} ascending gives row 0 {1,2,3} and row 1 {1,2,0}.
        double _sign = order.equals("desc") ? -1.0 : 1.0;
        Arrays.sort(_pos, Comparator.comparingDouble(i -> _sign * data[i]));

        double[][] result = new double[2][n];
        for (int i = 0; i < n; i++) {
            result[0][i] = data[_pos[i]];
            result[1][i] = _pos[i];
        }
        return result;
    }

    //------------------------------------------------------------------------------------------------------------
    // Vector Calculation
    //------------------------------------------------------------------------------------------------------------
    // Row vector times matrix: one value per matrix column
    public double[] CalculateVector(double[] vector, double[][] matrix) {
        // The vector may not be longer than the matrix has rows; the width of row 0 sets the
        // result length.
        double[] result = new double[matrix[0].length];
        for (int i = 0; i < vector.length; i++) {
            for (int j = 0; j < result.length; j++) {
                result[j] += vector[i] * matrix[i][j];
            }
        }
        return result;
    }

    // Inner product
    public double CalculateVector(double[] a, double[] b) {
        double total = 0;
        for (int i = 0; i < a.length; i++) {
            // Only a's length is used, so a longer b contributes nothing beyond it.
            total += a[i] * b[i];
        }
        return total;
    }

    public int CalculateVector(int[] a, int[] b) {
        int total = 0;
        for (int i = 0; i < a.length; i++) {
            // The int total wraps around on overflow.
            total += a[i] * b[i];
        }
        return total;
    }

    // Each element combined with value by "+", "-", "*" or "/", into a new array
    public double[] Calculate(double[] data, double value, String opr) {
        // The copy leaves the input unchanged; an unknown operator returns the copy as it is, and
        // "/" by 0 gives Infinity or NaN.
        double[] result = copyArray(data);
        for (int i = 0; i < result.length; i++) {
            switch (opr) {
                case "+":
                    result[i] += value;
                    break;
                case "-":
                    result[i] -= value;
                    break;
                case "*":
                    result[i] *= value;
                    break;
                case "/":
                    result[i] /= value;
                    break;
            }
        }
        return result;
    }

    // Euclidean distance
    public double getDistance(double[] a, double[] b) {
        double total = 0, _temp;
        // The loop runs over a's length, so b must be at least as long.
        for (int i = 0; i < a.length; i++) {
            _temp = a[i] - b[i];
            total += _temp * _temp;
        }
        return Math.sqrt(total);
    }

    public double getDistance(int[] a, int[] b) {
        return getDistance(int_to_double(a), int_to_double(b));
    }
}
