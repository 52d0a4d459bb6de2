package com.briromex.sts.Utility;

public interface DataCallback<T> {
    void onDataFetched(T data);
}
