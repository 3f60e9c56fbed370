/*
 * Concrete timeline editor for the MV scene; it adds no behaviour of its own and passes the
 * MVEditor straight to BaseTimeLineEditor.
 */
package com.renvozo.library.media.core.impl;

import com.renvozo.library.media.core.BaseTimeLineEditor;
import com.renvozo.library.media.core.MVEditor;

/**
 * mv 场景普通时间轴编辑接口，操作音视频轨道
 */
public class DefaultMVTimeLineEditor extends BaseTimeLineEditor {

    public DefaultMVTimeLineEditor(MVEditor mvEditor) {
        super(mvEditor);
    }
}
