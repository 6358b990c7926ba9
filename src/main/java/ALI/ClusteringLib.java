/*
 * Groups the rows of an integer array into k clusters. Several K-means runs from random starting
 * rows give a pool of p*k centroids, which are merged pairwise until k remain, and those seed a
 * final K-means whose assignment is returned. Kmeans owns the only loop that moves centroids, and
 * it changes the array it is given, so every caller reads the moved centroids back from that
 * array.
 */
package ALI;

/**
 * Clustering of the rows of a data array. Used by ImageLib.getLocalClustering.
 */
public class ClusteringLib {

    VectorLib _vlib = new VectorLib();

    /**
     * Hierarchical K-means: K-means runs p times, each from k rows picked at random; the p*k
     * centroids they end with are merged bottom-up (the two closest groups first) until k groups
     * remain, and the mean of each group starts one last K-means over the data.
     * @param data is data to be clustered [n x dimension], n at least k
     * @param k is number of clusters
     * @param p is number of K-means runs that give the centroid candidates
     * @return cluster number (0..k-1) of every row
     */
    public int[] HierarchicalKmeans(int[][] data, int k, int p) {
        // Centroids become means of rows, so they need fractional values that the int input can't
        // hold.
        double[][] _data = _vlib.int_to_double(data);
        int n = _data.length;

        // CENTROID CANDIDATES
        double[][] _pusat = new double[p * k][];
        for (int run = 0; run < p; run++) {
            // The first k entries of a random permutation of 0..n-1 name k distinct rows, which
            // needs n at least k.
            int[] _acak = _vlib.randPerm(n);
            double[][] _centroid = new double[k][];
            for (int c = 0; c < k; c++) {
                // The merging below writes into these arrays in place, so a copy keeps that from
                // changing a data row.
                _centroid[c] = _vlib.copyArray(_data[_acak[c]]);
            }
            Kmeans(_data, _centroid);
            // Run r fills slots r*k to r*k+k-1 of the pool.
            System.arraycopy(_centroid, 0, _pusat, run * k, k);
        }

        // AGGLOMERATIVE MERGING: each group is kept as the mean of its members and their count
        int m = _pusat.length;
        // Every candidate starts as a group of one; the sizes weight the means when groups merge.
        int[] _ukuran = _vlib.initArray(m, 1);
        // Each pass merges exactly one pair, so the loop runs p*k-k times, each time searching all
        // pairs of the m live groups.
        while (m > k) {
            int g1 = 0, g2 = 1;
            double _jarakmin = Double.MAX_VALUE;
            for (int i = 0; i < m; i++) {
                for (int j = i + 1; j < m; j++) {
                    double _jarak = _vlib.getDistance(_pusat[i], _pusat[j]);
                    if (_jarak < _jarakmin) {
                        _jarakmin = _jarak;
                        g1 = i;
                        g2 = j;
                    }
                }
            }
            int _total = _ukuran[g1] + _ukuran[g2];
            for (int d = 0; d < _pusat[g1].length; d++) {
                // The merged centroid is the size-weighted mean: a group of 2 at 1.0 with a group
                // of 1 at 4.0 gives (1*2+4*1)/3 = 2.0.
                _pusat[g1][d] = (_pusat[g1][d] * _ukuran[g1] + _pusat[g2][d] * _ukuran[g2]) / _total;
            }
            _ukuran[g1] = _total;
            // The last group takes the place of the merged one
            m--;
            // Since g1 < g2 <= m, moving the last live group into slot g2 never touches g1 and
            // keeps the live groups in slots 0..m-1.
            _pusat[g2] = _pusat[m];
            _ukuran[g2] = _ukuran[m];
        }

        double[][] _centroid = new double[k][];
        System.arraycopy(_pusat, 0, _centroid, 0, k);
        return Kmeans(_data, _centroid);
    }

    /*
     * K-means from the given centroids, which are moved in place: each row goes to its nearest
     * centroid, each centroid moves to the mean of its rows, until no row changes cluster. A row
     * leaves its cluster only for a strictly nearer centroid, and a centroid without rows stays.
     */
    private int[] Kmeans(double[][] data, double[][] centroid) {
        int n = data.length, k = centroid.length;
        // -1 marks a row with no cluster yet, so the first pass assigns every row and sets the
        // change flag.
        int[] cluster = _vlib.initArray(n, -1);
        boolean _berubah = true;

        while (_berubah) {
            _berubah = false;
            for (int i = 0; i < n; i++) {
                int _terdekat = cluster[i];
                // Starting from the distance to the current centroid lets a row move only to a
                // strictly nearer one, so ties can't make the loop swap rows back and forth.
                double _jarakmin = (_terdekat < 0) ? Double.MAX_VALUE : _vlib.getDistance(data[i], centroid[_terdekat]);
                for (int c = 0; c < k; c++) {
                    double _jarak = _vlib.getDistance(data[i], centroid[c]);
                    if (_jarak < _jarakmin) {
                        _jarakmin = _jarak;
                        _terdekat = c;
                    }
                }
                if (_terdekat != cluster[i]) {
                    cluster[i] = _terdekat;
                    _berubah = true;
                }
            }

            // Centroids move only after every row has been assigned in this pass.
            for (int c = 0; c < k; c++) {
                int[] _anggota = _vlib.getFind(cluster, "=", c);
                if (_anggota.length > 0) {
                    double[] _mean = new double[data[0].length];
                    for (int a = 0; a < _anggota.length; a++) {
                        for (int d = 0; d < _mean.length; d++) {
                            // Dividing each term by the count before adding sums straight to the
                            // mean.
                            _mean[d] += data[_anggota[a]][d] / _anggota.length;
                        }
                    }
                    // A fresh array replaces the centroid; a cluster with no rows keeps its old
                    // one.
                    centroid[c] = _mean;
                }
            }
        }
        return cluster;
    }
}
