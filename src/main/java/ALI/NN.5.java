package ALI;

public class NN {

  private int[] _hidden_unit;
  private int numInputs;
  private int numOutputs;
  private double learningRate;
  
  private double[][] _input_sequence;
  private int[][] _target;
  private double[][][] _weights = null;
  private VectorLib _vlib = new VectorLib();
  
  
  private double[] _MSE = null;
  
  // Trains the network with ReLU activations by backpropagation, one sample at a time
  private void Learning_Using_Relu(int epoch){
    

    int bias = 1;

    int layers = _hidden_unit.length;


    // Every weight matrix has one extra row for the bias input. For example, with 3 inputs, hidden
    // {4,2} and 1 output, the shapes are 4x4, 5x2 and 3x1.
    double[][] inputWeights = _vlib.initArrayRandom(numInputs + 1, _hidden_unit[0], -1.0, 1.0);


    double[][][] hiddenWeights = new double[layers][][];

    for(int layer = 0; layer < layers - 1; layer++){
      hiddenWeights[layer] = _vlib.initArrayRandom(_hidden_unit[layer] + 1,_hidden_unit[layer + 1], -1.0, 1.0);
    }

    hiddenWeights[layers - 1] = _vlib.initArrayRandom(_hidden_unit[layers - 1] + 1,numOutputs, -1.0, 1.0);


    double[] inputs = new double[numInputs + 1];

    double[][] hiddenOut = new double[layers][];

    for(int layer = 0; layer < layers; layer++){
      hiddenOut[layer] = new double[_hidden_unit[layer] + 1];
    }

    double[] outputs = new double[numOutputs];

    // _MSE needs at least epoch entries, and _weights needs at least layers + 1 entries.
    for(int iter = 0; iter < epoch; iter++){

      _MSE[iter] = 0.0;
      double errorSum = 0.0;

      for(int sample = 0; sample < _input_sequence.length; sample++){

        // Slot 0 holds the bias, so the sample is copied starting at index 1. Each sample row
        // needs at least numInputs values.
        inputs[0] = bias;
        System.arraycopy(_input_sequence[sample], 0, inputs, 1, numInputs);        
        
        double[] sumI = _vlib.CalculateVector(inputs,inputWeights);

        hiddenOut[0][0] = bias;

        for(int unit = 0; unit < _hidden_unit[0]; unit++) {
          hiddenOut[0][unit + 1] = sumI[unit] >= 0.0 ? sumI[unit] : 0.0;
        }

        double[][] sumH = new double[layers][];


        for(int layer = 0; layer < layers - 1; layer++) {
          sumH[layer] = _vlib.CalculateVector(hiddenOut[layer], hiddenWeights[layer]);

          for(int unit = 0; unit < _hidden_unit[layer + 1]; unit++){
            hiddenOut[layer + 1][unit + 1] = sumH[layer][unit] >= 0.0 ? sumH[layer][unit] : 0.0;
          }

          // Slot 0 of each hidden output is reset to the bias, because the copy above only writes
          // slots 1 onward.
          hiddenOut[layer + 1][0] = bias;
        }

        sumH[layers - 1] = _vlib.CalculateVector(hiddenOut[layers - 1], hiddenWeights[layers - 1]);

        for(int k = 0; k < numOutputs; k++){
          outputs[k] = sumH[layers - 1][k] >= 0.0 ? sumH[layers - 1][k] : 0.0;
        }

        double[] dOutputs = new double[numOutputs];

        for(int k = 0; k < numOutputs; k++) {
          // The ReLU derivative is taken as 1 at exactly zero, matching the >= 0.0 used in the
          // forward pass.
          dOutputs[k] = sumH[layers - 1][k] >= 0.0 ? _target[sample][k] - outputs[k] : 0.0;
        }

        double[][] dHidden = new double[layers][];

        for(int layer = 0; layer < layers; layer++) {
          dHidden[layer] = new double[_hidden_unit[layer]];
        }

        // Backward pass runs before any weight update, so every delta uses this sample's
        // forward-pass weights; moving an update above here would mix old and new weights.
        for(int j = 1; j <= _hidden_unit[layers-1]; j++) {
          double total = 0.0;

          for(int k = 0; k < numOutputs; k++) {
            total += hiddenWeights[layers - 1][j][k]*dOutputs[k];
          }

          if(layers > 1){
            // The ReLU gate for layer L uses that layer's own weighted sums, stored in sumH[L-1],
            // or in sumI when L is 0.
            dHidden[layers - 1][j-1] = sumH[layers - 2][j - 1] >= 0.0 ? total : 0.0;
          }
          else{
            dHidden[layers - 1][j - 1] = sumI[j - 1] >= 0.0 ? total : 0.0;
          }
        }

        for (int layer = layers - 2; layer >= 0; layer--) {
          for(int j = 1; j <= _hidden_unit[layer]; j++){
            double total = 0.0;

            for(int k = 0; k < _hidden_unit[layer + 1]; k++){
              total += hiddenWeights[layer][j][k]*dHidden[layer+1][k];
            }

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

        dHiddenWeights[layers - 1] = new double[_hidden_unit[layers - 1] + 1][numOutputs];

        for(int j = 0; j <= _hidden_unit[layers - 1]; j++){

          for(int k = 0; k < numOutputs; k++){
            dHiddenWeights[layers - 1][j][k] = learningRate*hiddenOut[layers - 1][j]*dOutputs[k];
            hiddenWeights[layers - 1][j][k] = hiddenWeights[layers - 1][j][k] + dHiddenWeights[layers - 1][j][k];
          }
        }

        for(int layer = layers - 2; layer >= 0; layer--){
          for(int j = 0; j <= _hidden_unit[layer]; j++)
          {
            for(int k = 0; k < _hidden_unit[layer + 1]; k++)
            {
              dHiddenWeights[layer][j][k] = learningRate*hiddenOut[layer][j]*dHidden[layer + 1][k];
              hiddenWeights[layer][j][k] = hiddenWeights[layer][j][k] + dHiddenWeights[layer][j][k];
            }
          }
        }

        double[][] dInputWeights = new double[numInputs + 1][_hidden_unit[0]];

        for(int i = 0; i <= numInputs; i++)
        {
          for(int j = 0; j < _hidden_unit[0]; j++)
          {
            dInputWeights[i][j] = learningRate*inputs[i]*dHidden[0][j];
            inputWeights[i][j] = inputWeights[i][j] + dInputWeights[i][j];
          }
        }

        for(int o = 0; o < numOutputs; o++) {
          double error = _target[sample][o] - outputs[o];
          errorSum += error*error;
        }
      }

      // This is the squared error summed over all outputs, divided by the sample count only.
      _MSE[iter] = errorSum/_input_sequence.length;

      // The arrays are stored by reference, so later updates also change _weights.
      _weights[0] = inputWeights;

      for(int layer = 1; layer <= layers; layer++) {
        _weights[layer] = hiddenWeights[layer - 1];
      }
    }
  }
}
