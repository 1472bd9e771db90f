/*
 * Holds the home screen title "Dog Breeds" as LiveData. The class sets it once in the constructor,
 * and observers receive that value.
 */
package com.soldevel.ui.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Dog Breeds");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
