package ALI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ImageLib {

    // Image processing library
    //[========================================================================]
    // Relies on VectorLib from the same package
    VectorLib _vlib = new VectorLib();

    //[========================================================================]
    // function to get R,G,B values from the image
    public int[][][] getRGB(String filename) {
        // Member variable initialization
        BufferedImage _img = null;

        // If reading fails, a warning is issued and _img stays null; ImageIO.read also returns null
        // for formats it cannot decode. Either way the call fails with the file's name.
        try {
            // Start loading image (no compression)
            _img = ImageIO.read(new File(filename));
            
        } catch (IOException e) {
            // Handling exception error
            _vlib.warning(e.getMessage());
        }
        if (_img == null) throw new IllegalArgumentException("Cannot read image " + filename);

        // get image size
        int rows = _img.getHeight();
        int cols = _img.getWidth();

        // Local variable initialization
        int[][][] _pixel_rgb_color = new int[rows][cols][3];

        // Start geting pixel color of the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Getting int color presentation
                int rgb = _img.getRGB(col, row);

                // Separate the int color (32 bits) to RGB colors
                int red = (rgb >> 16) & 0x000000FF;
                int _gg = (rgb >> 8) & 0x000000FF;
                int _bb = (rgb) & 0x000000FF;

                // save RGB result in variable
                _pixel_rgb_color[row][col][0] = red;
                _pixel_rgb_color[row][col][1] = _gg;
                _pixel_rgb_color[row][col][2] = _bb;
            }
        }
        // Method ends
        return _pixel_rgb_color;
    }
    //[========================================================================]
    // Function to get image size
    public int[] getSize(String filename){
        // Variable initialization
        int[] _size = new int[2];

        // Member variable initialization
        BufferedImage _img = null;

        try {
            // Start loading image (no compression)
            _img = ImageIO.read(new File(filename));

        } catch (IOException e) {
            // Handling exception error
            _vlib.warning(e.getMessage());
        }
        if (_img == null) throw new IllegalArgumentException("Cannot read image " + filename);
        
        _size[0] = _img.getHeight();
        _size[1] = _img.getWidth();
        
        // Return image size
        return _size;
    }


    //[========================================================================]
    // function to extract the color feature of the image
    public double[] ColorFeatureExtraction(int[][][] pixel_rgb_color) {
        // get image size
        int rows = pixel_rgb_color.length;
        // The column count is read from the first row, so an array with no rows throws instead of
        // returning.
        int cols = pixel_rgb_color[0].length;

        // Variable initialization
        int row, col;
        double[] _cvq = _vlib.initArray(125, 0.0);
        // The pixel count is the divisor for the proportions below.
        int _n_pixel = rows * cols;

        // Start extracting the feature
        for (row = 0; row < rows; row++) {
            for (col = 0; col < cols; col++) {
                // Get RGB color (0-255)
                int red = pixel_rgb_color[row][col][0];
                int _gg = pixel_rgb_color[row][col][1];
                int _bb = pixel_rgb_color[row][col][2];

                // Rebining the color (process start)
                red = Math.round(red / 64.0f); // 0 - 4
                _gg = Math.round(_gg / 64.0f); // 0 - 4
                _bb = Math.round(_bb / 64.0f); // 0 - 4

                // get proper index
                int bin = red * 25 + _gg * 5 + _bb; // 0 - 124

                // count the total pixel of each bins
                _cvq[bin] = _cvq[bin] + 1;
            }
        }

        // Calculate the proportion of each bin
        for (int i = 0; i < 125; i++) {
            // Each bin becomes a fraction of the pixel count, so all 125 entries sum to 1.
            _cvq[i] = (_cvq[i] / _n_pixel);
        }

        // Feature extraction ends
        return _cvq;
    }

    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to rebining the image (from RGB to CVQ)
    public void RGB_to_CVQ_Image(String srcfile, String destfile, String imagetype) {
        // Call overload method
        this.RGB_to_CVQ_Image(srcfile, destfile, imagetype, 125);
    }

    // function to rebining the image (from RGB to CVQ)
    public void RGB_to_CVQ_Image(String srcfile, String destfile, String imagetype, int bins) {
        // Member variable initialization
        BufferedImage _img = null;

        try {
            // Start loading image (no compression)
            _img = ImageIO.read(new File(srcfile));

        } catch (IOException e) {
            // Handling exception error
            _vlib.warning(e.getMessage());
        }
        if (_img == null) throw new IllegalArgumentException("Cannot read image " + srcfile);

        // get image size
        int rows = _img.getHeight();
        int cols = _img.getWidth();

        // Local variable initialization
        int side = (int) Math.round(Math.cbrt(bins));
        // The level spacing comes from the bin count. For bins=125, side is 5 and step is 63.75.
        // Levels are built with the step truncated to 63, giving 0, 63, 126, 189 and 252, so the
        // top level is 252, not 255. bins must give a side of at least 2, or this divides by zero.
        float step = 255f / (side - 1);
        int levels[] = new int[side];
        levels[0] = 0;
        for (int i = 1; i < side; i++)
            levels[i] = levels[i - 1] + (int) step;

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Getting int color presentation
                int rgb = _img.getRGB(col, row);

                // Separate the int color (32 bits) to RGB colors
                int red = (rgb >> 16) & 0x000000FF;
                int _gg = (rgb >> 8) & 0x000000FF;
                int _bb = (rgb) & 0x000000FF;

                // Rebining the color to level indexes
                red = Math.round(red / step);
                _gg = Math.round(_gg / step);
                _bb = Math.round(_bb / step);

                // check proper color
                Color _clc = new Color(levels[red], levels[_gg], levels[_bb]);

                // Convert 3 bytes color to int 32 bits color
                rgb = _clc.getRGB();

                // Set the new color to image pixel
                _img.setRGB(col, row, rgb);
            }
        }

        // Save image to the destination file
        File _outputfile = new File(destfile);
        try {
            // The source image is changed in place and then written in the requested format. A
            // write failure only warns, and the reason is discarded.
            if(!ImageIO.write(_img, imagetype, _outputfile)) _vlib.warning("Error saving file!");
        } catch (Exception e) {
            // Handling exception error
            _vlib.warning("Error saving file!");
        }
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to transform the image to grayscale (1)
    public void RGB_to_Gray_Image(String srcfile, String destfile, String imagetype) {
        // Member variable initialization
        BufferedImage _img = null;

        try {
            // Start loading image (no compression)
            _img = ImageIO.read(new File(srcfile));

        } catch (IOException e) {
            // Handling exception error
            _vlib.warning(e.getMessage());
        }
        if (_img == null) throw new IllegalArgumentException("Cannot read image " + srcfile);

        // get image size
        int rows = _img.getHeight();
        int cols = _img.getWidth();

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Getting int color presentation
                int rgb = _img.getRGB(col, row);

                // Separate the int color (32 bits) to RGB colors
                int red = (rgb >> 16) & 0x000000FF;
                int _gg = (rgb >> 8) & 0x000000FF;
                int _bb = (rgb) & 0x000000FF;

                // get new grayscale intensity (0 to 255)
                int gray = Math.round((red + _gg + _bb) / 3.0f);

                // check proper color
                Color _clc = new Color(gray, gray, gray);

                // Convert 3 bytes color to int 32 bits color
                rgb = _clc.getRGB();

                // Set the new color to image pixel
                _img.setRGB(col, row, rgb);
            }
        }

        // Save image to the destination file
        File _outputfile = new File(destfile);
        try {
            if(!ImageIO.write(_img, imagetype, _outputfile)) _vlib.warning("Error saving file!");
        } catch (Exception e) {
            // Handling exception error
            _vlib.warning("Error saving file!");
        }
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to transform the image to Black/White Color(1)
    public void RGB_to_BW_Image(String srcfile, String destfile, String imagetype, double threshold) {
        // Member variable initialization     
        BufferedImage _img = null;

        try {
            // Start loading image (no compression)
            _img = ImageIO.read(new File(srcfile));

        } catch (IOException e) {
            // Handling exception error
            _vlib.warning(e.getMessage());
        }
        if (_img == null) throw new IllegalArgumentException("Cannot read image " + srcfile);

        // get image size
        int rows = _img.getHeight();
        int cols = _img.getWidth();

        // Local variable initialization
        int thresholdInt = (int) Math.round(256 * threshold); // rebining image intensity to 0 to 255

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Getting int color presentation
                int rgb = _img.getRGB(col, row);

                // Separate the int color (32 bits) to RGB colors
                int red = (rgb >> 16) & 0x000000FF;
                int _gg = (rgb >> 8) & 0x000000FF;
                int _bb = (rgb) & 0x000000FF;

                // Get grayscale image
                int gray = Math.round((red + _gg + _bb) / 3.0f);

                // Check new color against threshold
                int bw;
                if (gray < thresholdInt)
                    bw = 0; // black
                else
                    bw = 255; // white

                // Check proper color
                Color _clc = new Color(bw, bw, bw);

                // Convert 3 bytes color to int 32 bits color
                rgb = _clc.getRGB();

                // Set the new color to image pixel
                _img.setRGB(col, row, rgb);
            }
        }

        // Save image to the destination file
        File outputfile = new File(destfile);
        try {
            if(!ImageIO.write(_img, imagetype, outputfile)) _vlib.warning("Error saving file!");
        } catch (Exception e) {
            // Handling exception error
            _vlib.warning("Error saving file!");
        }
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to transform the image to Black/White Color (2)
    public void Gray_to_BW_Image(String srcfile, String destfile, String imagetype, double threshold) {
        // Member variable initialization     
        BufferedImage _img = null;

        try {
            // Start loading image (no compression)
            _img = ImageIO.read(new File(srcfile));

        } catch (IOException e) {
            // Handling exception error
            _vlib.warning(e.getMessage());
        }
        if (_img == null) throw new IllegalArgumentException("Cannot read image " + srcfile);

        // get image size
        int rows = _img.getHeight();
        int cols = _img.getWidth();

        // Local variable initialization
        int thresholdInt = (int) Math.round(256 * threshold); // rebining image intensity to 0 to 255

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Getting int color presentation
                int rgb = _img.getRGB(col, row);

                // Separate the int color (32 bits) to RGB colors
                int red = (rgb >> 16) & 0x000000FF;
                int _gg = (rgb >> 8) & 0x000000FF;
                int _bb = (rgb) & 0x000000FF;

                // Get grayscale image
                int gray = Math.round((red + _gg + _bb) / 3.0f);

                // Check new color against threshold
                int bw;
                if (gray < thresholdInt)
                    bw = 0; // black
                else
                    bw = 255; // white

                // Check proper color
                Color clc = new Color(bw, bw, bw);

                // Convert 3 bytes color to int 32 bits color
                rgb = clc.getRGB();

                // Set the new color to image pixel
                _img.setRGB(col, row, rgb);
            }
        }

        // Save image to the destination file
        File _outputfile = new File(destfile);
        try {
            if(!ImageIO.write(_img, imagetype, _outputfile)) _vlib.warning("Error saving file!");
        } catch (Exception e) {
            // Handling exception error
            _vlib.warning("Error saving file!");
        }
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to rebining image from RGB to CVQ (no saving process)
    public int[][][] RGB_to_CVQ_Color(int[][][] pixel_rgb_color) {
        // Get image size
        int rows = pixel_rgb_color.length;
        int cols = pixel_rgb_color[0].length;

        // Variable initialization
        int[] levels = new int[] { 0, 64, 128, 192, 255 };
        int[][][] _cvq_color = new int[rows][cols][3];

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Get RGB intensity from the image
                int red = pixel_rgb_color[row][col][0];
                int _gg = pixel_rgb_color[row][col][1];
                int _bb = pixel_rgb_color[row][col][2];

                // Rebining image (0 - 4)
                red = Math.round(red / 64.0f);
                _gg = Math.round(_gg / 64.0f);
                _bb = Math.round(_bb / 64.0f);

                // Convert index from 0 - 4 to 0 - 255
                _cvq_color[row][col][0] = levels[red];
                _cvq_color[row][col][1] = levels[_gg];
                _cvq_color[row][col][2] = levels[_bb];
            }
        }

        // Return 3D array of rebining image
        return _cvq_color;
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to rebining image from RGB to grayscale (no saving process)
    public int[][] RGB_to_Gray_Color(int[][][] pixel_rgb_color) {
        // Get image size
        int rows = pixel_rgb_color.length;
        int cols = pixel_rgb_color[0].length;

        // Variable initialization
        int[][] gray_color = new int[rows][cols];

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Get RGB intensity from the image
                int red = pixel_rgb_color[row][col][0];
                int _gg = pixel_rgb_color[row][col][1];
                int _bb = pixel_rgb_color[row][col][2];

                // Find new grayscale intensity
                gray_color[row][col] = Math.round((red + _gg + _bb) / 3.0f);
            }
        }

        // Return grayscale color
        return gray_color;
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to rebining image from RGB to BW (no saving process) - (1)
    public int[][] RGB_to_BW_Color(int[][][] pixel_rgb_color, double threshold) {
        // Get image size
        int rows = pixel_rgb_color.length;
        int cols = pixel_rgb_color[0].length;

        // Variable initialization
        int[][] bw_color = new int[rows][cols];
        int th = (int) Math.round(256 * threshold);

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Get RGB intensity from the image
                int red = pixel_rgb_color[row][col][0];
                int _gg = pixel_rgb_color[row][col][1];
                int _bb = pixel_rgb_color[row][col][2];

                // Check proper color with threshold
                int gray = Math.round((red + _gg + _bb) / 3.0f);
                // Here the output is 0 or 1, not 0 or 255, so it is a mask, not a displayable gray
                // level.
                if (gray < th)
                    bw_color[row][col] = 0; // black
                else
                    bw_color[row][col] = 1; // white
            }
        }

        // Return BW color array (1 or 0)
        return bw_color;
    }

    // function to rebining image from RGB to BW (no saving process) - (2)
    public int[][] RGB_to_BW_Color(int[][][] pixel_rgb_color) {
        // Return color with 0.5 default threshold
        return RGB_to_BW_Color(pixel_rgb_color, 0.5);
    }


    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // function to rebining image from GRAY to BW (no saving process) - (1)
    public int[][] Gray_to_BW_Color(int[][] pixel_gray_color, double threshold) {
        // Get image size
        int rows = pixel_gray_color.length;
        int cols = pixel_gray_color[0].length;

        // Variable initialization
        int[][] bwColor = new int[rows][cols];
        int th = (int) Math.round(256 * threshold);

        // Start processing the image
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Get gray intensity from the image
                int gray = pixel_gray_color[row][col];

                // Check proper color with threshold
                if (gray < th)
                    bwColor[row][col] = 0; // black
                else
                    bwColor[row][col] = 1; // white
            }
        }

        // Return BW color array (1 or 0);
        return bwColor;
    }

    // function to rebining image from GRAY to BW (no saving process) - (2)
    public int[][] Gray_to_BW_Color(int[][] pixel_gray_color, int threshold) {
        // threshold is a gray level (0-255): a pixel below it is black
        return Gray_to_BW_Color(pixel_gray_color, threshold / 256.0);
    }
  
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------
    // Save image location from 3D Image Array
    public void saveImage(int[][][] pixel_color, String destfile, String imagetype){
        // Get size
        int rows = pixel_color.length;
        int cols = pixel_color[0].length;
        
        // Allocating buffered image space
        BufferedImage _img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_RGB);
        
        // Start saving process
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int red, _gg, _bb;
                // RGB Image                
                red = pixel_color[row][col][0];
                _gg = pixel_color[row][col][1];
                _bb = pixel_color[row][col][2];

                // check proper color
                Color _clc = new Color(red, _gg, _bb);

                // Convert 3 bytes color to int 32 bits color
                int rgb = _clc.getRGB();    // Set the new color to image pixel          
                _img.setRGB(col, row, rgb);
            }
        }
        
        // Save image to the destination file
        File _outputfile = new File(destfile);
        try {
            if(!ImageIO.write(_img, imagetype, _outputfile)) _vlib.warning("Error saving file!");
        } catch (Exception e) {
            // Handling exception error
            _vlib.warning("Error saving file!");
        }        
    }    
    //[========================================================================]
    // Save image location from 2D Image Array
    public void saveImage(int[][] pixel_color, String destfile, String imagetype){
        // Get size
        int rows = pixel_color.length;
        int cols = pixel_color[0].length;
        
        // Allocating buffered image space
        BufferedImage _img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_RGB);
        
        // Start saving process
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int red, _gg, _bb;
                // Gray value used for every channel
                red = pixel_color[row][col];
                _gg = pixel_color[row][col];
                _bb = pixel_color[row][col];

                // check proper color
                Color _clc = new Color(red, _gg, _bb);

                // Convert 3 bytes color to int 32 bits color
                int rgb = _clc.getRGB();    // Set the new color to image pixel          
                _img.setRGB(col, row, rgb);
            }
        }
        
        // Save image to the destination file
        File _outputfile = new File(destfile);
        try {
            if(!ImageIO.write(_img, imagetype, _outputfile)) _vlib.warning("Error saving file!");
        } catch (Exception e) {
            // Handling exception error
            _vlib.warning("Error saving file!");
        }             
    }
    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // Convert from image to data list (3D-RGB version)
    public int[][] Image_to_Data(int[][][] pixel_color){
        int rows = pixel_color.length;
        int cols = pixel_color[0].length;
        int index = 0;
        // The output is flattened row by row: pixel (row,col) goes to index row*cols+col.
        // Data_to_Image reverses this order.
        int _image_data[][] = new int[rows*cols][3];
        
        // Start pixel to data conversion
        for(int row = 0; row < rows; row++){
            for(int col = 0; col < cols; col++){
                _image_data[index][0] = pixel_color[row][col][0];
                _image_data[index][1] = pixel_color[row][col][1];
                _image_data[index][2] = pixel_color[row][col][2];
                // Increment index
                index++;
            }
        }
        // Return data array
        return _image_data;
    }

    // Convert from image to data list (2D-Gray version)
    public int[] Image_to_Data(int[][] pixel_color){
        int rows = pixel_color.length;
        int cols = pixel_color[0].length;
        int index = 0;
        int _image_data[] = new int[rows*cols];
        
        // Start pixel to data conversion
        for(int row = 0; row < rows; row++){
            for(int col = 0; col < cols; col++){
                _image_data[index] = pixel_color[row][col];
                // Increment index
                index++;
            }
        }
        // Return data array
        return _image_data;
    }

    // Convert from data file to image (3D-RGB version)
    public int[][][] Data_to_Image(int[][] image_data, int height, int width){
        // Initialize image array
        int[][][] _pixel_color = new int[height][width][3];
        int _index = 0; // Counter index
        // Start pixel color list conversion result
        for(int row = 0; row < height; row++){
            for(int col = 0; col < width; col++){
                // Grab RGB color feature value
                _pixel_color[row][col][0] = image_data[_index][0]; // [r]
                _pixel_color[row][col][1] = image_data[_index][1]; // [g]
                _pixel_color[row][col][2] = image_data[_index][2]; // [b]
                // Increment index 
                _index++;
            }
        }
        // Return the image pixel color RGB
        return _pixel_color;
    }

    // Cpnvert from data file to image (2D-Gray version)
    public int[][] Data_to_Image(int[] image_data, int height, int width){
        // Initialize image array
        int[][] _pixel_color = new int[height][width];
        int _index = 0; // Counter index
        // Start pixel color list conversion result
        for(int row = 0; row < height; row++){
            for(int col = 0; col < width; col++){
                // Grab gray color value
                _pixel_color[row][col] = image_data[_index];
                // Increment index 
                _index++;
            }
        }// Convert data to image ends
        // Return the image pixel gray values
        return _pixel_color;        
    }

    // Cpnvert from data file to image (3D-RGB version)
    public int[][][] Data_to_RGBImage(int[] clusters, int height, int width){
        // Initialize image array
        int clusterType = _vlib.getUnique(clusters).length;
        // Colours are looked up by cluster label, so labels must run from 0 to clusterType-1. A
        // larger label goes past the end of _colors.
        int[][] _colors = new int[clusterType][3];
        
        // Initialize RGB color to avoid black and white color
        int red = 127, _gg = 127, _bb = 127, step = 127;
        
        // Create N udnique clusters color list
        int c = 0;  // Index counter variable
        // The colours are generated by stepping blue by 127, carrying into green and then red past
        // 200, and wrapping any channel above 200 down by 200. For example, the first colour is
        // (127,127,127). Blue then reaches 254 and carries into green and red, all three wrap to
        // 54, and the second colour is (54,54,54).
        do{
            // Append RGB color to color list
            _colors[c][0] = red;
            _colors[c][1] = _gg;
            _colors[c][2] = _bb;
            
            // Get new color
            _bb += step;
            if(_bb > 200) _gg += step;
            if(_gg > 200) red += step;
            
            // Wrap channels that exceed 200
            if(red > 200){
                red = Math.abs(red - 200);
            }
            if(_gg > 200){
                _gg = Math.abs(_gg - 200);
            }
            if(_bb > 200){
                _bb = Math.abs(_bb - 200);
            }
            c++;  // Increment index counter
        }while(c < clusterType); // Create all group color
        
        // Override initial color if clusters < 7
        if(clusterType < 7){
            _colors[0] = new int[] {255, 0, 0};
            if(clusterType>1) _colors[1] = new int[] {0, 255, 0};
            if(clusterType>2) _colors[2] = new int[] {0, 0, 255};
            if(clusterType>3) _colors[3] = new int[] {255, 255, 0};
            if(clusterType>4) _colors[4] = new int[] {255, 0, 255};
            if(clusterType>5) _colors[5] = new int[] {0, 255, 255};
        }
        
        // Initialize image array
        int[][][] _pixel_color = new int[height][width][3];
        int _index = 0; // Counter index
        
        // Loop through image row and col to convert the
        // pixel color feature to RGB color
        // Start pixel color list conversion result
        for(int row = 0; row < height; row++){
            for(int col = 0; col < width; col++){
                // Grab RGB color feature value
                _pixel_color[row][col][0] = _colors[clusters[_index]][0]; // [r]
                _pixel_color[row][col][1] = _colors[clusters[_index]][1]; // [g]
                _pixel_color[row][col][2] = _colors[clusters[_index]][2]; // [b]
                
                // Increment index 
                _index++;
            }
        }// Convert data to image ends
        // Return the image pixel color RGB
        return _pixel_color;        
    }

    //[========================================================================]
    // ----------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------
    // (private_method) - function to calculate similarity measurement (int, int)
    private double SimilarityMeasurement(String distance_metric, int[] data1, int[] data2){
        double _output = 0;
                
        // Only "inner", "cosine" and "euclidean" are recognised. Any other name warns and returns
        // 0.
        switch(distance_metric){
            case "inner":
                _output = _vlib.CalculateVector(data1, data2);                
                break;
                
            case "cosine":
                _output = SimilarityMeasurement_Cosine(data1, data2);
                break;
                
            case "euclidean":
                _output = _vlib.getDistance(data1, data2);
                break;
                
            default:
                _vlib.warning("Unknown distance metric!");
        }
        // Return final result of calculation
        return _output;
    }

    // (private_method) - function to calculate similarity measurement (double, double)
    private double SimilarityMeasurement(String distance_metric, double[] data1, double[] data2){
        double _output = 0;
                
        switch(distance_metric){
            case "inner":
                _output = _vlib.CalculateVector(data1, data2);                
                break;
                
            case "cosine":
                _output = SimilarityMeasurement_Cosine(data1, data2);
                break;
                
            case "euclidean":
                _output = _vlib.getDistance(data1, data2);
                break;
                
            default:
                _vlib.warning("Unknown distance metric!");
        }
        // Return final result of calculation
        return _output;        
    }
    
    // function to calculate similarity measurement (cosine (int, int))
    private double SimilarityMeasurement_Cosine(int[] data1, int[] data2){
        int n = data1.length;
        double _output = 0;
        // Calculate the inner vector for each data
        double _inner1 = 0, _inner2 = 0;

        for(int i = 0; i < n; i++){
            _output += (data1[i] * data2[i]);
            _inner1 += (data1[i] * data1[i]);
            _inner2 += (data2[i] * data2[i]);
        }
        // Final process
        _output = (_output / (Math.sqrt(_inner1) * Math.sqrt(_inner2)));
        // return result
        return _output;
    }

    // function to calculate similarity measurement (cosine (double, double))
    private double SimilarityMeasurement_Cosine(double[] data1, double[] data2){
        int n = data1.length;
        double _output = 0;
        // Calculate the inner vector for each data
        double _inner1 = 0, _inner2 = 0;

        for(int i = 0; i < n; i++){
            _output += (data1[i] * data2[i]);
            _inner1 += (data1[i] * data1[i]);
            _inner2 += (data2[i] * data2[i]);
        }
        // Final process
        _output = (_output / (Math.sqrt(_inner1) * Math.sqrt(_inner2)));
        // return result
        return _output;
    }

    // function to implement similarity measurement (int vector against int rows)
    public double[][] SimilarityMeasurement(String distance_metric, int[] data1, int[][] data2){
        // variable initialization
        int n = data2.length;
        double[] _output = new double[n];
        double[][] _sorted = new double[2][n];
        
        // The vector length is checked only against the first row, and data2 must have at least
        // one row.
        if(data1.length == data2[0].length){
            for(int i = 0; i < n; i++){
                _output[i] = SimilarityMeasurement(distance_metric, data1, data2[i]);
            }
            // Check distance metric
            if(distance_metric.equals("euclidean")){
                // Sort data in ascending order
                _sorted = _vlib.sortData(_output, "asc");
            }else if(distance_metric.equals("inner") || distance_metric.equals("cosine")){
                // Sort data in descending order
                _sorted = _vlib.sortData(_output, "desc");
            }
        }else{
            _vlib.warning("Columns of data2 must be same with data1 length");
        }
        // Return the final result
        return _sorted;
    }

    // function to implement similarity measurement (int rows against int vector)
    public double[][] SimilarityMeasurement(String distance_metric, int[][] data1, int[] data2){
        // variable initialization
        int n = data1.length;
        double[][] _sorted = new double[2][n];
        
        if(data1[0].length == data2.length){
            // The operands are swapped so the vector-against-rows overload does the work. The
            // result is the same shape.
            _sorted = SimilarityMeasurement(distance_metric, data2, data1);
        }else{
            _vlib.warning("Columns of data1 must be same with data2 length");
        }
        // Return final result
        return _sorted;
    }

    // function to implement similarity measurement (double vector against double rows) (inner, euclidean, cosine)
    public double[][] SimilarityMeasurement(String distance_metric, double[] data1, double[][] data2){        
        int n = data2.length;
        double[] _output = new double[n];
        double[][] _sorted = new double[2][n];
        
        if(data1.length == data2[0].length){
            for(int i = 0; i < n; i++){
                // The sort is repeated after each new score, so the result is the sort of all n
                // scores only after the last pass.
                _output[i] = SimilarityMeasurement(distance_metric, data1, data2[i]);
                // Check distance metric
                if(distance_metric.equals("euclidean")){
                    // Sort data in ascending order
                    _sorted = _vlib.sortData(_output, "asc");
                    
                }else if(distance_metric.equals("inner") || distance_metric.equals("cosine")){
                    // Sort data in descending order
                    _sorted = _vlib.sortData(_output, "desc");
                }
            }
        }else{
            _vlib.warning("Columns of data2 must be same with data1 length");
        }
        // Return final result of the calculation
        return _sorted;
    }

    // function to implement similarity measurement (double rows against double vector) (inner, euclidean, cosine)
    public double[][] SimilarityMeasurement(String distance_metric, double[][] data1, double[] data2){
        // variable initialization
        int n = data1.length;
        double[][] _sorted = new double[2][n];

        if(data1[0].length == data2.length){
            _sorted = SimilarityMeasurement(distance_metric, data2, data1);
        }else{
            _vlib.warning("Columns of data1 must be same with data2 length");
        }
        // Return result of the calculation
        return _sorted;
    }
    
    //========================================================================
    //========================================================================
    // Shows image from 2D Color Array
    // -------------------------------
    public void showImage(int[][] imgdata){
        // Local variables declaration
        int row, col, rows, cols;
        
        // Initialization
        rows = imgdata.length;
        cols = imgdata[0].length;

        // Creates an RGB image from the given gray array
        BufferedImage _img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D _gg = (Graphics2D) _img.getGraphics();

        // Pixels loop
        for (row = 0; row < rows; row++) {
            for (col = 0; col < cols; col++) {
                // Values are divided by 255 for the float Color constructor, which throws for
                // anything outside 0-1. Input must therefore be 0-255.
                float value = (float) imgdata[row][col];
                value /= 255f;
                _gg.setColor(new Color(value,value,value));
                _gg.fillRect(col, row, 1, 1);
            }
        }// Image ends

        // Display the generated image
        // ---------------------------
        // Creates a new frame with an empty title
        JFrame _frame = new JFrame("");
        // Enable close operation
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Creates a panel that draws the image
        JPanel _panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics grp) {
                // If frame size changes, the image will be repainted.
                Graphics2D _g2d = (Graphics2D)grp;
                _g2d.clearRect(0, 0, this.getWidth(), this.getHeight());
                // Bilinear interpolation scaling enabled
                _g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                                      RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                // The image is drawn at twice its size. The panel's preferred size below is
                // doubled to match, and pack() then overrides the half-screen size set earlier.
                _g2d.scale(2.0, 2.0);
                // Draw the image
                _g2d.drawImage(_img, 0, 0, this);
            }
        };
        
        // Set frame size to 1/2 of monitor width and height
        Dimension _screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        _frame.setSize(_screenSize.width*1/2, _screenSize.height*1/2);
        _frame.setLocationRelativeTo(null); // Put frame to the middle of the screen

        // Use preferred size and then pack immediately
        _panel.setPreferredSize(new Dimension(cols*2, rows*2));
        _frame.getContentPane().add(_panel);
        _frame.pack();
        _frame.setVisible(true);
    }

    // Shows image from 3D Color array
    public void showImage(int[][][] imgdata){
        // Local variables declaration
        int row, col;
        int rows = imgdata.length;
        int cols = imgdata[0].length;

        // Creates an RGB image from the given array
        BufferedImage _img = new BufferedImage(cols, rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D gg = (Graphics2D) _img.getGraphics();
        
        // Pixels loop
        for (row = 0; row < rows; row++) {
            for (col = 0; col < cols; col++) {
                float _red = (float) imgdata[row][col][0];
                float _green = (float) imgdata[row][col][1];
                float _blue = (float) imgdata[row][col][2];
                
                // Normalize color
                _red /= 255f;
                _green /= 255f;
                _blue /= 255f;
                
                gg.setColor(new Color(_red, _green, _blue));
                gg.fillRect(col, row, 1, 1);
            }
        }
        
        // Display the generated image
        // ---------------------------
        // Creates a new frame with an empty title
        JFrame _frame = new JFrame("");
        // Enable close operation
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Creates a panel that draws the image
        JPanel _panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics grp) {
                // If frame size changes, the image will be repainted.
                Graphics2D g2d = (Graphics2D)grp;
                g2d.clearRect(0, 0, this.getWidth(), this.getHeight());
                // Bilinear interpolation scaling enabled
                g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                                      RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2d.scale(2.0, 2.0);
                // Draw the image
                g2d.drawImage(_img, 0, 0, this);
            }
        };

        // Set frame size to 1/2 of monitor width and height
        Dimension _screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        _frame.setSize(_screenSize.width*1/2, _screenSize.height*1/2);
        _frame.setLocationRelativeTo(null); // Put frame to the middle of the screen

        // Use preferred size and then pack immediately
        _panel.setPreferredSize(new Dimension(cols*2, rows*2));
        _frame.getContentPane().add(_panel);
        _frame.pack();
        _frame.setVisible(true);        
    }
    //========================================================================
    //========================================================================
    //---[ image splitter (split image on column plateaus) ]--------------------
    public ArrayList<int[][]> imgSplitter(int[][] img){
        // Create library objects
        VectorLib vlib = new VectorLib();
        ImageLib ilib = new ImageLib();
        
        // img_line keeps the original pixels and only gains 255 columns at the cut points. It is
        // always stored at index 0 of the result, ahead of the pieces.
        int[][] img_line = vlib.copyArray(img);
        // grand_mean is computed from the column averages, but nothing below reads it.
        int grand_mean = (int)(vlib.getAverage(vlib.getAverage(img, "col")));
        int img_index = 0;
        ArrayList<int[][]> img_split = new ArrayList<int[][]>();
        
        // x holds one sum per column. Columns below the average sum are treated as gaps and the
        // rest as content.
        int x[] = vlib.getSum(img, "col");

        // Create threshold
        double avg_x = vlib.getAverage(x);
        
        // Find x_sum below average
        int[] pos_bawah = vlib.getFind(x, "<", (int)avg_x);

        // find x_sum more than or equal to average
        int[] pos_atas = vlib.getFind(x, ">=", (int)avg_x);
        
        // Get minimum value for the x below average
        int batas_bawah = Integer.MAX_VALUE;
        
        // batas_bawah starts at Integer.MAX_VALUE and keeps that value if no column is below the
        // average.
        int i, j;
        for(i = 0; i < pos_bawah.length; i++){
            if(x[pos_bawah[i]] < batas_bawah)
                batas_bawah = x[pos_bawah[i]];
        }
        
        // Get max value for the x more than avg
        int batas_atas = 0;
        for(i = 0; i < pos_atas.length; i++){
            if(x[pos_atas[i]] > batas_atas)
                batas_atas = x[pos_atas[i]];
        }
        
        // Update x value below avg with minimum x_value below average
        for(i = 0; i < pos_bawah.length; i++){
            // This flattens every column sum to one of two levels, the lowest below-average sum or
            // the highest at-or-above-average sum. That is what lets the plateau scan below
            // compare neighbours with ==.
            x[pos_bawah[i]] = batas_bawah;
        }
        
        // Update x value above average with maximum x_value above average
        for(i = 0; i < pos_atas.length; i++){
            x[pos_atas[i]] = batas_atas;
        }
        
        // for each kolom with x_sum below average, preparing the img -> 0
        for(i = 0; i < pos_bawah.length; i++){
            for(j = 0; j < img.length; j++){
                // The caller's array is modified in place: every below-average column is zeroed
                // before the pieces are cut out of img. img_line is an earlier copy, so it still
                // shows the original pixels.
                img[j][pos_bawah[i]] = 0;
            }
        }

        // Find the middle of plateau and give the middle point with 1     
        int index = 0; 
        int counter = 1;
        int garis[] = vlib.initArray(x.length,0);

        // looping all the data
        for(i=1;i<x.length; i++){
            // Check the value of x, is it same with previous or not
            if(x[i]==x[i-1]){
                // if it is same, increment the counter and check the rest
                counter++;
            }else{
                // if it is not same, check whether x is the upper level
                if(x[i]==batas_atas){
                    // mark the middle of the previous plateau
                    garis[index+(int)Math.round(counter/2)+1]=1;
                }
                // reset the value
                index=i;
                counter=1;                
            }
        }// end for

        // create POS array, which represent the pos of vector will be coded
        // as special vector
        int pos[] = vlib.getFind(garis,"=",1);
        
        // assign special vector pos value of 1 with 255
        for(i = 0; i < pos.length; i++){
            for(j = 0; j < img_line.length; j++)
                img_line[j][pos[i]] = 255;
        }
        
        // Save the result to first arraylist index
        img_split.add(img_index, img_line);
        img_index++; // increase index for second image
        
        // find the average width of all split images
        int p = -1;
        counter = 0;
        int lebar_tmp[] = new int[garis.length];
        
        // Getting the lebar image (from the number of vector)
        for(i = 0;i<garis.length; i++){
            if(garis[i]==1){
                // Gap widths are measured between consecutive marks, with the first measured from
                // -1. For example, marks at 5 and 12 give widths 6 and 7.
                lebar_tmp[counter] = i-p;
                counter += 1;
                p = i;
            }
        }
        
        // Sizing the variable
        int lebar[] = new int[counter];
        System.arraycopy(lebar_tmp, 0, lebar, 0, counter);        
        double avg_lebar = vlib.getAverage(lebar);
        // looping for each special vector (1) for vector division
        int awal = 0;
        int index_awal = 0;
        int sub_img[][] = null; // make a null reference
        for(i = 0; i < x.length; i++){
            // Columns marked 1 in garis act as cut points. The first mark only records a start.
            // Each later mark closes a piece that runs from the previous mark to this one, and
            // that mark then becomes the next start.
            if(garis[i]==1 && awal==0){
                awal = 1;
                index_awal = i;
            }else if(garis[i] == 1 && awal==1){
                // Initialization
                int index_akhir = i;
                int h, w;
                // calculate the size of sub_image component
                int d = index_akhir - index_awal;
                // creating sub image array
                sub_img = new int[img.length][d+1];
                // populating sub image
                for(h = index_awal; h <= index_akhir; h++){
                    for(w=0; w<img.length; w++){
                        // The source column is h-1, so each piece is copied starting one column to
                        // the left of index_awal. The piece has d+1 columns, covering both cut
                        // points.
                        sub_img[w][h-index_awal] = img[w][h-1];
                    }
                }
                // Sum of every rows in the image
                int y[] = vlib.getSum(sub_img,"row");
                // Getting average for every rows in the image
                double avg_y = vlib.getAverage(y);
                // Finding the middle of rows of image
                int mid = Math.round(y.length/2)-1;
                // initialization
                int cek = 0;
                
                // Clear the rows from the middle to the bottom after the first valley
                for(int a = mid; a < y.length; a++){
                    // check valleys (lembah)
                    if(cek==1){
                        y[a] = 0;
                    // Find valley                        
                    }else if(y[a]<(0.25* avg_y)){
                        cek = 1;
                    }
                    // clear the row pixels
                    for(j = 0; j < sub_img[0].length && cek==1; j++)
                        sub_img[a][j] = 0;                    
                }
                // Reset
                cek = 0;
                // Clear the rows from the middle to the top after the first valley
                for(int a = mid; a>=0; a--){
                    if(cek==1){
                        y[a] = 0;
                    }else if(y[a]<(0.25*avg_y)){
                        cek = 1;
                    }
                    // clear the row pixels
                    for(j=0; j<sub_img[0].length && cek==1; j++)                    
                        sub_img[a][j] = 0;
                }
                // Keep only sub images wider than average and not empty
                if(d > avg_lebar && vlib.getSum(vlib.getSum(sub_img, "col"))>0){
                    img_split.add(img_index, sub_img);
                    img_index++; // increase the index
                }
                // update awal and index_awal
                awal=1;
                index_awal = index_akhir;
            }
        }

        // Handle the last sub image up to the image end
        int index_akhir = x.length;
        int h, w;
        // Getting the amount of splitter size
        int d = index_akhir - index_awal;
        // creating sub image
        sub_img = new int[img.length][d];

        // Copying every data from the main image to the sub image
        for(h = index_awal; h < index_akhir; h++){
            for(w = 0; w<img.length; w++){
                sub_img[w][h-index_awal] = img[w][h];
            }
        }
        
        // Sum the sub image in row
        int y[] = vlib.getSum(sub_img,"row");
        // Getting average of sub image
        double avg_y = vlib.getAverage(y);
        // Finding the middle of rows of image
        int mid = Math.round(y.length / 2) -1;
        // initialization
        int cek = 0;

        // Clear the rows from the middle to the bottom after the first valley
        for(int a = mid; a < y.length; a++){
            // check valleys (lembah)
            if(cek == 1){
                y[a] = 0;
            // find valleys
            }else if(y[a]<(0.25* avg_y)){
                cek = 1;
            }
            // clear the row pixels
            for(j = 0; j < sub_img[0].length && cek==1; j++)
                sub_img[a][j] = 0;
        }
        // Clear the rows from the middle to the top after the first valley
        cek = 0;
        for(int a = mid; a >= 0; a--){
            if(cek == 1){
                y[a] = 0;
            } else if(y[a]<(0.25* avg_y)){
                cek = 1;
            }
            // clear the row pixels
            for(j = 0; j < sub_img[0].length && cek==1; j++)                    
                sub_img[a][j] = 0;
        }
        // -----------------------------------------------
        // Keep only sub images wider than average and not empty
        if(d > avg_lebar && vlib.getSum(vlib.getSum(sub_img, "col"))>0){
            img_split.add(img_index, sub_img);
            img_index++;
        }
        
        // Return the array of ArrayList image
        return img_split;
    }

    //---[ image side eraser (crop empty borders) ]-----------------------------
    public int[][] imgSideEraser(int[][] img, double rasio){
        int[][] output = null;
        
        // Initialization
        VectorLib vlib = new VectorLib();
        
        // Create x and y sum
        int x[] = vlib.getSum(img, "col");
        int y[] = vlib.getSum(img, "row");
        
        // Find the first and last position of the pattern of vector
        // for x dimension
        int p1_x = -1, p2_x = 0, i;
        // The scan stops at the first zero column after the first non-zero one, so p2_x is the end
        // of the first run of content, not the last. p1_x stays -1 until content is found.
        for(i = 0; p2_x==0 && i < x.length; i++){
            // find the first 
            if(x[i]!=0 && p1_x == -1) p1_x = i;
            // find the last
            if(x[i]==0 && p1_x != -1) p2_x = i;
        }
        // Content that reaches the last column ends at the image end
        if(p2_x == 0) p2_x = x.length;
        // Keep a share of the margin on each side; an empty image is kept whole
        p1_x = (int)(Math.max(p1_x, 0) * rasio);
        p2_x = p2_x + (int)((x.length - p2_x)*(1-rasio));
        
        int p1_y = -1, p2_y = 0;
        for(i=0;p2_y==0 && i < y.length; i++){
            // Find the first
            if(y[i]!=0 && p1_y == -1) p1_y = i;
            // Find the last
            if(y[i]==0 && p1_y != -1) p2_y = i;
        }
        if(p2_y == 0) p2_y = y.length;
        // set the ratio of the data
        p1_y = (int)(Math.max(p1_y, 0) * rasio);
        p2_y = p2_y+(int)((y.length - p2_y)*(1-rasio));
        
        // Determine the size of output component
        output = new int[p2_y-p1_y][p2_x-p1_x];
        
        int j = 0;
        for(i=p1_y;i<p2_y;i++){
            for(j=p1_x;j<p2_x;j++){
                output[i-p1_y][j-p1_x] = img[i][j];
            }
        }
        // Return the cropped image
        return output;
    }    
            
    //---[ image resizer ]------------------------------------------------------
    public int[][] imgResizer(int[][] img, int height, int width){
        VectorLib vlib = new VectorLib();
        int output[][] = vlib.initArray(height, width, 0);
        
        // the scaling
        int h_img = img.length; // get the height of an input image
        int w_img = img[0].length; // get the width of an input image
        
        int pos_x, pos_y;
        for(int i=0;i<height; i++){
            // Each target pixel takes the last source pixel whose scaled index is at or before it.
            // When shrinking, that is the last of the source pixels that share the target. When
            // enlarging, each source pixel is repeated, so 10 rows scaled to 20 fill every row.
            pos_y = ((i+1)*h_img - 1)/height;
            for(int j=0;j<width; j++){
                pos_x = ((j+1)*w_img - 1)/width;
                output[i][j] = img[pos_y][pos_x];
            }
        }
        // return an output
        return output;
    }
    
    //---[ image partial (get partial area) ]--------------------------------
    public int getPartialArea(int[][] img){
        // variable initialization
        VectorLib vlib = new VectorLib();
        int x[] = vlib.getSum(img, "col"); // sum value of each column
        int p = 0;
        int up[] = vlib.initArray(x.length,0);
        int pos[] = vlib.initArray(x.length,0);
        int total = 0;
        for(int i = 1; i < x.length; i++){
            // Consecutive increases in the column sums add up into a rise. Any non-increase ends
            // the rise and stores its total at up[i]. A rise still running at the last column is
            // never stored.
            if(x[i]>x[i-1]){
                total += (x[i]-x[i-1]);
            }else{
                pos[i-1]=1;
                p++;
                up[i]=(int)total;
                total = 0;
            }
        }
        // get image partial area
        int max_up[] = vlib.getMax(up);
        // A rise counts as a part only if it exceeds half of the tallest rise. For example, rises
        // of 40, 25 and 10 give a threshold of 20 and a count of 2.
        int th = (int)Math.round(0.5*max_up[0]);
        int pos_th[] = vlib.getFind(up,">", th);
        int partial = pos_th.length;
        
        // return image partial informaition
        return partial;
    }

    //---[ image clustering (get local clustering) ]--------------------------------
    public int[][] getLocalClustering(int[][] img, int partial){
        // variable initialization (importing required library)
        VectorLib vlib = new VectorLib();
        ClusteringLib clib = new ClusteringLib();
        int[][] tmp_img = vlib.copyArray(img);
        int rows = img.length;
        int cols = img[0].length;
        
        // create variable initialization
        int part = (int)Math.round(cols/partial);
        int p1 = 0;
        int p2 = 0;
        
        int[][] sub_img = null;
        int[][] data = null;
        int[] cluster;
        
        // cluster each column part separately
        for(int i = 0; i < partial; i++){
            // Parts run from column 0, part columns each; the last part runs to the last column.
            p1 = i * part;
            p2 = p1 + part - 1;
            if(i == partial-1) p2 = cols-1;
            sub_img = vlib.getCol(img, p1, p2);
            // Each pixel becomes a two-column row: its intensity and a constant 0. The clustering
            // therefore works on intensity alone.
            data = vlib.mergeArray_col(Image_to_Data(sub_img),vlib.initArray(sub_img.length*sub_img[0].length,0));
                
            int k = 3; // using a k-kluster
            cluster = clib.HierarchicalKmeans(data, k, 5);

            int p = 0;
            int[][] cluster_img = vlib.initArray(rows,sub_img[0].length,0);
            double[] mn = vlib.initArray(k,0.0);
            double[] n_mn = vlib.initArray(k,0.0);
            
            for(int x = 0; x < rows; x++){
                for(int y = 0; y < sub_img[0].length; y++){
                    cluster_img[x][y] = cluster[p];
                    mn[cluster[p]] = mn[cluster[p]] + sub_img[x][y];
                    n_mn[cluster[p]] = n_mn[cluster[p]] + 1;
                    p = p+1;
                }
            }

            // mean intensity of each cluster
            for(int c = 0; c < k; c++){
                // A cluster that got no pixels gives 0/0 here, which is NaN.
                mn[c] = mn[c]/n_mn[c];
            }
            
            // getting the information about the cluster in the image
            double[][] sort = vlib.sortData(mn,"desc");
            int[] val_mn = new int[] {0, 0, 255};

            int[][] ss_img = vlib.initArray(rows, sub_img[0].length,0);
            for(int x = 0; x < rows; x++){
                for(int y = 0; y < cluster_img[0].length; y++){
                    // Only pixels whose label equals the value held at sort[1][0] become 255.
                    // Every other pixel in the part becomes 0.
                    if(cluster_img[x][y]==(int)sort[1][0]){
                        ss_img[x][y] = 255;
                    }
                }
            }
            
            // copy the part result back into the image
            for(int x = 0; x < rows; x++){
                for(int y = 0; y < ss_img[0].length; y++){
                    tmp_img[x][p1 + y] = ss_img[x][y];
                }
            }
        }
        // return a temporary information
        return tmp_img;
    }
 }
