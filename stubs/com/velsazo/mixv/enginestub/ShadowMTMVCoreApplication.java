// Stands in for the native application of the video engine (MTMVCoreApplication's JNI): creating
// it gives the application its handle.
package com.velsazo.mixv.enginestub;

import com.renvozo.mtmvcore.application.MTMVCoreApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MTMVCoreApplication.class)
public class ShadowMTMVCoreApplication {

    @RealObject
    private MTMVCoreApplication realApplication;

    @Implementation
    protected void nativeCreate() {
        VideoEngineStub.setLong(realApplication, "mNativeApplication", VideoEngineStub.newHandle());
    }
}
