package ALI;

/**
 * Dataset object. Note that this object only reads data with supervised or
 * unsupervised mode. So, if you want to add column with string type, it would
 * be ereased because only accept data following mode property. If you need
 * string column in dataset, use Dataset_String object.
 */
public class Dataset {
    
    VectorLib _vlib = new VectorLib();
    private double[][] dataset=null;
    
    /**
     * Dimension of the data
     */
    public int dimensi=0;
    
    /**
     * Number of data
     */
    public int n=0;
    
    /**
     * Data
     */
    public double[][] data = null;
    
    /**
     * Data class label
     */
    public int[] label = null;
    
    /**
     * Number of classes
     */
    public int k = 0;
    
    /**
     * The title argument goes to readCSV. In supervised mode the last column holds the label.
     */
    public Dataset(String filename, String mode, String title){
        mode = mode.toLowerCase();
        
        // An unknown mode only triggers a warning. Construction continues and takes the
        // unsupervised branch.
        if(mode.equals("supervised") || mode.equals("unsupervised")){
        }else{
            _vlib.warning("Mode is only supervised or unsupervised");
        }
        
        dataset = _vlib.readCSV(filename, title);
        
        n = dataset.length;
        // Rows default to label -1. This stays in place when the mode is not supervised.
        label = _vlib.initArray(n, -1);
        
        if(mode.equals("supervised")){
            // The last column is split off as the label, so dimensi counts only the feature
            // columns.
            dimensi = dataset[0].length-1; 
            data = _vlib.getCol(dataset, 0, dimensi-1);
            // Label values are converted from double to int. k is then the number of distinct
            // labels.
            label = _vlib.double_to_int(_vlib.getCol(dataset, dimensi));
            k = _vlib.getUnique(label).length;
        }else{
            dimensi = dataset[0].length;
            data = _vlib.getCol(dataset, 0, dimensi-1);
        }
    }
    
    /**
     * Same layout rules as the CSV constructor, but the data is read with readDST.
     */
    public Dataset(String filename, String mode){
        mode = mode.toLowerCase();
        
        if(mode.equals("supervised") || mode.equals("unsupervised")){
        }else{
            _vlib.warning("Mode is only supervised or unsupervised");
        }
        
        dataset = _vlib.readDST(filename);
        
        n = dataset.length;
        label = _vlib.initArray(n, -1);
        
        if(mode.equals("supervised")){
            dimensi = dataset[0].length-1; //karena ada label
            data = _vlib.getCol(dataset, 0, dimensi-1);
            label = _vlib.double_to_int(_vlib.getCol(dataset, dimensi));
            k = _vlib.getUnique(label).length;
        }else{
            dimensi = dataset[0].length;
            data = _vlib.getCol(dataset, 0, dimensi-1);
        }
    }
    
    
    /**
     * Get dataset information
     */
    public void info(){
        _vlib.view("n", n);
        _vlib.view("Dimension", dimensi);
        _vlib.view("k", k);
        _vlib.view("Label", label);
        _vlib.view("Data", data);
    }
}
