/*
 * When a video list arrives, stores it on the captured sort data and posts that same object to the
 * owner's sortResult.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.AbsSortXml;
import com.github.tvbox.osc.bean.Movie;

import java.util.List;

public class VideoListCallback implements DetailOwner.VideoListListener {
    public final DetailOwner owner;
    public final AbsSortXml sortData;

    public VideoListCallback(DetailOwner detailOwner, AbsSortXml absSortXml) {
        this.owner = detailOwner;
        this.sortData = absSortXml;
    }

    @Override // com.lorretec.DetailOwner.VideoListListener
    public void onVideoListLoaded(List<Movie.Video> data) {
        this.sortData.videoList = data;
        // The same AbsSortXml instance is posted, so observers receive it with videoList already
        // set.
        this.owner.sortResult.postValue(this.sortData);
    }
}
