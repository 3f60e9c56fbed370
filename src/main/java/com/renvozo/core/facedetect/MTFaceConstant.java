/*
 * Option bits for the face engine. FaceDetector passes KMTFaceDetector_FD_FA both as the init
 * option and as the detection aType. Each base value is a distinct power of two, so options
 * combine with |: FD_FA is 1|2 = 3, FD_FA_FR is 11 and FD_FA_Race is 1|2|512 = 515.
 */
package com.renvozo.core.facedetect;

public class MTFaceConstant {

    public final static int KMTFaceDetector_FD = 1;
    public final static int KMTFaceDetector_FA = 2;
    public final static int KMTFaceDetector_FD_FA = KMTFaceDetector_FD | KMTFaceDetector_FA;
    public final static int KMTFaceDetector_FR = 8;
    public final static int KMTFaceDetector_FD_FA_FR = KMTFaceDetector_FD | KMTFaceDetector_FA | KMTFaceDetector_FR;
    public final static int KMTFaceDetector_Age = 4;
    public final static int KMTFaceDetector_FD_FA_Age = KMTFaceDetector_FD | KMTFaceDetector_FA | KMTFaceDetector_Age;
    public final static int KMTFaceDetector_Gender = 16;
    public final static int KMTFaceDetector_FD_FA_Gender = KMTFaceDetector_FD | KMTFaceDetector_FA | KMTFaceDetector_Gender;
    public final static int KMTFaceDetector_Race = 512;
    public final static int KMTFaceDetector_FD_FA_Race = KMTFaceDetector_FD | KMTFaceDetector_FA |
            KMTFaceDetector_Race;

    /**
     * The tracking modes use bits 32 to 256, separate from every feature bit, so OR-ing them with
     * features changes no other option.
     */
    public final static int KMTFaceDetector_FD_Quickly_Tracking = 128;
    public final static int KMTFaceDetector_NOFD_Quickly_Tracking = 256;

    public final static int KMTFaceDetector_FD_Tracking = 32;
    public final static int KMTFaceDetector_NOFD_Tracking = 64;
}
