/*
 * Trains a fully connected feedforward classifier on labelled rows of numbers and then classifies
 * rows with the trained weights. The constructors one-hot encode the labels into _target and size
 * one weight matrix per layer. Learning picks one of six per-sample backpropagation routines,
 * depending on whether the three activation slots agree. Each routine starts from fresh random
 * weights, updates them after every sample, records one mean squared error per epoch in _MSE, and
 * copies its matrices into _weights at the end of each epoch. Testing runs the forward pass over
 * _weights, and getOutputLabel maps the largest output back to a label through _unique_label. save
 * and both load methods move the same twelve fields in a fixed order.
 */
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
 * Fully connected feedforward network trained by per-sample backpropagation. Every layer's weight
 * matrix has one extra leading row that multiplies the bias unit.
 */
public class NN {
    /**
     * Unit counts of the hidden layers, not counting the bias unit; the array length is the number
     * of hidden layers, and it must hold at least one entry because index 0 is read without a
     * check.
     */
    private int[] _hidden_unit;
    /**
     * _input_unit comes from the width of the first input row, and _output_unit equals the number
     * of distinct labels, one output per class.
     */
    private int _input_unit, _output_unit;
    private double _learning_rate;
    /**
     * Training rows are kept by reference; countAccuracy, viewTesting and save read them again
     * after Learning.
     */
    private double[][] _input_sequence;
    /**
     * One-hot row per sample whose column order follows _unique_label, so column k is 1 exactly
     * when the sample's label is _unique_label[k].
     */
    private int[][] _target;

    /**
     * _weights[0] maps the input layer to the first hidden layer and the last entry maps the last
     * hidden layer to the outputs; row 0 of every matrix multiplies the bias. With 4 inputs,
     * hidden {5,3} and 3 classes the shapes are 5x5, 6x3 and 4x3.
     */
    private double[][][] _weights = null;
    private VectorLib _vlib = new VectorLib();
    /**
     * One mean squared error per epoch, allocated by Learning with length epoch, so it is null
     * until Learning or load runs.
     */
    private double[] _MSE = null;

    /**
     * _label holds each row's original label, and _unique_label turns an output position back into
     * a label.
     */
    private int[] _label = null;
    private int[] _unique_label = null;
    /**
     * Training-set accuracy in percent, rounded to two decimals; it stays 0 until Learning or load
     * sets it.
     */
    private double _accuracy = 0;
    /**
     * Slot 0 is the first hidden layer's function, slot 1 every later hidden layer's, and slot 2
     * the output layer's; the recognised names are sigmoid, swish, tanh, relu and leakyrelu.
     */
    private String[] _activation_function = {"sigmoid",
                                "sigmoid", "sigmoid"};

    protected NN(double[][] input_sequence, int[] label,
                        double miu, int[] hidden_unit,String[] activation_function){
        this(input_sequence,label,miu,hidden_unit);

        // The delegated constructor has already built the targets and weight shapes. Here one to
        // three names are spread over the three slots: {"relu","sigmoid"} gives relu, relu,
        // sigmoid, and names beyond the third are ignored. An empty array throws at index 0.
        String[] _af = new String[3];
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

    /**
     * Leaves every array field null and the counts zero; load assigns all twelve saved fields, so
     * it must run before Testing, viewTesting or save.
     */
    protected NN(){}

    protected NN(double[][] input_sequence, int[] label,
                        double miu, int[] hidden_unit){
        int rows = input_sequence.length;

        // ONE-HOT TARGETS
        this._unique_label = _vlib.getUnique(label);
        // The class count is the number of distinct labels, which fixes both the target width and
        // the output layer size.
        int num_classes = _unique_label.length;
        _target = _vlib.initArray(rows,num_classes,0);
        int[] _pos = null;

        // Each row gets a single 1 at the first position the lookup returns for its label. For
        // labels {3,7,3}, if getUnique yields {3,7}, the rows become {1,0}, {0,1}, {1,0}.
        for(int i=0;i<rows;i++){
            _pos = _vlib.getFind(_unique_label,"=",label[i]);
            _target[i][_pos[0]] = 1;
        }

        // PREPARE ALL
        this._input_sequence = input_sequence;
        this._label = label;
        this._learning_rate = miu;
        this._hidden_unit = hidden_unit;
        // Input width is read from row 0 only; every later row is assumed at least this wide,
        // since training copies exactly this many values from each row.
        this._input_unit = _input_sequence[0].length;
        this._output_unit = _target[0].length;

        int num_layers = _hidden_unit.length;
        this._weights = new double[num_layers + 1][][];
        // Every matrix gets one extra row for the bias. Java zero-fills it, so until Learning or
        // load runs, Testing sees all-zero weights.
        this._weights[0] = new double[_input_unit + 1][_hidden_unit[0]];

        // Allocates the hidden-to-hidden matrices; with a single hidden layer the loop does not
        // run and _weights holds only two matrices.
        for(int layer=0;layer<num_layers - 1;layer++)
            this._weights[layer + 1] = new double[_hidden_unit[layer]+1][_hidden_unit[layer+1]];
        
        // Last matrix maps the last hidden layer plus its bias to one column per class.
        this._weights[num_layers] = new double[_hidden_unit[num_layers-1]+1][_output_unit];
    }

    /**
     * 
     * @param input
     * @return Activations of the output layer
     */
    public double[] Testing(double[] input){
        // Constant fed through row 0 of every weight matrix, so each unit's bias weight is added
        // as weight times 1.
        int bias = 1;
        int num_layers = _hidden_unit.length;

        double[][] input_weights = null;
        double[][][] hidden_weights = new double[num_layers][][];
        for(int layer=0;layer<num_layers-1;layer++){
            hidden_weights[layer] = new double[_hidden_unit[layer]+1][_hidden_unit[layer+1]];      
        }
        hidden_weights[num_layers - 1] = new double[_hidden_unit[num_layers - 1]+1][_output_unit];

        // Uses references to the stored matrices, so the result reflects whatever the latest
        // Learning epoch or load left in _weights.
        input_weights = _weights[0];
        for(int layer=1;layer<=num_layers;layer++)
            hidden_weights[layer - 1] = _weights[layer]; 


        double _const_a = 0.01;

        // Every hidden layer array keeps slot 0 for the bias and places unit j at j+1; the output
        // array has no bias slot because nothing follows it.
        double[] input_layer = new double[_input_unit + 1];
        double[][] hidden_layers = new double[num_layers][];
        for(int layer=0;layer<num_layers;layer++)
            hidden_layers[layer] = new double[_hidden_unit[layer]+1];
        
        double[] output_layer = new double[_output_unit];

        // INISIALIZE INPUT LAYER
        input_layer[0] = bias;
        // Copies only the first _input_unit values after the bias slot; a shorter input throws,
        // and extra values are ignored.
        System.arraycopy(input, 0, input_layer, 1, _input_unit);

        // HIDDEN LAYERS
        ////////////////////
        //  ESTIMATION SUM
        ////////////////////
        double[] sum_input = _vlib.CalculateVector(input_layer,input_weights);
        // Set before the next layer's sums are taken, because those sums read slot 0 as the bias
        // input.
        hidden_layers[0][0] = bias;
        double expo;
        
        // First hidden layer uses slot 0. A name matching no case writes nothing, so the units
        // stay 0.0 from the fresh array and only the bias feeds the next layer.
        switch(this._activation_function[0]){
            case "sigmoid":
                for(int neuron=0;neuron<_hidden_unit[0];neuron++){
                    // Sigmoid is 1/(1+e^-x), which maps 0 to 0.5; the swish case below divides x
                    // by the same denominator, giving x times sigmoid(x).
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
            default:
                break;
        }

        double[][] sum_hidden = new double[num_layers][];
        // Hidden layers after the first all use slot 1; sum_hidden[layer] holds the net inputs of
        // hidden layer layer+1.
        for(int layer=0;layer<num_layers - 1;layer++){
            sum_hidden[layer] = _vlib.CalculateVector(hidden_layers[layer],hidden_weights[layer]);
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
            // Bias is written after the activations so the next iteration's sums, or the output
            // sums, include it.
            hidden_layers[layer + 1][0] = bias;
        }

        // The last hidden layer feeds the outputs, which use slot 2; here sum_hidden's final entry
        // holds the output net inputs rather than a hidden layer's.
        sum_hidden[num_layers - 1] = _vlib.CalculateVector(hidden_layers[num_layers - 1],hidden_weights[num_layers - 1]);
        switch(this._activation_function[2]){
            case "sigmoid":
                for(int out=0;out<_output_unit;out++){
                    expo = Math.exp(-sum_hidden[num_layers - 1][out]);
                    output_layer[out] = 1 / (1 + expo);
                }
                break;
            case "swish":
                for(int out=0;out<_output_unit;out++){
                    expo = Math.exp(-sum_hidden[num_layers - 1][out]);
                    output_layer[out] = sum_hidden[num_layers - 1][out] / (1 + expo);
                }
                break;
            case "tanh":
                for(int out=0;out<_output_unit;out++){
                    output_layer[out] = Math.tanh(sum_hidden[num_layers - 1][out]);
                }
                break;
            case "relu":
                for(int out=0;out<_output_unit;out++){
                    output_layer[out] = (sum_hidden[num_layers - 1][out] >= 0) ? sum_hidden[num_layers - 1][out] : 0;
                }
                break;
            case "leakyrelu":
                for(int out=0;out<_output_unit;out++){
                    output_layer[out] = (sum_hidden[num_layers - 1][out] >= 0) ? sum_hidden[num_layers - 1][out] : 0.01*sum_hidden[num_layers - 1][out];
                }
                break;
            default:
                break;
        }

        // A new array is returned on each call. With untrained all-zero weights every net input is
        // 0, so sigmoid outputs are all 0.5.
        return output_layer;
    }

    /**
     * Runs the forward pass and returns the label whose output is largest.
     */
    public int getTestingClass(double[] input){
        double[] _output = Testing(input);
        return getOutputLabel(_output);
    }

    /**
     * Same as Learning(epoch, false): trains and prints results without drawing the MSE curve.
     */
    public void Learning(int epoch){
        Learning(epoch,false);
    }

    
    public void Learning(int epoch, boolean viewMSE){
        System.out.println("Learning process is running....");

        // Allocated before dispatch because every routine writes one slot per epoch. epoch must be
        // at least 1, since the summary below reads the last element.
        this._MSE = new double[epoch];
        // When all three slots name the same function, a dedicated routine runs; any mix goes to
        // the general routine, which switches per slot. The default three sigmoids take the
        // sigmoid routine. A single unrecognised name matches no case, so no training happens and
        // _MSE stays all zero.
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
                default:
                    break;
            }
        } else{
            Learning_Using_DifferentFunction(epoch);
        }

        // The mean MSE is scaled up by powers of ten until it exceeds 10, only for drawing. For a
        // mean of 0.5 the tests see 0.5, 5 and 50, giving scale 100 and itr 2.
        double _meanMSE = _vlib.getAverage(this._MSE);
        double scale = 1;
        boolean _cek = true;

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

        // itr reaches 20 only when the mean times every scale up to 10^19 stayed at or below 10,
        // as happens with an all-zero or NaN MSE.
        if(itr == max_itr) _vlib.warning("Learning unsuccesfull...");

        // Only the plotted copy is scaled; _MSE keeps the raw values that are printed and saved.
        double[] _scaledMSE = _vlib.Calculate(this._MSE,scale,"*");
        if(viewMSE) _vlib.setDraw(_scaledMSE, true);
    
        // Accuracy is measured on the training rows with the final weights, through Testing.
        this._accuracy = countAccuracy();
        System.out.println("Iteration for learning: "+epoch+" epoch");
        System.out.println("Final MSE: "+_vlib.getRound(this._MSE[this._MSE.length-1],4));
        System.out.println("Accuracy: "+this._accuracy+"%");
        System.out.println("Error ratio: "+getError()+"%");
        System.out.println("<Learning process done>");
        System.out.println();
    }

	/**
	 * Sigmoid in all three slots. Each call draws new weights with bounds -1.0 and 1.0, so
	 * training restarts rather than continuing from _weights. For every sample it runs the forward
	 * pass, computes all deltas, updates all weights, then adds the squared error.
	 */
	private void Learning_Using_Sigmoid(int epoch) //Backpropagation
	{
		int biasInput = 1;
		int layerCount = _hidden_unit.length;

		// Working matrices are local; _weights receives references to them only at the end of each
		// epoch.
		double [][] _wi = _vlib.initArrayRandom(_input_unit + 1, _hidden_unit[0], -1.0, 1.0);
		double [][][]  _wh = new double[layerCount][][]; 
		for(int i = 0; i < layerCount - 1; i++)
			_wh[i] = _vlib.initArrayRandom(_hidden_unit[i] + 1, _hidden_unit[i + 1], -1.0, 1.0);
		_wh[layerCount - 1] = _vlib.initArrayRandom(_hidden_unit[layerCount - 1] + 1, _output_unit, -1.0, 1.0);

		// These activation buffers are reused across samples; the bias slots are rewritten on
		// every pass, and the unit slots are overwritten.
		double [] _II = new double[_input_unit + 1];

		double [] _SI;
		double [][] _SH;
		double [][] _HH = new double[layerCount][];
		for(int i = 0; i < layerCount; i++)
			_HH[i] = new double[_hidden_unit[i] + 1];

		double [] _CC = new double[_output_unit];
		double [] _dC;
		double [][] _dH = new double[layerCount][];
		double [][][] _dwh = new double[layerCount][][];
		double [][] _dwi; 
		double _total;

		// Progress bar: a header with the epoch count, then one dot now, with up to 49 more
		// printed as epochs pass.
		System.out.println("-------------------------------------------------- " + epoch + " epoch");
		System.out.print(".");
		for(int _itr = 0, prevStep = 1; _itr < epoch; _itr++) 
		{
			// Starts each epoch's error sum at zero; it is divided by the sample count after the
			// last sample.
			_MSE[_itr] = 0;

			for(int i = 0; i < _input_sequence.length; i++) 
			{
				// INPUT FLOW (from the input layer to the output layer)
				_II[0] = biasInput;
				// The bias takes slot 0, so the row is copied from index 1.
				System.arraycopy(_input_sequence[i], 0, _II, 1, _input_unit);
				// _SI holds the first hidden layer's net inputs, indexed by unit.
				_SI = _vlib.CalculateVector(_II, _wi);

				_HH[0][0] = biasInput;
				for(int j = 0; j < _hidden_unit[0]; j++) 
				{
					double expTerm = Math.exp( - _SI[j] );
					_HH[0][j + 1] = 1.0 / (1.0 + expTerm); 
				}

				// For h below layerCount-1, _SH[h] holds the net inputs of hidden layer h+1, and
				// the last entry holds the output net inputs.
				_SH = new double[layerCount][];
				for(int h = 0; h < layerCount - 1; h++) 
				{
					_SH[h] = _vlib.CalculateVector(_HH[h], _wh[h]);
					for(int j = 0; j < _hidden_unit[h+1]; j++) 
					{
						double expTerm = Math.exp( - _SH[h][j] );
						_HH[h + 1][j + 1] = 1.0 / (1.0 + expTerm); 
					}
					// Bias slot is set after the units so the following sums see it.
					_HH[h+1][0] = biasInput;
				}

				_SH[layerCount -1] = _vlib.CalculateVector(_HH[layerCount -1], _wh[layerCount -1]);
				for(int j = 0; j < _output_unit; j++) 
				{
					double expTerm = Math.exp( - _SH[layerCount -1][j] );
					_CC[j] = 1.0 / (1.0 + expTerm); 
				}

				// GRADIENT CALCULATION (from the output layer to the input layer)
				// output layer: delta k = O(1-O)(target - O) - Output Function Gradient
				_dC = new double[_output_unit];
				// For example, an output of 0.8 with target 1 gives 0.8 * 0.2 * 0.2 = 0.032.
				for(int k = 0; k < _output_unit; k++)
					_dC[k] = _CC[k] * (1.0 - _CC[k]) * (_target[i][k] - _CC[k]);	

				// hidden layer: delta h = H(1-H) * sigma(w*delta'k) - Delta Function Gradient
				for(int h = 0; h < layerCount; h++)
					_dH[h] = new double[_hidden_unit[h]];

				//  the gradient of the last hidden layer affected just from final output
				for(int j = 1; j <= _hidden_unit[layerCount-1]; j++)
				{
					// j starts at 1 because the bias unit has no incoming weights; _dH has no bias
					// slot, so unit j's delta is stored at j-1.
					_total = 0;
					for(int k = 0; k < _output_unit; k++)
						_total += _wh[layerCount -1][j][k] * _dC[k];
					// Sigmoid's derivative is taken from the activation itself, H(1-H), so the net
					// input is not needed here.
					_dH[layerCount -1][j-1] = _HH[layerCount -1][j] * (1 - _HH[layerCount -1][j]) * _total;
				}

				// the gradient of the remaining hidden layer
				for(int h = layerCount - 2; h >= 0; h--)
				{
					// Works back to front because each layer's delta needs the next layer's delta
					// already filled in.
					for(int j = 1; j <= _hidden_unit[h]; j++)
					{
						_total = 0;
						for(int k = 0; k < _hidden_unit[h + 1]; k++)
							_total += _wh[h][j][k] * _dH[h + 1][k];

						_dH[h][j-1] = _HH[h][j] * (1 - _HH[h][j]) * _total;
					}
				}

				// BACKWARD PASS (from the output layer to the input layer)
				// output weights : D wkj = theta * aj * delta k
				// hidden(h-1 layer) weights : D wji = theta * a'j * delta h

				for(int h = 0; h < layerCount - 1; h++)
					_dwh[h] = new double[_hidden_unit[h] + 1][_hidden_unit[h + 1]];
				// All deltas are computed before any weight changes, so backpropagation used the
				// same weights as the forward pass, and the order of the layer updates below does
				// not change the result.
				_dwh[layerCount -1] = new double[_hidden_unit[layerCount-1] + 1][_output_unit];
				// Row 0 is included, so the bias weight moves by the learning rate times the
				// delta, since its activation is 1.
				for(int j = 0; j <= _hidden_unit[layerCount-1]; j++)
					for(int k = 0; k < _output_unit; k++) 
					{
						_dwh[layerCount -1][j][k] =  _learning_rate * _HH[layerCount -1][j] * _dC[k];
						_wh[layerCount -1][j][k] = _wh[layerCount -1][j][k] + _dwh[layerCount -1][j][k];
					}					
				// Hidden-to-hidden matrices are updated with the activations of layer h and the
				// deltas of layer h+1.
				for(int h = layerCount - 2; h >= 0; h--) 
					for(int j = 0; j <= _hidden_unit[h]; j++) 
					{
						for(int k = 0; k < _hidden_unit[h+1]; k++) 
						{

							_dwh[h][j][k] =  _learning_rate * _HH[h][j] * _dH[h + 1][k];
							_wh[h][j][k] = _wh[h][j][k] + _dwh[h][j][k];
						}
					}

				_dwi = new double[_input_unit + 1][_hidden_unit[0]];
				for(int j = 0; j <= _input_unit; j++)
				{
					for(int k = 0; k < _hidden_unit[0]; k++)
					{
						// Input weights use the raw input values, and the bias at index 0 is 1.
						_dwi[j][k] = _learning_rate * _II[j] * _dH[0][k];
						_wi[j][k] = _wi[j][k] + _dwi[j][k];
					}
				}

				// MSE of error vector
				double diff;
				// Squared error is summed over every output of this sample, using the outputs
				// computed before this sample's update.
				for(int k = 0; k < _output_unit; k++)
				{
					diff = _target[i][k] - _CC[k];
					_MSE[_itr] += (diff * diff);
				}
			} 
			// Divides by the sample count, not by the outputs. Two samples with squared error sums
			// 0.3 and 0.1 give 0.2.
			_MSE[_itr] /= _input_sequence.length;

			// _weights receives references to the working matrices, so later epochs keep changing
			// the same arrays it now holds.
			_weights[0] = _wi;
			for(int i = 1; i <= layerCount; i++) 
				_weights[i] = _wh[i-1];

			// Maps progress onto 50 dots. With epoch 200, the epoch index 7 gives step 8*50/200 =
			// 2, which is above 1, so one dot is printed and prevStep becomes 2.
			int step = (int)((_itr+1) * 50.0 / epoch);
			if(step > prevStep)
			{
				for(int ppp = 0; ppp < step - prevStep; ppp++)
					System.out.print(".");
				prevStep = step;
			}
		}
		System.out.println();
	}

    /**
     * Runs when the three slots differ. It selects the activation and its derivative per slot:
     * slot 0 for the first hidden layer, slot 1 for later hidden layers, and slot 2 for the output
     * layer. The sequence of steps is the same as in the single-function routines.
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
        // Starts from new weights with bounds -1.0 and 1.0, discarding whatever _weights held.
        double [][] _wi = _vlib.initArrayRandom(_input_unit+1, _hidden_unit[0], -1.0, 1.0);
        // +1 because of bias
        double [][][] _wh = new double [hl][][];
        for (int i =0; i < hl - 1; i++){
            // _wh[layer_num - 1][hidden_unit_current_layer + 1][&hidden_unit_next_layer]    
            _wh[i] = _vlib.initArrayRandom(_hidden_unit[i] + 1, _hidden_unit[i+1], -1.0, 1.0);
        }
        // _wh[layer.size - 1][hidden_unit_current_layer + 1][&output_unit]
        _wh[hl - 1] = _vlib.initArrayRandom(_hidden_unit[hl - 1] + 1, _output_unit, -1.0, 1.0);
        
        double [] _II = new double [_input_unit + 1];
        
        double [][] _HH = new double [hl][];  
        for(int i = 0; i < hl; i++) {
            _HH[i] = new double [_hidden_unit[i] + 1];
        }
        // Slope that leakyrelu applies to negative net inputs, in both the forward pass and the
        // derivatives.
        double _const_a = 0.01;
        
        double [] _CC = new double [_output_unit];
        
        for(int _itr = 0; _itr < epoch; _itr++){
            // The epoch's squared error collects in error_sum and is stored in _MSE once all
            // samples are done.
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
                // Bias in slot 0, sample values from slot 1.
                System.arraycopy(_input_sequence[sample], 0, _II, 1, _input_unit);
 
                double [] _SI = _vlib.CalculateVector(_II, _wi);  
                
                // H = activation(u)
                _HH[0][0] = bias;
                // There is no default case; a name matching no case writes nothing, so these units
                // keep their values from the previous sample.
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
                // Every hidden layer after the first uses slot 1; _SH[layer] holds the net inputs
                // of hidden layer layer+1.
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
                    // Bias slot is written after the activations, ahead of the next layer's sums.
                    _HH[layer + 1][0] = bias;
                } 
                // Output net inputs go into the final _SH entry, and slot 2 picks the output
                // activation.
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
                // Output delta is the error times the derivative of the slot 2 function: O(1-O)
                // for sigmoid, 1-O² for tanh, and for relu and leakyrelu a slope of 1 or 0 (or
                // 0.01) set by the sign of the net input.
                switch (_activation_function[2]){
                    case "sigmoid":
                        for(int k = 0 ; k < _output_unit; k++){
                            _dC[k] = _CC[k] * (1.0 - _CC[k]) * (_target[sample][k] - _CC[k]);
                        }
                        break;
                    case "swish":
                        for(int k = 0 ; k < _output_unit; k++){
                            double expv = (Math.exp(-_SH[hl - 1][k]));
                            // Swish derivative written from f = x*sigmoid(x): f/x is sigmoid(x),
                            // and e/(1+e) is 1-sigmoid(x). At x=2, e≈0.135, f≈1.762, giving 0.881
                            // + 0.210 ≈ 1.091.
                            _dC[k] = (_CC[k] / _SH[hl - 1][k] + _CC[k] * expv / (1.0 + expv)) * (_target[sample][k] - _CC[k]);
                        }
                        break;
                    case "tanh":
                        for(int k = 0 ; k < _output_unit; k++){
                             _dC[k] = (1.0 - Math.pow(_CC[k], 2)) * (_target[sample][k] - _CC[k]);
                        }
                            break;
                    case "relu":
                        for(int k = 0 ; k < _output_unit; k++){   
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
                // The last hidden layer uses slot 1 only when there are several hidden layers;
                // with one hidden layer it is also the first layer, so slot 0 applies.
                for(int node = 1; node <= _hidden_unit[hl-1]; node++){  //loop per node of ending layer   
                    double _total = 0;
                    for(int k = 0; k < _output_unit; k++){
                        _total += _wh[hl - 1][node][k] * _dC[k];
                    }
                    switch (_activation_function[hl > 1 ? 1 : 0]){
                        case "sigmoid":
                            _dH[hl - 1][node - 1] = _HH[hl - 1][node] * (1.0 - _HH[hl - 1][node]) * _total;
                            break;
                        case "swish":
                            if(hl > 1){
                                // This layer's net inputs are _SH[hl-2] when hl > 1, or _SI when
                                // the last hidden layer is the first.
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
                    // The enclosing loop starts at ~(0-(hl-1)), which equals hl-2 because ~x is
                    // -x-1. hl=3 gives ~(-2) = 1, and hl=1 gives ~0 = -1, so the loop is skipped.
                    // Layer 0 uses slot 0 and _SI, and later layers use slot 1 and _SH[layer-1].
                    for(int node = 1; node <= _hidden_unit[layer]; node++){  //loop per node of ending layer 
                        double _total = 0;
                        for(int k = 0; k < _hidden_unit[layer+1]; k++){
                            _total += _wh[layer][node][k] * _dH[layer+1][k];
                        }
                        // Layer 0 is the only hidden layer whose net inputs are in _SI and whose
                        // function comes from slot 0.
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
                // Includes row 0, the bias weights; _const_w is the learning rate.
                for(int node = 0; node <= _hidden_unit[hl - 1]; node++){
                    for(int k = 0; k < _output_unit; k++){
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
                // Input-to-first-hidden weights move by rate times input value times the first
                // layer's delta, including the bias input at index 0.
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
                    // Squared error for this sample uses the outputs computed before this sample's
                    // update.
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
            // Publishes the current matrices to _weights after each epoch, as references.
            for(int layer = 1; layer <= hl; layer++) {
                _weights[layer] = _wh[layer - 1];
            }
        }
    }

    /**
     * Tanh in all three slots. Tanh outputs lie in (-1,1), so the one-hot targets of 0 and 1 sit
     * at and beyond its upper range. Each call restarts from new random weights.
     */
    private void Learning_Using_Tanh(int epoch) {
        int bias = 1;
        int layerCount = _hidden_unit.length;

        // init weight between Input-Hidden and Hidden-Output
        double[][] _wi = _vlib.initArrayRandom(_input_unit + 1, _hidden_unit[0], -1.0, 1.0);
        double[][][] _wh = new double[layerCount][][];
        for (int layer = 0; layer < layerCount - 1; layer++) {
            _wh[layer] = _vlib.initArrayRandom(_hidden_unit[layer] + 1, _hidden_unit[layer + 1], -1.0, 1.0);
        }
        _wh[layerCount - 1] = _vlib.initArrayRandom(_hidden_unit[layerCount - 1] + 1, _output_unit, -1.0, 1.0);

        // INPUT, Hidden and Output Layer
        double[] _II = new double[_input_unit + 1];
        double[][] _HH = new double[layerCount][];
        for (int layer = 0; layer < layerCount; layer++) {
            _HH[layer] = new double[_hidden_unit[layer] + 1];
        }
        double[] _CC = new double[_output_unit];

        // TRAIN
        for (int _itr = 0; _itr < epoch; _itr++) {
            _MSE[_itr] = 0;
            // Epoch's squared error accumulates here and is divided by the sample count after the
            // last sample.
            double sumSq = 0;

            for (int sample =0; sample < _input_sequence.length; sample++) {
                // INPUT
                _II[0] = bias;
                // Copies _input_unit values after the bias slot; every input row must have at least
                // _input_unit entries.
                System.arraycopy(_input_sequence[sample], 0, _II, 1, _input_unit);

                // HIDDEN
                // i --> h1
                double[] _SI = _vlib.CalculateVector(_II, _wi);
                // Bias slot of the first hidden layer; the units follow at h+1.
                _HH[0][0] = bias;
                for (int h=0; h < _hidden_unit[0]; h++) {		//[do not obtain _H[0]] (to be used with bias next)
                    _HH[0][h+1] = Math.tanh(_SI[h]);
                }
                // h1 --> h2...
                double[][] _SH = new double[layerCount][];
                // _SH[prev] holds the net inputs of hidden layer prev+1, and its tanh values fill
                // that layer after the bias slot.
                for (int prev = 0; prev < layerCount - 1; prev++) {
                    _SH[prev] = _vlib.CalculateVector(_HH[prev], _wh[prev]);
                    for (int h = 0; h < _hidden_unit[prev + 1]; h++)
                        _HH[prev + 1][h + 1] = Math.tanh(_SH[prev][h]);
                    _HH[prev + 1][0] = bias;
                }
                // hn --> output
                _SH[layerCount - 1] = _vlib.CalculateVector(_HH[layerCount - 1], _wh[layerCount - 1]);
                for (int k = 0; k < _output_unit; k++)
                    _CC[k] = Math.tanh(_SH[layerCount - 1][k]);

                // LEARNING
                // delta output layer (j)
                double[] _dC = new double[_output_unit];
                // Tanh's derivative comes from the output, 1-O². An output of 0.5 with target 1
                // gives 0.75 * 0.5 = 0.375.
                for (int k = 0; k < _output_unit; k++)
                    _dC[k] = (1 - Math.pow(_CC[k], 2)) * (_target[sample][k] - _CC[k]);

                // delta hidden layer (i)
                // i <-- h1 ...
                double[][] _dH = new double[layerCount][];
                for (int layer = 0; layer < layerCount; layer++) {
                    _dH[layer] = new double[_hidden_unit[layer]];
                }
                // u starts at 1 to skip the bias unit; its delta is stored at u-1 because _dH has
                // no bias slot.
                for (int u = 1; u <= _hidden_unit[layerCount - 1]; u++) {
                    double _total = 0;
                    for (int k = 0; k < _output_unit; k++) {
                        _total += _wh[layerCount - 1][u][k] * _dC[k];
                    }
                    _dH[layerCount - 1][u - 1] = (1 - Math.pow(_HH[layerCount - 1][u], 2)) * _total;
                }
                // h1 ... --> h2
                for (int layer = layerCount - 2; layer >= 0; layer--) {
                    // Each earlier layer needs the deltas of the layer after it, hence the
                    // descending loop.
                    for (int u = 1; u <= _hidden_unit[layer]; u++) {
                        double _total = 0;
                        for (int k = 0; k < _hidden_unit[layer + 1]; k++) {
                            _total += _wh[layer][u][k] * _dH[layer + 1][k];
                        }
                        _dH[layer][u - 1] = (1 - Math.pow(_HH[layer][u], 2)) * _total;
                    }
                }

                // update weight h1,h2,...i --> j <-- output
                double[][][] _dwh = new double[layerCount][][];
                // All deltas are already known, so the updates below change weights without
                // affecting any delta.
                for (int layer = 0; layer < layerCount - 1; layer++) {
                    _dwh[layer] = new double[_hidden_unit[layer] + 1][_hidden_unit[layer + 1]];
                }
                _dwh[layerCount - 1] = new double[_hidden_unit[layerCount - 1] + 1][_output_unit];
                // Row 0 is the bias, whose activation is 1.
                for (int u = 0; u <= _hidden_unit[layerCount - 1]; u++) {
                    for (int k = 0; k < _output_unit; k++) {
                        _dwh[layerCount - 1][u][k] = _learning_rate * _HH[layerCount - 1][u] * _dC[k];
                        _wh[layerCount - 1][u][k] += _dwh[layerCount - 1][u][k];
                    }
                }
                // h1 ... --> h2
                for (int layer = layerCount - 2; layer >= 0; layer--) {
                    for (int u = 0; u <= _hidden_unit[layer]; u++) {
                        for (int k = 0; k < _hidden_unit[layer + 1]; k++) {
                            _dwh[layer][u][k] = _learning_rate * _HH[layer][u] * _dH[layer + 1][k];
                            _wh[layer][u][k] += _dwh[layer][u][k];
                        }
                    }
                }

                // between i --> h1
                double[][] _dwi = new double[_input_unit + 1][_hidden_unit[0]];
                // Input weights move by rate times input value times the first hidden layer's
                // delta.
                for (int i = 0; i <= _input_unit; i++) {
                    for (int u = 0; u < _hidden_unit[0]; u++) {
                        _dwi[i][u] = _learning_rate * _II[i] * _dH[0][u];
                        _wi[i][u] += _dwi[i][u];
                    }
                }

                // MSE
                // E = E + e[j]
                for (int _bb = 0; _bb < _output_unit; _bb++) {
                    double diff = _target[sample][_bb] - _CC[_bb];
                    sumSq += (diff) * (diff);
                }
            } // for M sample

            //MSE
            _MSE[_itr] = sumSq / _input_sequence.length;

            // all weights
            _weights[0] = _wi;
            // _weights receives references to this epoch's matrices.
            for (int layer = 1; layer <= layerCount; layer++) {
                _weights[layer] = _wh[layer - 1];
            }
        } // for Epoch

    } // func

  // Trains the network with ReLU activations by backpropagation, one sample at a time
  private void Learning_Using_Relu(int epoch){
    

    // Bias input placed in slot 0 of the input and every hidden layer.
    int bias = 1;

    int layers = _hidden_unit.length;


    // Fresh weights with bounds -1.0 and 1.0 on every call, so training does not continue from
    // _weights.
    double[][] inputWeights = _vlib.initArrayRandom(_input_unit + 1, _hidden_unit[0], -1.0, 1.0);


    double[][][] hiddenWeights = new double[layers][][];

    for(int layer = 0; layer < layers - 1; layer++){
      hiddenWeights[layer] = _vlib.initArrayRandom(_hidden_unit[layer] + 1,_hidden_unit[layer + 1], -1.0, 1.0);
    }

    hiddenWeights[layers - 1] = _vlib.initArrayRandom(_hidden_unit[layers - 1] + 1,_output_unit, -1.0, 1.0);


    double[] inputs = new double[_input_unit + 1];

    double[][] hiddenOut = new double[layers][];

    for(int layer = 0; layer < layers; layer++){
      hiddenOut[layer] = new double[_hidden_unit[layer] + 1];
    }

    double[] outputs = new double[_output_unit];

    // Each epoch sums the squared error over all samples, then stores the sum divided by the
    // sample count.
    for(int iter = 0; iter < epoch; iter++){

      _MSE[iter] = 0.0;
      double errorSum = 0.0;

      for(int sample = 0; sample < _input_sequence.length; sample++){

        // Slot 0 holds the bias, so the sample is copied starting at index 1. Each sample row
        // needs at least _input_unit values.
        inputs[0] = bias;
        System.arraycopy(_input_sequence[sample], 0, inputs, 1, _input_unit);        
        
        // sumI holds the first hidden layer's net inputs; the derivatives below read it again.
        double[] sumI = _vlib.CalculateVector(inputs,inputWeights);

        hiddenOut[0][0] = bias;

        for(int unit = 0; unit < _hidden_unit[0]; unit++) {
          // Negative net inputs become 0; a net input of exactly 0 gives 0 either way, but the
          // derivative tests with >= and so count it as slope 1.
          hiddenOut[0][unit + 1] = sumI[unit] >= 0.0 ? sumI[unit] : 0.0;
        }

        double[][] sumH = new double[layers][];


        for(int layer = 0; layer < layers - 1; layer++) {
          sumH[layer] = _vlib.CalculateVector(hiddenOut[layer], hiddenWeights[layer]);

          for(int unit = 0; unit < _hidden_unit[layer + 1]; unit++){
            hiddenOut[layer + 1][unit + 1] = sumH[layer][unit] >= 0.0 ? sumH[layer][unit] : 0.0;
          }

          hiddenOut[layer + 1][0] = bias;
        }

        // The last sumH entry holds the output net inputs; earlier entries hold the hidden layer
        // ones.
        sumH[layers - 1] = _vlib.CalculateVector(hiddenOut[layers - 1], hiddenWeights[layers - 1]);

        for(int k = 0; k < _output_unit; k++){
          outputs[k] = sumH[layers - 1][k] >= 0.0 ? sumH[layers - 1][k] : 0.0;
        }

        double[] dOutputs = new double[_output_unit];

        for(int k = 0; k < _output_unit; k++) {
          // Slope is 1 when the net input is at least 0, else 0. A net input of -0.3 gives delta
          // 0, so that output changes no weights for this sample.
          dOutputs[k] = sumH[layers - 1][k] >= 0.0 ? _target[sample][k] - outputs[k] : 0.0;
        }

        double[][] dHidden = new double[layers][];

        for(int layer = 0; layer < layers; layer++) {
          dHidden[layer] = new double[_hidden_unit[layer]];
        }

        // j starts at 1 because the bias unit takes no error back; delta j-1 belongs to unit j.
        for(int j = 1; j <= _hidden_unit[layers-1]; j++) {
          double total = 0.0;

          for(int k = 0; k < _output_unit; k++) {
            total += hiddenWeights[layers - 1][j][k]*dOutputs[k];
          }

          // The last hidden layer's net inputs live in sumH[layers-2], or in sumI when there is
          // only one hidden layer.
          if(layers > 1){
            dHidden[layers - 1][j-1] = sumH[layers - 2][j - 1] >= 0.0 ? total : 0.0;
          }
          else{
            dHidden[layers - 1][j - 1] = sumI[j - 1] >= 0.0 ? total : 0.0;
          }
        }

        // Remaining hidden layers go back to front; each reads the deltas of the layer after it.
        for (int layer = layers - 2; layer >= 0; layer--) {
          for(int j = 1; j <= _hidden_unit[layer]; j++){
            double total = 0.0;

            for(int k = 0; k < _hidden_unit[layer + 1]; k++){
              total += hiddenWeights[layer][j][k]*dHidden[layer+1][k];
            }

            // Layer 0's net inputs are in sumI; layer L's are in sumH[L-1].
            if(layer == 0){
              dHidden[layer][j-1] = sumI[j - 1] >= 0.0 ? total : 0.0;
            }
            else{
              dHidden[layer][j-1] = sumH[layer - 1][j - 1] >= 0.0 ? total : 0.0;
            }
          }
        }

        double[][][] dHiddenWeights = new double[layers][][];


        for(int layer = 0; layer < layers - 1; layer++) {
          dHiddenWeights[layer] = new double[_hidden_unit[layer] + 1][_hidden_unit[layer + 1]];
        }

        dHiddenWeights[layers - 1] = new double[_hidden_unit[layers - 1] + 1][_output_unit];

        // Updates begin only after every delta is computed, so they do not feed into this sample's
        // deltas.
        for(int j = 0; j <= _hidden_unit[layers - 1]; j++){

          for(int k = 0; k < _output_unit; k++){
            dHiddenWeights[layers - 1][j][k] = _learning_rate*hiddenOut[layers - 1][j]*dOutputs[k];
            hiddenWeights[layers - 1][j][k] = hiddenWeights[layers - 1][j][k] + dHiddenWeights[layers - 1][j][k];
          }
        }

        for(int layer = layers - 2; layer >= 0; layer--){
          for(int j = 0; j <= _hidden_unit[layer]; j++)
          {
            for(int k = 0; k < _hidden_unit[layer + 1]; k++)
            {
              dHiddenWeights[layer][j][k] = _learning_rate*hiddenOut[layer][j]*dHidden[layer + 1][k];
              hiddenWeights[layer][j][k] = hiddenWeights[layer][j][k] + dHiddenWeights[layer][j][k];
            }
          }
        }

        double[][] dInputWeights = new double[_input_unit + 1][_hidden_unit[0]];

        // Input weights use the raw inputs, with the bias at index 0.
        for(int i = 0; i <= _input_unit; i++)
        {
          for(int j = 0; j < _hidden_unit[0]; j++)
          {
            dInputWeights[i][j] = _learning_rate*inputs[i]*dHidden[0][j];
            inputWeights[i][j] = inputWeights[i][j] + dInputWeights[i][j];
          }
        }

        // Accumulates this sample's squared error from the outputs computed before the update.
        for(int o = 0; o < _output_unit; o++) {
          double error = _target[sample][o] - outputs[o];
          errorSum += error*error;
        }
      }

      // Mean over samples of the summed squared output errors.
      _MSE[iter] = errorSum/_input_sequence.length;

      // _weights receives references to this epoch's matrices so Testing and save see them.
      _weights[0] = inputWeights;

      for(int layer = 1; layer <= layers; layer++) {
        _weights[layer] = hiddenWeights[layer - 1];
      }
    }
  }

	/**
	 * Leaky ReLU in all three slots: negative net inputs pass at slope 0.01 instead of being cut
	 * to 0. Each call starts from new random weights.
	 */
	private void Learning_Using_LeakyRelu(int epoch) {		
		int bias = 1;
		int layerCount = _hidden_unit.length;
		// Each weight matrix has one extra row for the bias input, so _input_unit=3 and 5 hidden
		// units gives a 4x5 matrix with row 0 as the bias weights.
		double [][] _wi = this._vlib.initArrayRandom(this._input_unit+1, this._hidden_unit[0], -1.0, 1.0);
		double[][][] _wh = new double[layerCount][][];
		for(int layer=0; layer<layerCount-1; layer++)
			_wh[layer] = this._vlib.initArrayRandom(this._hidden_unit[layer]+1, this._hidden_unit[layer+1], -1.0, 1.0);
		_wh[layerCount-1] = this._vlib.initArrayRandom(this._hidden_unit[layerCount-1]+1, this._output_unit, -1.0, 1.0);
		double[] _II = new double[this._input_unit + 1];
		
		double[][] _HH = new double[layerCount][];
		
		for(int layer=0; layer<layerCount; layer++)
		    _HH[layer] = new double[this._hidden_unit[layer]+1];
		
		
		// A net input of -2 becomes -0.02; positive values pass unchanged.
		double _const_a = 0.01;
		
		double[] _CC = new double[this._output_unit];
		// Each epoch resets its loss and stores the mean over samples at the end.
		for (int _itr = 0; _itr < epoch; _itr++) {
			this._MSE[_itr] = 0;
			double TotalLoss = 0;
			for (int sample = 0; sample < this._input_sequence.length; sample++){
				
				_II[0] = bias;
				System.arraycopy(this._input_sequence[sample], 0, _II, 1, this._input_unit);
				
			    double[] _SI = this._vlib.CalculateVector(_II, _wi);						
				_HH[0][0] = bias;
				for (int hidden = 0; hidden< this._hidden_unit[0]; hidden++) {
					// Hidden activations use the same sign test as the derivative below, with
					// slope 0.01 for negatives.
					_HH[0][hidden + 1] = _SI[hidden] >= 0 ? _SI[hidden] : _const_a*_SI[hidden];
				}
		        
		        double[][] _SH = new double[layerCount][];
				for (int layer=0; layer < layerCount-1; layer++) {
			        _SH[layer] = this._vlib.CalculateVector(_HH[layer], _wh[layer]);
			        for(int hidden = 0; hidden < this._hidden_unit[layer+1]; hidden++)
			        	_HH[layer+1][hidden+1] = _SH[layer][hidden] >= 0 ? _SH[layer][hidden] : _const_a*_SH[layer][hidden];
			        _HH[layer+1][0] = bias;
			    }
				
				_SH[layerCount-1] = this._vlib.CalculateVector(_HH[layerCount-1], _wh[layerCount-1]);
				for(int j = 0; j < this._output_unit; j++) {
					// Outputs can be negative, down to 0.01 times the net input, even though the
					// targets are 0 or 1.
					_CC[j] = _SH[layerCount-1][j] >= 0 ? _SH[layerCount-1][j] : _const_a*_SH[layerCount-1][j];
				}
				
				double[] _dC = new double[this._output_unit];
				for(int j = 0; j < this._output_unit; j++) {
					// The target minus output error is scaled by the Leaky ReLU slope, 1 or 0.01
					// chosen by the sign of the pre-activation. Adding _learning_rate times this to
					// the weights moves the output toward the target, so updates use + rather than
					// -.
					_dC[j] = _SH[layerCount-1][j] >= 0 ? 
							              (this._target[sample][j] - _CC[j]) :  _const_a*(this._target[sample][j] - _CC[j]);
				}
				
				
				double[][] _dH = new double[layerCount][];
				for(int layer=0; layer<layerCount; layer++)
				    _dH[layer] = new double[this._hidden_unit[layer]];
				
				// unit starts at 1 to skip the bias; delta unit-1 belongs to activation unit.
				for(int unit = 1; unit <= this._hidden_unit[layerCount-1]; unit++) {
					double _total = 0; // Error Back Prop
					for(int j = 0; j < this._output_unit; j++) {
						_total = _total + _wh[layerCount-1][unit][j]*_dC[j];
					}
					// This layer's net inputs are _SH[layerCount-2] with several hidden layers,
					// else _SI.
					if(layerCount>1) {
						_dH[layerCount-1][unit-1] =  _SH[layerCount-2][unit-1] >=0 ? _total : _const_a*_total;
					}
					else {
						_dH[layerCount-1][unit-1] =  _SI[unit-1] >=0 ? _total : _const_a*_total;
					}
				}
				// Earlier hidden layers, last to first, each needing the deltas of the layer after
				// it.
				for (int layer=layerCount-2; layer >= 0; layer-- ) {
                    for(int unit = 1; unit <= this._hidden_unit[layer]; unit++) {
                    	double _total = 0; // Error Back Prop
                    	for(int j = 0; j < this._hidden_unit[layer+1]; j++) {
    					  _total = _total + _wh[layer][unit][j]*_dH[layer+1][j];
    				      }
    				    if(layer==0)                    				
                    	    _dH[layer][unit-1] =  _SI[unit-1] >=0 ? _total : _const_a*_total;
    				    else
    				    	_dH[layer][unit-1] =  _SH[layer-1][unit-1] >=0 ? _total : _const_a*_total;    				    
                    }                    
                }
				
				double[][][] _dwh = new double[layerCount][][];
				for (int layer=0; layer < layerCount-1; layer++) {
                      _dwh[layer] = new double[this._hidden_unit[layer]+1][this._hidden_unit[layer+1]];  
                }
				_dwh[layerCount-1] = new double[this._hidden_unit[layerCount-1]+1][this._output_unit];
				
				// Weights change only now, after all deltas exist; row 0 is the bias.
				for(int unit = 0; unit<=this._hidden_unit[layerCount-1]; unit++) {
					for(int j = 0; j< this._output_unit; j++) {
						_dwh[layerCount-1][unit][j] = this._learning_rate * _HH[layerCount-1][unit] * _dC[j];
						_wh[layerCount-1][unit][j] = _wh[layerCount-1][unit][j] + _dwh[layerCount-1][unit][j];
					
					}					
				}
				for (int layer=layerCount-2; layer >= 0; layer-- ) {
	    			for(int unit = 0; unit<=this._hidden_unit[layer]; unit++) {
	    			    for(int j = 0; j< this._hidden_unit[layer+1]; j++) {
	    			   	    _dwh[layer][unit][j] = this._learning_rate * _HH[layer][unit] * _dH[layer+1][j];
	    				    _wh[layer][unit][j] = _wh[layer][unit][j] + _dwh[layer][unit][j];
	    				
	    				}			   
	    			}	    			      	
	    			      
	    	    }				
				
			    // Input weights move by rate times input value times the first layer's delta.
			    double[][] _dwi = new double[this._input_unit + 1][this._hidden_unit[0]];			
			    for(int i = 0; i <= this._input_unit; i++) {
				    for(int unit = 0; unit < this._hidden_unit[0]; unit++) {
					    _dwi[i][unit] = this._learning_rate* _II[i] * _dH[0][unit]; // update the weight matrix
					    _wi[i][unit] = _wi[i][unit] + _dwi[i][unit];
					
				    }
			    }
		     
			    // Squared error of this sample, computed from the outputs of its forward pass.
			    for(int j =0; j<this._output_unit; j++)
			    	TotalLoss = TotalLoss + (this._target[sample][j]-_CC[j])*(this._target[sample][j]-_CC[j]);
			}
			// Mean of the summed squared errors over the samples of this epoch; _weights then
			// receives the current matrices.
			this._MSE[_itr] = TotalLoss/this._input_sequence.length;
			_weights[0] = _wi;
			for (int layer=1; layer <=layerCount; layer++ )
				this._weights[layer] = _wh[layer-1];
				
			
		}
	}

  /**
   * Swish in all three slots: the activation is x/(1+e^-x), and each derivative is rebuilt from
   * the stored activation and its net input. Each call starts from new random weights.
   */
  private void Learning_Using_Swish(int epoch)
  {
    // These counters are shared across the whole method; i is the sample index in the training
    // loop and is reused afterwards to copy weights into _weights.
    int i, n, j, _itr,h;
    double bias=1;
    int layerCount = _hidden_unit.length;
    double _wi[][], _wh[][][];
    _wi = _vlib.initArrayRandom(_input_unit + 1, _hidden_unit[ 0 ], -1.0, 1.0);
    _wh = new double[ layerCount ][ ][ ];

    for (i=0; i < layerCount-1; ++i) {
      _wh[i] = _vlib.initArrayRandom( (_hidden_unit[ i ]+1),_hidden_unit[ i+1 ], -1.0, 1.0);
    }
    _wh[layerCount-1] = _vlib.initArrayRandom ( (_hidden_unit[ layerCount-1 ]+1), _output_unit, -1.0, 1.0);
    double _II[], _HH[][], _CC[], _SI[], _SH[][], _dC[], _dH[][],_dwi[][],_dwh[][][];

    // Declaring Vectors and arrays
    _II   = new double[_input_unit + 1];
    _HH   = new double[layerCount][ ];
    for (i=0; i<layerCount; ++i) {
      _HH[i] = new double[_hidden_unit[ i ]+1];
    }
    _CC = new double[_output_unit];
    // One epoch per pass, resetting the slot and the running squared-error sum together.
    for (_itr=0; _itr<epoch; ++_itr)  {_MSE[_itr] = 0.0; double sumMSE = 0.0; 
      for (i=0; i<_input_sequence.length; ++i)
      {
        _II[ 0 ] = bias;
        System.arraycopy(_input_sequence[ i ], 0, _II, 1,  _input_unit);
        // _SI holds the first hidden layer's net inputs, which the layer 0 derivative reads again.
        _SI  = _vlib.CalculateVector(_II,_wi);
        // Swish activation: x * sigmoid(x) = x / (1 + e^-x)
        _HH[ 0 ][ 0 ] = bias;
        for (h = 0; h < _hidden_unit[ 0 ]; ++h){
          final double e=Math.exp(-_SI[h]);
          _HH[ 0 ][ h+1 ] =_SI[h]/(1+e);
        } 					
        // _SH[n] holds the net inputs of hidden layer n+1, and the final entry holds the output
        // net inputs.
        _SH  = new double[layerCount][ ];
        for (n=0; n<layerCount-1;++n) 
        {
          _SH[n] = _vlib.CalculateVector(_HH[ n ], _wh[n]);
          for (h = 0; h < _hidden_unit[ n+1 ]; ++h){
            final double e=Math.exp(-_SH[n][h]);
            _HH[ n+1 ][ h+1 ] =_SH[n][h]/(1+e);
          } 					
          _HH[ n+1 ][ 0 ] = bias;
        }
        _SH[layerCount-1] = _vlib.CalculateVector(_HH[ layerCount-1 ], _wh[layerCount-1]);
        for (j = 0; j < _output_unit ; ++j){
            final double e=Math.exp(-_SH[layerCount-1][j]);
            _CC[j] =_SH[layerCount-1][j]/(1+e);
        }

        // Output error times the Swish derivative f(x)/x + f(x)*(1 - sigmoid(x))
        _dC = new double[_output_unit];
        for (j = 0 ; j < _output_unit; ++j)
        {
          final double e=Math.exp(-_SH[layerCount-1][j]);
          _dC[j] = ( _CC[j]/_SH[layerCount-1][j]  + _CC[j] * e /(1+e))*((double)_target[i][j] - _CC[j]);
        }
        _dH  = new double [layerCount  ][ ];
        for (j = 0; j<layerCount; ++j)
        {
          _dH[j]  = new double[_hidden_unit[ j ] ];
        }
        // Last hidden layer delta, skipping the bias unit at index 0 and storing unit n at n-1.
        for (n=1; n<=_hidden_unit[ layerCount -1]; ++n)
        {
          double _total = 0.0;
          for (j = 0; j<_output_unit; ++j)
            _total = _total +  _wh[layerCount-1][n][j]*_dC[j];
          // Net inputs for this layer are _SH[layerCount-2] when there are several hidden layers,
          // otherwise _SI.
          if (layerCount>1){
            final double e=Math.exp(-_SH[layerCount-2][n-1]);
            _dH[layerCount-1][n-1] =(_HH[layerCount-1][n]/_SH[layerCount-2][n-1] +_HH[layerCount-1][n]*e/(1+e)) * _total;

          }
          else{
            final double e=Math.exp(-_SI[n-1]);
            _dH[layerCount-1][n-1] = (_HH[layerCount-1][n]/_SI[n-1]+_HH[layerCount-1][n]*e/(1+e))*_total; 
          }
        }
        // Back-propagate through the remaining hidden layers, last to first
        for (j=layerCount-2; j>=0; --j) {
          // Layer j's net inputs are _SI for j = 0 and _SH[j-1] otherwise, matching the forward
          // pass.
          for (n=1; n<=_hidden_unit [ j ]; ++n){
            double _total = 0.0;
            for (int k=0; k<_hidden_unit[ j+1 ]; ++k)
              _total = _total + _wh[j][n][k]*_dH[j+1][k];
            if (j ==0){               
              final double e=Math.exp(-_SI[n-1]);                     
              _dH[j][n-1]    = (_HH[j][n]/_SI[n-1] + _HH[j][n]*e/(1+e))*_total;
            }
            else {
              final double e=Math.exp(-_SH[j-1][n-1]);                     
              _dH[j][n-1]    = (_HH[j][n]/_SH[j-1][n-1] + _HH[j][n]*e/(1+e))*_total;
            }
          }
       }
        // Updates begin only after every delta is known, so the new weights do not feed into this
        // sample's deltas.
        _dwh = new double[ layerCount][ ][ ];
        for (j=0; j<layerCount-1; ++j) {
          _dwh[j] = new double[_hidden_unit[ j ]+1][_hidden_unit[j+1]];
        }
        _dwh[layerCount-1] = new double[_hidden_unit[ layerCount-1 ]+1][_output_unit];
        // Row 0 is the bias, whose activation is 1.
        for (n=0; n<=_hidden_unit [ layerCount-1]; ++n){
          for (j = 0; j < _output_unit; ++j) {
            _dwh[layerCount-1][n][j] = _learning_rate*_HH[layerCount-1][n]*_dC[j];
            _wh[layerCount-1][n][j]  = _wh[layerCount-1][n][j] + _dwh[layerCount-1][n][j];
          }
        }
        for (j = layerCount-2;  j>=0; --j) 	   
        {
          for (n=0; n<=_hidden_unit[ j ];++n){
            for (int k = 0; k<_hidden_unit[ j +1]; ++k) {
              _dwh[j][n][k] = _learning_rate*_HH[j][n]*_dH[j+1][k];
              _wh[j][n][k]  = _wh[j][n][k] + _dwh[j][n][k];
            }
          }
        }

        _dwi = new double[ _input_unit+1 ][ _hidden_unit[ 0 ] ];
        // Here e is an input index, separate from the exponential e used above.
        for (int e= 0; e<=_input_unit; ++e){
          for (n=0; n<_hidden_unit[ 0 ];++n)
          { 
            _dwi[e][n]  = _learning_rate * _II[e]*_dH[0][n];
            _wi[e][n]   = _wi[e][n] + _dwi[e][n];
          }
        }
        // Squared error of this sample from the outputs of its forward pass.
        for (int b = 0; b<_output_unit; ++b) {
          double d = (double)_target[i][b] - _CC[b];
          sumMSE =sumMSE+ d*d;
        }
      }
      // Mean over samples of the summed squared errors.
      _MSE[_itr]=sumMSE/_input_sequence.length;
     _weights[0]=_wi;
      // i is reused here as the layer index, since the sample loop has finished.
      for (i=1;i<=layerCount;++i)
        _weights[ i ] = _wh[i-1];
    } 
   
  }

    /*
     * Learning parameters consist only of primitive arrays, boxed numbers and strings.
     */
    private static final ObjectInputFilter PARAMETER_FILTER = ObjectInputFilter.Config.createFilter(
            "java.lang.Integer;java.lang.Double;java.lang.Number;java.lang.String;!*");

    /**
     * Installs the whitelist only when the stream has no filter yet, so a filter set by the caller
     * is kept. If reading has already started, setting a filter throws IllegalStateException, and
     * nothing is read: the caller must set a filter before its own first read.
     */
    private static void restrictClasses(ObjectInputStream in) {
        // The whitelist is installed only when the stream has no filter yet.
        if (in.getObjectInputFilter() == null) {
            try {
                in.setObjectInputFilter(PARAMETER_FILTER);
            } catch (IllegalStateException ex) {
                throw new IllegalStateException("set an ObjectInputFilter on the stream before reading from it", ex);
            }
        }
    }

    public double[][][] getWeight() {
        // Returns the live array, not a copy, so changes made through it affect Testing and save.
        return _weights;
    }

    /**
     * Plots the MSE curve stored by the last Learning or load, scaled as in Learning; the stored
     * values are unchanged.
     */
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
        while (_cek && scale < 1e20) {
            // The loop scales by powers of ten until the mean MSE times scale exceeds 10. For
            // example, a mean of 0.0042 gives a scale of 10000, which makes 42. A mean of zero or
            // NaN never exceeds 10, so, as in Learning, the scale stops at 10^20.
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

    /**
     * Writes to filename plus ".nn". Failures are reported through _vlib.warning and are not
     * thrown, so a caller cannot detect them.
     */
    public void save(String filename) {
        try (FileOutputStream _file = new FileOutputStream(filename + ".nn")) {

            /*
             * Object output stream is used to save the learning parameters.
             */
            ObjectOutputStream _outputStream = new ObjectOutputStream(_file);
            // This order is the contract with both load methods. Primitive fields are boxed, to
            // Integer or Double, when passed to writeObject.
            _outputStream.writeObject(_hidden_unit);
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
            // Closed here so that a failed flush warns before success is reported. If a write
            // throws, the file is closed but may be partly written.
            _outputStream.close();

            // Reached only after close succeeded, so the message means the stream was fully
            // flushed.
            _vlib.view("Learning parameters saved succesfully in " + filename + ".nn");
        } catch (Exception ex) {
            _vlib.warning(ex.toString());
        }
    }

    /**
     * Reads filename plus ".nn". Errors are reported as warnings, and the method returns normally.
     */
    public void load(String filename) {
        try (FileInputStream _file = new FileInputStream(filename + ".nn")) {

            ObjectInputStream in = new ObjectInputStream(_file);
            // The filter must be in place before the first readObject.
            restrictClasses(in);
            // Fields are read in save's order, and the casts unbox the Integer and Double values.
            // Each field is assigned as it is read, so an exception partway leaves the earlier
            // fields already replaced.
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
            _vlib.view("Learning parameters loaded succesfully from " + filename + ".nn");
        } catch (Exception ex) {
            _vlib.warning(ex.toString());
        }
    }

    /**
     * The stream must already be positioned at the first of the twelve parameters written by save.
     * A stream already read from must have the caller's own filter, else nothing is loaded.
     * This method never closes the caller's stream.
     */
    public void load(ObjectInputStream inputStream) {
        try {

            ObjectInputStream in = inputStream;
            // Filter is set before any read, unless the caller's own filter is already present.
            restrictClasses(in);
            // Same order and casts as the file-based load; a failure partway leaves earlier fields
            // replaced, and it is reported as a warning.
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
            // The message includes the stream's toString, not a file name.
            _vlib.view("Learning parameters loaded succesfully from Input Stream " + inputStream);
        } catch (Exception ex) {
            _vlib.warning(ex.toString());
        }
    }

    /**
     * Output k corresponds to _unique_label[k], the same order used to build _target, so the
     * largest output maps straight to its label.
     */
    private int getOutputLabel(double[] output) {
        double[] _max = _vlib.getMax(output);
        int maxIndex = (int) _max[1]; //index of the largest output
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
        // Classifies every training row with the current weights and counts mismatches against
        // _label.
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

        // Percentage of correct rows, rounded to two decimals; 150 rows with 6 errors give 144 *
        // 100 / 150 = 96.0.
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
        // Value set by the last Learning or load; it is 0 before either runs.
        return _accuracy;
    }

    public double getError() {
        // Complement of the stored accuracy, so 96.0 gives 4.0.
        double rounded = _vlib.getRound(100.0 - _accuracy, 2);
        return rounded;
    }

    public void viewTesting() {
        // Prints one line per training row, such as "3: correct --> [0.9812  0.0153] = 1": the
        // index, the verdict, the rounded outputs and the predicted label.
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
            // Every output but the last is followed by two spaces, and the last closes the bracket
            // before the label.
            for (int j = 0; j < outputSize - 1; j++) {
                System.out.print(_vlib.getRound(_output[j], 4) + "  ");

            }
            System.out.println(_vlib.getRound(_output[outputSize - 1], 4) + "] = " + _result);
        }

    }
}
