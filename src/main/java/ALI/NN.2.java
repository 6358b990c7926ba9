package ALI;

public class NN 
{
	private int []_hidden_unit;
	private int inputCount;
	private int outputCount;
	private double learningRate;
	private double [][] _input_sequence;
	private int [][]_target;
	private double [][][] _weights = null;
	private VectorLib _vlib = new VectorLib();

	private double []_MSE = null;

	/**
	 * Trains on every sample once per epoch, updating weights after each sample. Requires a
	 * non-empty _hidden_unit, _MSE with at least epoch slots, and _weights with at least
	 * layerCount + 1 slots.
	 */
	private void Learning_Using_Sigmoid(int epoch) //Backpropagation
	{
		int biasInput = 1;
		int layerCount = _hidden_unit.length;

		// Row 0 of every weight matrix multiplies the bias input, so each matrix has one more row
		// than its source layer has units.
		double [][] _wi = _vlib.initArrayRandom(inputCount + 1, _hidden_unit[0], -1.0, 1.0);
		double [][][]  _wh = new double[layerCount][][]; 
		for(int i = 0; i < layerCount - 1; i++)
			_wh[i] = _vlib.initArrayRandom(_hidden_unit[i] + 1, _hidden_unit[i + 1], -1.0, 1.0);
		_wh[layerCount - 1] = _vlib.initArrayRandom(_hidden_unit[layerCount - 1] + 1, outputCount, -1.0, 1.0);

		double [] _II = new double[inputCount + 1];

		double [] _SI;
		double [][] _SH;
		double [][] _HH = new double[layerCount][];
		for(int i = 0; i < layerCount; i++)
			_HH[i] = new double[_hidden_unit[i] + 1];

		double [] _CC = new double[outputCount];
		double [] _dC;
		double [][] _dH = new double[layerCount][];
		double [][][] _dwh = new double[layerCount][][];
		double [][] _dwi; 
		double _total;

		System.out.println("-------------------------------------------------- " + epoch + " epoch");
		System.out.print(".");
		// prevStep starts at 1 because one dot is already printed, so about 50 dots are printed in
		// total.
		for(int _itr = 0, prevStep = 1; _itr < epoch; _itr++) 
		{
			_MSE[_itr] = 0;

			for(int i = 0; i < _input_sequence.length; i++) 
			{
				// INPUT FLOW (from the input layer to the output layer)
				_II[0] = biasInput;
				// The input is shifted one place because index 0 holds the bias.
				System.arraycopy(_input_sequence[i], 0, _II, 1, inputCount);
				_SI = _vlib.CalculateVector(_II, _wi);

				_HH[0][0] = biasInput;
				for(int j = 0; j < _hidden_unit[0]; j++) 
				{
					double expTerm = Math.exp( - _SI[j] );
					_HH[0][j + 1] = 1.0 / (1.0 + expTerm); 
				}

				_SH = new double[layerCount][];
				for(int h = 0; h < layerCount - 1; h++) 
				{
					_SH[h] = _vlib.CalculateVector(_HH[h], _wh[h]);
					for(int j = 0; j < _hidden_unit[h+1]; j++) 
					{
						double expTerm = Math.exp( - _SH[h][j] );
						_HH[h + 1][j + 1] = 1.0 / (1.0 + expTerm); 
					}
					// Slot 0 of each hidden layer holds the bias. The unit values start at index
					// 1.
					_HH[h+1][0] = biasInput;
				}

				_SH[layerCount -1] = _vlib.CalculateVector(_HH[layerCount -1], _wh[layerCount -1]);
				for(int j = 0; j < outputCount; j++) 
				{
					double expTerm = Math.exp( - _SH[layerCount -1][j] );
					_CC[j] = 1.0 / (1.0 + expTerm); 
				}

				// GRADIENT CALCULATION (from the output layer to the input layer)
				// output layer: delta k = O(1-O)(target - O) - Output Function Gradient
				_dC = new double[outputCount];
				for(int k = 0; k < outputCount; k++)
					_dC[k] = _CC[k] * (1.0 - _CC[k]) * (_target[i][k] - _CC[k]);	

				// hidden layer: delta h = H(1-H) * sigma(w*delta'k) - Delta Function Gradient
				for(int h = 0; h < layerCount; h++)
					_dH[h] = new double[_hidden_unit[h]];

				//  the gradient of the last hidden layer affected just from final output
				for(int j = 1; j <= _hidden_unit[layerCount-1]; j++)
				{
					_total = 0;
					for(int k = 0; k < outputCount; k++)
						_total += _wh[layerCount -1][j][k] * _dC[k];
					// _dH has no bias slot, so unit j of _HH maps to _dH index j-1. Bias row 0 of
					// the weights is skipped here because nothing propagates back into the bias.
					_dH[layerCount -1][j-1] = _HH[layerCount -1][j] * (1 - _HH[layerCount -1][j]) * _total;
				}

				// the gradient of the remaining hidden layer
				for(int h = layerCount - 2; h >= 0; h--)
				{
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
				_dwh[layerCount -1] = new double[_hidden_unit[layerCount-1] + 1][outputCount];
				// Every delta is computed before any weight changes, so these updates do not
				// affect the gradients of this sample.
				for(int j = 0; j <= _hidden_unit[layerCount-1]; j++)
					for(int k = 0; k < outputCount; k++) 
					{
						_dwh[layerCount -1][j][k] =  learningRate * _HH[layerCount -1][j] * _dC[k];
						_wh[layerCount -1][j][k] = _wh[layerCount -1][j][k] + _dwh[layerCount -1][j][k];
					}					
				for(int h = layerCount - 2; h >= 0; h--) 
					for(int j = 0; j <= _hidden_unit[h]; j++) 
					{
						for(int k = 0; k < _hidden_unit[h+1]; k++) 
						{

							_dwh[h][j][k] =  learningRate * _HH[h][j] * _dH[h + 1][k];
							_wh[h][j][k] = _wh[h][j][k] + _dwh[h][j][k];
						}
					}

				_dwi = new double[inputCount + 1][_hidden_unit[0]];
				for(int j = 0; j <= inputCount; j++)
				{
					for(int k = 0; k < _hidden_unit[0]; k++)
					{
						_dwi[j][k] = learningRate * _II[j] * _dH[0][k];
						_wi[j][k] = _wi[j][k] + _dwi[j][k];
					}
				}

				// MSE of error vector
				double diff;
				for(int k = 0; k < outputCount; k++)
				{
					diff = _target[i][k] - _CC[k];
					_MSE[_itr] += (diff * diff);
				}
			} 
			// The mean is taken per sample: squared errors are summed over the outputs, not
			// averaged over them.
			_MSE[_itr] /= _input_sequence.length;

			// A snapshot after each epoch: index 0 holds the input weights and index i holds the
			// hidden weights _wh[i-1].
			_weights[0] = _wi;
			for(int i = 1; i <= layerCount; i++) 
				_weights[i] = _wh[i-1];

			// With epoch 200, _itr 3 gives step (4 * 50 / 200) = 1, so no dot is printed yet.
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

}
