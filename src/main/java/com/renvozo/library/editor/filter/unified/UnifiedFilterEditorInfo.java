/*
 * Empty edit-info type that UnifiedFilterEditor hands to its base component.
 */
package com.renvozo.library.editor.filter.unified;

import com.renvozo.library.media.model.edit.AbsEditorComponentEditInfo;

public class UnifiedFilterEditorInfo extends AbsEditorComponentEditInfo {
}
