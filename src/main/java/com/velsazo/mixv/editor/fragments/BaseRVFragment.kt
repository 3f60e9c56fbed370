/*
 * Base fragment whose whole view is a RecyclerView built by the subclass. It tracks whether that
 * view currently exists and holds the latest data list. Data set while there is no view stays in
 * mData, and data set while the view exists is also passed to updateRVData.
 */
package com.velsazo.mixv.editor.fragments

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.BaseFragment

import java.util.Collections

abstract class BaseRVFragment<T>: BaseFragment() {

    /** mData might be empty list  */
    protected var mData: List<T> = Collections.emptyList<T>()
    protected lateinit var mRecyclerView: RecyclerView

    /**
     * True only between onViewCreated and onDestroyView, so updateRVData runs only while the
     * RecyclerView exists.
     */
    protected var mViewCreated = false



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRecyclerView = getRecyclerView(inflater, container, savedInstanceState)
        return mRecyclerView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    protected abstract fun getRecyclerView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView

    abstract fun updateRVData(data: List<T>)

    /**
     * Always stores the list, even before the view exists.
     */
    fun setData(data: List<T>) {
        mData = data

        if (mViewCreated) {
            updateRVData(data)
        }
    }
}
