/*
 * Exercises ImageLib on small generated pictures and arrays: reading PNG files into row, column
 * and channel arrays, colour histograms, gray, black-and-white and quantised conversions, saving,
 * flattening and rebuilding, similarity ranking, character segmentation and local clustering.
 * Files go to a temporary folder through picture and path. Expected values come from hand-traced
 * arithmetic on the tiny inputs, so changing an input means retracing its asserts.
 */
package ALI;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageLibTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ImageLib ilib = new ImageLib();
    private final VectorLib vlib = new VectorLib();

    // a 2 x 3 picture: red, green, blue / white, gray 100, black
    private String picture() throws Exception {
        // setRGB takes x as the column and y as the row, so i % 3 and i / 3 lay the six colours
        // out row by row on an image 3 wide and 2 high.
        int[] rgb = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF, 0x646464, 0x000000};
        BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < rgb.length; i++) {
            img.setRGB(i % 3, i / 3, rgb[i]);
        }
        File file = new File(folder.getRoot(), "picture.png");
        // PNG is lossless, so getRGB reads back exactly these values.
        ImageIO.write(img, "png", file);
        return file.getPath();
    }

    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    @Test
    public void readsImageAndColourFeature() throws Exception {
        String file = picture();
        // getSize reports rows first, then columns: 2 by 3.
        assertArrayEquals(new int[] {2, 3}, ilib.getSize(file));
        int[][][] pixels = ilib.getRGB(file);
        assertArrayEquals(new int[] {255, 0, 0}, pixels[0][0]);
        assertArrayEquals(new int[] {100, 100, 100}, pixels[1][1]);
        double[] feature = ilib.ColorFeatureExtraction(pixels);
        assertEquals(125, feature.length);
        // Five levels per channel make 125 bins; an average of 1/125 means the histogram sums to
        // one, and each of the six pixels adds 1/6.
        assertEquals(1.0, vlib.getAverage(feature) * 125, 1e-9);
        // red quantised to level 4 of 0..4 falls in bin 4 * 25
        assertEquals(1.0 / 6, feature[100], 1e-12);
        // White is level 4 in all three channels, so it lands in bin 4 * 25 + 4 * 5 + 4 = 124.
        assertEquals(1.0 / 6, feature[124], 1e-12);
    }

    @Test
    public void convertsImageFiles() throws Exception {
        String file = picture();
        ilib.RGB_to_Gray_Image(file, path("gray.png"), "png");
        int[][][] gray = ilib.getRGB(path("gray.png"));
        // Gray is the plain mean of the channels, (255 + 0 + 0) / 3 = 85 for red, written into all
        // three channels.
        assertArrayEquals(new int[] {85, 85, 85}, gray[0][0]);
        ilib.RGB_to_BW_Image(file, path("bw.png"), "png", 0.5);
        int[][][] bw = ilib.getRGB(path("bw.png"));
        // At threshold 0.5, red's gray of 85 is below 128 and turns black, while white stays 255.
        assertEquals(0, bw[0][0][0]);
        assertEquals(255, bw[1][0][0]);
        ilib.Gray_to_BW_Image(path("gray.png"), path("bw2.png"), "png", 0.3);
        // From the gray file, 85 clears 0.3 of 255 (76.5), while black at row 1, column 2 stays 0.
        assertEquals(255, ilib.getRGB(path("bw2.png"))[0][0][1]);
        assertEquals(0, ilib.getRGB(path("bw2.png"))[1][2][1]);
        ilib.RGB_to_CVQ_Image(file, path("cvq.png"), "png");
        int[][][] cvq = ilib.getRGB(path("cvq.png"));
        assertArrayEquals(new int[] {252, 0, 0}, cvq[0][0]);
        assertArrayEquals(new int[] {126, 126, 126}, cvq[1][1]);
        // Saving into a folder that does not exist prints an error instead of throwing.
        assertTrue(Console.err(() -> ilib.RGB_to_Gray_Image(file, path("no/such/dir.png"), "png")).contains("Error saving"));
    }

    @Test
    public void convertsPixelArrays() {
        int[][][] pixels = {{{100, 0, 200}, {127, 128, 129}}};
        assertArrayEquals(new int[] {128, 0, 192}, ilib.RGB_to_CVQ_Color(pixels)[0][0]);
        // (100 + 0 + 200) / 3 = 100 and (127 + 128 + 129) / 3 = 128.
        assertArrayEquals(new int[][] {{100, 128}}, ilib.RGB_to_Gray_Color(pixels));
        // the default threshold is 0.5, that is gray 128
        assertArrayEquals(new int[][] {{0, 1}}, ilib.RGB_to_BW_Color(pixels));
        // At 0.3 the cut drops to 76.5, so both gray values, 100 and 128, become white.
        assertArrayEquals(new int[][] {{1, 1}}, ilib.RGB_to_BW_Color(pixels, 0.3));
        // 76 stays below 76.5 and 77 clears it, which pins the cut between these two values.
        assertArrayEquals(new int[][] {{0, 1, 1}}, ilib.Gray_to_BW_Color(new int[][] {{76, 77, 200}}, 0.3));
        // an int threshold is a gray level
        assertArrayEquals(new int[][] {{1, 1}, {0, 1}}, ilib.Gray_to_BW_Color(new int[][] {{120, 130}, {90, 200}}, 100));
    }

    @Test
    public void savesImagesAndConvertsData() throws Exception {
        int[][][] rgb = {{{10, 20, 30}, {40, 50, 60}}, {{70, 80, 90}, {1, 2, 3}}};
        // A 3-D array is saved as colour and read back unchanged; a 2-D array is written into all
        // three channels, so 200 reads back as 200, 200, 200.
        ilib.saveImage(rgb, path("rgb.png"), "png");
        assertArrayEquals(rgb, ilib.getRGB(path("rgb.png")));
        ilib.saveImage(new int[][] {{0, 200}}, path("g.png"), "png");
        assertArrayEquals(new int[] {200, 200, 200}, ilib.getRGB(path("g.png"))[0][1]);

        // Image_to_Data lists pixels row by row, so row 1, column 0 lands at index 2;
        // Data_to_Image with 2 rows and 2 columns reverses this.
        int[][] rows = ilib.Image_to_Data(rgb);
        assertArrayEquals(new int[] {70, 80, 90}, rows[2]);
        assertArrayEquals(rgb, ilib.Data_to_Image(rows, 2, 2));
        int[][] gray = {{1, 2, 3}, {4, 5, 6}};
        // A 2-D image flattens to one value per pixel in the same row-major order.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6}, ilib.Image_to_Data(gray));
        assertArrayEquals(gray, ilib.Data_to_Image(ilib.Image_to_Data(gray), 2, 3));
        // one colour a cluster: red, green, blue for the first three
        int[][][] coloured = ilib.Data_to_RGBImage(new int[] {0, 1, 2, 0}, 2, 2);
        assertArrayEquals(new int[] {255, 0, 0}, coloured[0][0]);
        assertArrayEquals(new int[] {0, 255, 0}, coloured[0][1]);
        assertArrayEquals(new int[] {0, 0, 255}, coloured[1][0]);
        // Label 0 appears again in the fourth position and gets red once more.
        assertArrayEquals(coloured[0][0], coloured[1][1]);
    }

    @Test
    public void ranksRowsBySimilarity() {
        double[] query = {1, 0};
        double[][] rows = {{0, 3}, {2, 0}, {1, 1}};
        // euclidean: nearest first
        assertArrayEquals(new double[] {1, 2, 0}, ilib.SimilarityMeasurement("euclidean", query, rows)[1], 0);
        // inner and cosine: most similar first
        assertArrayEquals(new double[] {2, 1, 0}, ilib.SimilarityMeasurement("inner", rows, query)[0], 0);
        double[][] cosine = ilib.SimilarityMeasurement("cosine", query, rows);
        assertArrayEquals(new double[] {1, 2, 0}, cosine[1], 0);
        // The second-best cosine is {1, 1} against {1, 0}, which is 1 / sqrt(2) = sqrt(0.5).
        assertEquals(Math.sqrt(0.5), cosine[0][1], 1e-12);
        int[][] ints = {{0, 3}, {2, 0}};
        // The int overloads accept the rows and the query in either order; here the distances are
        // sqrt(10) and 1, so index 1 ranks first.
        assertArrayEquals(new double[] {1, 0}, ilib.SimilarityMeasurement("euclidean", ints, new int[] {1, 0})[1], 0);
        assertArrayEquals(new double[] {2, 0}, ilib.SimilarityMeasurement("inner", new int[] {1, 0}, ints)[0], 0);
        // A row whose length differs from the query, or an unknown measure name, only prints a
        // warning to standard error.
        assertTrue(Console.err(() -> ilib.SimilarityMeasurement("cosine", query, new double[][] {{1}})).contains("same"));
        assertTrue(Console.err(() -> ilib.SimilarityMeasurement("manhattan", query, rows)).contains("Unknown"));
    }

    // three white characters of 5 x 6 on black, 12 x 30
    private int[][] characters() {
        // Each block fills rows 3 to 8 and five columns starting at 3, 12 and 21, so each holds 30
        // pixels of 255 with black gaps between them.
        int[][] img = new int[12][30];
        for (int start : new int[] {3, 12, 21}) {
            for (int r = 3; r < 9; r++) {
                for (int c = start; c < start + 5; c++) {
                    img[r][c] = 255;
                }
            }
        }
        return img;
    }

    @Test
    public void segmentsAPictureOfCharacters() {
        ArrayList<int[][]> parts = ilib.imgSplitter(characters());
        // the picture with its cut lines, then one piece a character
        assertEquals(4, parts.size());
        // Row 0, column 2 is black in the input, so a 255 there shows a drawn cut line.
        assertEquals(255, parts.get(0)[0][2]);
        for (int p = 1; p < 4; p++) {
            // Summing each piece twice and dividing by 255 counts its white pixels: one 6-by-5
            // block, 30.
            assertEquals(30, vlib.getSum(vlib.getSum(parts.get(p), "col")) / 255);
        }
        int[][] cropped = ilib.imgSideEraser(characters(), 1.0);
        assertEquals(6, cropped.length);
        assertEquals(5, cropped[0].length);
        // The 6-by-5 crop keeps all 30 white pixels of one block.
        assertEquals(30 * 255, vlib.getSum(vlib.getSum(cropped, "row")));
        // rasio 0.5 keeps half of each margin
        assertEquals(18, ilib.imgSideEraser(characters(), 0.5)[0].length);
        // content that reaches the last row and column is kept to the edge
        int[][] corner = {{0, 0, 0}, {0, 7, 7}, {0, 7, 7}};
        assertArrayEquals(new int[][] {{7, 7}, {7, 7}}, ilib.imgSideEraser(corner, 1.0));
        // and so is content that starts at the first row and column
        int[][] start = {{7, 7, 0}, {7, 7, 0}, {0, 0, 0}};
        assertArrayEquals(new int[][] {{7, 7}, {7, 7}}, ilib.imgSideEraser(start, 1.0));
        // Shrinking 12 by 30 to 6 by 15 keeps the last source pixel of each pair: target (2, 2)
        // comes from (5, 5), inside a block, and target (0, 0) from (1, 1), in the margin.
        int[][] small = ilib.imgResizer(characters(), 6, 15);
        assertEquals(15, small[0].length);
        assertEquals(255, small[2][2]);
        assertEquals(0, small[0][0]);
        // enlarging repeats each pixel; shrinking keeps the last of those that share a pixel
        assertArrayEquals(new int[][] {{1, 2, 2}, {1, 2, 2}, {3, 4, 4}, {3, 4, 4}}, ilib.imgResizer(new int[][] {{1, 2}, {3, 4}}, 4, 3));
        // Each target pixel keeps the last row and the last column of its group: row 1 with
        // columns 1 and 3 gives 6 and 8.
        assertArrayEquals(new int[][] {{6, 8}}, ilib.imgResizer(new int[][] {{1, 2, 3, 4}, {5, 6, 7, 8}}, 1, 2));
        assertEquals(3, ilib.getPartialArea(characters()));
    }

    @Test
    public void clustersThePartsOfAnImage() {
        // columns of 250, 100 and 0 in turn, and three rows of 250
        int[][] img = new int[10][20];
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 20; c++) {
                img[r][c] = (r >= 2 && r < 5 || c % 3 == 0) ? 250 : (c % 3 == 1 ? 100 : 0);
            }
        }
        int[][] result = ilib.getLocalClustering(img, 2);
        for (int r = 0; r < 10; r++) {
            for (int c = 0; c < 20; c++) {
                assertEquals(r + "," + c, img[r][c] == 250 ? 255 : 0, result[r][c]);
            }
        }
        // 12 columns in 4 parts: the last part is not empty and every column is clustered
        int[][] striped = new int[4][12];
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 12; c++) {
                striped[r][c] = c % 2 == 0 ? 200 : 60;
            }
        }
        result = ilib.getLocalClustering(striped, 4);
        for (int c = 0; c < 12; c++) {
            // In every one of the four parts of three columns, the even columns at 200 must come
            // out 255 and the odd ones at 60 must come out 0.
            assertEquals("column " + c, c % 2 == 0 ? 255 : 0, result[0][c]);
        }
    }

    @Test
    public void hierarchicalKmeansFindsSeparatedGroups() {
        // The three groups sit around (0, 0), (100, 100) and (200, 0), spread by at most 4 in x
        // and 3 in y, so a correct split follows i % 3.
        int[][] data = new int[30][];
        for (int i = 0; i < 30; i++) {
            int group = i % 3;
            data[i] = new int[] {group * 100 + i % 5, (group == 1 ? 100 : 0) + i % 4};
        }
        int[] cluster = new ClusteringLib().HierarchicalKmeans(data, 3, 5);
        assertEquals(3, vlib.getUnique(cluster).length);
        for (int i = 3; i < 30; i++) {
            // Each row must share the cluster of the first row with the same i % 3.
            assertEquals(cluster[i % 3], cluster[i]);
        }
        // The cluster labels are exactly 0, 1 and 2, with no gaps.
        assertArrayEquals(new int[] {0, 1, 2}, vlib.getUnique(cluster));
    }
}
