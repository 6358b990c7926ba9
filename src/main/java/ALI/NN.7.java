package ALI;

public class NN {
  private int[] _hidden_unit;
  private int inputSize;
  private int outputSize;
  private double learningRate;
  private double _input_sequence[][];
  private int _target[][]; 
  private double _weights[][][] = null;
  private VectorLib _vlib = new VectorLib();
  private double[] _MSE = null ;

  /**
   * Trains by online gradient descent, updating all weights after every sample. _MSE needs at
   * least epoch entries and _weights needs layerCount+1 slots before this is called.
   */
  private void Learning_Using_Swish(int epoch)
  {
    int i, n, j, _itr,h;
    double bias=1;
    int layerCount = _hidden_unit.length;
    double _wi[][], _wh[][][];
    // Row 0 of each weight matrix is the bias weight, so each has one more row than the layer
    // feeding it.
    _wi = _vlib.initArrayRandom(inputSize + 1, _hidden_unit[ 0 ], -1.0, 1.0);
    _wh = new double[ layerCount ][ ][ ];

    for (i=0; i < layerCount-1; ++i) {
      _wh[i] = _vlib.initArrayRandom( (_hidden_unit[ i ]+1),_hidden_unit[ i+1 ], -1.0, 1.0);
    }
    _wh[layerCount-1] = _vlib.initArrayRandom ( (_hidden_unit[ layerCount-1 ]+1), outputSize, -1.0, 1.0);
    double _II[], _HH[][], _CC[], _SI[], _SH[][], _dC[], _dH[][],_dwi[][],_dwh[][][];

    // Declaring Vectors and arrays
    _II   = new double[inputSize + 1];
    _HH   = new double[layerCount][ ];
    for (i=0; i<layerCount; ++i) {
      _HH[i] = new double[_hidden_unit[ i ]+1];
    }
    _CC = new double[outputSize];
    for (_itr=0; _itr<epoch; ++_itr)  {_MSE[_itr] = 0.0; double sumMSE = 0.0; 
      for (i=0; i<_input_sequence.length; ++i)
      {
        _II[ 0 ] = bias;
        // Inputs are shifted one place so that index 0 can hold the bias.
        System.arraycopy(_input_sequence[ i ], 0, _II, 1,  inputSize);
        _SI  = _vlib.CalculateVector(_II,_wi);
        // Swish activation: x * sigmoid(x) = x / (1 + e^-x)
        _HH[ 0 ][ 0 ] = bias;
        for (h = 0; h < _hidden_unit[ 0 ]; ++h){
          final double e=Math.exp(-_SI[h]);
          // Swish of the pre-activation. For example, x=2 gives e≈0.135 and an output of about
          // 2/1.135≈1.762.
          _HH[ 0 ][ h+1 ] =_SI[h]/(1+e);
        } 					
        _SH  = new double[layerCount][ ];
        for (n=0; n<layerCount-1;++n) 
        {
          _SH[n] = _vlib.CalculateVector(_HH[ n ], _wh[n]);
          for (h = 0; h < _hidden_unit[ n+1 ]; ++h){
            final double e=Math.exp(-_SH[n][h]);
            _HH[ n+1 ][ h+1 ] =_SH[n][h]/(1+e);
          } 					
          // The bias slot is set after the loop, which writes only indices 1 and up.
          _HH[ n+1 ][ 0 ] = bias;
        }
        _SH[layerCount-1] = _vlib.CalculateVector(_HH[ layerCount-1 ], _wh[layerCount-1]);
        for (j = 0; j < outputSize ; ++j){
            final double e=Math.exp(-_SH[layerCount-1][j]);
            _CC[j] =_SH[layerCount-1][j]/(1+e);
        }

        // Output error times the Swish derivative f(x)/x + f(x)*(1 - sigmoid(x))
        _dC = new double[outputSize];
        for (j = 0 ; j < outputSize; ++j)
        {
          final double e=Math.exp(-_SH[layerCount-1][j]);
          // f/x equals sigmoid(x), so this is sigmoid + f*(1-sigmoid), the Swish derivative, times
          // the output error.
          _dC[j] = ( _CC[j]/_SH[layerCount-1][j]  + _CC[j] * e /(1+e))*((double)_target[i][j] - _CC[j]);
        }
        _dH  = new double [layerCount  ][ ];
        for (j = 0; j<layerCount; ++j)
        {
          _dH[j]  = new double[_hidden_unit[ j ] ];
        }
        // n starts at 1 because the bias node at index 0 has no incoming weights and so no delta.
        for (n=1; n<=_hidden_unit[ layerCount -1]; ++n)
        {
          double _total = 0.0;
          for (j = 0; j<outputSize; ++j)
            _total = _total +  _wh[layerCount-1][n][j]*_dC[j];
          // With a single hidden layer, its pre-activations come from _SI, not _SH.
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
          for (n=1; n<=_hidden_unit [ j ]; ++n){
            double _total = 0.0;
            for (int k=0; k<_hidden_unit[ j+1 ]; ++k)
              _total = _total + _wh[j][n][k]*_dH[j+1][k];
            // Layer 0 takes its pre-activations from the input product _SI.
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
        _dwh = new double[ layerCount][ ][ ];
        for (j=0; j<layerCount-1; ++j) {
          _dwh[j] = new double[_hidden_unit[ j ]+1][_hidden_unit[j+1]];
        }
        _dwh[layerCount-1] = new double[_hidden_unit[ layerCount-1 ]+1][outputSize];
        // All deltas are computed above, before any weight changes, so backpropagation uses the
        // weights from this sample's forward pass.
        for (n=0; n<=_hidden_unit [ layerCount-1]; ++n){
          for (j = 0; j < outputSize; ++j) {
            _dwh[layerCount-1][n][j] = learningRate*_HH[layerCount-1][n]*_dC[j];
            _wh[layerCount-1][n][j]  = _wh[layerCount-1][n][j] + _dwh[layerCount-1][n][j];
          }
        }
        for (j = layerCount-2;  j>=0; --j) 	   
        {
          for (n=0; n<=_hidden_unit[ j ];++n){
            for (int k = 0; k<_hidden_unit[ j +1]; ++k) {
              _dwh[j][n][k] = learningRate*_HH[j][n]*_dH[j+1][k];
              _wh[j][n][k]  = _wh[j][n][k] + _dwh[j][n][k];
            }
          }
        }

        _dwi = new double[ inputSize+1 ][ _hidden_unit[ 0 ] ];
        for (int e= 0; e<=inputSize; ++e){
          for (n=0; n<_hidden_unit[ 0 ];++n)
          { 
            _dwi[e][n]  = learningRate * _II[e]*_dH[0][n];
            _wi[e][n]   = _wi[e][n] + _dwi[e][n];
          }
        }
        // Uses _CC from the forward pass, before this sample's weight update.
        for (int b = 0; b<outputSize; ++b) {
          double d = (double)_target[i][b] - _CC[b];
          sumMSE =sumMSE+ d*d;
        }
      }
      // The mean over samples of the squared error summed across all outputs.
      _MSE[_itr]=sumMSE/_input_sequence.length;
     // Stores references, not copies. _weights[0] holds the input weights and _weights[i] holds
     // _wh[i-1].
     _weights[0]=_wi;
      for (i=1;i<=layerCount;++i)
        _weights[ i ] = _wh[i-1];
    } 
   
  }

}
