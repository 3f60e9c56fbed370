/*
 * Initializes the text effect helpers with the Android context: TextEffectUtils first, then
 * MTTextConfig.
 */
package com.renvozo.library.editor.texteffect;

import android.content.Context;

import com.renvozo.core.mvtexttemplate.MTTextConfig;
import com.renvozo.library.editor.texteffect.tools.TextEffectUtils;

public class TextEffectConfig {


    public static void init(Context context) {
        TextEffectUtils.init(context);
        MTTextConfig.init(context);
    }


}
