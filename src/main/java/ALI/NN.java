package ALI;

public class NN {
    private int[] _hidden_unit;
    private int _input_size, _output_size;
    private double _learning_rate;
    private double[][] _input_sequence;
    private int[][] _target;

    private double[][][] _weights = null;
    private VectorLib _vlib = new VectorLib();
    private double[] _MSE = null;

    private int[] _label = null;
    private int[] _unique_label = null;
    private double _accuracy = 0;
    private String[] _activation_function = {"sigmoid",
                                "sigmoid", "sigmoid"};

    /**
     * The four-argument constructor runs first, so weights and one-hot targets exist before the
     * activation names are replaced.
     */
    protected NN(double[][] input_sequence, int[] label,
                        double miu, int[] hidden_unit,String[] activation_function){
        this(input_sequence,label,miu,hidden_unit);

        String[] _af = new String[3];
        // One name applies to all three stages, two names set hidden layers then output, and three
        // or more set input-to-hidden, hidden-to-hidden and output in order; entries past the
        // third are ignored and an empty array fails.
        if(activation_function.length == 1){
            _af[0] = activation_function[0];
            _af[1] = activation_function[0];
            _af[2] = activation_function[0];
        }else if(activation_function.length == 2){
            _af[0] = activation_function[0];
            _af[1] = activation_function[0];
            _af[2] = activation_function[1];
        }else{
            _af[0] = activation_function[0];
            _af[1] = activation_function[1];
            _af[2] = activation_function[2];
        }

        this._activation_function = _af;
    }

    protected NN(){}

    protected NN(double[][] input_sequence, int[] label,
                        double miu, int[] hidden_unit){
        int rows = input_sequence.length;

        // ONE-HOT TARGETS
        this._unique_label = _vlib.getUnique(label);
        int num_classes = _unique_label.length;
        _target = _vlib.initArray(rows,num_classes,0);
        int[] _pos = null;

        for(int i=0;i<rows;i++){
            // The first match is used, so _unique_label must hold every value in label exactly
            // once; a label missing from it would leave _pos empty and fail on _pos[0].
            _pos = _vlib.getFind(_unique_label,"=",label[i]);
            _target[i][_pos[0]] = 1;
        }

        // PREPARE ALL
        this._input_sequence = input_sequence;
        this._label = label;
        this._learning_rate = miu;
        this._hidden_unit = hidden_unit;
        // Input width is taken from the first row, so every row is assumed to be as wide; an empty
        // input_sequence fails here.
        this._input_size = _input_sequence[0].length;
        this._output_size = _target[0].length;

        int num_layers = _hidden_unit.length;
        this._weights = new double[num_layers + 1][][];
        // Each weight matrix has one extra row for the bias unit, so layer 0 is (input_size + 1) x
        // hidden_unit[0]; with 4 inputs and 8 hidden units it is 5 x 8.
        this._weights[0] = new double[_input_size + 1][_hidden_unit[0]];

        // Only middle layers are built here; with hidden_unit {8, 6} this makes one 9 x 6 matrix,
        // and with a single hidden layer the loop does not run.
        for(int layer=0;layer<num_layers - 1;layer++)
            this._weights[layer + 1] = new double[_hidden_unit[layer]+1][_hidden_unit[layer+1]];
        
        // The last matrix maps the final hidden layer plus its bias row to one column per class;
        // hidden_unit must hold at least one entry or this index is -1.
        this._weights[num_layers] = new double[_hidden_unit[num_layers-1]+1][_output_size];
    }

    /**
     * 
     * @param input
     * @return Activations of the output layer
     */
    public double[] Testing(double[] input){
        int bias = 1;
        int num_layers = _hidden_unit.length;

        double[][] input_weights = null;
        double[][][] hidden_weights = new double[num_layers][][];
        for(int layer=0;layer<num_layers-1;layer++){
            hidden_weights[layer] = new double[_hidden_unit[layer]+1][_hidden_unit[layer+1]];      
        }
        hidden_weights[num_layers - 1] = new double[_hidden_unit[num_layers - 1]+1][_output_size];

        // hidden_weights holds the same arrays as _weights, so the matrices allocated just above
        // are discarded rather than used.
        input_weights = _weights[0];
        for(int layer=1;layer<=num_layers;layer++)
            hidden_weights[layer - 1] = _weights[layer]; 


        double _const_a = 0.01;

        double[] input_layer = new double[_input_size + 1];
        double[][] hidden_layers = new double[num_layers][];
        for(int layer=0;layer<num_layers;layer++)
            hidden_layers[layer] = new double[_hidden_unit[layer]+1];
        
        double[] output_layer = new double[_output_size];

        // INISIALIZE INPUT LAYER
        input_layer[0] = bias;
        System.arraycopy(input, 0, input_layer, 1, _input_size);

        // HIDDEN LAYERS
        ////////////////////
        //  ESTIMATION SUM
        ////////////////////
        double[] sum_input = _vlib.CalculateVector(input_layer,input_weights);
        // Index 0 of every hidden layer is the bias input, and neuron outputs start at index 1 to
        // line up with the bias row of the next weight matrix.
        hidden_layers[0][0] = bias;
        double expo;
        
        switch(this._activation_function[0]){
            case "sigmoid":
                for(int neuron=0;neuron<_hidden_unit[0];neuron++){
                    expo = Math.exp(-sum_input[neuron]);
                    hidden_layers[0][neuron + 1] = 1 / (1 + expo);
                }
                break;
            case "swish":
                for(int neuron=0;neuron<_hidden_unit[0];neuron++){
                    expo = Math.exp(-sum_input[neuron]);
                    hidden_layers[0][neuron + 1] = sum_input[neuron] / (1 + expo);
                }
                break;
            case "tanh":
                for(int neuron=0;neuron<_hidden_unit[0];neuron++){
                    hidden_layers[0][neuron + 1] = Math.tanh(sum_input[neuron]);
                }
                break;
            case "relu":
                for(int neuron=0;neuron<_hidden_unit[0];neuron++){
                    hidden_layers[0][neuron + 1] = (sum_input[neuron] > 0) ? sum_input[neuron] : 0;
                }
                break;
            case "leakyrelu":
                for(int neuron=0;neuron<_hidden_unit[0];neuron++){
                    hidden_layers[0][neuron + 1] = (sum_input[neuron] > 0) ? sum_input[neuron] : 0.01*sum_input[neuron];
                }
                break;
            // An unknown name leaves the layer values at zero instead of failing.
            default:
                break;
        }

        double[][] sum_hidden = new double[num_layers][];
        for(int layer=0;layer<num_layers - 1;layer++){
            sum_hidden[layer] = _vlib.CalculateVector(hidden_layers[layer],hidden_weights[layer]);
            // Every hidden-to-hidden step uses the second activation name, however many hidden
            // layers there are.
            switch(this._activation_function[1]){
                case "sigmoid":
                    for(int neuron=0;neuron<_hidden_unit[layer + 1];neuron++){
                        expo = Math.exp(-sum_hidden[layer][neuron]);
                        hidden_layers[layer + 1][neuron + 1] = 1 / (1 + expo);
                    }  
                    break;
                case "swish":
                    for(int neuron=0;neuron<_hidden_unit[layer + 1];neuron++){
                        expo = Math.exp(-sum_hidden[layer][neuron]);
                        hidden_layers[layer + 1][neuron + 1] = sum_hidden[layer][neuron] / (1 + expo);
                    }
                    break;
                case "tanh":
                    for(int neuron=0;neuron<_hidden_unit[layer + 1];neuron++){
                        hidden_layers[layer + 1][neuron + 1] = Math.tanh(sum_hidden[layer][neuron]);
                    }
                    break;
                case "relu":
                    for(int neuron=0;neuron<_hidden_unit[layer + 1];neuron++){
                        hidden_layers[layer + 1][neuron + 1] = (sum_hidden[layer][neuron] > 0) ? sum_hidden[layer][neuron] : 0;
                    }

                    break;
                case "leakyrelu":
                    for(int neuron=0;neuron<_hidden_unit[layer + 1];neuron++){
                        hidden_layers[layer + 1][neuron + 1] = (sum_hidden[layer][neuron] > 0) ? sum_hidden[layer][neuron] : 0.01*sum_hidden[layer][neuron];
                    }
                    break;
                default:
                    break;
            }
            // The bias is set after the activations, which only write from index 1, so the two
            // never overwrite each other.
            hidden_layers[layer + 1][0] = bias;
        }

        sum_hidden[num_layers - 1] = _vlib.CalculateVector(hidden_layers[num_layers - 1],hidden_weights[num_layers - 1]);
        switch(this._activation_function[2]){
            case "sigmoid":
                for(int out=0;out<_output_size;out++){
                    expo = Math.exp(-sum_hidden[num_layers - 1][out]);
                    output_layer[out] = 1 / (1 + expo);
                }
                break;
            case "swish":
                for(int out=0;out<_output_size;out++){
                    expo = Math.exp(-sum_hidden[num_layers - 1][out]);
                    output_layer[out] = sum_hidden[num_layers - 1][out] / (1 + expo);
                }
                break;
            case "tanh":
                for(int out=0;out<_output_size;out++){
                    output_layer[out] = Math.tanh(sum_hidden[num_layers - 1][out]);
                }
                break;
            case "relu":
                for(int out=0;out<_output_size;out++){
                    // At the output, relu and leakyrelu test >= 0 while the hidden layers test >
                    // 0; both give 0 at zero input.
                    output_layer[out] = (sum_hidden[num_layers - 1][out] >= 0) ? sum_hidden[num_layers - 1][out] : 0;
                }
                break;
            case "leakyrelu":
                for(int out=0;out<_output_size;out++){
                    output_layer[out] = (sum_hidden[num_layers - 1][out] >= 0) ? sum_hidden[num_layers - 1][out] : 0.01*sum_hidden[num_layers - 1][out];
                }
                break;
            default:
                break;
        }

        return output_layer;
    }

    /**
     * Returns the class picked from the output activations of Testing.
     */
    public int getTestingClass(double[] input){
        double[] _output = Testing(input);
        return getOutputLabel(_output);
    }

    public void Learning(int epoch){
        Learning(epoch,false);
    }

    
    public void Learning(int epoch, boolean viewMSE){
        System.out.println("Learning process is running....");

        this._MSE = new double[epoch];
        // The single-function trainers run only when all three names are equal; any mix goes to
        // the general routine.
        if(_vlib.getUnique(this._activation_function).length == 1){
            switch(this._activation_function[0]){
                case "sigmoid":
                    Learning_Using_Sigmoid(epoch);
                    break;
                case "swish":
                    Learning_Using_Swish(epoch);
                    break;
                case "tanh":
                    Learning_Using_Tanh(epoch);
                    break;
                case "relu":
                    Learning_Using_Relu(epoch);
                    break;
                case "leakyrelu":
                    Learning_Using_LeakyRelu(epoch);
                    break;
                // An unknown shared name skips training entirely, leaving _MSE all zeros.
                default:
                    break;
            }
        } else{
            Learning_Using_DifferentFunction(epoch);
        }

        double _meanMSE = _vlib.getAverage(this._MSE);
        double scale = 1;
        boolean _cek = true;

        // Finds the power of ten that brings the mean MSE above 10 for plotting, for example 0.004
        // needs scale 10000 to reach 40; after 20 tries the loop stops and training is reported as
        // failed.
        int max_itr = 20;
        int itr = 0;
        while(_cek && itr < max_itr){
            if(_meanMSE * scale > 10){
                _cek = false;
            }else{
                scale *= 10;
                itr += 1;
            }
        }

        if(itr == max_itr) _vlib.warning("Learning unsuccesfull...");

        // The scaling only affects the drawn curve; the printed final MSE uses the unscaled
        // values.
        double[] _scaledMSE = _vlib.Calculate(this._MSE,scale,"*");
        if(viewMSE) _vlib.setDraw(_scaledMSE, true);
    
        // Accuracy is counted after training, over the stored training data.
        this._accuracy = countAccuracy();
        System.out.println("Iteration for learning: "+epoch+" epoch");
        System.out.println("Final MSE: "+_vlib.getRound(this._MSE[this._MSE.length-1],4));
        System.out.println("Accuracy: "+this._accuracy+"%");
        System.out.println("Error ratio: "+getError()+"%");
        System.out.println("<Learning process done>");
        System.out.println();
    }
}
