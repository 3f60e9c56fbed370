/*
 * Wraps an MTCameraCore in a manager that wires a filter chain from the camera to an optional
 * preview, records movies from the chain's tail, and captures photos through that chain.
 * setConfiguration only stores settings. Commit rebuilds the chain, decides whether face detection
 * runs and, for ARCore cameras, pushes the viewport and orientation, so it must be called before
 * start and again after any configuration change. The manager also listens to the core and the
 * movie writer: it feeds each camera frame to the CameraFrameConsumer filters and relays events to
 * a single MTCameraCoreManagerListener. Recording state is simply whether a movie writer is held.
 */
package com.renvozo.mtcameracore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.renvozo.gpuimagex.GPUImageARCoreCamera;
import com.renvozo.gpuimagex.GPUImageContext;
import com.renvozo.gpuimagex.GPUImageInput;
import com.renvozo.gpuimagex.GPUImageMovieWriter;
import com.renvozo.gpuimagex.GPUImageOutput;
import com.renvozo.gpuimagex.GPUImageVideoCamera;
import com.renvozo.gpuimagex.filters.GPUImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头管理类
 */
public class MTCameraCoreManager implements MTCameraCore.MTCameraCoreDataSourceListener, MTCameraCore.MTCameraCoreListener, GPUImageMovieWriter.MovieWriterListener {

    private Context                 mContext                  = null;
    private MTCameraCore            mCameraCore               = null;
    /**
     * Defaults to an empty configuration, so a commit without setConfiguration leaves the camera
     * with no targets and face detection off.
     */
    private MTCameraCoreConfig      mConfiguration            = new MTCameraCoreConfig();
    private MTCameraCoreManagerListener mCameraCoreManagerListener = null;
    /**
     * Non-null only while this manager considers a recording active; isRecoding reads it, and
     * finishRecoding clears it before the writer reports completion.
     */
    private GPUImageMovieWriter mMovieWriter              = null;
    /**
     * Set by start and cleared by stop; startRecoding and the capture-moving methods do nothing
     * while it is false.
     */
    private boolean                 isRunning                 = false;

    static {
        // Runs once when the class loads, so the native library is present before any camera core
        // is built.
        GPUImageContext.loadLibraryIfNeeded();
    }

    static public interface MTCameraCoreManagerListener{
        void onCameraCoreManagerUpdateFrame(MTCameraCoreManager cameraManager,MTCameraCore.MTCameraCoreFrame frame);
        void onCameraCoreManagerStop(MTCameraCoreManager cameraManager);
        void onCameraCoreManagerRecordingAtTime(MTCameraCoreManager cameraManager,double time);
        void onCameraCoreManagerRecodingCompleted(MTCameraCoreManager cameraManager);
        void onCameraCoreManagerRecodingFailed(MTCameraCoreManager cameraManager, int error);
        void onCameraCoreManagerCaptureMoving(MTCameraCoreManager cameraManager,float tx,float ty,float tz);
    }

    public static class MTCameraCoreConfig{
        public boolean             enableFaceDetect = false;
        public List<GPUImageFilter> processPipelines = null;
        public GPUImageInput       preview          = null;

        /**
         * Returns the last filter of processPipelines, which is the tail of the chain that commit
         * builds, or null when the list is null or empty.
         */
        final GPUImageFilter pipeline(){
            GPUImageFilter effectFilter  = null;
            if(processPipelines != null && !processPipelines.isEmpty()){
                effectFilter = processPipelines.get(processPipelines.size()-1);
            }
            return effectFilter;
        }
    };

    public static class MTCameraCoreARCoreConfig extends MTCameraCoreConfig{
        public  int viewportWidth      = 0;
        public  int viewportHeight     = 0;
        public  int displayOrientation = 0;
    };

    public static boolean requestInstallIfNeeded(Activity activity){
        return GPUImageARCoreCamera.requestInstallIfNeeded(activity);
    }

    public static GPUImageARCoreCamera.Availability checkAvailability(Context context){
       return  GPUImageARCoreCamera.checkAvailability(context);
    }

    public static boolean hasCameraPermission(Activity activity) {
        return  GPUImageVideoCamera.hasCameraPermission(activity);
    }

    public static void requestCameraPermission(Activity activity) {
        GPUImageVideoCamera.requestCameraPermission(activity);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity) {
        return  GPUImageVideoCamera.shouldShowRequestPermissionRationale(activity);
    }

    public static void launchPermissionSettings(Activity activity) {

        GPUImageVideoCamera.launchPermissionSettings(activity);
    }

    /**
     * Creates the core with this manager as its data source (context and face engine provider) and
     * as its event listener.
     */
    public MTCameraCoreManager(Context context, boolean enableAR, GPUImageVideoCamera.CameraPosition cameraPosition) throws Exception {
        super();
        mContext = context;
        mCameraCore = new MTCameraCore(this,enableAR,cameraPosition);
        mCameraCore.setCameraCoreListener(this);
    }

    /**
     * After this the core reference is null; pause and resume then do nothing, but the other
     * methods that use the core do not check for null.
     */
    public void dispose(){
        mCameraCore.dispose();
        mCameraCore = null;
    }

    /**
     * Only stores the configuration; no targets change until commit runs.
     */
    public void setConfiguration(MTCameraCoreConfig configuration) throws Exception{
        mConfiguration = configuration;
    }

    public void commit() throws Exception{
        // Rejects rewiring while a writer is held, because the writer is attached to the current
        // chain tail.
        if(isRecoding()){throw new Exception("录制过程中不允许变更配置!");}

        //1. 构造美化管线
        List<GPUImageFilter>  filters    = mConfiguration.processPipelines == null ? new ArrayList<>() : new ArrayList<>(mConfiguration.processPipelines);
        List<GPUImageFilter> filtersCpy = new ArrayList<>(filters);//提前copy一份保存 防止变更导致数据丢失
        mCameraCore.removeAllTargets();
        // Links neighbours pairwise while consuming the working list. For [A, B, C], the first
        // pass clears A and B and links A to B; the second clears B and C and links B to C,
        // leaving [C]. The tail's old targets are therefore cleared here too.
        while (filters.size() > 1){
            GPUImageFilter first  = filters.get(0);
            GPUImageFilter second = filters.get(1);
            first.removeAllTargets();
            second.removeAllTargets();
            first.addTarget(second);
            filters.remove(0);
        }
        // A single filter never enters the loop, so its old targets are cleared separately; the
        // camera's targets were already removed above.
        if(filtersCpy.size() == 1){
            filtersCpy.get(0).removeAllTargets();
        }

        // With an empty list the camera stays untargeted, and lastOutput returns the camera
        // itself, so the preview attaches directly to it.
        if(filtersCpy.size() > 0){
            mCameraCore.addTarget(filtersCpy.get(0));
        }


        //添加到预览
        if(mConfiguration.preview != null) {
            lastOutput().addTarget(mConfiguration.preview);
        }

        //2. 构造人脸识别OPENGL ES
        boolean isNeedFaceDetect = mConfiguration.enableFaceDetect;
        // Face detection runs if the config asks for it or if any CameraFrameConsumer in the chain
        // reports needing it; once the flag is true, later consumers are not queried.
        for (int i = 0; i < filtersCpy.size(); i++) {
            GPUImageFilter filter = filtersCpy.get(i);
            if(filter instanceof CameraFrameConsumer){
                isNeedFaceDetect =  isNeedFaceDetect ? true : ((CameraFrameConsumer)filter).isNeedFaceDetect();
            }
        }
        mCameraCore.setEnableFaceDetect(isNeedFaceDetect);


        //3. 构造ARCORE配置
        if(mCameraCore.isARCoreCamera()){
            // When the core is an ARCore camera, the stored configuration must be an
            // MTCameraCoreARCoreConfig, or this cast throws ClassCastException.
            MTCameraCoreARCoreConfig config = (MTCameraCoreARCoreConfig) mConfiguration;
            mCameraCore.setARCoreCameraDisplayOrientation(config.displayOrientation);
            mCameraCore.setARCoreCameraViewport(config.viewportWidth, config.viewportHeight);
        }
    }

    public void start() throws Exception{
        mCameraCore.start();
        isRunning = true;
    }

    public void stop(){
        // Cancels an active recording first, so the writer is detached and disposed before the
        // camera stops.
        if(isRecoding()){ cancelRecording();}
        mCameraCore.stop();
        isRunning = false;
    }

    public void pause(){
        // The null check lets pause and resume be called after dispose without throwing.
        if(mCameraCore!=null){
            mCameraCore.pause();
        }
    }

    public void resume(){
        if(mCameraCore!=null){
            mCameraCore.resume();
        }
    }

    public void startRecoding(String savePath,int width,int height,long bitRate, int frameRate, boolean enableSound) throws Exception{
        // Both guards return silently, so a recording starts only when the camera is running and
        // no writer is held.
        if(isRunning == false){return;}
        if(isRecoding()){return;}

        mMovieWriter = new GPUImageMovieWriter(savePath, width, height, bitRate, frameRate);
        if(enableSound){
            // Audio is routed to the writer only on request; cancelRecording and the completion
            // callback both reset the audio target to null.
            mCameraCore.setAudioTarget(mMovieWriter);
        }

        // Attaching to the current tail means the video passes through every filter in the
        // committed pipeline.
        lastOutput().addTarget(mMovieWriter);
        mMovieWriter.setEncodingLiveVideo(true);
        mMovieWriter.startRecoding();
        mMovieWriter.setListener(this);

    }

    public void cancelRecording(){
        if(isRecoding() == false){return;}
        // Cancelling detaches the writer from the tail, clears the audio target and disposes the
        // writer right here, whereas finishRecoding leaves that cleanup to
        // onMovieWriterRecodingCompleted.
        mMovieWriter.cancelRecording();
        try{
            lastOutput().removeTarget(mMovieWriter);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        mCameraCore.setAudioTarget(null);
        mMovieWriter.dispose();
        mMovieWriter = null;
    }

    public void finishRecoding(){
        if(isRecoding() == false){return;}
        // Dropping the reference at once makes isRecoding false immediately, so startRecoding
        // accepts a new call while the old writer is still finishing.
        mMovieWriter.finishRecoding();
        mMovieWriter = null;
    }

    public boolean isRecoding(){
        return mMovieWriter != null;
    }

    public GPUImageVideoCamera.CameraPosition cameraPosition(){
        return mCameraCore.camera().cameraPosition();
    }

    public void setListener(MTCameraCoreManagerListener listener){
        mCameraCoreManagerListener = listener;
    }

    /**
     * Returns the node that the preview, writer and photo capture attach to: the core when no
     * pipeline is configured, otherwise the last filter. It reads the stored configuration, so
     * after setConfiguration without commit it can differ from the chain that is actually wired.
     */
    private GPUImageOutput lastOutput(){
        GPUImageOutput last = null;
        if(mConfiguration.processPipelines == null || mConfiguration.processPipelines.isEmpty()){
            last = mCameraCore;
        }
        else{
            last = mConfiguration.pipeline();
        }
        return last;
    }

    // ----------------MOVIE WRITER LISTENER------------------------
    @Override
    public void onMovieWriterRecordingAtTime(GPUImageMovieWriter movieWriter, double time) {
        if(mCameraCoreManagerListener != null){
            mCameraCoreManagerListener.onCameraCoreManagerRecordingAtTime(this, time);
        }
    }

    @Override
    public void onMovieWriterRecodingCompleted(GPUImageMovieWriter movieWriter) {
        if(mCameraCoreManagerListener != null){
            mCameraCoreManagerListener.onCameraCoreManagerRecodingCompleted(this);
        }
        try{
            // Uses the writer passed in rather than mMovieWriter, which finishRecoding has already
            // set to null.
            lastOutput().removeTarget(movieWriter);
        }
        catch (Exception e){

            e.printStackTrace();
        }
        mCameraCore.setAudioTarget(null);
        movieWriter.dispose();

    }

    @Override
    public void onMovieWriterRecodingFailed(GPUImageMovieWriter movieWriter, int error) {
        if(mCameraCoreManagerListener != null){
            mCameraCoreManagerListener.onCameraCoreManagerRecodingFailed(this,error);
        }
    }

    @Override
    public Context fetchContextOnNeeded(MTCameraCore cameraCore) {
        // Hands the core the context that was given to the constructor.
        return mContext;
    }

    @Override
    public FaceEngine fetchCustomFaceEngineIfNeeded(MTCameraCore cameraCore) {
        // Returns null, so this manager supplies no custom face engine to the core.
        return null;
    }

    @Override
    public void onCameraCoreUpdateData(MTCameraCore cameraCore,MTCameraCore.MTCameraCoreFrame frame) {

        //update data for CameraFrameConsumer
        List<GPUImageFilter> filters = mConfiguration.processPipelines;
        // Each frame is first handed to the CameraFrameConsumer filters of the stored pipeline and
        // then passed on to the listener.
        if(filters != null){
            for (GPUImageFilter filter : filters) {
                if(filter instanceof CameraFrameConsumer){
                    ((CameraFrameConsumer)filter).setFrameData(frame);
                }
            }
        }

        //call back to user
        if(mCameraCoreManagerListener != null){
            mCameraCoreManagerListener.onCameraCoreManagerUpdateFrame(this, frame);
        }
    }

    @Override
    public void onCameraCoreCaptureMoving(MTCameraCore cameraCore, float tx, float ty, float tz) {
        if(mCameraCoreManagerListener != null){
            mCameraCoreManagerListener.onCameraCoreManagerCaptureMoving(this, tx, ty, tz);
        }
    }

    @Override
    public void onCameraCoreStop(MTCameraCore cameraCore) {
        if(mCameraCoreManagerListener != null){
            mCameraCoreManagerListener.onCameraCoreManagerStop(this);
        }
    }

    /**
     * 开始移动过程的变换捕获
     */
    public void startCaptureMoving(){
        // Ignored unless start has run; the core reports transforms back through
        // onCameraCoreCaptureMoving.
        if(isRunning){
            mCameraCore.startCaptureMoving();
        }
    }

    /**
     * 结束移动过程的变换捕获
     */
    public void stopCaptureMoving(){
        if(isRunning){
            mCameraCore.stopCaptureMoving();
        }
    }

    public void capturePhotoAsBitMapProcessedUpToFilter(int exifOrientation, GPUImageVideoCamera.CameraCapturePhotoAsBitMapCompletionListener completion){
        if(mCameraCore == null) return;
        GPUImageOutput last = lastOutput();
        // With no pipeline the tail is the camera itself, so a temporary pass-through filter is
        // attached to capture through. It is removed and disposed after the callback.
        final boolean isCamera    = (last == (GPUImageOutput)mCameraCore); //是否直接通过camera抓图

        GPUImageFilter filter = null;
        if(isCamera){
            filter = new GPUImageFilter(null, null);
            try{
                mCameraCore.addTarget(filter);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        else{
            // Otherwise the chain's last filter is used as it is and stays attached.
            filter = (GPUImageFilter)last;
        }

        final GPUImageFilter effectFilter = filter;
        mCameraCore.capturePhotoAsBitMapProcessedUpToFilter(filter, exifOrientation, new GPUImageVideoCamera.CameraCapturePhotoAsBitMapCompletionListener() {
            @Override
            public void onCameraCaptureBitmapCompletionHandler(Bitmap bitmap, int exifOrientation) {

                // The caller's handler runs before the temporary filter is removed and disposed.
                if(completion != null){
                    completion.onCameraCaptureBitmapCompletionHandler(bitmap, exifOrientation);
                }

                if(isCamera){
                    try{
                        mCameraCore.removeTarget(effectFilter);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    effectFilter.dispose();
                }
            }
        });
    }
}
