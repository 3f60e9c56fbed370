/*
 * Each node holds one value and a link to the next node. with() starts a chain, and append walks
 * from the node it is called on to the tail, so building n nodes costs O(n²) steps.
 */
package com.renvozo.library.analytics.sdk.utils;

/**
 * A singly linked chain of nodes; append adds at the tail.
 */
public class SingleChain<T> {
    public final T mNode;
    private SingleChain<T> mNext;

    private SingleChain(T node) {
        mNode = node;
    }

    public static <T> SingleChain<T> with(T node) {
        return new SingleChain<>(node);
    }

    public SingleChain<T> append(T node) {
        SingleChain<T> tail = this;
        while (tail.mNext != null) {
            tail = tail.mNext;
        }
        tail.mNext = new SingleChain<>(node);
        // Returns the node append was called on, not the new tail, so calls can be chained from
        // the head.
        return this;
    }

    public SingleChain<T> next() {
        return mNext;
    }
}
