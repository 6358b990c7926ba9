/*
 * Console output, text data file reading and a Swing line or point plot. Warnings go to standard
 * error and other printing to standard output. Every file reader funnels through readRows, which
 * turns non-blank lines into split cells; readNumbers parses them to doubles, and any read or
 * parse failure is turned into a warning and a null result rather than an exception. setDraw works
 * out screen coordinates once, then hands them to a panel that repaints from them.
 */
package ALI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Messages, printing of values, data file readers and the plot window. BasicLib extends this
 * class, so every VectorLib reaches these members.
 */
public class IOLib {

    //------------------------------------------------------------------------------------------------------------
    // Messages
    //------------------------------------------------------------------------------------------------------------
    public void warning(String message) {
        System.err.println("Warning: " + message);
    }

    public void view(String message) {
        System.out.println(message);
    }

    public void view(String title, int value) {
        System.out.println(title + ": " + value);
    }

    public void view(String title, int[] data) {
        System.out.println(title + ": " + Arrays.toString(data));
    }

    /**
     * The title takes a line of its own and each row one more, so two rows print three lines.
     */
    public void view(String title, double[][] data) {
        System.out.println(title + ":");
        for (int i = 0; i < data.length; i++) {
            System.out.println(Arrays.toString(data[i]));
        }
    }

    //------------------------------------------------------------------------------------------------------------
    // Data File Readers
    //------------------------------------------------------------------------------------------------------------
    /**
     * Numbers separated by commas, one row a line. title "yes" skips the first line. A file that
     * can't be read warns and gives null.
     */
    public double[][] readCSV(String filename, String title) {
        // A null title throws NullPointerException here; any casing of "yes" counts.
        return readNumbers(filename, ",", title.equalsIgnoreCase("yes"));
    }

    /**
     * Values separated by spaces or tabs, one row a line, no title line.
     */
    public double[][] readDST(String filename) {
        // The pattern takes a run of spaces or tabs as one separator; lines are trimmed first, so
        // leading whitespace gives no empty first cell.
        return readNumbers(filename, "\\s+", false);
    }

    public String[][] readDST_String(String filename) {
        try {
            return readRows(filename, "\\s+", false);
        } catch (IOException e) {
            warning(e.getMessage());
            return null;
        }
    }

    /**
     * Rows may differ in length, since each result row is sized to its own cells.
     */
    private double[][] readNumbers(String filename, String separator, boolean title) {
        try {
            String[][] _cells = readRows(filename, separator, title);
            double[][] result = new double[_cells.length][];
            for (int i = 0; i < _cells.length; i++) {
                result[i] = new double[_cells[i].length];
                for (int j = 0; j < _cells[i].length; j++) {
                    // A cell that isn't a number, such as the empty one in "1,,2", throws
                    // NumberFormatException, and then the whole read gives null rather than the
                    // rows parsed so far.
                    result[i][j] = Double.parseDouble(_cells[i][j]);
                }
            }
            return result;
        } catch (IOException | NumberFormatException e) {
            warning(e.getMessage());
            return null;
        }
    }

    // Blank lines are skipped, so a trailing empty line adds no row
    private String[][] readRows(String filename, String separator, boolean title) throws IOException {
        ArrayList<String[]> _rows = new ArrayList<String[]>();
        // try-with-resources closes the reader even when reading throws.
        try (BufferedReader _reader = new BufferedReader(new FileReader(filename))) {
            String line = _reader.readLine();
            if (title && line != null) {
                line = _reader.readLine();
            }
            while (line != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    // split drops trailing empty strings, so "1,2," yields two cells.
                    _rows.add(line.split(separator));
                }
                line = _reader.readLine();
            }
        }
        // A file with no non-blank lines gives a zero-length array, not null.
        return _rows.toArray(new String[0][]);
    }

    //------------------------------------------------------------------------------------------------------------
    // Plot Window
    //------------------------------------------------------------------------------------------------------------
    /**
     * Plots data against its index, both scaled to the window: points joined by lines when line
     * is true, points alone when false.
     */
    public void setDraw(double[] data, boolean line) {
        int _width = 600, _height = 400, _margin = 30;
        // An empty array throws ArrayIndexOutOfBoundsException here.
        double _min = data[0], _max = data[0];
        for (int i = 1; i < data.length; i++) {
            _min = Math.min(_min, data[i]);
            _max = Math.max(_max, data[i]);
        }
        // Constant data would divide by zero; with a range of 1 every point lands on the bottom
        // axis, since each value minus the minimum is 0.
        double _range = (_max > _min) ? _max - _min : 1;
        int[] _xx = new int[data.length];
        int[] _yy = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Points are spread evenly between the margins: 3 points sit at x = 30, 300 and 570;
            // Math.max keeps a single point from dividing by zero and puts it at the left margin.
            _xx[i] = _margin + (int) ((_width - 2 * _margin) * (double) i / Math.max(1, data.length - 1));
            // Screen y grows downward, so the minimum maps to 370 and the maximum to 30.
            _yy[i] = _height - _margin - (int) ((_height - 2 * _margin) * (data[i] - _min) / _range);
        }

        JFrame _frame = new JFrame("");
        // Closing this window ends the whole JVM, not just the plot.
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The panel repaints from the captured coordinate arrays and the line flag, which are
        // effectively final.
        JPanel _panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics grp) {
                Graphics2D _g2d = (Graphics2D) grp;
                _g2d.clearRect(0, 0, this.getWidth(), this.getHeight());
                _g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                // Axes
                _g2d.setColor(Color.BLACK);
                _g2d.drawLine(_margin, _height - _margin, _width - _margin, _height - _margin);
                _g2d.drawLine(_margin, _margin, _margin, _height - _margin);
                _g2d.setColor(Color.BLUE);
                for (int i = 0; i < _xx.length; i++) {
                    // A 4 by 4 dot centred on the point.
                    _g2d.fillOval(_xx[i] - 2, _yy[i] - 2, 4, 4);
                    if (line && i > 0) {
                        _g2d.drawLine(_xx[i - 1], _yy[i - 1], _xx[i], _yy[i]);
                    }
                }
            }
        };
        // pack sizes the frame from this preferred size, so the drawing area is 600 by 400.
        _panel.setPreferredSize(new Dimension(_width, _height));
        _frame.getContentPane().add(_panel);
        _frame.pack();
        _frame.setLocationRelativeTo(null);
        _frame.setVisible(true);
    }
}
