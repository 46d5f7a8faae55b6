/*
 * Pairs a payload of any type with a fixed int view type, which getItemType gives to the
 * com.chad.library multi-item adapter for choosing a row layout.
 */
package com.k261441919.iba.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EntityOrderProgress<T> implements MultiItemEntity {
    /**
     * Codes run from 0 to 7, but the constructor accepts any int without checking it against them.
     */
    public static final int PROGRESS_0 = 0;//到达指定地点
    public static final int PROGRESS_1 = 1;//开始导航
    public static final int PROGRESS_2 = 2;//开始录音
    public static final int PROGRESS_3 = 3;//结束行程
    public static final int PROGRESS_4 = 4;//等待付款
    public static final int PROGRESS_5 = 5;//用户签字界面
    public static final int PROGRESS_6 = 6;//开车门
    public static final int PROGRESS_7 = 7;//默认布局
    private T data;
    private int viewType;

    public T getData() {
        return data;
    }

    /**
     * Returns the raw type, so calling getData() on the chained result yields Object and needs a
     * cast.
     */
    public EntityOrderProgress setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    public EntityOrderProgress(int viewType) {
        this.viewType = viewType;
    }
}
