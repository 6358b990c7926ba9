package ALI;

public class NN {
	
	private int[] _hidden_unit;
	private int inputCount;
	private int outputCount;
	
	private double learningRate;
	private double[][] _input_sequence;
	private int[][] _target;	
		
	private double[][][] _weights = null;
	
	private VectorLib _vlib = new VectorLib();
	private double[] _MSE = null;

	/**
	 * Trains a fully connected net with Leaky ReLU on every layer, including the output, using
	 * per-sample gradient steps. Needs _MSE sized at least epoch and _weights sized at least
	 * layerCount+1, and hidden_unit must be non-empty.
	 */
	private void Learning_Using_LeakyRelu(int epoch) {		
		int bias = 1;
		int layerCount = _hidden_unit.length;
		// Each weight matrix has one extra row for the bias input, so inputCount=3 and 5 hidden
		// units gives a 4x5 matrix with row 0 as the bias weights.
		double [][] _wi = this._vlib.initArrayRandom(this.inputCount+1, this._hidden_unit[0], -1, 1);
		double[][][] _wh = new double[layerCount][][];
		for(int layer=0; layer<layerCount-1; layer++)
			_wh[layer] = this._vlib.initArrayRandom(this._hidden_unit[layer]+1, this._hidden_unit[layer+1], -1, 1);
		_wh[layerCount-1] = this._vlib.initArrayRandom(this._hidden_unit[layerCount-1]+1, this.outputCount, -1, 1);
		double[] _II = new double[this.inputCount + 1];
		
		double[][] _HH = new double[layerCount][];
		
		for(int layer=0; layer<layerCount; layer++)
		    _HH[layer] = new double[this._hidden_unit[layer]+1];
		
		
		double _const_a = 0.01;
		
		double[] _CC = new double[this.outputCount];
		for (int _itr = 0; _itr < epoch; _itr++) {
			this._MSE[_itr] = 0;
			double TotalLoss = 0;
			for (int sample = 0; sample < this._input_sequence.length; sample++){
				
				// Slot 0 of every activation vector holds the constant bias, so real inputs and
				// units are shifted by one. That is why the backprop loops run unit from 1 and
				// index _dH with unit-1.
				_II[0] = bias;
				System.arraycopy(this._input_sequence[sample], 0, _II, 1, this.inputCount);
				
			    double[] _SI = this._vlib.CalculateVector(_II, _wi);						
				_HH[0][0] = bias;
				for (int hidden = 0; hidden< this._hidden_unit[0]; hidden++) {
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
				for(int j = 0; j < this.outputCount; j++) {
					_CC[j] = _SH[layerCount-1][j] >= 0 ? _SH[layerCount-1][j] : _const_a*_SH[layerCount-1][j];
				}
				
				double[] _dC = new double[this.outputCount];
				for(int j = 0; j < this.outputCount; j++) {
					// The target minus output error is scaled by the Leaky ReLU slope, 1 or 0.01
					// chosen by the sign of the pre-activation. Adding learningRate times this to
					// the weights moves the output toward the target, so updates use + rather than
					// -.
					_dC[j] = _SH[layerCount-1][j] >= 0 ? 
							              (this._target[sample][j] - _CC[j]) :  _const_a*(this._target[sample][j] - _CC[j]);
				}
				
				
				double[][] _dH = new double[layerCount][];
				for(int layer=0; layer<layerCount; layer++)
				    _dH[layer] = new double[this._hidden_unit[layer]];
				
				// The bias row 0 is skipped here because no error flows back into the constant
				// bias unit.
				for(int unit = 1; unit <= this._hidden_unit[layerCount-1]; unit++) {
					double _total = 0; // Error Back Prop
					for(int j = 0; j < this.outputCount; j++) {
						_total = _total + _wh[layerCount-1][unit][j]*_dC[j];
					}
					if(layerCount>1) {
						// A unit's slope comes from its own pre-activation. That is _SH of the
						// layer below, or _SI for the first hidden layer.
						_dH[layerCount-1][unit-1] =  _SH[layerCount-2][unit-1] >=0 ? _total : _const_a*_total;
					}
					else {
						_dH[layerCount-1][unit-1] =  _SI[unit-1] >=0 ? _total : _const_a*_total;
					}
				}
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
				_dwh[layerCount-1] = new double[this._hidden_unit[layerCount-1]+1][this.outputCount];
				
				// Output weights are updated before the earlier layers' deltas are used, but all
				// deltas are already computed from the old weights, so the order does not affect
				// the gradient.
				for(int unit = 0; unit<=this._hidden_unit[layerCount-1]; unit++) {
					for(int j = 0; j< this.outputCount; j++) {
						_dwh[layerCount-1][unit][j] = this.learningRate * _HH[layerCount-1][unit] * _dC[j];
						_wh[layerCount-1][unit][j] = _wh[layerCount-1][unit][j] + _dwh[layerCount-1][unit][j];
					
					}					
				}
				for (int layer=layerCount-2; layer >= 0; layer-- ) {
	    			for(int unit = 0; unit<=this._hidden_unit[layer]; unit++) {
	    			    for(int j = 0; j< this._hidden_unit[layer+1]; j++) {
	    			   	    _dwh[layer][unit][j] = this.learningRate * _HH[layer][unit] * _dH[layer+1][j];
	    				    _wh[layer][unit][j] = _wh[layer][unit][j] + _dwh[layer][unit][j];
	    				
	    				}			   
	    			}	    			      	
	    			      
	    	    }				
				
			    double[][] _dwi = new double[this.inputCount + 1][this._hidden_unit[0]];			
			    for(int i = 0; i <= this.inputCount; i++) {
				    for(int unit = 0; unit < this._hidden_unit[0]; unit++) {
					    _dwi[i][unit] = this.learningRate* _II[i] * _dH[0][unit]; // update the weight matrix
					    _wi[i][unit] = _wi[i][unit] + _dwi[i][unit];
					
				    }
			    }
		     
			    for(int j =0; j<this.outputCount; j++)
			    	TotalLoss = TotalLoss + (this._target[sample][j]-_CC[j])*(this._target[sample][j]-_CC[j]);
			}
			// Mean squared error is summed over outputs and averaged over samples, using the loss
			// from each sample's forward pass before its update.
			this._MSE[_itr] = TotalLoss/this._input_sequence.length;
			// The trained weights are published after every epoch, with input weights at index 0
			// and hidden layer l at l+1.
			_weights[0] = _wi;
			for (int layer=1; layer <=layerCount; layer++ )
				this._weights[layer] = _wh[layer-1];
				
			
		}
	}
	

}
