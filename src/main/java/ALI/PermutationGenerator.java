/*
 * Steps through the permutations of 0..n-1 in lexicographic order, keeping the next one ready so
 * hasMore is a null check.
 */
package ALI;

/**
 * Gives the permutations of 0..n-1 one at a time, in lexicographic order from 0,1,...,n-1, each
 * exactly once. Used by BasicLib.getPerm.
 */
public class PermutationGenerator {

    // The permutation that getNext returns next, or null when all n! have been given
    private int[] _next;

    public PermutationGenerator(int n) {
        _next = new int[n];
        for (int i = 0; i < n; i++) {
            _next[i] = i;
        }
    }

    public boolean hasMore() {
        return _next != null;
    }

    public int[] getNext() {
        // The caller gets its own copy, so the in-place steps below don't change what it holds.
        // Example: from 0,2,1, i = 0 and j = 2; the swap gives 1,2,0 and reversing the tail gives
        // 1,0,2.
        int[] result = _next.clone();
        int n = _next.length;

        // The rightmost position whose value is smaller than the one after it
        int i = n - 2;
        while (i >= 0 && _next[i] > _next[i + 1]) {
            i--;
        }
        if (i < 0) {
            // The last permutation (n-1,...,1,0) has been reached
            _next = null;
            return result;
        }

        // Swap it with the rightmost larger value, then reverse the tail to make it ascending
        int j = n - 1;
        while (_next[j] < _next[i]) {
            j--;
        }
        int _temp = _next[i];
        _next[i] = _next[j];
        _next[j] = _temp;
        for (int a = i + 1, b = n - 1; a < b; a++, b--) {
            _temp = _next[a];
            _next[a] = _next[b];
            _next[b] = _temp;
        }
        return result;
    }
}
