package ALI;

public class NN {
    private int[] _hidden_unit;

    private int inputSize;
    private int outputSize;
    private double learningRate;

    private double[][] _input_sequence;
    private int[][] _target;
    private double[][][] _weights = null;
    private VectorLib _vlib = new VectorLib();
    private double[] _MSE = null;

    /**
     * Trains a tanh network of one or more hidden layers by per-sample backpropagation for the
     * given number of epochs. _MSE and _weights must be allocated before the call: _MSE with at
     * least epoch entries, _weights with layerCount + 1 slots.
     */
    private void Learning_Using_Tanh(int epoch) {
        int bias = 1;
        int layerCount = _hidden_unit.length;

        // init weight between Input-Hidden and Hidden-Output
        double[][] _wi = _vlib.initArrayRandom(inputSize + 1, _hidden_unit[0], -1.0, 1.0);
        // Sized layerCount: slot layer links hidden layer layer to layer + 1, and the last slot
        // links the last hidden layer to the output. Every matrix has one extra input row for the
        // bias.
        double[][][] _wh = new double[layerCount][][];
        for (int layer = 0; layer < layerCount - 1; layer++) {
            _wh[layer] = _vlib.initArrayRandom(_hidden_unit[layer] + 1, _hidden_unit[layer + 1], -1.0, 1.0);
        }
        _wh[layerCount - 1] = _vlib.initArrayRandom(_hidden_unit[layerCount - 1] + 1, outputSize, -1.0, 1.0);

        // INPUT, Hidden and Output Layer
        double[] _II = new double[inputSize + 1];
        // Each hidden vector holds a bias at index 0 and its units from index 1, so a layer of 3
        // units is a length-4 array.
        double[][] _HH = new double[layerCount][];
        for (int layer = 0; layer < layerCount; layer++) {
            _HH[layer] = new double[_hidden_unit[layer] + 1];
        }
        double[] _CC = new double[outputSize];

        // TRAIN
        for (int _itr = 0; _itr < epoch; _itr++) {
            _MSE[_itr] = 0;
            double sumSq = 0;

            for (int sample =0; sample < _input_sequence.length; sample++) {
                // INPUT
                _II[0] = bias;
                // Copies inputSize values after the bias slot; every input row must have at least
                // inputSize entries.
                System.arraycopy(_input_sequence[sample], 0, _II, 1, inputSize);

                // HIDDEN
                // i --> h1
                double[] _SI = _vlib.CalculateVector(_II, _wi);
                _HH[0][0] = bias;
                for (int h=0; h < _hidden_unit[0]; h++) {		//[do not obtain _H[0]] (to be used with bias next)
                    _HH[0][h+1] = Math.tanh(_SI[h]);
                }
                // h1 --> h2...
                double[][] _SH = new double[layerCount][];
                for (int prev = 0; prev < layerCount - 1; prev++) {
                    _SH[prev] = _vlib.CalculateVector(_HH[prev], _wh[prev]);
                    for (int h = 0; h < _hidden_unit[prev + 1]; h++)
                        _HH[prev + 1][h + 1] = Math.tanh(_SH[prev][h]);
                    _HH[prev + 1][0] = bias;
                }
                // hn --> output
                _SH[layerCount - 1] = _vlib.CalculateVector(_HH[layerCount - 1], _wh[layerCount - 1]);
                for (int k = 0; k < outputSize; k++)
                    _CC[k] = Math.tanh(_SH[layerCount - 1][k]);

                // LEARNING
                // delta output layer (j)
                double[] _dC = new double[outputSize];
                for (int k = 0; k < outputSize; k++)
                    _dC[k] = (1 - Math.pow(_CC[k], 2)) * (_target[sample][k] - _CC[k]);

                // delta hidden layer (i)
                // i <-- h1 ...
                double[][] _dH = new double[layerCount][];
                for (int layer = 0; layer < layerCount; layer++) {
                    _dH[layer] = new double[_hidden_unit[layer]];
                }
                // Starts at u = 1 so the bias row of the weights gets no delta; _dH[layer][u - 1]
                // is stored without the bias offset.
                for (int u = 1; u <= _hidden_unit[layerCount - 1]; u++) {
                    double _total = 0;
                    for (int k = 0; k < outputSize; k++) {
                        _total += _wh[layerCount - 1][u][k] * _dC[k];
                    }
                    _dH[layerCount - 1][u - 1] = (1 - Math.pow(_HH[layerCount - 1][u], 2)) * _total;
                }
                // h1 ... --> h2
                for (int layer = layerCount - 2; layer >= 0; layer--) {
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
                for (int layer = 0; layer < layerCount - 1; layer++) {
                    _dwh[layer] = new double[_hidden_unit[layer] + 1][_hidden_unit[layer + 1]];
                }
                _dwh[layerCount - 1] = new double[_hidden_unit[layerCount - 1] + 1][outputSize];
                // Includes u = 0, so the bias weight is updated with an input of 1.
                for (int u = 0; u <= _hidden_unit[layerCount - 1]; u++) {
                    for (int k = 0; k < outputSize; k++) {
                        _dwh[layerCount - 1][u][k] = learningRate * _HH[layerCount - 1][u] * _dC[k];
                        _wh[layerCount - 1][u][k] += _dwh[layerCount - 1][u][k];
                    }
                }
                // h1 ... --> h2
                for (int layer = layerCount - 2; layer >= 0; layer--) {
                    for (int u = 0; u <= _hidden_unit[layer]; u++) {
                        for (int k = 0; k < _hidden_unit[layer + 1]; k++) {
                            _dwh[layer][u][k] = learningRate * _HH[layer][u] * _dH[layer + 1][k];
                            _wh[layer][u][k] += _dwh[layer][u][k];
                        }
                    }
                }

                // between i --> h1
                double[][] _dwi = new double[inputSize + 1][_hidden_unit[0]];
                for (int i = 0; i <= inputSize; i++) {
                    for (int u = 0; u < _hidden_unit[0]; u++) {
                        _dwi[i][u] = learningRate * _II[i] * _dH[0][u];
                        _wi[i][u] += _dwi[i][u];
                    }
                }

                // MSE
                // E = E + e[j]
                for (int _bb = 0; _bb < outputSize; _bb++) {
                    double diff = _target[sample][_bb] - _CC[_bb];
                    // The error uses the outputs from the forward pass, taken before this sample's
                    // weight update.
                    sumSq += (diff) * (diff);
                }
            } // for M sample

            //MSE
            _MSE[_itr] = sumSq / _input_sequence.length;

            // all weights
            _weights[0] = _wi;
            for (int layer = 1; layer <= layerCount; layer++) {
                _weights[layer] = _wh[layer - 1];
            }
        } // for Epoch

    } // func


}
