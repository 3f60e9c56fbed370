package com.renvozo.core.imageloader;

/**
 * An image's format, size and EXIF orientation.
 */
public class ImageInfo {

    /** Image file formats, in the native library's numbering. */
    public enum ImageFormat {
        /**
         * These numbers are the native library's, not the ordinals; change them only together with
         * that library.
         */
        JPEG(0), PNG(1), WEBP(2);

        public final int nativeInt;

        ImageFormat(int nativeInt) {
            this.nativeInt = nativeInt;
        }
    }

    /** EXIF orientations, indexed by the EXIF orientation value (0 when absent). */
    public enum ImageExif {
        /**
         * Order carries meaning: ordinal() equals the EXIF orientation value, e.g. 6 is ROTATE_90,
         * so no constant may be inserted or moved.
         */
        UNDEFINED, NORMAL, FLIP_HORIZONTAL, ROTATE_180, FLIP_VERTICAL, TRANSPOSE, ROTATE_90, TRANSVERSE, ROTATE_270
    }

    private ImageFormat imageFormat;
    private int width;
    private int height;
    private ImageExif exif;

    public ImageFormat getImageFormat() {
        return imageFormat;
    }

    public void setImageFormat(ImageFormat imageFormat) {
        this.imageFormat = imageFormat;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public ImageExif getExif() {
        return exif;
    }

    public void setExif(ImageExif exif) {
        this.exif = exif;
    }
}
