/*
 * Extends MutableLiveData to record, in a list created lazily, every observer registered through
 * observeForever. Observers added with observe are not recorded.
 */
package com.lorretec;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public class ObserverTrackingLiveData<T> extends MutableLiveData<T> {
	public List<Observer<? super T>> observers;
	
	@Override
	public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(observer);
		
		if (observers == null)
			observers = new ArrayList<Observer<? super T>>();
		
		observers.add(observer);
    }
}
