/*
 * Splits a CSV data set into training and test rows with a holdout mask, trains a neural network
 * on the training rows and classifies every test row both with that network and with
 * 3-nearest-neighbour voting over the training rows. The accuracy of each method on the test rows
 * is then printed.
 */
import ALI.ClassificationLib;
import ALI.Dataset;
import ALI.NN;
import ALI.VectorLib;

/**
 * Example: loads a CSV data set, keeps its last quarter for testing, trains a multilayer
 * perceptron on the rest and classifies the test rows with it and with kNN.
 */
public class Example {

    public static void main(String[] args) {
        String filename = (args.length > 0) ? args[0] : "examples/sample.csv";
        Dataset _ds = new Dataset(filename, "supervised", "yes");
        ClassificationLib _clib = new ClassificationLib();

        // 1 marks a test row, 0 a training row
        int[] _type = _clib.Holdout(_ds.n, 0.25);
        // The mask holds only 0 and 1, so its sum is the number of test rows and the two array
        // sizes add up to _ds.n.
        int n_test = new VectorLib().getSum(_type);
        double[][] train = new double[_ds.n - n_test][], test = new double[n_test][];
        int[] train_label = new int[_ds.n - n_test], test_label = new int[n_test];
        // a and b count the training and test rows separately, so both keep the data set's row
        // order; each assignment stores the row array itself, not a copy.
        for (int i = 0, a = 0, b = 0; i < _ds.n; i++) {
            if (_type[i] == 1) {
                test[b] = _ds.data[i];
                test_label[b++] = _ds.label[i];
            } else {
                train[a] = _ds.data[i];
                train_label[a++] = _ds.label[i];
            }
        }

        NN _nn = _clib.NeuralNetwork(train, train_label, 0.1, new int[] {8}, new String[] {"sigmoid"});
        _nn.Learning(500);

        int[] nn_class = new int[n_test], knn_class = new int[n_test];
        for (int i = 0; i < n_test; i++) {
            nn_class[i] = _nn.getTestingClass(test[i]);
            knn_class[i] = _clib.kNN(train, train_label, test[i], 3);
        }
        System.out.println("Test rows: " + n_test);
        // getErrorRatio gives the percentage of mismatched labels (3 wrong out of 8 gives 37.5 in
        // its test), so 100 minus it is the accuracy in percent.
        System.out.println("NN accuracy on test rows: " + (100 - _clib.getErrorRatio(nn_class, test_label)) + "%");
        System.out.println("kNN accuracy on test rows: " + (100 - _clib.getErrorRatio(knn_class, test_label)) + "%");
    }
}
