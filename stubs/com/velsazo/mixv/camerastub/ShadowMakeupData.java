// Stands in for the native makeup engine's parsed material (MakeupData): its material exists when
// the parser loaded it.
package com.velsazo.mixv.camerastub;

import com.renvozo.makeup.parse.MakeupData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MakeupData.class)
public class ShadowMakeupData {

    @Implementation
    protected static boolean nGetMaterialExits(long instance) {
        return ShadowMakeupDataHelper.configOf(instance) != null;
    }
}
