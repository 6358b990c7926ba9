package ALI;

import java.util.SortedSet;
import java.util.TreeSet;

public class ClassificationLib {
    
    VectorLib _vlib = new VectorLib();

    /**
     * Get Classification Error Ratio
     * @param resultclass is classification result
     * @param correctclass is correct classification result
     * @return Error Ratio
     */
    public double getErrorRatio(int[] resultclass, int[] correctclass){
        double _error=0.0;
        for(int i=0;i<resultclass.length;i++){
            if(resultclass[i]!=correctclass[i]){
                _error = _error+1.0;
            }
        }
        // The mismatch count becomes a percentage, so 3 wrong out of 8 gives 37.5, not 0.375.
        _error = (_error*100.0)/(double)resultclass.length;
        // The percentage is rounded to two decimal places before it is returned.
        _error = _vlib.getRound(_error,2);
        return _error;
    }
    
    /**
     * k Nearest Neighbor Classification (kNN)
     * @param superviseddata is supervised data [nsupervised x dimension]
     * @param label is supervised data's class label
     * @param testdata is data to be classified
     * @param k number of selected neighbor
     * @return class of testdata
     */
    public int kNN(double[][] superviseddata, int[] label, double[] testdata, int k){
        int _ndata = superviseddata.length;
        int dims = superviseddata[0].length;
        int[] _selectedlabel = new int[k];
        int maxIdx = 0;
        double _jarakmax = 0.0;
        double _temp;
        double[] _distance_box = new double[k];
        // The first k rows seed the slots without any distance test. maxIdx tracks the slot that
        // holds the largest squared distance.
        for(int i=0;i<k;i++){
            _selectedlabel[i] = label[i];
            double _jarak = 0.0;
            for(int _dd=0; _dd<dims; _dd++){
                _temp = superviseddata[i][_dd]-testdata[_dd];
                _jarak+=_temp*_temp;
            }
            _distance_box[i] = _jarak;
            // Distances are squared Euclidean with no square root taken. The ordering is the same,
            // so the neighbour set does not change.
            if(_jarak>_jarakmax){
                maxIdx = i;
                _jarakmax=_jarak;
            }
        }
        // _jarakmin holds the current k-th smallest distance, which is the largest kept one. A new
        // row must be strictly closer than it to get in.
        double _jarakmin=_jarakmax;
        double _jarak;
        for(int i=k; i<_ndata; i++){
            _jarak = 0.0;
            for(int _dd=0; _dd<dims; _dd++){
                _temp = superviseddata[i][_dd]-testdata[_dd];
                _jarak+=_temp*_temp;
            }
            // A tie with the farthest kept distance does not replace it, so earlier rows win ties.
            if(_jarak<_jarakmin){
                _selectedlabel[maxIdx] = label[i];
                _distance_box[maxIdx] = _jarak;
                // After a replacement the farthest slot is searched again across all k slots,
                // because the new entry may no longer be the largest.
                maxIdx = 0;
                _jarakmax = _distance_box[0];
                for(int _jj=1;_jj<k;_jj++){
                    if(_distance_box[_jj]>_jarakmax){
                        maxIdx = _jj;
                        _jarakmax=_distance_box[_jj];
                    }
                }
                _jarakmin = _jarakmax;
            }
        }
        
        // Majority vote. Each distinct label among the k neighbours is counted by how many slots
        // hold it.
        int[] _unik = _vlib.getUnique(_selectedlabel);
        int n_unik = _unik.length;
        int[] _nn = new int[n_unik];
        int[] pos;
        for(int i=0; i<n_unik;++i){
            pos = _vlib.getFind(_selectedlabel, "=", _unik[i]);
            _nn[i]=pos.length;
        }
        int[] _max = _vlib.getMax(_nn);
        int result = _unik[_max[1]];
        return result;
    }
    
    /**
     * Neural Network Classification
     * @param input_sequence is input sequence (input data)
     * @param label is supervised data's class label
     * @param miu is learning parameter (miu>0 and miu<1)
     * @param hidden_unit is an array of hidden unit
     * @param activation_function is an array of activation function of each neural layer
     * @return Neural Network Structure
     */
    public NN NeuralNetwork(double[][] input_sequence, int[] label, double miu, 
            int[] hidden_unit, String[] activation_function){
        NN _nn = new NN(input_sequence, label, miu, hidden_unit,
                activation_function);
        return _nn;
    }
    
    /**
     * Neural Network Classification
     * @param input_sequence is input sequence (input data)
     * @param label is supervised data's class label
     * @param miu is learning parameter (miu>0 and miu<1)
     * @param hidden_unit is an array of hidden unit
     * @return Neural Network Structure
     */
    public NN NeuralNetwork(double[][] input_sequence, int[] label, double miu, 
            int[] hidden_unit){
        NN _nn = new NN(input_sequence, label, miu, hidden_unit);
        return _nn;
    }
    
    /**
     * Neural Network Classification
     * @return Neural Network Structure
     */
    public NN NeuralNetwork(){
        NN _nn = new NN();
        return _nn;
    }
    
    /**
     * Data Splitting with Holdout Method
     * @param n is number of all data
     * @param testpercentage is percentage of test data
     * @return An array of test data label [0 1]. If a datum is test data,
     * then test data label is 1, otherwise it is 0. 
     */
    public int[] Holdout(int n, double testpercentage){
        int[] _testdata_type = _vlib.initArray(n,0); 
        // The cast truncates, so n=7 with 0.5 gives 3 test items, not 4.
        int numTest = (int) (testpercentage * n);  
        int testStart = n - numTest;

        for (int i = 0; i < n; i++) {
            if (i >= testStart) {
                _testdata_type[i] = 1; 
            }
        }
        return _testdata_type;
    }
    
    /**
     * Data Splitting with Random Subsampling Method (Randomly Repeated Holdout)
     * @param n is number of all data
     * @param testpercentage is percentage of test data
     * @return An array of test data label [0 1]. If a datum is test data,
     * then test data label is 1, otherwise it is 0. 
     */
    public int[] RandomSubsampling(int n, double testpercentage){
        int[] _testdata_type = _vlib.initArray(n,0); 
        int[] _rand_pos = _vlib.randPerm(n);
        int numTest = (int) (testpercentage * n); 

        for (int i = 0; i < numTest; i++) {
            _testdata_type[_rand_pos[i]] = 1;
        }
        return _testdata_type;
    }
    
    /**
     * Data Splitting with k-fold Method
     * @param n is number of all data
     * @param k is number of group
     * @param p is p-th group for test data
     * @return An array of test data label [0 1]. If a datum is test data,
     * then test data label is 1, otherwise it is 0. 
     */
    public int[] kFold(int n, int k, int p){
        int[] _testdata_type = _vlib.initArray(n,0);
        // Integer division drops the remainder n % k, so those trailing items never fall in any
        // fold.
        int foldSize = n / k; 
        int startOffset = (p - 1) * foldSize;  
        int _index_akhir = (p) * foldSize;

        for (int i = startOffset; i < _index_akhir; i++) {
            _testdata_type[i] = 1; 
        }
        return _testdata_type;
    }
    
    /*
    * Get Index
    */
    private int[] getIndex(String str){
        // Whitespace is removed first so that "1 : 3" parses the same as "1:3".
        str = str.replaceAll("\\s+","");
        String[] tmp = str.split(",");
        // The TreeSet removes overlaps such as "1:3,2" and sorts the indices ascending.
        SortedSet<Integer> arr = new TreeSet<Integer>();

        for(int i=0; i<tmp.length; i++){
            String[] pp = tmp[i].split(":");
            // Any token with more than one colon falls through both branches and is ignored. A
            // reversed range like "5:3" adds nothing.
            if(pp.length==1){
                arr.add(Integer.parseInt(tmp[i]));
            }else if(pp.length==2){
                int p1 = Integer.parseInt(pp[0]);
                int p2 = Integer.parseInt(pp[1]);
                for(int j=p1; j<=p2; j++){
                    arr.add(j);
                }
            }
        }
        int lenpos = arr.size();
        Object[] obj = arr.toArray();
        int pos[] = new int[lenpos];

        for(int i=0; i<lenpos; i++){
            pos[i] = (Integer) obj[i]; 
        }
        return pos;
    }
    
    /*
    * Get index. The difference with previous method is there's x sign that 
    * will be replaced by n
    * Example: "1,2,3:x" if n=30, then the result is "1,2,3:30"
    */
    private int[] getIndex(String str, int n){
        str = str.replaceAll("\\s+","");
        str = str.replace("x", String.valueOf(n));
        String[] tmp = str.split(",");
        SortedSet<Integer> arr = new TreeSet<Integer>();
        
        for(int i=0; i<tmp.length; i++){
            if(tmp.length>0){
                String[] pp = tmp[i].split(":");

                if(pp.length==1){
                    arr.add(Integer.parseInt(tmp[i]));
                }else if(pp.length==2){
                    int p1 = Integer.parseInt(pp[0]);
                    int p2 = Integer.parseInt(pp[1]);
                    for(int j=p1; j<=p2; j++){
                        arr.add(j);
                    }
                }
            }
        }
        int lenpos = arr.size();
        Object[] obj = arr.toArray();
        int pos[] = new int[lenpos];

        for(int i=0; i<lenpos; i++){
            pos[i] = (Integer) obj[i]; 
        }
        return pos;
    }
    
    /* 
    * The private "contains" method to encode null, etc. This is only for internal
    * use and hence private.
    */
    private boolean contains(int[] array, int val){
        boolean cek = false;
        for (int w = 0; w < array.length; w++) {
            if(array[w]==val){
                cek =  true;
            }
        }
        return cek;
    }
    
    /* 
    * The private "contains" method to encode null, etc. This is only for internal
    * use and hence private.
    */
    private boolean contains(double[] array, double val){
        boolean cek = false;
        for (int w = 0; w < array.length; w++) {
            if(array[w]==val){
                cek =  true;
            }
        }
        return cek;
    }
    
    /* 
    * The private "contains" method to encode null, etc. This is only for internal
    * use and hence private.
    */
    private boolean contains(String[] array, String val){
        boolean cek = false;
        for (int w = 0; w < array.length; w++) {
            // Calls equals on each element, so a null entry in the array throws.
            if(array[w].equals(val)){
                cek =  true;
            }
        }
        return cek;
    }
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     *  <li>strnull is a comma-separated list of values treated as null/missing.
     *  Such values are ignored when computing distances</li>
     * <li>strcols is signed standard of use or not use a column in data.
     * Example strcols is "1:3, 5:7". 
     * The x sign is replaced by the last column index.
     * For instance, if the number of column is 10, then x is 9</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param strnull - description is comma-separated list of null/missing values
     * @param k - description is number of nearest neighbors
     * @param strcols - description is the signed character of column
     * @return class label
     */
    public int[] kNN_modified(double[][] dataset, int[] label, double[][] data_test,  
            String strnull, int k, String strcols) {
        int[] output = new int[data_test.length];
        
        for(int i=0; i<output.length; i++){
            output[i] = kNN_modified(dataset, label, data_test[i], strnull, k, strcols);
        }
        return output;
    }
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     *  <li>strnull is a comma-separated list of values treated as null/missing.
     *  Such values are ignored when computing distances</li>
     * <li>strcols is signed standard of use or not use a column in data.
     * Example strcols is "1:3, 5:7". 
     * The x sign is replaced by the last column index.
     * For instance, if the number of column is 10, then x is 9</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param strnull - description is comma-separated list of null/missing values
     * @param k - description is number of nearest neighbors
     * @param strcols - description is the signed character of column
     * @return class label
     */
    public int kNN_modified(double[][] dataset, int[] label, double[] data_test,
            String strnull, int k, String strcols) {
        int[] pos_col = null;
        
        // An empty column spec means all columns, written as "0:x".
        if(strcols.equals("")){
            strcols="0:x";
        }
        
        if(strcols.contains("x")){
            pos_col = getIndex(strcols, dataset[0].length-1);
        }else{
            pos_col = getIndex(strcols);
        }
        
        // Every comma-separated token of strnull is turned into a double that marks missing
        // values.
        double[] strnulls = _vlib.getArray_double(strnull.split(","));
        double[] dist = _vlib.initArray(dataset.length, 0.0);
        
        for(int j=0; j<dataset.length;j++){
            double total = 0.0;
            double tmp;
            for(int d=0; d<dataset[0].length; d++){
                if(contains(pos_col, d)){
                    if(!contains(strnulls, data_test[d]) && !contains(strnulls, dataset[j][d])){
                        tmp = (data_test[d] - dataset[j][d]);
                        total += tmp*tmp;
                    }
                }
            }
            dist[j] = Math.sqrt(total);
        }
        
        // sorted[0][k-1] is used as the k-th smallest distance. Every row at or under it votes, so
        // ties can give more than k voters.
        double[][] sorted = _vlib.sortData(dist);
        int[] pos = _vlib.getFind(dist, "<=", sorted[0][k-1]);
        int[] label_unique = _vlib.getUnique(label);
        int n_label_unique = label_unique.length;
        int[] total_label = _vlib.initArray(n_label_unique, 0);
        
        for(int p=0; p<pos.length; p++){
            // Each vote is counted in the slot of its label's position in label_unique.
            total_label[_vlib.getFind(label_unique, "=", label[pos[p]])[0]]++;
        }
        
        int[] pos_max = _vlib.getMax(total_label);
        // Element 1 of getMax is the winning slot; the label held there is the class.
        return label_unique[pos_max[1]];
    }
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     *  <li>strnull is a comma-separated list of values treated as null/missing.
     *  Such values are ignored when computing distances</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param strnull - description is comma-separated list of null/missing values
     * @param k - description is number of nearest neighbors
     * @return class label
     */
    public int[] kNN_modified(double[][] dataset, int[] label, double[][] data_test,  
            String strnull, int k) {
        int[] output = new int[data_test.length];
        
        for(int i=0; i<output.length; i++){
            output[i] = kNN_modified(dataset, label, data_test[i], strnull, k);
        }
        return output;
    }
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     *  <li>strnull is a comma-separated list of values treated as null/missing.
     *  Such values are ignored when computing distances</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param strnull - description is comma-separated list of null/missing values
     * @param k - description is number of nearest neighbors
     * @return class label
     */
    public int kNN_modified(double[][] dataset, int[] label, double[] data_test,
            String strnull, int k) {
        return kNN_modified(dataset, label, data_test, strnull, k, "");
    }
    
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     * <li>strcols is signed standard of use or not use a column in data.
     * Example strcols is "1:3, 5:7". 
     * The x sign is replaced by the last column index.
     * For instance, if the number of column is 10, then x is 9</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param k - description is number of nearest neighbors
     * @param strcols - description is the signed character of column
     * @return class label
     */
    public int[] kNN_modified(double[][] dataset, int[] label, double[][] data_test,  
            int k, String strcols) {
        int[] output = new int[data_test.length];
        
        for(int i=0; i<output.length; i++){
            output[i] = kNN_modified(dataset, label, data_test[i], k, strcols);
        }
        return output;
    }
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     *  <li>strcols is signed standard of use or not use a column in data.
     * Example strcols is "1:3, 5:7". 
     * The x sign is replaced by the last column index.
     * For instance, if the number of column is 10, then x is 9</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param k - description is number of nearest neighbors
     * @param strcols - description is the signed character of column
     * @return class label
     */
    public int kNN_modified(double[][] dataset, int[] label, double[] data_test,
            int k, String strcols) {
        int[] pos_col = null;
        
        if(strcols.equals("")){
            strcols="0:x";
        }
        
        if(strcols.contains("x")){
            pos_col = getIndex(strcols, dataset[0].length-1);
        }else{
            pos_col = getIndex(strcols);
        }
        
        double[] dist = _vlib.initArray(dataset.length, 0.0);
        
        for(int j=0; j<dataset.length;j++){
            double total = 0.0;
            double tmp;
            for(int d=0; d<dataset[0].length; d++){
                if(contains(pos_col, d)){
                    tmp = (data_test[d] - dataset[j][d]);
                    total += tmp*tmp;
                }
            }
            dist[j] = Math.sqrt(total);
        }
        
        double[][] sorted = _vlib.sortData(dist);
        // Rows tied with the k-th distance all vote, so the vote can cover more than k rows.
        int[] pos = _vlib.getFind(dist, "<=", sorted[0][k-1]);
        int[] label_unique = _vlib.getUnique(label);
        int n_label_unique = label_unique.length;
        int[] total_label = _vlib.initArray(n_label_unique, 0);
        
        for(int p=0; p<pos.length; p++){
            // As in the null-aware overload, each vote goes to its label's slot in label_unique.
            total_label[_vlib.getFind(label_unique, "=", label[pos[p]])[0]]++;
        }
        
        int[] pos_max = _vlib.getMax(total_label);
        return label_unique[pos_max[1]];
    }
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * Description: <br>
     * <ol> 
     *  <li>All columns of the data are used.</li>
     * </ol>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param k - description is number of nearest neighbors
     * @return class label
     */
    public int[] kNN_modified(double[][] dataset, int[] label, double[][] data_test,  
            int k) {
        int[] output = new int[data_test.length];
        
        for(int i=0; i<output.length; i++){
            output[i] = kNN_modified(dataset, label, data_test[i], k);
        }
        return output;
    }
    
    
    /**
     * Modified Version of k Nearest Neighbor (kNN) 
     * <br>
     * @param dataset - description is dataset that will  classify with kNN
     * @param label - description is label of data
     * @param data_test - description is data test
     * @param k - description is number of nearest neighbors
     * @return class label
     */
    public int kNN_modified(double[][] dataset, int[] label, double[] data_test,
            int k) {
        return kNN_modified(dataset, label, data_test, k, "");
    }
}
