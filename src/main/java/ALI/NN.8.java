package ALI;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 *
 * @Name
 * NN: Multilayer perceptron.
 * 
 * @Description
 * A non-linear activation of multilayer perceptron is based on the threshold network, in which 
 * each neuron (or node) mimics naturals and biological neurons. Input signal from for example 
 * dendrite, usually come from other neuron’s axon. Based on this inputs, then the neuron will be activated. 
 * This is for example decide what to do for your body, when you see a mosquito fast approaching your skin. 
 * This scenario is happened inside your brain, the signal received by eye sensor sent to the brain via axon 
 * and processed by other neurons like a chain, then switch on other neurons that responsible to move your body 
 * to scratch or hit the mosquito.  
 *
 */
public class NN {

    private int[] _hidden_unit;
    private int _input_unit;
    private int _output_unit;
    private double _learning_rate;
    private double[][] _input_sequence;
    private int[][] _target;
    private double[][][] _weights = null;
    private VectorLib _vlib = new VectorLib();
    private double[] _MSE = null;
    private int[] _label = null;
    private int[] _unique_label = null;
    private double _accuracy = 0.0;
    private String[] _activation_function = {"sigmoid", "sigmoid", "sigmoid"};

    /*
     * Learning parameters consist only of primitive arrays, boxed numbers and strings.
     */
    private static final ObjectInputFilter PARAMETER_FILTER = ObjectInputFilter.Config.createFilter(
            "java.lang.Integer;java.lang.Double;java.lang.Number;java.lang.String;!*");

    /**
     * Installs the whitelist only when the stream has no filter yet, so a filter set by the caller
     * is kept. If reading has already started, setting a filter throws IllegalStateException, and
     * the stream is then used without one.
     */
    private static void restrictClasses(ObjectInputStream in) {
        if (in.getObjectInputFilter() == null) {
            try {
                in.setObjectInputFilter(PARAMETER_FILTER);
            } catch (IllegalStateException ex) {
                // the stream has already been read from; keep its current settings
            }
        }
    }

    public double[][][] getWeight() {
        return _weights;
    }

    public void viewMSE() {

        /*
         * Mean square error.
         */
        double _meanMSE = _vlib.getAverage(_MSE), scale = 1;
        boolean _cek = true;

        /*
         * We want to visualize the decimal value of mean square error, in order to simplify
         * the drawing therefore we multiple it, eventually we can divide it by the same number of process
         * if the purpose is calculation.
         */
        while (_cek) {
            // The loop scales by powers of ten until the mean MSE times scale exceeds 10. For
            // example, a mean of 0.0042 gives a scale of 10000, which makes 42. A mean of zero or
            // NaN never exceeds 10, so this loop never ends.
            if (_meanMSE * scale > 10) {
                _cek = false;
            } else {
                scale *= 10;
            }
        }

        /*
         * A good convergence is that, MSE is get closer to zero.
         */
        _vlib.setDraw(_vlib.Calculate(_MSE, scale, "*"), true);
    }

    public void save(String filename) {
        try {

            /*
             * Object output stream is used to save the learning parameters.
             */
            ObjectOutputStream _outputStream = new ObjectOutputStream(new FileOutputStream(filename + ".nn"));
            // The write order defines the file format, and both load methods read the fields back
            // in exactly this order. Reordering or adding a field here requires the same change in
            // both of them.
            _outputStream.writeObject(_hidden_unit);
            // The int and double fields are autoboxed to Integer and Double, which
            // PARAMETER_FILTER admits when they are read back.
            _outputStream.writeObject(_input_unit);
            _outputStream.writeObject(_output_unit);
            _outputStream.writeObject(_learning_rate);
            _outputStream.writeObject(_input_sequence);
            _outputStream.writeObject(_target);
            _outputStream.writeObject(_weights);
            _outputStream.writeObject(_MSE);
            _outputStream.writeObject(_label);
            _outputStream.writeObject(_unique_label);
            _outputStream.writeObject(_accuracy);
            _outputStream.writeObject(_activation_function);
            // The stream is only closed on success. If a write throws, the file stays open and may
            // be partly written.
            _outputStream.close();

            _vlib.view("Learning parameters saved succesfully in " + filename + ".nn");
        } catch (Exception ex) {
            _vlib.warning(ex.toString());
        }
    }

    public void load(String filename) {
        try {

            // Reads the same twelve objects that save writes, in the same order. The .nn suffix is
            // appended here just as in save.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(filename + ".nn"));
            restrictClasses(in);
            // Each cast must match the type at that position in the stream. If any read or cast
            // fails, the exception is reported as a warning, and the fields assigned before the
            // failure keep their new values.
            _hidden_unit = (int[]) in.readObject();
            // An int written by save is boxed as Integer, so this cast unboxes it. A null in that
            // position would throw here.
            _input_unit = (int) in.readObject();
            _output_unit = (int) in.readObject();
            _learning_rate = (double) in.readObject();
            _input_sequence = (double[][]) in.readObject();
            _target = (int[][]) in.readObject();
            _weights = (double[][][]) in.readObject();
            _MSE = (double[]) in.readObject();
            _label = (int[]) in.readObject();
            _unique_label = (int[]) in.readObject();
            _accuracy = (double) in.readObject();
            _activation_function = (String[]) in.readObject();
            _vlib.view("Learning parameters loaded succesfully from " + filename + ".nn");
        } catch (Exception ex) {
            _vlib.warning(ex.toString());
        }
    }

    /**
     * The stream must already be positioned at the first of the twelve parameters written by save.
     * This method never closes the caller's stream.
     */
    public void load(ObjectInputStream inputStream) {
        try {

            ObjectInputStream in = inputStream;
            restrictClasses(in);
            _hidden_unit = (int[]) in.readObject();
            _input_unit = (int) in.readObject();
            _output_unit = (int) in.readObject();
            _learning_rate = (double) in.readObject();
            _input_sequence = (double[][]) in.readObject();
            _target = (int[][]) in.readObject();
            _weights = (double[][][]) in.readObject();
            _MSE = (double[]) in.readObject();
            _label = (int[]) in.readObject();
            _unique_label = (int[]) in.readObject();
            _accuracy = (double) in.readObject();
            _activation_function = (String[]) in.readObject();
            _vlib.view("Learning parameters loaded succesfully from Input Stream " + inputStream);
        } catch (Exception ex) {
            _vlib.warning(ex.toString());
        }
    }

    private int getOutputLabel(double[] output) {
        double[] _max = _vlib.getMax(output);
        // getMax returns the value at index 0 and its position at index 1. The position is stored
        // as a double, so it is cast back to an int.
        int maxIndex = (int) _max[1]; //index of the largest output
        // The output unit at position k stands for _unique_label[k]. This requires _unique_label
        // to hold at least _output_unit entries.
        return _unique_label[maxIndex];
    }

    /*
     * The metric of a perfect classification is 100% accuracy, it means the output of classification
     * should be same with the label. On the other hand, the testing process of supervising learning 
     * should go through an error metric.
     */
    private double countAccuracy() {
        /*
         * We set the additional variable to storing the error count value.
         */
        int errorCount = 0, sampleCount = _input_sequence.length;
        // This requires _label to be as long as _input_sequence. An empty input sequence makes
        // sampleCount zero, and the division below then gives NaN.
        for (int i = 0; i < sampleCount; i++) {
            /*
             * The machine takes a single pointer of input sequences and 
             * produces its conclusion in the form of output sequence.
             */
            double[] _output = Testing(_input_sequence[i]);

            /*
             * The machine labels the output sequence with the number.
             */
            int _result = getOutputLabel(_output);

            /* 
             * The label assigned must be a unique and different label, and the unique value
             * is collected from the set of label.
             */
            if (_result != _label[i]) {
                errorCount++;
            }

        }

        /*
         * For casting, accuracy and error metrics must be conducted in percentage style.
         */
        double accuracy = _vlib.getRound(((sampleCount - errorCount) * 100.0) / (double) sampleCount, 2);

        return accuracy;
    }

    /*
     * After the training process achieving a complete state, the model should be
     * tested. Through the testing process, the model parameters should reflect
     * a real state of "what will in machine see" followed by "what will in machine do"
     * on the input information (or data). On the other word, it should a good fit 
     * manifest for the other similar case in the production environment,
     * in addition the current case itself (training part).
     */
    public double getAccuracy() {
        return _accuracy;
    }

    public double getError() {
        // The error is the complement of the stored accuracy. For example, an accuracy of 92.5
        // gives an error of 7.5.
        double rounded = _vlib.getRound(100.0 - _accuracy, 2);
        return rounded;
    }

    public void viewTesting() {
        int sampleCount = _input_sequence.length;
        int outputSize = _output_unit;
        for (int i = 0; i < sampleCount; i++) {
            String _isCorrect = "error";
            double[] _output = Testing(_input_sequence[i]);

            /*
             * The machine labels the output sequence with the number.
             */
            int _result = getOutputLabel(_output);

            /* 
             * The label assigned must be a unique and different label, and the unique value
             * is collected from the set of label.
             */
            if (_result == _label[i]) {
                _isCorrect = "correct";
            }
            System.out.print(i + ": " + _isCorrect + " --> [");
            // Every output value except the last is followed by a separator, and the last one
            // closes the bracket. This requires _output_unit to be at least 1.
            for (int j = 0; j < outputSize - 1; j++) {
                System.out.print(_vlib.getRound(_output[j], 4) + "  ");

            }
            System.out.println(_vlib.getRound(_output[outputSize - 1], 4) + "] = " + _result);
        }

    }
}
