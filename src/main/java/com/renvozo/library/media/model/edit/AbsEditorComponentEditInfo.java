/*
 * Empty base type that the particle and filter edit info classes extend.
 */
package com.renvozo.library.media.model.edit;

public class AbsEditorComponentEditInfo {
}
