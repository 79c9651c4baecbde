/*
 * Process-wide static holder for a display name string, two Bitmap slots that start empty, and two
 * tables of 27 remote JPEG addresses each. Nothing here loads or decodes images. Other code reads
 * the tables and reads or writes the Bitmap slots, so every value is shared across the process and
 * lasts until it is overwritten or the process ends.
 */
package arrow.memorable.photo;

import android.graphics.Bitmap;

/**
 * All members are static, so no instance is needed and all access goes through the class name.
 */
public class UtillBitmap {
    /**
     * This is a plain non-final string, so any code can reassign the name that other places read.
     */
    public static String app_name = "Memorable Photo Frame";
    /**
     * This slot is null until some caller stores a bitmap, and nothing here assigns it, so readers
     * must check for null first.
     */
    public static Bitmap imageBitmap = null;
    /**
     * This is a second, independent slot that is also null at start, and storing into one slot
     * leaves the other unchanged.
     */
    public static Bitmap imageBitmap1 = null;
    /**
     * Entries are ordered so that index i names file i+1, so index 0 ends in 1.jpg and index 26,
     * the last, ends in 27.jpg. Valid indexes run from 0 to 26, and any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] tabImage = {
            "http://images.example/memorable_photo_frame/full_image/1.jpg",
            "http://images.example/memorable_photo_frame/full_image/2.jpg",
            "http://images.example/memorable_photo_frame/full_image/3.jpg",
            "http://images.example/memorable_photo_frame/full_image/4.jpg",
            "http://images.example/memorable_photo_frame/full_image/5.jpg",
            "http://images.example/memorable_photo_frame/full_image/6.jpg",
            "http://images.example/memorable_photo_frame/full_image/7.jpg",
            "http://images.example/memorable_photo_frame/full_image/8.jpg",
            "http://images.example/memorable_photo_frame/full_image/9.jpg",
            "http://images.example/memorable_photo_frame/full_image/10.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/11.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/12.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/13.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/14.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/15.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/16.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/17.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/18.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/19.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/20.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/21.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/22.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/23.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/24.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/25.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/26.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/27.jpg"



    };
    /**
     * This table runs parallel to tabImage, with 27 entries in the same order, so a position
     * chosen in one picks the matching entry in the other. Its strings are identical to tabImage's
     * and also point into the full_image folder.
     */
    public static String[] thumbImage = {
            "http://images.example/memorable_photo_frame/full_image/1.jpg",
            "http://images.example/memorable_photo_frame/full_image/2.jpg",
            "http://images.example/memorable_photo_frame/full_image/3.jpg",
            "http://images.example/memorable_photo_frame/full_image/4.jpg",
            "http://images.example/memorable_photo_frame/full_image/5.jpg",
            "http://images.example/memorable_photo_frame/full_image/6.jpg",
            "http://images.example/memorable_photo_frame/full_image/7.jpg",
            "http://images.example/memorable_photo_frame/full_image/8.jpg",
            "http://images.example/memorable_photo_frame/full_image/9.jpg",
            "http://images.example/memorable_photo_frame/full_image/10.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/11.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/12.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/13.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/14.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/15.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/16.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/17.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/18.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/19.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/20.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/21.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/22.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/23.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/24.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/25.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/26.jpg"
            ,"http://images.example/memorable_photo_frame/full_image/27.jpg"




    };
}
