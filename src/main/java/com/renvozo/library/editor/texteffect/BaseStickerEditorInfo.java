package com.renvozo.library.editor.texteffect;

import com.renvozo.library.media.model.edit.AbsEditorComponentEditInfo;

/**
 * 标志 {@link BaseStickerEditor} 的编辑状态
 *
 */
public class BaseStickerEditorInfo extends AbsEditorComponentEditInfo {

}
