package com.renvozo.mtuploader.bean;

import java.util.List;

/**
 * The tokens for one upload: one per cloud, and the order in which the clouds are tried.
 */
public class MtTokenBean {
    private List<String> order;
    private MtTokenItem mtyun;
    private MtTokenItem qiniu;

    public List<String> getOrder() {
        return order;
    }

    public void setOrder(List<String> order) {
        this.order = order;
    }

    public MtTokenItem getMtyun() {
        return mtyun;
    }

    public void setMtyun(MtTokenItem mtyun) {
        this.mtyun = mtyun;
    }

    public MtTokenItem getQiniu() {
        return qiniu;
    }

    public void setQiniu(MtTokenItem qiniu) {
        this.qiniu = qiniu;
    }

    /**
     * Drops the items and empties the order.
     */
    public void clearBean() {
        // Both items go, so a cleared bean carries no token for either cloud.
        mtyun = null;
        qiniu = null;
        // The list is emptied in place, so every holder of the same list object sees it empty too.
        if (order != null) {
            order.clear();
        }
    }

    @Override
    public String toString() {
        // The items print through their own toString, which leaves the token out.
        return "MtTokenBean{order=" + order + ", mtyun=" + mtyun + ", qiniu=" + qiniu + "}";
    }
}
