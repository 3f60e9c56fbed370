/*
 * Receives an H5 share job's progress, its URL on success, or a nullable failure message.
 */
package com.velsazo.mixv.editor.listeners

interface ShareH5Listener {
    fun onProgress(progress: Int)

    fun onSuccess(h5Url: String)

    fun onFail(errorMessage: String?)
}
