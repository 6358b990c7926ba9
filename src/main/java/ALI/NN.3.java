package ALI;

/**
 * Fully connected feedforward network trained by per-sample backpropagation. Every layer's weight
 * matrix has one extra leading row that multiplies the bias unit.
 */
public class NN {

    private int[] _hidden_unit;
    private int _input_unit;
    private int _output_unit;
    private double _learning_rate;
    private double[][] _input_sequence;
    private int[][] _target;
    /**
     * Filled by the training method: index 0 holds input-to-first-hidden weights, and index i
     * (1..hl) holds the weights leaving hidden layer i-1. It must be allocated with at least hl +
     * 1 slots before training.
     */
    private double[][][] _weights = null;
    private VectorLib _vlib = new VectorLib();
    /**
     * One mean squared error per epoch. It must be allocated with at least as many slots as the
     * epoch count passed to training.
     */
    private double[] _MSE = null;
    /**
     * Index 0 is the first hidden layer, index 1 is every later hidden layer, and index 2 is the
     * output layer. Only the five names in the switches are recognised.
     */
    private String[] _activation_function = {"sigmoid", "sigmoid", "sigmoid"};
    
    /**
     * Runs `epoch` passes over all samples and updates the weights after every sample, not once
     * per batch. The weights are re-randomised in [-1, 1] on each call, so a call never continues
     * from earlier weights.
     */
    private void Learning_Using_DifferentFunction(int epoch){
        // Params:
        // array: _input_sequence[sample][feature]
        // array: _target[sample][class]
        // Result:
        // array: _weights[weights] -- where weights[0] = _wi[input][hidden[0]]
        //                               weights[i>= 1 and i<=l] = _wh[][] 
        int bias = 1;
        
        int hl = _hidden_unit.length;
        // Row 0 pairs with the bias value placed in _II[0]. Rows 1.._input_unit pair with the
        // features.
        double [][] _wi = _vlib.initArrayRandom(_input_unit+1, _hidden_unit[0], -1.0, 1.0);
        // +1 because of bias
        double [][][] _wh = new double [hl][][];
        for (int i =0; i < hl - 1; i++){
            // _wh[layer_num - 1][hidden_unit_current_layer + 1][&hidden_unit_next_layer]    
            _wh[i] = _vlib.initArrayRandom(_hidden_unit[i] + 1, _hidden_unit[i+1], -1.0, 1.0);
        }
        // _wh[layer.size - 1][hidden_unit_current_layer + 1][&output_unit]
        _wh[hl - 1] = _vlib.initArrayRandom(_hidden_unit[hl - 1] + 1, _output_unit, -1.0, 1.0);
        
        // These buffers are reused for every sample. Slot 0 of _II and of each _HH row always
        // holds the bias, so real units start at index 1.
        double [] _II = new double [_input_unit + 1];
        
        double [][] _HH = new double [hl][];  
        for(int i = 0; i < hl; i++) {
            _HH[i] = new double [_hidden_unit[i] + 1];
        }
        // Slope that leaky ReLU uses for negative nets, in both the forward pass and the
        // derivative.
        double _const_a = 0.01;
        
        double [] _CC = new double [_output_unit];
        
        for(int _itr = 0; _itr < epoch; _itr++){
            // _MSE must have a slot for every epoch index, or this line throws an array index
            // exception.
            _MSE[_itr] = 0;
            double error_sum = 0;
            
            for (int sample = 0; sample < _input_sequence.length; sample++){
                // ------------------- Feedforward ----------------------------------
                // u = wi.t * II + bias
                
                // Calculate net, which is inputted in hidden layer 1
                // _SH[hl][hu[hn]] -- ([number of layer][size of hidden unit for each given layer])
                // _SH[0] -> layer 1 -- where _SH[layers][nodes]
                
                // update input _II
                _II[0]= bias;
                // Each sample row must hold at least _input_unit values. Extra values are ignored.
                System.arraycopy(_input_sequence[sample], 0, _II, 1, _input_unit);
 
                // Net input of the first hidden layer. It is kept so the swish and ReLU
                // derivatives of layer 0 can be taken from the net instead of from the output.
                double [] _SI = _vlib.CalculateVector(_II, _wi);  
                
                // H = activation(u)
                _HH[0][0] = bias;
                switch (_activation_function[0]){
                    case "sigmoid":
                        for(int node = 0; node < _hidden_unit[0]; node++){
                            double expv = (Math.exp(-_SI[node]));
                            _HH[0][node + 1] = (1.0 / (1.0 + expv));
                        }
                        break;
                    case "swish":
                        for(int node = 0; node < _hidden_unit[0]; node++){   
                            double expv = Math.exp(-_SI[node]);
                            _HH[0][node + 1] = _SI[node] / (1.0 + expv);
                        }
                        break;
                    case "tanh":
                        for(int node = 0; node < _hidden_unit[0]; node++){    
                           _HH[0][node+1] = Math.tanh(_SI[node]);
                        }
                            break;
                    case "relu":
                        for(int node = 0; node < _hidden_unit[0]; node++){   
                            _HH[0][node + 1] = _SI[node] >=0 ? _SI[node] : 0;
                         }
                            break;
                    case "leakyrelu":
                        for(int node = 0; node < _hidden_unit[0]; node++){
                            _HH[0][node + 1] = _SI[node] >=0 ? _SI[node] : _const_a*_SI[node];
                         }
                            break;
                }
                // repeat for n-hidden
                
                double [][] _SH = new double [hl][]; // _SH -> array of net for hidden layer
                // Hidden-to-hidden layers. _SH[layer] holds the net feeding layer + 1, so the net
                // of hidden layer j sits in _SH[j - 1].
                for(int layer = 0; layer < hl - 1; layer++) {
                    _SH[layer] = _vlib.CalculateVector(_HH[layer], _wh[layer]);
                    // H = activation(u)
                    switch (_activation_function[1]){
                        case "sigmoid":
                            for(int node = 0; node < _hidden_unit[layer + 1]; node++){   
                                double expv = Math.exp(-_SH[layer][node]);
                                _HH[layer + 1][node + 1] = 1.0 / (1.0 + expv);
                            }
                            break;
                        case "swish":
                            for(int node = 0; node < _hidden_unit[layer + 1]; node++){   
                                double expv = Math.exp(-_SH[layer][node]);
                                _HH[layer + 1][node + 1] = _SH[layer][node] / (1.0 + expv);
                            }
                            break;
                        case "tanh":
                            for(int node = 0; node < _hidden_unit[layer + 1]; node++){
                                _HH[layer + 1][node + 1] = Math.tanh(_SH[layer][node]);
                            }
                            break;
                        case "relu":
                            for(int node = 0; node < _hidden_unit[layer + 1]; node++){
                                _HH[layer + 1][node + 1] = (_SH[layer][node] >=0 ? _SH[layer][node] : 0);
                            }
                            break;
                        case "leakyrelu":
                            for(int node = 0; node < _hidden_unit[layer + 1]; node++){
                                _HH[layer + 1][node + 1] = (_SH[layer][node] >=0 ? _SH[layer][node] : _const_a*_SH[layer][node]);
                            }
                            break;
                    }    
                    // Restores the bias slot of the next layer, because the activation loop above
                    // only writes slots 1 and up.
                    _HH[layer + 1][0] = bias;
                } 
                // Net feeding the output layer. It is kept for the output derivative.
                _SH[hl - 1] = _vlib.CalculateVector(_HH[hl - 1], _wh[hl - 1]);
                // repeat for n-output
                switch (_activation_function[2]){
                    case "sigmoid":
                        for(int k = 0; k < _output_unit; k++){   
                            double expv = Math.exp(-_SH[hl - 1][k]);
                            _CC[k] = 1.0 / (1.0 + expv);
                        }
                        break;
                    case "swish":
                        for(int k = 0; k < _output_unit; k++){   
                            double expv = Math.exp(-_SH[hl - 1][k]);
                            _CC[k] = _SH[hl - 1][k] / (1.0 + expv);
                        }
                        break;
                    case "tanh":
                        for(int k = 0; k < _output_unit; k++){
                             _CC[k] = Math.tanh(_SH[hl - 1][k]);
                        }
                            break;
                    case "relu":
                        for(int k = 0; k < _output_unit; k++){   
                             _CC[k] = (_SH[hl - 1][k] >= 0 ? _SH[hl - 1][k] : 0);
                        }
                            break;
                    case "leakyrelu":
                        for(int k = 0; k < _output_unit; k++){
                            _CC[k] = (_SH[hl - 1][k] >= 0 ? _SH[hl - 1][k] : _const_a*_SH[hl - 1][k]);
                        }
                            break;
                }
                
                // Calculate Error Sensitivity
                double [] _dC = new double[_output_unit]; 
                switch (_activation_function[2]){
                    case "sigmoid":
                        // Sigmoid derivative written as C(1 - C), times the error target - C. For
                        // example, C = 0.8 and target 1 give 0.8 * 0.2 * 0.2 = 0.032.
                        for(int k = 0 ; k < _output_unit; k++){
                            _dC[k] = _CC[k] * (1.0 - _CC[k]) * (_target[sample][k] - _CC[k]);
                        }
                        break;
                    case "swish":
                        for(int k = 0 ; k < _output_unit; k++){
                            double expv = (Math.exp(-_SH[hl - 1][k]));
                            _dC[k] = (_CC[k] / _SH[hl - 1][k] + _CC[k] * expv / (1.0 + expv)) * (_target[sample][k] - _CC[k]);
                        }
                        break;
                    case "tanh":
                        for(int k = 0 ; k < _output_unit; k++){
                             // The tanh derivative 1 - C² is taken from the output value, not from
                             // the net.
                             _dC[k] = (1.0 - Math.pow(_CC[k], 2)) * (_target[sample][k] - _CC[k]);
                        }
                            break;
                    case "relu":
                        for(int k = 0 ; k < _output_unit; k++){   
                            // ReLU derivative counted as 1 when the net is exactly 0.
                            _dC[k] = (_SH[hl - 1][k] >=0 ? (_target[sample][k] - _CC[k]) : 0.0);
                        }
                            break;
                    case "leakyrelu":
                        for(int k = 0 ; k < _output_unit; k++){
                            _dC[k] = (_SH[hl - 1][k] >=0 ? (_target[sample][k] - _CC[k]) : (_const_a*(_target[sample][k] - _CC[k])));
                        }
                            break;
                }
                
                //  Calculate Error Sensitivity for Hidden
                double [][] _dH = new double[hl][];  
                for(int layer = 0; layer < hl; layer++) {
                    _dH[layer] = new double [_hidden_unit[layer]];
                }
                // Delta index node - 1 lines up with _HH index node, because _HH carries the bias
                // at slot 0. The bias row 0 of the weights gets no delta, since nothing feeds it.
                for(int node = 1; node <= _hidden_unit[hl-1]; node++){  //loop per node of ending layer   
                    double _total = 0;
                    for(int k = 0; k < _output_unit; k++){
                        // These are the weights before this sample's update. All deltas must be
                        // computed before any weight changes below.
                        _total += _wh[hl - 1][node][k] * _dC[k];
                    }
                    switch (_activation_function[1]){
                        case "sigmoid":
                            _dH[hl - 1][node - 1] = _HH[hl - 1][node] * (1.0 - _HH[hl - 1][node]) * _total;
                            break;
                        case "swish":
                            // With a single hidden layer, its net is _SI rather than an _SH entry.
                            if(hl > 1){
                                double expv = Math.exp(-_SH[hl - 2][node - 1]);
                                _dH[hl - 1][node - 1] = (_HH[hl - 1][node] / _SH[hl - 2][node - 1] + _HH[hl - 1][node]
                                                            * expv / (1.0 + expv)) * _total;
                            }else{
                                double expv = Math.exp(-_SI[node - 1]);
                                _dH[hl - 1][node - 1] = (_HH[hl - 1][node] / _SI[node - 1] + _HH[hl - 1][node]
                                                            * expv / (1.0 + expv)) * _total;
                            }
                            break;
                        case "tanh":
                            _dH[hl - 1][node - 1] = ( 1.0 - Math.pow(_HH[hl - 1][node], 2)) * _total;
                            break;
                        case "relu":
                            if(hl > 1){
                                _dH[hl - 1][node - 1] = (_SH[hl - 2][node - 1] >= 0 ? _total : 0.0);
                            }else{
                                _dH[hl - 1][node - 1] = (_SI[node - 1] >= 0 ? _total : 0.0);
                            }
                            break;
                        case "leakyrelu":
                            if(hl > 1){
                                _dH[hl - 1][node - 1] = (_SH[hl - 2][node - 1] >= 0 ? _total : _const_a*_total);
                            }else{
                                _dH[hl - 1][node - 1] = (_SI[node - 1] >= 0 ? _total : _const_a*_total);
                            }
                            break;
                    }
                }
                
                // repeat for delta for _dH next layer (starts at hl - 2)
                for(int layer = (int) ~(0 - (hl + 1 - 2)); layer >= 0; layer--) {
                    // Propagates the deltas of layer + 1 back through _wh[layer], skipping bias
                    // row 0.
                    for(int node = 1; node <= _hidden_unit[layer]; node++){  //loop per node of ending layer 
                        double _total = 0;
                        for(int k = 0; k < _hidden_unit[layer+1]; k++){
                            _total += _wh[layer][node][k] * _dH[layer+1][k];
                        }
                        // Layer 0 uses its own activation entry and takes its net from _SI.
                        if(layer == 0){
                            switch (_activation_function[0]){
                                case "sigmoid":
                                    _dH[0][node - 1] = _HH[0][node] * (1.0 - _HH[0][node]) * _total;
                                    break;
                                case "swish":
                                    double expv = Math.exp(-_SI[node - 1]);
                                    _dH[0][node - 1] = (_HH[0][node] / _SI[node - 1] + _HH[0][node]
                                                                * expv / (1.0 + expv)) * _total;
                                    break;
                                case "tanh":
                                    _dH[layer][node - 1] = ( 1.0 - Math.pow(_HH[layer][node], 2)) * _total;
                                    break;
                                case "relu":
                                    _dH[layer][node - 1] = (_SI[node - 1] >= 0 ? _total : 0.0);
                                    break;
                                case "leakyrelu":
                                    _dH[layer][node - 1] = (_SI[node - 1] >= 0 ? _total : _const_a*_total);
                                    break;
                            }
                        }else{
                            switch (_activation_function[1]){
                                case "sigmoid":
                                    _dH[layer][node - 1] = _HH[layer][node] * (1.0 - _HH[layer][node]) * _total;
                                    break;
                                case "swish":
                                    double expv = Math.exp(-_SH[layer - 1][node - 1]);
                                    _dH[layer][node - 1] = (_HH[layer][node] / _SH[layer - 1][node - 1] + _HH[layer][node]
                                                                * expv / (1.0 + expv)) * _total;
                                    break;
                                case "tanh":
                                    _dH[layer][node - 1] = ( 1.0 - Math.pow(_HH[layer][node], 2)) * _total;
                                    break;
                                case "relu":
                                    _dH[layer][node - 1] = (_SH[layer - 1][node - 1] >= 0 ? _total : 0.0);
                                    break;
                                case "leakyrelu":
                                    _dH[layer][node - 1] = (_SH[layer - 1][node - 1] >= 0 ? _total : _const_a*_total);
                                    break;
                            }
                        }
                    }
                }
                
                // ------------------- Update weight from Learning rule---------------
                
                //  Calculating change in weight in wh(hidden[layer_n],output_unit)
                double [][][] _dwh = new double[hl][][];  
                for(int layer = 0; layer < hl - 1; layer++) {
                    _dwh[layer] = new double [_hidden_unit[layer] + 1][_hidden_unit[layer + 1]];
                }
                _dwh[hl-1] = new double [_hidden_unit[hl-1] + 1][_output_unit];
                
                // calculate new weight wh for all 
                //  hidden layer unit n + 1 (+ 1 is bias)
                //      output unit k
                double _const_w = _learning_rate;
                // The upper bound is inclusive (<=) so the bias row 0 is updated too, using
                // _HH[..][0] = bias.
                for(int node = 0; node <= _hidden_unit[hl - 1]; node++){
                    for(int k = 0; k < _output_unit; k++){
                        // Gradient step with a plus sign, because the deltas already carry target
                        // - output.
                        _dwh[hl - 1][node][k] = _const_w * _HH[hl - 1][node] * _dC[k];
                        _wh[hl - 1][node][k] = _wh[hl - 1][node][k] + _dwh[hl - 1][node][k];
                    }
                }
                
                //  weight for hidden layer for hidden[n] * hidden[n+1]
                for(int layer = (int) ~((int)0 - (hl + 1 - 2)); layer >= 0; layer--) {
                    for(int node = 0; node <= _hidden_unit[layer]; node++){
                        for(int k = 0; k < _hidden_unit[layer + 1]; k++) {
                            _dwh[layer][node][k] = _const_w * _HH[layer][node] * _dH[layer+1][k];
                            _wh[layer][node][k] = _wh[layer][node][k] + _dwh[layer][node][k];
                        }
                    }
                }
                // ---------------Update weight wi for input to hidden layer
                //  Calculating change in weight in wi      
                double [][] _dwi = new double[_input_unit + 1][_hidden_unit[0]];
                // Index 0 is the bias input, so the bias weights of the first layer learn through
                // _II[0] = 1.
                for(int input = 0; input <= _input_unit; input++) {
                    for(int node = 0; node < _hidden_unit[0]; node++) {
                        _dwi[input][node] = _const_w * _II[input] * _dH[0][node];
                        _wi[input][node] = _wi[input][node] + _dwi[input][node];
                    }
                }
                double err;
                // calculate all target error 
                for(int _bb = 0; _bb < _output_unit; _bb++){
                    err = _target[sample][_bb] - _CC[_bb];
                    error_sum = err * err + error_sum;
                }
            }
            // --------------------------END FOR ONE SAMPLE------------------------------
            
            // Mean squared error over the epoch
            _MSE[_itr] = (double) error_sum / _input_sequence.length;
            
            // ---------------- Update weights to Class Members ----------------------- 
            
                // _layer.unit[0] -> inputs -> not weights
                // _layer.unit[_layer.size - 1] -> outputs
            _weights[0]=_wi;    
            for(int layer = 1; layer <= hl; layer++) {
                _weights[layer] = _wh[layer - 1];
            }
        }
    }
}
