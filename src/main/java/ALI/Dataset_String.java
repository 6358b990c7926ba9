/*
 * Reads a string table from a file with readDST_String and splits it by mode. In supervised mode,
 * the last column of each row becomes label, the other columns are copied into data, and k counts
 * the distinct labels. Otherwise the whole table becomes data, while label stays null and k stays
 * 0.
 */
package ALI;

public class Dataset_String {

    VectorLib _vlib = new VectorLib();
    private String[][] dataset = null;

    /**
     * Dimension of the data
     */
    public int dimensi = 0;

    /**
     * Number of data
     */
    public int n = 0;

    /**
     * Data
     */
    public String[][] data = null;

    /**
     * Data class label
     */
    public String[] label = null;

    /**
     * Number of classes
     */
    public int k = 0;

    public Dataset_String(String filename, String mode) {
        mode = mode.toLowerCase();

        if (mode.equals("supervised") || mode.equals("unsupervised")) {
        } else {
            // Only a warning is given; any mode other than "supervised" then takes the
            // unsupervised branch.
            _vlib.warning("Mode is only supervised or unsupervised");
        }

        if (mode.equals("supervised")) {
            dataset = _vlib.readDST_String(filename);
            n = dataset.length;
            // The width comes from the first row, so a shorter later row makes the copy below
            // throw an index exception.
            dimensi = dataset[0].length - 1; //karena ada label
            data = new String[n][dimensi];
            label = new String[n];
            
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < dimensi; j++) {
                    data[i][j] = dataset[i][j];
                }
                label[i] = dataset[i][dimensi];
            }
            
            k = _vlib.getUnique(label).length;
        } else {
            data = _vlib.readDST_String(filename);
            n = data.length;
            dimensi = data[0].length;
        }
    }
}
