package com.briromex.sts.RetrofitUrl.Api;

/** A tap on a dashboard tile, by its position. */
public interface dashOnclick {
    void onlcick(int pos);
}
